// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.info;

/** The running product's code, as the host sets it (none here). */
public final class ProductInfo {
  private static final ProductInfo INSTANCE = new ProductInfo();
  private volatile Object value;

  public static ProductInfo getInstance() {
    return INSTANCE;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }
}
