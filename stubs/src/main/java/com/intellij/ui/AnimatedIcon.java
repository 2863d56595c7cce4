// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui;

import javax.swing.Icon;
import java.awt.Component;
import java.awt.Graphics;

/** A busy spinner; drawn here as its first frame, a ring of the size of a small icon. */
public class AnimatedIcon implements Icon {
  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(JBColor.GRAY);
    g.drawOval(x + 2, y + 2, 12, 12);
  }

  @Override public int getIconWidth() { return 16; }
  @Override public int getIconHeight() { return 16; }

  public static final class Default extends AnimatedIcon {
    public static final Default INSTANCE = new Default();
  }
}
