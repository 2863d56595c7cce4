// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm.impl;

import javax.swing.JPanel;

/** The frame around a tool window's content: header and the content itself. */
public abstract class InternalDecorator extends JPanel {
  public InternalDecorator() { super(new java.awt.BorderLayout()); }
}
