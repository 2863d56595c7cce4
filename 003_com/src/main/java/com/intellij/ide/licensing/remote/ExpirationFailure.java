/*
 * Unchecked failure holding a date; its message is String.valueOf(date), which gives "null" when
 * the date is null.
 */
package com.intellij.ide.licensing.remote;

import java.util.Date;

public class ExpirationFailure extends RuntimeException {
  private final Date date;

  public ExpirationFailure(char keyHigh, short keyMid, int keyLow, Date date) {
    super(String.valueOf(date));
    this.date = date;
  }
}
