// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi

import java.awt.Component

/** Mnemonics of a component tree (the stand-in registers none). */
object MnemonicHelper {
  @JvmStatic fun init(component: Component) {}
}
