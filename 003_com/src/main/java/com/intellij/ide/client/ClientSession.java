/*
 * A marker interface for a client session; it has no members.
 */
package com.intellij.ide.client;

public interface ClientSession {
}
