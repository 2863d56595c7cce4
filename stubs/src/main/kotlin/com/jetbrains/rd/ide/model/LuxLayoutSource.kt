// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Which side lays out a streamed window. */
enum class LuxLayoutSource { Frontend, Backend }
