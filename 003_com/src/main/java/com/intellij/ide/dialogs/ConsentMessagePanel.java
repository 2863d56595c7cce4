package com.intellij.ide.dialogs;

import com.intellij.ide.consent2.PageHost;

import javax.swing.JPanel;
import java.awt.BorderLayout;

/** The consent message shown under the page's buttons. */
public class ConsentMessagePanel extends JPanel {
  final PageHost host;

  public ConsentMessagePanel(PageHost host, long key) {
    super(new BorderLayout());
    this.host = host;
  }
}
