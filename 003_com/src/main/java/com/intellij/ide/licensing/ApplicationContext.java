package com.intellij.ide.licensing;

import kotlinx.coroutines.Deferred;

/** The licensing client's application context: its plug-ins' extensions, link builders, channels and info sources. */
public abstract class ApplicationContext extends com.intellij.ide.f.a {
  public abstract Iterable getExtensions(char keyHigh, short keyMid, int keyLow);

  public abstract boolean isEnabled(long key);

  public abstract void handleEvent(long key, String first, String second, PluginEventListener listener);

  public abstract void setListener(char keyHigh, short keyMid, int keyLow, Callback callback);

  public abstract PluginLinkBuilder createContext(long key);

  public abstract ChannelHandle getDescriptor(char keyHigh, short keyMid, int keyLow);

  public abstract String getVersionString(long key);

  public abstract ApplicationInfoSource getPluginInfo(long key);

  public abstract Deferred loadAllDeferred(long key);
}
