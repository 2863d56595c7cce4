package com.intellij.ide.consent2;

import com.intellij.ui.components.ActionLink;

/** Tells the back link of the page's changes. */
final class BackLinkListener {
  final ConsentPanel panel;
  final ActionLink backLink;

  BackLinkListener(ConsentPanel panel, ActionLink backLink) {
    this.panel = panel;
    this.backLink = backLink;
  }
}
