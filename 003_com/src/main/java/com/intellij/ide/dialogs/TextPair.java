package com.intellij.ide.dialogs;

/** The text of a notification action and the value it carries. */
final class TextPair {
  final String text;
  final String value;

  TextPair(String text, String value) {
    this.text = text;
    this.value = value;
  }
}
