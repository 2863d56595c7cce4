// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ide

import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable

/** The clipboard, kept in memory. */
open class CopyPasteManager {
  @Volatile var contents: Transferable? = null
    private set

  fun setContents(content: Transferable) { contents = content }
  fun getContents(flavor: DataFlavor): Any? = contents?.takeIf { it.isDataFlavorSupported(flavor) }?.getTransferData(flavor)

  companion object {
    private val instance = CopyPasteManager()
    @JvmStatic fun getInstance(): CopyPasteManager = instance
  }
}
