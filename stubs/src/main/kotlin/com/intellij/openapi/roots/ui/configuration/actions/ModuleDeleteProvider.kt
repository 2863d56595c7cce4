// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.roots.ui.configuration.actions

import com.intellij.ide.DeleteProvider

/** Removes selected modules from the project. */
class ModuleDeleteProvider private constructor() : DeleteProvider {
  override fun toString() = "module delete"

  companion object {
    private val instance = ModuleDeleteProvider()
    @JvmStatic fun getInstance(): DeleteProvider = instance
  }
}
