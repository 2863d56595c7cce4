package com.intellij.ide.f.M;

import com.intellij.ide.session.ClientInfo;
import com.intellij.ide.session.FileSession;

/** A participant's entry: the participant and its file session. */
public class fI {
  private final M2 manager;
  private final ClientInfo item;
  private final FileSession session;

  public fI(long key, M2 manager, ClientInfo item, FileSession session) {
    this.manager = manager;
    this.item = item;
    this.session = session;
  }
}
