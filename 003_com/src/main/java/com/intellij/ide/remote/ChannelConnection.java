package com.intellij.ide.remote;

/** A licence source of the remote client; {@code T} is what it hands on. */
public interface ChannelConnection<T> extends com.intellij.ide.session.ChannelConnection {
}
