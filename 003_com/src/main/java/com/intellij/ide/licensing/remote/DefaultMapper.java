/*
 * A Mapper that keeps a client session, a from and to date, a text and two paths, all set once
 * when it is built.
 */
package com.intellij.ide.licensing.remote;

import com.intellij.ide.licensing.ClientSession;
import com.intellij.ide.remote.Mapper;

import java.util.Date;

public class DefaultMapper implements Mapper {
  private final ClientSession session;
  private final Date from;
  private final Date to;
  private final String text;
  private final String path;
  private final String backupPath;

  /**
   * Each value is stored as passed, so the Date objects are shared with the caller rather than
   * copied here.
   */
  public DefaultMapper(ClientSession session, Date from, Date to, char keyHigh, String text, short keyMid, String path,
                       String backupPath, int keyLow) {
    this.session = session;
    this.from = from;
    this.to = to;
    this.text = text;
    this.path = path;
    this.backupPath = backupPath;
  }
}
