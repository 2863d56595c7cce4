package com.intellij.ide.f.M;

import java.util.function.Consumer;

/** A request with its text and the consumer of its response. */
public class Me {
  private final String text;
  private final Consumer<f7> consumer;

  public Me(String text, Consumer<f7> consumer, long key) {
    this.text = text;
    this.consumer = consumer;
  }
}
