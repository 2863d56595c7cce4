/*
 * Exposes a static string through marker(); the field has no initializer, so it starts as null.
 */
package com.intellij.ide.session;

final class ControlFlow {
  private static String marker;

  static String marker() {
    return marker;
  }
}
