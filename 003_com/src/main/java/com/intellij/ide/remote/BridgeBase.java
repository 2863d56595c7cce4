package com.intellij.ide.remote;

import com.intellij.ide.dialogs.PluginState;
import com.intellij.ide.dialogs.SessionConfig;
import com.intellij.ide.session.ChannelConnection;
import com.intellij.ide.session.ChannelHandle;
import com.intellij.ide.session.ClientSession;

import java.util.Collection;

/**
 * The base of the session bridges: the licensing context (flags owner) a bridge serves, the client it stands for,
 * and what each bridge tells of its sessions and their licence sources.
 */
public abstract class BridgeBase {
  protected final RuntimeFlags context;
  protected final String clientId;

  protected BridgeBase(RuntimeFlags context, String clientId) {
    this.context = context;
    this.clientId = clientId;
  }

  public abstract ClientSession getSession(char keyHigh, short keyMid, int keyLow);

  public abstract PluginState getSessionState(char keyHigh, short keyMid, int keyLow);

  /** The session's configuration; a bridge without one has none. */
  public SessionConfig getSessionConfig(char keyHigh, short keyMid, int keyLow) {
    return null;
  }

  public abstract ClientSession findSession(long key);

  public abstract Collection getSessionEntries(char keyHigh, short keyMid, int keyLow);

  public abstract ChannelHandle openChannel(long key, ClientSession session);

  public abstract boolean isActive(long key, ClientSession session);

  public abstract Collection collectGroups(ClientSession session, long key);

  public abstract ChannelHandle attachChannel(char keyHigh, short keyMid, int keyLow, ClientSession session,
                                              ChannelConnection connection);

  public abstract String describe(ClientSession session);

  public abstract void closeSession(char keyHigh, ClientSession session, short keyMid, int keyLow);

  public abstract void scheduleStartup(boolean force, long key);
}
