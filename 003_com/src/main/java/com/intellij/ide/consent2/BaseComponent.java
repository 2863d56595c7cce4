/*
 * Base for components built over a reflective proxy. Subclasses dispatch three numeric parts
 * together with a session, report whether they are visible, refresh, and fire close.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.remote.Session;

public abstract class BaseComponent {
  protected final ReflectiveProxy proxy;

  protected BaseComponent(ReflectiveProxy proxy) {
    this.proxy = proxy;
  }

  protected abstract void dispatch(char high, short middle, int low, Session session);

  public abstract boolean isVisible(long key);

  public abstract void refresh(long key);

  abstract void fireClose(long key);
}
