// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.diagnostic

import java.nio.file.Path

/** Saves memory settings into the user's JVM options file. */
open class EditMemorySettingsServiceImpl {
  open fun getUserOptionsFile(): Path? = VMOptions.getUserOptionsFile()
  open fun save(option: VMOptions.MemoryKind, value: Int) {
    VMOptions.setOption(getUserOptionsFile() ?: throw IllegalStateException("no user options file"), option, value)
  }
}
