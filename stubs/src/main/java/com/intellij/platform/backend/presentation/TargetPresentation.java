// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.backend.presentation;

import com.intellij.openapi.editor.markup.TextAttributes;
import java.awt.Color;
import javax.swing.Icon;

/** How a target is shown: its text, where it is, and how both look. */
public interface TargetPresentation {
  String getPresentableText();

  default String getLocationText() { return null; }

  default Icon getIcon() { return null; }

  default Color getBackgroundColor() { return null; }

  default Icon getLocationIcon() { return null; }

  default TextAttributes getPresentableTextAttributes() { return null; }

  default String getContainerText() { return null; }

  default TextAttributes getContainerTextAttributes() { return null; }
}
