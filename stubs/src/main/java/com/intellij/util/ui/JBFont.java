// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui;

import java.awt.Font;

/** A font (scaled 1:1 here). */
public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  public static JBFont create(Font font) {
    return font instanceof JBFont jbFont ? jbFont : new JBFont(font);
  }
}
