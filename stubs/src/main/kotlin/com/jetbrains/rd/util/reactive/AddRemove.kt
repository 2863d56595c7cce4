// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

/** Whether an entry came or went. */
enum class AddRemove { Add, Remove }
