package com.intellij.ide.dialogs;

import com.intellij.ide.AppLifecycleListener;

/** Runs its task when the application is about to close (as it runs at once once the application is disposed). */
final class LifecycleRunnableListener implements AppLifecycleListener {
  private final Runnable runnable;

  LifecycleRunnableListener(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appWillBeClosed(boolean isRestart) {
    runnable.run();
  }
}
