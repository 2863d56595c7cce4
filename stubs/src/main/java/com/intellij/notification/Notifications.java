// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.notification;

public interface Notifications {
  final class Bus {
    /** Shows the notification (the stand-in's notification keeps it and writes it to standard error). */
    public static void notify(Notification notification) {
      notification.notify(null);
    }
  }
}
