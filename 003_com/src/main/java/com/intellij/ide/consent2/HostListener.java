package com.intellij.ide.consent2;

/** Tells the consent panel of its host's changes. */
final class HostListener {
  final ConsentPanel panel;

  HostListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
