package com.intellij.ide.consent2;

/** Tells the consent panel of its host's changes. */
final class DefaultModeListener {
  final ConsentPanel panel;

  DefaultModeListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
