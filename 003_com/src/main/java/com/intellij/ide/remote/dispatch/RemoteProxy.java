/*
 * Keeps two static flags shared across the package; only active has a setter, and fallbackSkipped
 * starts false.
 */
package com.intellij.ide.remote.dispatch;

final class RemoteProxy {
  private static boolean active;
  private static boolean fallbackSkipped;

  static boolean isActive() {
    return active;
  }

  static void setActive(boolean value) {
    active = value;
  }

  static boolean isFallbackSkipped() {
    return fallbackSkipped;
  }
}
