// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application.impl

/** The modal entities (dialogs, progress) open now, innermost last. */
object LaterInvocator {
  private val modalEntities = java.util.concurrent.CopyOnWriteArrayList<Any>()

  @JvmStatic fun enterModal(entity: Any) { modalEntities.add(entity) }
  @JvmStatic fun leaveModal(entity: Any) { modalEntities.remove(entity) }
  @JvmStatic fun getCurrentModalEntities(): Array<Any> = modalEntities.toTypedArray()
}
