package com.intellij.ide.remote;

import com.intellij.entries.content.CellContent;
import com.intellij.ide.licensing.ApplicationInfoSource;
import com.intellij.ide.licensing.SessionException;

/**
 * A source of the licence entry the client runs under, for the product's info source. The base holds the entry it is
 * handed until it is reset or released (applied as null); sources that fetch or store their entries override this.
 */
public abstract class BaseStore implements ChannelConnection<CellContent> {
  protected final ApplicationInfoSource info;
  private volatile CellContent entry;

  protected BaseStore(ApplicationInfoSource info, long key) {
    this.info = info;
  }

  public void store(long key, CellContent entry) throws ReflectiveFailure {
    this.entry = entry;
  }

  /** A held entry has nothing to fetch anew. */
  public void refresh(long key) {
  }

  public void reset(long key) {
    entry = null;
  }

  /** A source is on this machine unless it asks a remote service. */
  public boolean isRemote() {
    return false;
  }

  public void applyChange(CellContent data, long key) {
    entry = data;
  }

  public void dispose(int keyHigh, int keyLow) {
    entry = null;
  }

  public void onConfigChanged(char keyHigh, boolean active, short keyMid, int keyLow) {
  }

  public CellContent currentEntry() {
    return entry;
  }

  public void setData(Object data) throws SessionException {
    entry = (CellContent) data;
  }
}
