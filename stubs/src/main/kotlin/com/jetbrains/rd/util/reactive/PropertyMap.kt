// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("PropertyMap")
package com.jetbrains.rd.util.reactive

/** A view whose value is [f] of the source's value, following every change of the source. */
fun <T, R> IPropertyView<T>.map(f: (T) -> R): IPropertyView<R> {
  val source = this
  return object : IPropertyView<R> {
    override val value: R get() = f(source.value)
    override fun advise(handler: (R) -> Unit) = source.advise { handler(f(it)) }
  }
}
