package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.platform.codeWithMe.lux.TextAntialiasing
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** Which fonts metrics are measured for. */
enum class FontType { UI, Editor, Monospaced }

/** A font as measured: its type, style and size on a monitor scale with the text rendering hints. */
data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: TextAntialiasing,
  val fractionalMetrics: Boolean,
)

/** Advances of the ASCII characters, a CJK ideograph and a Hangul syllable. */
class CharacterAdvances(val ascii: FloatArray, val cjk: Float, val hangul: Float) {
  override fun toString() = "CharacterAdvances(${ascii.size} ascii, cjk=$cjk, hangul=$hangul)"
}

data class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

/** The frontend's text rendering settings and the font metrics measured under them. */
data class RemoteTextRenderingProperties(
  val uiAntiAliasing: TextAntialiasing,
  val uiFractionalMetrics: Boolean,
  val editorAntiAliasing: TextAntialiasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)

/** The remote-control session with an unattended host: the frontend tells it how text renders here. */
class RemoteControlSession {
  val textRenderingProperties = Property<RemoteTextRenderingProperties?>(null)
  val additionalFontMetrics = Signal<List<FontMetrics>>()
}
