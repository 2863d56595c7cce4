package com.intellij.ide.consent2;

/** Tells the consent panel of its host's changes. */
final class OwnerListener {
  final ConsentPanel panel;

  OwnerListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
