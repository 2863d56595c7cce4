// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: the ids of the clients active in a project's open files. */
class CwmActiveClientsModel {
  val activeClients: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

  companion object {
    private val models = java.util.WeakHashMap<Solution, CwmActiveClientsModel>()
    @Synchronized internal fun of(solution: Solution): CwmActiveClientsModel = models.getOrPut(solution) { CwmActiveClientsModel() }
  }
}

/** The model bound to this project model (one a project model). */
val Solution.cwmActiveClientsModel: CwmActiveClientsModel get() = CwmActiveClientsModel.of(this)
