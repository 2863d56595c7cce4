// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxSize
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point

fun LxPoint.fromLxInt(): Point = Point(x, y)
fun Point.toLx(): LxPoint = LxPoint(x, y)
fun Dimension.toLx(): LxSize = LxSize(width, height)
fun Cursor.toLx(): LxCursor = LxCursor(type)
