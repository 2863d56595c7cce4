/*
 * Runs on both the shown and hidden events of the scroll bar and sends each one through a single
 * update. Because of that, the two separators and the viewport border are always switched together
 * and never get out of step. After each change the content is laid out again and the panel is
 * repainted.
 */
package com.intellij.ide.codewithme.settings;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Shows the separators and the top border of the scrolled content only while the scroll bar shows. */
final class ScrollBarVisibilityListener extends ComponentAdapter {
  private final JComponent panel;
  private final JSeparator top;
  private final JSeparator bottom;
  private final JScrollPane pane;
  private final Border topBorder;
  private final JComponent content;

  ScrollBarVisibilityListener(JComponent panel, JSeparator top, JSeparator bottom, JScrollPane pane, Border topBorder,
                              JComponent content) {
    this.panel = panel;
    this.top = top;
    this.bottom = bottom;
    this.pane = pane;
    this.topBorder = topBorder;
    this.content = content;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    update(true);
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    update(false);
  }

  private void update(boolean scrolling) {
    top.setVisible(scrolling);
    bottom.setVisible(scrolling);
    // Without a scroll bar the viewport border is removed; while scrolling, topBorder is put back.
    pane.setViewportBorder(scrolling ? topBorder : null);
    // The content is revalidated before the repaint, so the border change is laid out before the
    // panel is drawn.
    content.revalidate();
    panel.repaint();
  }
}
