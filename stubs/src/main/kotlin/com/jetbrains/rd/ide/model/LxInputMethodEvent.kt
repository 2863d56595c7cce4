// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Text composed by the client's input method; [selectPreviousCharacter] replaces the character before the caret. */
data class LxInputMethodEvent(val text: String, val selectPreviousCharacter: Boolean = false) : LxEvent()
