package com.intellij.ide.remote;

import com.intellij.ide.licensing.ClientSession;

/** Who joins a project session and the client session it joins through. */
public final class SessionDescriptor {
  final String userName;
  final ClientSession session;

  public SessionDescriptor(String userName, ClientSession session) {
    this.userName = userName;
    this.session = session;
  }
}
