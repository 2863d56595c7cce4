package com.intellij.ide.remote;

import com.intellij.ide.session.ChannelConnection;
import com.intellij.ide.session.ChannelHandle;
import com.intellij.ide.session.ClientSession;

/** The remote client's channel handle: a client session bound to one of its licence sources. */
public class SessionLink extends ChannelHandle {
  public SessionLink(ClientSession session, ChannelConnection connection, boolean granted, boolean active, long key) {
    super(session, connection, granted, active, key);
  }
}
