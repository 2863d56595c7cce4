package com.intellij.ide.consent2;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/** Completes the asked consent's future with the user's answer. */
final class ResultCallback implements Consumer<Object> {
  private final CompletableFuture<Object> future;

  @SuppressWarnings("unchecked")
  ResultCallback(CompletableFuture future, long key) {
    this.future = future;
  }

  @Override
  public void accept(Object result) {
    future.complete(result);
  }
}
