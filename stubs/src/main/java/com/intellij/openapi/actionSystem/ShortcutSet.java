// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

/** Key strokes that run an action. */
public final class ShortcutSet {
  private final KeyStroke[] keyStrokes;

  public ShortcutSet(KeyStroke... keyStrokes) { this.keyStrokes = keyStrokes; }

  public KeyStroke[] getKeyStrokes() { return keyStrokes.clone(); }
}
