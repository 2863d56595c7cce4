package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.image.BufferedImage

/**
 * What a bound window paints into: a back buffer of the window's size. The paintings collected since the last
 * flush are sent to the client as one frame of [model] on [connection].
 */
class LuxGraphicsAdapter(val connection: LuxHostConnection, private val model: LxPanel, private val adapter: LuxComponentAdapter) {
  var backBuffer: BufferedImage = newBuffer()
    private set
  private val window get() = adapter.window
  private var operations = 0
  private var color: Color? = null
  private var background: Color? = null
  private var font: Font? = null
  var graphicsConfiguration: GraphicsConfiguration? = null
    private set

  private fun newBuffer() = BufferedImage(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), BufferedImage.TYPE_INT_ARGB)

  fun createGraphics(): Graphics2D {
    if (backBuffer.width != window.width.coerceAtLeast(1) || backBuffer.height != window.height.coerceAtLeast(1)) backBuffer = newBuffer()
    operations++
    return backBuffer.createGraphics().also { g ->
      color?.let { g.color = it }
      background?.let { g.background = it }
      font?.let { g.font = it }
    }
  }

  fun getFontMetrics(font: Font): FontMetrics = backBuffer.createGraphics().getFontMetrics(font)

  fun setColor(c: Color) { color = c }
  fun setBackground(c: Color) { background = c }
  fun setFont(f: Font) { font = f }
  fun setGraphicsConfiguration(gc: GraphicsConfiguration) { graphicsConfiguration = gc }

  /** Sends the frame painted since the last flush, if anything was painted. */
  fun flush() {
    if (operations == 0) return
    connection.sendFrame(model, backBuffer)
    (adapter as? LuxPanelAdapter)?.flushAlarm?.notifyFlush()
    operations = 0
  }

  fun drawOperationsCollected(): Int = operations

  fun clear() { operations = 0 }

  fun dispose() { clear() }
}
