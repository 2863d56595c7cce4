// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** A mouse event at a point of a streamed window. */
abstract class LxMouseEventBase(val x: Int, val y: Int, val modifiers: Int, val time: Long) : LxEvent()
