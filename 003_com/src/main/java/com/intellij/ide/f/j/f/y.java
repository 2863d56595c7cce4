package com.intellij.ide.f.j.f;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The dialog's action that opens the licence model. */
public class y extends AbstractAction {
  private final w controller;

  public y(w controller, String name) {
    super(name);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
  }
}
