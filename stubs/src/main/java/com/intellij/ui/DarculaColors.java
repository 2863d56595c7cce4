// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui;

import java.awt.Color;

/** Colours of the dark theme. */
public final class DarculaColors {
  public static final Color BLUE = new Color(0x589df6);
  public static final Color RED = new Color(0xff6b68);
}
