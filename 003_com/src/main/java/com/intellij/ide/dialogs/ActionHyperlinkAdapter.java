/*
 * On each activated link, hides the description if it is shown and shows it if it is hidden. The
 * expanded flag is passed in as an AtomicBoolean, so the caller holding it sees every toggle.
 */
package com.intellij.ide.dialogs;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import java.util.concurrent.atomic.AtomicBoolean;

/** The "show more" link: a click expands or folds the description. */
final class ActionHyperlinkAdapter implements HyperlinkListener {
  private final JComponent panel;
  private final AtomicBoolean expanded;
  private final JComponent description;

  ActionHyperlinkAdapter(JComponent panel, AtomicBoolean expanded, JComponent description) {
    this.panel = panel;
    this.expanded = expanded;
    this.description = description;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      description.setVisible(!expanded.get());
      // The flag is read back from the component so it always matches what is shown: a flag of
      // false shows the description, and the flag then becomes true.
      expanded.set(description.isVisible());
      panel.revalidate();
    }
  }
}
