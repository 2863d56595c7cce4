package com.intellij.ide.licensing;

/** A licence query that found nothing to use: its title and the text to show. */
public class QueryException extends SessionException {
  public QueryException(String title, char keyHigh, String text, short keyMid, int keyLow) {
    super(title, text, keyHigh, keyMid, keyLow);
  }
}
