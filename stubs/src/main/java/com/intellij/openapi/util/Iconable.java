// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util;

import javax.swing.Icon;

/** Something with an icon. */
public interface Iconable {
  Icon getIcon(int flags);
}
