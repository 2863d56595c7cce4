package com.intellij.ide.frontend.ui;

import javax.swing.Icon;

public final class LinkItem {
  final String label;
  final Icon icon;
  final String text;

  public LinkItem(String label, Icon icon, String text, long key) {
    this.label = label;
    this.icon = icon;
    this.text = text;
  }
}
