package com.intellij.ide.licensing;

/** The licensing channel of a client session. */
public class ChannelHandle {
  private final ClientSession session;

  public ChannelHandle(long key, ClientSession session) {
    this.session = session;
  }
}
