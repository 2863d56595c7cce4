// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.intention.preview;

/** What the preview of an intention shows: nothing, an HTML description, or the file's text before and after. */
public interface IntentionPreviewInfo {
  IntentionPreviewInfo EMPTY = new IntentionPreviewInfo() {
    @Override public String toString() { return "EMPTY"; }
  };

  record Html(String content) implements IntentionPreviewInfo {}

  record CustomDiff(String fileName, String originalText, String modifiedText) implements IntentionPreviewInfo {}
}
