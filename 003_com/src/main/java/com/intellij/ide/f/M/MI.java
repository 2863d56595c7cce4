package com.intellij.ide.f.M;

import com.intellij.ide.f.e;
import com.intellij.ide.f.t;

/** The connector of a licensed session. */
public class MI implements e {
  private final t session;
  private final String sessionId;
  private final int disconnectPromptDelay;

  public MI(t session, String sessionId, int disconnectPromptDelay, long key) {
    this.session = session;
    this.sessionId = sessionId;
    this.disconnectPromptDelay = disconnectPromptDelay;
  }
}
