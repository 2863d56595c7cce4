// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.actionSystem.DataKey

/** A group of modules, by its path of group names. */
data class ModuleGroup(val groupPath: List<String>) {
  companion object {
    @JvmField val ARRAY_DATA_KEY: DataKey<Array<ModuleGroup>> = DataKey.create("moduleGroup.array")
  }
}
