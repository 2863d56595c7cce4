/*
 * Declares a public interface with no methods of its own.
 */
package com.intellij.ide.session.state;

public interface SessionState {
}
