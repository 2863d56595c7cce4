// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.concurrency;

import javax.swing.SwingUtilities;
import java.util.concurrent.Executor;

/** Runs tasks on the event thread. */
public final class EdtExecutorService implements Executor {
  private static final EdtExecutorService instance = new EdtExecutorService();

  public static EdtExecutorService getInstance() {
    return instance;
  }

  @Override
  public void execute(Runnable command) {
    SwingUtilities.invokeLater(command);
  }
}
