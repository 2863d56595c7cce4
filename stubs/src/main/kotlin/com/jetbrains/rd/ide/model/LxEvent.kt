// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** An input event of the client on a streamed window. */
abstract class LxEvent
