/*
 * A marker interface for a dialog's client session, with no members.
 */
package com.intellij.ide.codewithme.dialogs;

public interface ClientSession {
}
