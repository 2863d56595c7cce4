// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdEndpoint

/** Protocol model: the quick-documentation and hover calls a client makes. */
class QuickDocHostModel {
  val startQuickDocSession: RdEndpoint<SessionRequest, QuickDocSession?> = RdEndpoint()
  val calcHoverTooltip: RdEndpoint<SessionRequest, HoverTooltip?> = RdEndpoint()

  companion object {
    private val models = java.util.WeakHashMap<Solution, QuickDocHostModel>()
    @Synchronized internal fun of(solution: Solution): QuickDocHostModel = models.getOrPut(solution) { QuickDocHostModel() }
  }
}

/** The model bound to this project model (one a project model). */
val Solution.quickDocHostModel: QuickDocHostModel get() = QuickDocHostModel.of(this)
