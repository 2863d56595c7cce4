// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.notification;

import com.intellij.openapi.actionSystem.AnAction;

/** An action shown in a notification. */
public abstract class NotificationAction extends AnAction {
}
