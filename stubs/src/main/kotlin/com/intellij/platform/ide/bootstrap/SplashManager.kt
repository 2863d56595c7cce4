// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.ide.bootstrap

import java.awt.Window

/** There is no splash screen here: nothing to hide before a window shows. */
fun hideSplashBeforeShow(window: Window?) {}

fun hideSplash() {}
