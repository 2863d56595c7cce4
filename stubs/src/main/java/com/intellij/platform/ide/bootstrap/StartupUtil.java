// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/** The host's start-up state: whether this start is the first one, settled once the start-up wizard is done or skipped. */
public final class StartupUtil {
  public static CompletableDeferred<Boolean> isInitialStart = CompletableDeferredKt.CompletableDeferred(null);

  private StartupUtil() {
  }
}
