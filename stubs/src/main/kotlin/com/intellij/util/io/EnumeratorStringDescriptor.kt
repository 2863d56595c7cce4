// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.io

import java.io.DataInput
import java.io.DataOutput

/** Writes a string as modified UTF-8. */
class EnumeratorStringDescriptor : DataExternalizer<String> {
  override fun save(out: DataOutput, value: String) = out.writeUTF(value)
  override fun read(input: DataInput): String = input.readUTF()

  companion object {
    @JvmField val INSTANCE = EnumeratorStringDescriptor()
  }
}
