// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("TextRenderingHints")
package com.jetbrains.rd.platform.codeWithMe.lux

import java.awt.RenderingHints

/** An AWT text-antialiasing hint as the protocol carries it. */
fun Any?.textAntiAliasingHintToLx(): TextAntialiasing = when (this) {
  RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, null -> TextAntialiasing.OFF
  RenderingHints.VALUE_TEXT_ANTIALIAS_ON, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT -> TextAntialiasing.GREYSCALE
  else -> TextAntialiasing.LCD
}

fun TextAntialiasing.toAwtHint(): Any = when (this) {
  TextAntialiasing.OFF -> RenderingHints.VALUE_TEXT_ANTIALIAS_OFF
  TextAntialiasing.GREYSCALE -> RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  TextAntialiasing.LCD -> RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
}

fun Any?.fractionalMetricsEnabled(): Boolean = this == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
