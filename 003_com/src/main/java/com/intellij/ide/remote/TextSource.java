/*
 * Holds one text, set once when the object is built.
 */
package com.intellij.ide.remote;

public class TextSource {
  private final String text;

  public TextSource(String text) {
    this.text = text;
  }
}
