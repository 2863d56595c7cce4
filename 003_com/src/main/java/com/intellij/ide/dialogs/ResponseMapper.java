package com.intellij.ide.dialogs;

import java.util.function.Consumer;

/** Hands each value to the original consumer, then runs the follow-up. */
final class ResponseMapper implements Consumer<Object> {
  private final Consumer<Object> consumer;
  private final Runnable then;

  @SuppressWarnings("unchecked")
  ResponseMapper(Consumer consumer, Runnable then) {
    this.consumer = consumer;
    this.then = then;
  }

  @Override
  public void accept(Object value) {
    consumer.accept(value);
    then.run();
  }
}
