package com.intellij.ide.f.M;

import java.util.function.Supplier;

import com.intellij.ide.f.C;
import com.intellij.ide.f.e;
import com.intellij.ide.f.x;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/** Base of a licensed plug-in's licence manager: holds the deferred result of its check until disposed. */
public abstract class MT {
  private static boolean standard = true;
  private final fD source;
  private final CompletableDeferred<Object> result = CompletableDeferredKt.CompletableDeferred(null);

  protected MT(char keyHigh, short keyMid, int keyLow, fD source) {
    this.source = source;
  }

  public static boolean A() {
    return standard;
  }

  public static boolean o() {
    return !standard;
  }

  protected abstract boolean q(long key);

  public abstract C M_5(long key);

  public abstract com.intellij.ide.f.L M_4(char keyHigh, short keyMid, int keyLow);

  public abstract String M_6(long key);

  public abstract e M_7(long key);

  protected abstract boolean Y(long key);

  public abstract void M(char keyHigh, short keyMid, int keyLow, x callback);

  protected abstract void j_3(long key);

  protected abstract void s(long key);

  public Deferred M_18(long key) {
    return result;
  }

  protected void M_8(char keyHigh, short keyMid, int keyLow) {
    result.cancel(null);
  }
}
