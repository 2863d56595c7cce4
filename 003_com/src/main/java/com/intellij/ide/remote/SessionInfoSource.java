package com.intellij.ide.remote;

import com.intellij.entries.content.CellContent;
import com.intellij.ide.licensing.ClientSession;

import java.io.File;

/** The licence view of a joined project: the host's client session, the protocol level and the cache folder. */
final class SessionInfoSource extends ApplicationInfoProvider {
  private final ProjectContext context;
  private final ClientSession session;
  private final int level;
  private final String version;
  private final String userName;
  private final FeatureFlags flags;
  private final File cacheDir;

  SessionInfoSource(char keyHigh, ProjectContext context, ClientSession session, int level, short keyMid, String version,
                    String userName, FeatureFlags flags, int keyLow, File cacheDir) {
    this.context = context;
    this.session = session;
    this.level = level;
    this.version = version;
    this.userName = userName;
    this.flags = flags;
    this.cacheDir = cacheDir;
  }

  @Override
  public boolean isReady(long key) {
    return context.isReady(key);
  }

  /** A joined project makes no licence entries of its own: the host's entries stand. */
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
    return level;
  }

  @Override
  public ClientSession getSession(long key) {
    return session;
  }
}
