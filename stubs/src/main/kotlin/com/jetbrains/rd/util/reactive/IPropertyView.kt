// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime

/** A value that can be read and watched: [advise] calls the handler with the current value and each new one. */
interface IPropertyView<out T> {
  val value: T
  /** Watches until [lifetime] ends (views that only follow a source watch for as long as it lives). */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit): Unit = advise(handler)

  /** Watches for as long as the property lives. */
  fun advise(handler: (T) -> Unit): Unit = advise(Lifetime.Eternal, handler)
}

fun <T> IPropertyView<T>.adviseWithPrev(lifetime: Lifetime, handler: (prev: Maybe<T>, cur: T) -> Unit) {
  var prev: Maybe<T> = Maybe.None
  advise(lifetime) { cur -> val p = prev; prev = Maybe.Just(cur); handler(p, cur) }
}

fun <T : Any> IPropertyView<T?>.adviseNotNull(lifetime: Lifetime, handler: (T) -> Unit) =
  advise(lifetime) { if (it != null) handler(it) }
