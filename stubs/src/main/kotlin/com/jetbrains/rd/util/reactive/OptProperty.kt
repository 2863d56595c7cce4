// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

/** A property that holds its value and calls its listeners on change. */
open class OptProperty<T : Any>(initial: T) : Property<T>(initial), IOptProperty<T>
