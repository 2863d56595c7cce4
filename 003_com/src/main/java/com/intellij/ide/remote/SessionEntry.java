package com.intellij.ide.remote;

import com.intellij.ide.session.ClientInfo;
import com.intellij.ide.session.FileSession;

/** The licence sources of one guest of a joined project: built on the guest's licence file session. */
public class SessionEntry extends ReflectiveProxy2 {
  final ClientInfo client;

  SessionEntry(long key, ProjectContext context, ClientInfo client, FileSession source) {
    super(context, key, source);
    this.client = client;
  }
}
