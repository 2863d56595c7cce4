// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** Calls [handler] once, with the first value that is set (the current one if it is set already). */
fun <T : Any> IPropertyView<T?>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) { value ->
    if (value != null && once.isAlive) {
      once.terminate()
      handler(value)
    }
  }
}
