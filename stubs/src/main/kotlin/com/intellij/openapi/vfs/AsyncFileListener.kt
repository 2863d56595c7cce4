// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.vfs

import com.intellij.openapi.vfs.newvfs.events.VFileEvent

/** Told of file changes before they are applied; what it returns runs around the change. */
fun interface AsyncFileListener {
  fun prepareChange(events: List<VFileEvent>): ChangeApplier?

  interface ChangeApplier {
    fun beforeVfsChange() {}
    fun afterVfsChange() {}
  }
}
