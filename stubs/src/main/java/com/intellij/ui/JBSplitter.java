// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui;

import javax.swing.JPanel;

/** A panel split in two with a proportion. */
public class JBSplitter extends JPanel {
  private float proportion = 0.5f;

  public float getProportion() { return proportion; }
  public void setProportion(float proportion) { this.proportion = proportion; }
}
