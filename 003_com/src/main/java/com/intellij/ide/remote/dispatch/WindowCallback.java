/*
 * Pairs a WindowProxy with an ActionFactory, both fixed at construction in final fields.
 */
package com.intellij.ide.remote.dispatch;

import com.intellij.ide.consent2.ActionFactory;

final class WindowCallback {
  private final WindowProxy proxy;
  private final ActionFactory factory;

  WindowCallback(WindowProxy proxy, ActionFactory factory) {
    this.proxy = proxy;
    this.factory = factory;
  }
}
