// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;

import javax.swing.Icon;
import java.awt.Component;
import java.awt.Graphics;

/** Plug-in logos; the plug-ins here ship none, so a logo is a blank of the size asked. */
public final class PluginLogoApi {
  public static Icon getIcon(IdeaPluginDescriptor plugin, int width, int height, Object logger) {
    return new Icon() {
      @Override public void paintIcon(Component c, Graphics g, int x, int y) {}
      @Override public int getIconWidth() { return width; }
      @Override public int getIconHeight() { return height; }
    };
  }
}
