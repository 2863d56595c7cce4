// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.protocol

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** The protocol entities whose messages are pumped while a modal state runs, each for as long as its lifetime lives. */
class PermittedModalityProtocolEntities {
  private val entities = ConcurrentHashMap<Any, ModalityState>()

  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: ModalityState) {
    entities[entity] = modality
    lifetime.onTermination { entities.remove(entity) }
  }

  fun getModality(entity: Any): ModalityState? = entities[entity]

  companion object {
    private val instance = PermittedModalityProtocolEntities()
    @JvmStatic fun getInstance(): PermittedModalityProtocolEntities = instance
  }
}
