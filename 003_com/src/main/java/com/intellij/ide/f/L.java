package com.intellij.ide.f;

/** The link builder of a licensed session. */
public class L {
  private final t session;

  public L(long key, t session) {
    this.session = session;
  }
}
