// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** A part of a streamed window that the client shows with its own control. */
abstract class LxLocalComponent
