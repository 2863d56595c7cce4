package com.intellij.ide.f;

/** The link builder of a licensed session. */
public class L implements com.intellij.ide.licensing.PluginLinkBuilder {
  private final t session;

  public L(long key, t session) {
    this.session = session;
  }
}
