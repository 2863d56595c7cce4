/*
 * Licence context of a joined project, built on FeatureFlags. Subclasses supply readiness, the
 * link builder, the licence view, the request with its callback, and the start and stop hooks. The
 * base keeps the session descriptor and a deferred result handed out by getDeferredResult. dispose
 * cancels that deferred, so anyone awaiting it sees cancellation instead of a value.
 */
package com.intellij.ide.remote;

import com.intellij.ide.dialogs.ApplicationHost;
import com.intellij.ide.dialogs.PluginState;
import com.intellij.ide.dialogs.SessionConfig;
import com.intellij.ide.licensing.ApplicationInfoSource;
import com.intellij.ide.licensing.Callback;
import com.intellij.ide.licensing.ClientSession;
import com.intellij.ide.licensing.PluginLinkBuilder;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/** Licence context of a joined project: its session's descriptor and the deferred result of its check, held until disposed. */
public abstract class ProjectContext extends FeatureFlags {
  private final SessionDescriptor descriptor;
  /**
   * Created incomplete with no parent job, so it stays open until it is completed or dispose
   * cancels it.
   */
  private final CompletableDeferred<Object> result = CompletableDeferredKt.CompletableDeferred(null);

  protected ProjectContext(char keyHigh, SessionDescriptor descriptor, short keyMid, int keyLow) {
    this.descriptor = descriptor;
  }

  protected abstract boolean isReady(long key);

  public abstract PluginLinkBuilder getSession(long key);

  protected abstract ApplicationInfoSource createView(long key);

  protected abstract ApplicationHost createRequest(long key, ClientSession session, PluginState state, SessionConfig config,
                                                   Callback callback, String zoneId);

  public abstract void onReady(char keyHigh, short keyMid, int keyLow, Callback callback);

  protected abstract void onStart(long key);

  protected abstract void onStop(long key);

  /** The base check asks the licence source: without one there is nothing to check; a source not ready refuses. */
  protected CheckResult checkStatus(ApplicationInfoSource source, char keyHigh, short keyMid, int keyLow, boolean refresh) {
    // Packs the three parts into one long: the char goes in bits 48–63, the short's 16 bits in
    // 32–47 (the shifts drop its sign extension), and the int unsigned in 0–31. For example,
    // keyHigh 1, keyMid -1 and keyLow -1 give 0x0001FFFFFFFFFFFF.
    long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
    // A null source gives MISSING; otherwise the source's readiness for the packed key picks
    // LICENSED or REFUSED. EXPIRED never comes from this base check.
    return source == null ? CheckResult.MISSING : source.isReady(key) ? CheckResult.LICENSED : CheckResult.REFUSED;
  }

  public Deferred getDeferredResult(long key) {
    return result;
  }

  protected void dispose(char keyHigh, short keyMid, int keyLow) {
    // cancel(null) uses the default cancellation cause; a deferred that has already completed is
    // left unchanged.
    result.cancel(null);
  }
}
