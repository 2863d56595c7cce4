// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.notification.impl

/** Notifications shown as balloons. */
object NotificationsManagerImpl {
  /** The client property a notification's balloon content carries. */
  @JvmField val NOTIFICATION_BALLOON_FLAG: Any = "NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG"
}
