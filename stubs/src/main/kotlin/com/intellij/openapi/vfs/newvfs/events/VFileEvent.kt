// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.vfs.newvfs.events

import com.intellij.openapi.vfs.VirtualFile

/** A change of a file in the virtual file system. */
open class VFileEvent(val file: VirtualFile?, val isFromRefresh: Boolean = false) {
  val path: String get() = file?.path ?: ""
}
