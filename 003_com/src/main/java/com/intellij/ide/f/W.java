package com.intellij.ide.f;

/** Texts of the licence UI by their key: there are no bundled texts here, so a text is its key. */
public final class W {
  public static String M(long key, String text) {
    return text;
  }
}
