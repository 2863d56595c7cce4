// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

import java.awt.event.KeyEvent;
import javax.swing.KeyStroke;

public final class CommonShortcuts {
  public static final ShortcutSet ESCAPE = new ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
  public static final ShortcutSet ENTER = new ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));

  private static final ShortcutSet MOVE_UP = new ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
  private static final ShortcutSet MOVE_DOWN = new ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));

  public static ShortcutSet getMoveUp() { return MOVE_UP; }
  public static ShortcutSet getMoveDown() { return MOVE_DOWN; }

  private CommonShortcuts() {}
}
