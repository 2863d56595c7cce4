package com.intellij.ide.dialogs;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A notification the product posts; its group is the posting class. */
final class ProductNotification extends Notification {
  ProductNotification(String title, long key, String content, NotificationType type) {
    super(ProductNotifications.class.getName(), title, content, type);
  }
}
