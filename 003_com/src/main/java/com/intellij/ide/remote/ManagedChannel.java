package com.intellij.ide.remote;

/** A licence source that holds a resource of its own and is closed when the client turns to another source. */
public interface ManagedChannel<T> extends ChannelConnection<T> {
}
