// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.content;

/** A content added to or removed from a content manager. */
public class ContentManagerEvent {
  private final Content content;

  public ContentManagerEvent(Content content) { this.content = content; }

  public Content getContent() { return content; }
}
