// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.notification

import com.intellij.openapi.project.Project

/** A balloon notification; here it is written to standard error and kept in [shown]. */
open class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  fun notify(project: Project?) {
    shown += this
    System.err.println("[$groupId] $title: $content")
  }

  val actions: MutableList<NotificationAction> = mutableListOf()
  var isExpired: Boolean = false
    private set

  fun addAction(action: NotificationAction): Notification = apply { actions += action }

  /** Takes the notification off the screen: it is no longer among the shown ones. */
  fun expire() {
    isExpired = true
    shown -= this
  }

  companion object {
    @JvmField val shown: MutableList<Notification> = java.util.concurrent.CopyOnWriteArrayList()
  }
}
