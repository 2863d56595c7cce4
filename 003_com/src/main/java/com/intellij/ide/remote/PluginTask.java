package com.intellij.ide.remote;

import com.intellij.ide.dialogs.ApplicationConsumer;
import com.intellij.openapi.application.ApplicationManager;

import java.util.concurrent.Future;

/** Work run on the UI thread with the application, unless its task was cancelled first. */
final class PluginTask implements Runnable {
  private final Future future;
  private final ApplicationConsumer consumer;

  PluginTask(Future future, ApplicationConsumer consumer) {
    this.future = future;
    this.consumer = consumer;
  }

  @Override
  public void run() {
    if (future != null && future.isCancelled()) {
      return;
    }
    consumer.performLogin(ApplicationManager.getApplication());
  }
}
