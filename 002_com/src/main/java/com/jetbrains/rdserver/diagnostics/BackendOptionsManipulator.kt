package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.VMOptions

// Edits the remote host's JVM options: the user's file when there is one, else the bundled file
internal object BackendOptionsManipulator {
  fun shouldEditBundledVmOptions(): Boolean {
    val userFile = VMOptions.getUserOptionsFile()
    return userFile == null || !java.nio.file.Files.exists(userFile)
  }

  fun setXmxValue(value: Int) {
    val file = (if (shouldEditBundledVmOptions()) VMOptions.getPlatformOptionsFile() else VMOptions.getUserOptionsFile())
               ?: throw IllegalStateException("no VM options file to edit")
    VMOptions.setOption(file, VMOptions.MemoryKind.HEAP, value)
  }
}
