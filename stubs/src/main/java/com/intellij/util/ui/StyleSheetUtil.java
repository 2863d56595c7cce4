// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui;

import java.io.StringReader;

import javax.swing.text.html.StyleSheet;

/** Style sheets for HTML panes. */
public final class StyleSheetUtil {
  public static StyleSheet getDefaultStyleSheet() {
    return new StyleSheet();
  }

  /** A style sheet from its CSS text. */
  public static StyleSheet loadStyleSheet(String css) {
    StyleSheet sheet = new StyleSheet();
    try {
      sheet.loadRules(new StringReader(css), null);
    } catch (java.io.IOException e) {
      throw new IllegalArgumentException(e);
    }
    return sheet;
  }
}
