// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.lookup

import com.intellij.openapi.editor.Editor
import java.util.WeakHashMap

/** The completion lists open in editors (one at most per editor). */
object LookupManager {
  private val active = WeakHashMap<Editor, Any>()

  @JvmStatic fun getActiveLookup(editor: Editor?): Any? = editor?.let { synchronized(active) { active[it] } }
}
