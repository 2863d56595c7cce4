// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui;

import javax.swing.JComponent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

/** The caption line above a group of list items. */
public class GroupHeaderSeparator extends JComponent {
  private final Insets labelInsets;
  private String caption;
  private boolean hideLine;
  private boolean captionCentered = true;

  public GroupHeaderSeparator(Insets labelInsets) {
    this.labelInsets = labelInsets;
  }

  public void setCaption(String caption) { this.caption = caption; }
  public String getCaption() { return caption; }
  public void setHideLine(boolean hideLine) { this.hideLine = hideLine; }
  public void setCaptionCentered(boolean captionCentered) { this.captionCentered = captionCentered; }

  @Override
  public Dimension getPreferredSize() {
    int text = caption == null ? 0 : getFontMetrics(getFont()).getHeight();
    return new Dimension(0, labelInsets.top + text + labelInsets.bottom + (hideLine ? 0 : 1));
  }

  @Override
  protected void paintComponent(Graphics g) {
    int y = 0;
    if (!hideLine) {
      g.setColor(JBColor.border());
      g.drawLine(0, 0, getWidth(), 0);
      y = 1;
    }
    if (caption != null) {
      g.setColor(getForeground());
      int width = g.getFontMetrics().stringWidth(caption);
      int x = captionCentered ? (getWidth() - width) / 2 : labelInsets.left;
      g.drawString(caption, x, y + labelInsets.top + g.getFontMetrics().getAscent());
    }
  }
}
