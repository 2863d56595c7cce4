// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui;

import javax.swing.Icon;
import java.awt.Component;
import java.awt.Graphics;

/** Icons drawn over each other, each shifted to the right by its own amount. */
public class LayeredIcon implements Icon {
  private final Icon[] icons;
  private final int[] shifts;

  public LayeredIcon(int layerCount) {
    icons = new Icon[layerCount];
    shifts = new int[layerCount];
  }

  public void setIcon(Icon icon, int layer, int horizontalShift) {
    icons[layer] = icon;
    shifts[layer] = horizontalShift;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    for (int i = 0; i < icons.length; i++) {
      if (icons[i] != null) icons[i].paintIcon(c, g, x + shifts[i], y);
    }
  }

  @Override
  public int getIconWidth() {
    int width = 0;
    for (int i = 0; i < icons.length; i++) {
      if (icons[i] != null) width = Math.max(width, shifts[i] + icons[i].getIconWidth());
    }
    return width;
  }

  @Override
  public int getIconHeight() {
    int height = 0;
    for (Icon icon : icons) {
      if (icon != null) height = Math.max(height, icon.getIconHeight());
    }
    return height;
  }
}
