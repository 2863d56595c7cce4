package com.intellij.ide.dialogs;

import com.intellij.openapi.application.Application;

/** Work to do once the application is ready. */
public interface ApplicationConsumer {
  void accept(Application application);
}
