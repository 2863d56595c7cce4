package com.intellij.ide.dialogs;

import com.intellij.openapi.application.Application;

/** Work to do once the application is ready. */
public interface ApplicationConsumer {
  void performLogin(Application application);

  /** A licence event came after the work was done; nothing to do by default. */
  default void handleLicenseEvent(char keyHigh, short keyMiddle, int keyLow) {
  }
}
