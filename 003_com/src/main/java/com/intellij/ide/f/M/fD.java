package com.intellij.ide.f.M;

import java.util.function.Supplier;

public class fD {
  private final Supplier<Object> supplier;

  public fD(Supplier<Object> supplier) {
    this.supplier = supplier;
  }
}
