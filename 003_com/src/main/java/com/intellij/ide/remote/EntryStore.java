/*
 * An interface with no members, used only as a type.
 */
package com.intellij.ide.remote;

public interface EntryStore {
}
