package com.intellij.ide.f.j.f;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The dialog's action that registers locally. */
public class T extends AbstractAction {
  private final w controller;

  public T(w controller, String name) {
    super(name);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
  }
}
