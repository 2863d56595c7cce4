package com.intellij.ide.remote;

import com.intellij.ide.licensing.ApplicationInfoSource;

/** The account side of a snapshot store: the flags and the product's info source it checks against. */
final class Handler {
  private final FeatureFlags settings;
  private final ApplicationInfoSource info;

  Handler(FeatureFlags settings, char keyHigh, ApplicationInfoSource info, short keyMid, int keyLow) {
    this.settings = settings;
    this.info = info;
  }
}
