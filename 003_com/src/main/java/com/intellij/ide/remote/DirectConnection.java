package com.intellij.ide.remote;

/** A licence source bound straight to the project's own licensing: attaching it only refreshes that licensing. */
public interface DirectConnection extends ChannelConnection {
}
