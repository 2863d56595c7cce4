// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

/** The value, or [default] while none is set. */
fun <T : Any> IPropertyView<T?>.valueOrDefault(default: T): T = value ?: default
