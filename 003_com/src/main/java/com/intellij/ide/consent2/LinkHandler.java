/*
 * Handles only activated links and ignores hover enter and exit. It opens the link's URL in the
 * browser, or the event's description instead when HyperlinkEvent gives no URL because the link
 * text could not be parsed as one.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens the links of the page's text in the browser. */
final class LinkHandler implements HyperlinkListener {
  final ConsentPanel panel;
  final JEditorPane label;

  LinkHandler(ConsentPanel panel, JEditorPane label) {
    this.panel = panel;
    this.label = label;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      BrowserUtil.browse(e.getURL() != null ? e.getURL().toExternalForm() : e.getDescription());
    }
  }
}
