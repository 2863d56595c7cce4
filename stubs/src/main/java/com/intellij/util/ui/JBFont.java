// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui;

import java.awt.Font;

/** A font (scaled 1:1 here). */
public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  public static JBFont regular() {
    return create(new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public static JBFont h1() {
    return create(new Font(Font.DIALOG, Font.BOLD, 20));
  }

  /** The label font one step smaller. */
  public static JBFont medium() {
    return regular().deriveFont(regular().getSize2D() - 1);
  }

  public JBFont biggerOn(float size) {
    return deriveFont(getSize2D() + size);
  }

  @Override
  public JBFont deriveFont(float size) {
    return create(super.deriveFont(size));
  }

  public static JBFont create(Font font) {
    return font instanceof JBFont jbFont ? jbFont : new JBFont(font);
  }
}
