// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: which filters a client asks to run over console text. */
enum class FilterKind { Console, StackTrace, All }
