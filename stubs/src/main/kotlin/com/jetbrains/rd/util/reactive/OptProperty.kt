// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** A property that holds its value and calls its listeners on change. */
open class OptProperty<T : Any>(initial: T) : Property<T>(initial), IOptProperty<T> {
  /** A property with no value yet: [valueOrNull] is null and watchers are called from the first value set. */
  @Suppress("UNCHECKED_CAST")
  constructor() : this(null as T)

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) = super<Property>.advise(lifetime) { value: T? -> if (value != null) handler(value) }
}
