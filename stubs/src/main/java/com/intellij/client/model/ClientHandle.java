// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.client.model;

/** The host's handle of a connected client. */
public interface ClientHandle {
}
