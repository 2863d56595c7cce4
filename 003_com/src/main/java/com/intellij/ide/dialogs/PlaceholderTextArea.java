/*
 * A text area that paints a gray placeholder centered in its bounds while it holds no text. It
 * also exposes the same text as its accessible description.
 */
package com.intellij.ide.dialogs;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextArea;

import org.jetbrains.annotations.Nls;

public class PlaceholderTextArea extends JTextArea {
  private final char[] placeholder;

  public PlaceholderTextArea(int rows, int columns, @Nls String placeholder) {
    super(rows, columns);
    this.placeholder = placeholder.toCharArray();
    getAccessibleContext().setAccessibleDescription(placeholder);
  }

  @Override protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    // Text that is present is painted by the superclass alone; the placeholder only covers an
    // empty area.
    if (!getText().isEmpty()) return;

    Color oldColor = g.getColor();
    Font oldFont = g.getFont();
    try {
      g.setColor(JBColor.GRAY);
      ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      FontMetrics metrics = g.getFontMetrics();
      // Centers the placeholder width. abs keeps the offset positive when the area is narrower:
      // width 100 with text 140 gives 20, not -20.
      int centerX = Math.abs(getWidth() - metrics.charsWidth(placeholder, 0, placeholder.length)) / 2;
      int baseY = Math.abs(getHeight() - metrics.getHeight()) / 2 + metrics.getAscent();
      g.drawChars(placeholder, 0, placeholder.length, centerX, baseY);
    }
    finally {
      // Restores color and font so later painting with this Graphics is unchanged.
      g.setColor(oldColor);
      g.setFont(oldFont);
    }
  }
}
