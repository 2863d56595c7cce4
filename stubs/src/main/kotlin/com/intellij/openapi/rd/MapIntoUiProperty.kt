// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.rd

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** A property that follows this one through [map] for as long as the lifetime lives (the UI thread is the caller's). */
fun <T, R> IPropertyView<T>.mapIntoUiProperty(lifetime: Lifetime, map: (T) -> R): IPropertyView<R> {
  val result = Property(map(value))
  advise(lifetime) { result.set(map(it)) }
  return result
}
