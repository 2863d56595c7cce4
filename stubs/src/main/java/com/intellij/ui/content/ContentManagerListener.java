// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.content;

/** Told when contents are added, removed or selected. */
public interface ContentManagerListener {
  default void contentAdded(ContentManagerEvent event) {}
  default void contentRemoved(ContentManagerEvent event) {}
  default void selectionChanged(ContentManagerEvent event) {}
}
