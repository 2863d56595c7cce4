// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/** Grid-bag constraints that walk the grid: each next line starts a row with the defaults set. */
public class GridBag extends GridBagConstraints {
  private int defaultAnchor = CENTER;
  private double defaultWeightX;
  private double defaultWeightY;
  private int defaultFill = NONE;
  private Insets defaultInsets = new Insets(0, 0, 0, 0);
  private int defaultPaddingX;
  private final java.util.Map<Integer, Double> columnWeightX = new java.util.HashMap<>();

  public GridBag() {
    gridx = 0;
    gridwidth = 1;
    gridy = -1;
  }

  public GridBag setDefaultAnchor(int anchor) { defaultAnchor = anchor; return this; }
  public GridBag setDefaultWeightX(double weight) { defaultWeightX = weight; return this; }
  public GridBag setDefaultFill(int fill) { defaultFill = fill; return this; }
  public GridBag setDefaultWeightY(double weight) { defaultWeightY = weight; return this; }
  public GridBag setDefaultInsets(Insets insets) { defaultInsets = insets; return this; }
  public GridBag setDefaultPaddingX(int padding) { defaultPaddingX = padding; return this; }
  public GridBag setDefaultWeightX(int column, double weight) { columnWeightX.put(column, weight); return this; }

  /** The next cell spans the rest of the row. */
  public GridBag coverLine() {
    gridwidth = REMAINDER;
    return this;
  }

  public GridBag nextLine() {
    gridy++;
    gridx = -1;
    return next();
  }

  /** The next cell of the row, with the defaults (the first cell of a new line is column 0). */
  public GridBag next() {
    gridx++;
    gridwidth = 1;
    anchor = defaultAnchor;
    weightx = columnWeightX.getOrDefault(gridx, defaultWeightX);
    weighty = defaultWeightY;
    fill = defaultFill;
    ipadx = defaultPaddingX;
    insets = (Insets) defaultInsets.clone();
    return this;
  }

  public GridBag coverLine(int cells) { gridwidth = cells; return this; }
  public GridBag fillCellNone() { fill = NONE; return this; }
  public GridBag weightx(double weight) { weightx = weight; return this; }
  public GridBag weighty(double weight) { weighty = weight; return this; }
  public GridBag insets(int top, int left, int bottom, int right) { insets = new Insets(top, left, bottom, right); return this; }
  public GridBag insets(Insets value) { insets = (Insets) value.clone(); return this; }

  public GridBag insetTop(int top) { insets = new Insets(top, insets.left, insets.bottom, insets.right); return this; }
  public GridBag insetBottom(int bottom) { insets = new Insets(insets.top, insets.left, bottom, insets.right); return this; }
}
