package com.intellij.ide.f.j.f;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The dialog's action that applies the licence options. */
public class C extends AbstractAction {
  private final w controller;

  public C(w controller, String name) {
    super(name);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
  }
}
