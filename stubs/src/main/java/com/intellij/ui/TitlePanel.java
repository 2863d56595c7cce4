// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui;

import javax.swing.Icon;

/** A popup caption with a text and its icons when active and inactive. */
public class TitlePanel extends CaptionPanel {
  private final Icon regular;
  private final Icon inactive;
  private String text;

  public TitlePanel(Icon regular, Icon inactive) {
    this.regular = regular;
    this.inactive = inactive;
  }

  public void setText(String text) { this.text = text; }
  public String getText() { return text; }
}
