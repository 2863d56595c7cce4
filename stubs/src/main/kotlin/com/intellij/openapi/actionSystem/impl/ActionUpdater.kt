// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation

/** Updates actions once each: a copy of the template presentation, the group's children, both kept in caches. */
class ActionUpdater(private val event: AnActionEvent) : SuspendingUpdateSessionInternal {
  private val caches = LinkedHashMap<Pair<AnAction, String>, Any>()

  override suspend fun presentation(action: AnAction): Presentation = presentationEx(action)

  override suspend fun presentationEx(action: AnAction): Presentation =
    caches.getOrPut(action to "presentation") {
      AnActionEvent(event.dataContext, action.templatePresentation.clone(), event.place).also { action.update(it) }.presentation
    } as Presentation

  fun children(group: ActionGroup): List<AnAction> =
    @Suppress("UNCHECKED_CAST") (caches.getOrPut(group to "children") { group.getChildren(event).toList() } as List<AnAction>)

  override fun visitCaches(visitor: (AnAction, String, Any) -> Unit) {
    caches.toList().forEach { (key, value) -> visitor(key.first, key.second, value) }
  }
}
