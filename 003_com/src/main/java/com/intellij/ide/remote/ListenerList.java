/*
 * A generic interface with no members; T is its only part.
 */
package com.intellij.ide.remote;

public interface ListenerList<T> {
}
