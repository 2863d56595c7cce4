/*
 * Adjusts memory-settings editing on a remote development host by choosing which VM options file
 * is edited and routing heap saves elsewhere. Off that host the base service behaves unchanged.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.EditMemorySettingsServiceImpl
import com.intellij.diagnostic.VMOptions
import com.intellij.idea.AppMode
import java.nio.file.Path

internal class BackendEditMemorySettingsService : EditMemorySettingsServiceImpl() {

  override fun getUserOptionsFile(): Path {
    return if (AppMode.isRemoteDevHost() && BackendOptionsManipulator.shouldEditBundledVmOptions()) {
      VMOptions.getPlatformOptionsFile()!!
    }
    else {
      super.getUserOptionsFile()!!
    }
  }

  override fun save(option: VMOptions.MemoryKind, value: Int) {
    if (AppMode.isRemoteDevHost()) {
      // Only the heap value bypasses the base save. Other memory kinds still fall through to
      // super.save.
      if (option == VMOptions.MemoryKind.HEAP) {
        BackendOptionsManipulator.setXmxValue(value)
        return
      }
    }

    super.save(option, value)
  }
}
