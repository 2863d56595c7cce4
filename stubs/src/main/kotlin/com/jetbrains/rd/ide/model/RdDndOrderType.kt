// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Where a drop goes relative to its target (None: into it). */
enum class RdDndOrderType { None, Before, After }
