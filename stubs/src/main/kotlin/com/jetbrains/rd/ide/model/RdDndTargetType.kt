// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** How a node takes drops (Reorder: before or after it). */
enum class RdDndTargetType { Default, Reorder }
