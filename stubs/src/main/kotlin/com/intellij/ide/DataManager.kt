// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import java.awt.Component
import javax.swing.JComponent

/** Data contexts of components: a key's value is the client property of that name on the component or the nearest parent holding it. */
open class DataManager {
  open fun getDataContext(component: Component?): DataContext = DataContext { dataId ->
    generateSequence(component) { it.parent }.filterIsInstance<JComponent>().firstNotNullOfOrNull { it.getClientProperty(dataId) }
  }

  companion object {
    private val instance = DataManager()
    @JvmStatic fun getInstance(): DataManager = instance
  }
}
