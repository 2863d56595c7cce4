// Stand-in for the rd framework (the host's protocol library), not the real thing: only the members the project calls.
@file:JvmName("WhenFalse")
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** Runs [handler] each time the value becomes false, while [lifetime] lives. */
fun IPropertyView<Boolean>.whenFalse(lifetime: Lifetime, handler: (Lifetime) -> Unit) =
  advise(lifetime) { if (!it) handler(lifetime) }
