// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** How a drop acts on what it carries. */
enum class RdDndActionType { Copy, Move }
