// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
@file:JvmName("WhenTrue")
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** Runs [handler] each time the value becomes true, while [lifetime] lives. */
fun IPropertyView<Boolean>.whenTrue(lifetime: Lifetime, handler: (Lifetime) -> Unit) =
  advise(lifetime) { if (it) handler(lifetime) }
