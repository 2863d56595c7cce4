// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.vfs

import com.intellij.openapi.util.UserDataHolderBase

/** A file held in memory: a path and its text; one file a path, as in the host's file system. */
open class VirtualFile(val path: String, @Volatile var text: String = "") : UserDataHolderBase() {
  open val name: String get() = path.substringAfterLast('/')
  open val extension: String? get() = name.substringAfterLast('.', "").ifEmpty { null }
  open val isValid: Boolean get() = true
  open val isDirectory: Boolean get() = false
  open val url: String get() = "mem://$path"
  open fun contentsToByteArray(): ByteArray = text.toByteArray()
  override fun equals(other: Any?) = other is VirtualFile && other.path == path
  override fun hashCode() = path.hashCode()
  override fun toString() = path
}
