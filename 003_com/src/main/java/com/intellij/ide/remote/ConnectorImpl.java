package com.intellij.ide.remote;

import com.intellij.entries.content.CellContent;
import com.intellij.ide.licensing.ClientSession;

/** The plug-in descriptor service's info source: the client session of the product it names. */
final class ConnectorImpl extends ApplicationInfoProvider {
  private final ClientSession session;

  ConnectorImpl(char keyHigh, short keyMid, ClientSession session, int keyLow) {
    this.session = session;
  }

  @Override
  public boolean isReady(long key) {
    return session != null;
  }

  /** The service makes no licence entries of its own: the plug-ins' entries stand. */
  @Override
  public CellContent createEntry(String text, long key) {
    return null;
  }

  @Override
  public Mapper getEntry(long key) {
    return null;
  }

  @Override
  public int getVersion(long key) {
    return 0;
  }

  @Override
  public ClientSession getSession(long key) {
    return session;
  }
}
