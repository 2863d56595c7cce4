// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/** Grid-bag constraints that walk the grid: each next line starts a row with the defaults set. */
public class GridBag extends GridBagConstraints {
  private int defaultAnchor = CENTER;
  private double defaultWeightX;
  private int defaultFill = NONE;

  public GridBag() {
    gridx = 0;
    gridy = -1;
  }

  public GridBag setDefaultAnchor(int anchor) { defaultAnchor = anchor; return this; }
  public GridBag setDefaultWeightX(double weight) { defaultWeightX = weight; return this; }
  public GridBag setDefaultFill(int fill) { defaultFill = fill; return this; }

  public GridBag nextLine() {
    gridy++;
    gridx = 0;
    anchor = defaultAnchor;
    weightx = defaultWeightX;
    fill = defaultFill;
    insets = new Insets(0, 0, 0, 0);
    return this;
  }

  public GridBag next() {
    gridx++;
    return this;
  }

  public GridBag insetTop(int top) { insets = new Insets(top, insets.left, insets.bottom, insets.right); return this; }
  public GridBag insetBottom(int bottom) { insets = new Insets(insets.top, insets.left, bottom, insets.right); return this; }
}
