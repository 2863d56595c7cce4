package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider

// Deletes the files and directories a client selected in its project view
object BackendProjectViewDeleteElementProvider : DeleteProvider {
  override fun toString() = "project view delete"
}
