// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui;

/** A separator line with a caption. */
public class SeparatorWithText extends GroupHeaderSeparator {
  public SeparatorWithText() {
    super(new java.awt.Insets(0, 0, 0, 0));
  }
}
