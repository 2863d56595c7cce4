package com.intellij.ide.session;

/** A session's hold on the licence source it was bound to: the session, the source, and whether it is granted and in force. */
public class ChannelHandle {
  protected final ClientSession session;
  protected final ChannelConnection connection;
  protected final boolean granted;
  protected final boolean active;

  public ChannelHandle(ClientSession session, ChannelConnection connection, boolean granted, boolean active, long key) {
    this.session = session;
    this.connection = connection;
    this.granted = granted;
    this.active = active;
  }
}
