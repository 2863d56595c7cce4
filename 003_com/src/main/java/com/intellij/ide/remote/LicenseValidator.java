/*
 * A CellContent licence entry that holds its text, a name, and issue and expiry dates, all fixed
 * when it is built.
 */
package com.intellij.ide.remote;

import com.intellij.entries.content.CellContent;

import java.util.Date;

public class LicenseValidator implements CellContent {
  private final String text;
  private final String name;
  private final Date issued;
  private final Date expires;

  public LicenseValidator(String text, String name, Date issued, long key, Date expires) {
    this.text = text;
    this.name = name;
    this.issued = issued;
    this.expires = expires;
  }
}
