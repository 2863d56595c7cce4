package com.intellij.ide.f.j.f;

import com.intellij.ide.dialogs.I;

/** Base of a licence page's view model: the session it belongs to. */
public abstract class i {
  protected final I session;

  protected i(I session, long key) {
    this.session = session;
  }
}
