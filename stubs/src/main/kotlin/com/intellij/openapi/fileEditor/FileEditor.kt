// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.fileEditor

/** An editor of a file shown in an editor tab. */
interface FileEditor {
  fun getName(): String
}
