package com.intellij.ide.f.M;

import java.util.Date;

public class MS {
  private final String name;
  private final Date stamp;

  public MS(String name, long key, Date stamp) {
    this.name = name;
    this.stamp = stamp;
  }
}
