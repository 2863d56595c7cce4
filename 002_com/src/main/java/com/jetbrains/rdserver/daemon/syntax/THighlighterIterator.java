package com.jetbrains.rdserver.daemon.syntax;

import com.intellij.openapi.editor.colors.TextAttributesKey;

// Walks highlighters ordered by range: the current one's range, attribute keys and value
public interface THighlighterIterator<T> {
  int getStart();

  int getEnd();

  TextAttributesKey[] getTextAttributesKeys();

  T getCurrent();

  void advance();

  boolean atEnd();

  void dispose();
}
