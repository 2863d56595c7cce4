package com.intellij.ide.dialogs;

import javax.swing.JLabel;

import com.intellij.ide.f.j.f.m;

/** The component of a link model. */
public class MT extends JLabel {
  private final m link;

  public MT(m link, long key) {
    this.link = link;
  }
}
