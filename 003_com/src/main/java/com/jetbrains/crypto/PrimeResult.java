/*
 * Exposes a static ApplicationContext array through a package-private getter; the field starts
 * null.
 */
package com.jetbrains.crypto;

import com.intellij.ide.context.ApplicationContext;

public final class PrimeResult {
  private static ApplicationContext[] contexts;

  static ApplicationContext[] contexts() {
    return contexts;
  }
}
