// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/** Builds an HTML editor kit with a given style sheet. */
public class HTMLEditorKitBuilder {
  private StyleSheet styleSheet;

  public HTMLEditorKitBuilder withStyleSheet(StyleSheet styleSheet) {
    this.styleSheet = styleSheet;
    return this;
  }

  public HTMLEditorKit build() {
    HTMLEditorKit kit = new HTMLEditorKit();
    if (styleSheet != null) {
      kit.setStyleSheet(styleSheet);
    }
    return kit;
  }
}
