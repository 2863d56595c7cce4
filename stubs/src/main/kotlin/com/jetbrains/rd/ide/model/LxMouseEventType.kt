// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** What the mouse did. */
enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged, Entered, Exited }
