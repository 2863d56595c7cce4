// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.content;

import javax.swing.JComponent;

/** The contents (tabs) of a tool window. */
public interface ContentManager {
  JComponent getComponent();
  void addContent(Content content);
  boolean removeContent(Content content, boolean dispose);
  Content[] getContents();
  int getContentCount();
  Content getSelectedContent();
  void setSelectedContent(Content content);
  void addContentManagerListener(ContentManagerListener listener);
}
