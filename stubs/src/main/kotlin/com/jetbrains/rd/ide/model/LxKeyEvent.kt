// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** A key event: AWT event id, key code, char and modifiers. */
data class LxKeyEvent(val id: Int, val keyCode: Int, val keyChar: Char, val modifiers: Int = 0, val time: Long = 0) : LxEvent()
