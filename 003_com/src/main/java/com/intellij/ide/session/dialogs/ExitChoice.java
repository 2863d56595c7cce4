/*
 * Declares a public interface with no methods of its own.
 */
package com.intellij.ide.session.dialogs;

public interface ExitChoice {
}
