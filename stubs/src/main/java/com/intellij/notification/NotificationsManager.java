// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.lang.reflect.Array;

/** Finds the notifications shown so far. */
public final class NotificationsManager {
  private static final NotificationsManager instance = new NotificationsManager();

  public static NotificationsManager getNotificationsManager() {
    return instance;
  }

  @SuppressWarnings("unchecked")
  public <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
    return Notification.shown.stream().filter(type::isInstance).toArray(n -> (T[]) Array.newInstance(type, n));
  }
}
