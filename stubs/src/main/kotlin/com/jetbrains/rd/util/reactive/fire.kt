// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

/** Fires a signal that carries no value. */
fun Signal<Unit>.fire() = fire(Unit)
