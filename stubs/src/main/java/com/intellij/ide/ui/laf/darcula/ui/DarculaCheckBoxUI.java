// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicCheckBoxUI;

/** The dark theme's check box look (the example host never installs it). */
public class DarculaCheckBoxUI extends BasicCheckBoxUI {
  public Rectangle getTextRect(AbstractButton checkBox) {
    return new Rectangle();
  }
}
