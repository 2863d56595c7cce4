package com.intellij.ide.session;

/** A source of the licence a session runs under (a licence server, a floating ticket, a stored key). */
public interface ChannelConnection {
}
