/*
 * A marker interface for remote session parameters; it has no members.
 */
package com.intellij.ide.consent.remote;

public interface SessionParams {
}
