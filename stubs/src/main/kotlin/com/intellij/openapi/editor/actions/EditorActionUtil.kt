// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.actions

/** The command groups of typing and deleting in editors. */
object EditorActionUtil {
  @JvmField val EDIT_COMMAND_GROUP: Any = "EditGroup"
  @JvmField val DELETE_COMMAND_GROUP: Any = "DeleteGroup"
}
