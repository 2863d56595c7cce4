// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.util.reactive.Signal

/** Protocol model: the console filters a client runs on the backend. */
class FilterProviderModel {
  val applyFilter: RdEndpoint<FilterContext, List<FilterHighlighterModelBase>> = RdEndpoint()
  val navigate: Signal<FilterNavigation> = Signal()

  companion object {
    private val models = java.util.WeakHashMap<Solution, FilterProviderModel>()
    @Synchronized internal fun of(solution: Solution): FilterProviderModel = models.getOrPut(solution) { FilterProviderModel() }
  }
}

/** The model bound to this project model (one a project model). */
val Solution.filterProviderModel: FilterProviderModel get() = FilterProviderModel.of(this)
