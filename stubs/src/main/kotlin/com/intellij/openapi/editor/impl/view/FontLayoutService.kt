// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.impl.view

import java.awt.FontMetrics

/** Measures text for the editor; the instance can be replaced (the remote host measures as the client does). */
open class FontLayoutService {
  open fun charWidth(fontMetrics: FontMetrics, c: Char): Int = fontMetrics.charWidth(c)

  companion object {
    private var instance: FontLayoutService = FontLayoutService()
    @JvmStatic fun getInstance(): FontLayoutService = instance
    @JvmStatic fun setInstanceInternal(service: FontLayoutService) { instance = service }
  }
}
