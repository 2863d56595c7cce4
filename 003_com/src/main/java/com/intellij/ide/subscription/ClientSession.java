/*
 * Declares a public interface with no methods of its own.
 */
package com.intellij.ide.subscription;

public interface ClientSession {
}
