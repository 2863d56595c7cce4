/*
 * Declares a final class with no members of its own.
 */
package com.intellij.ide.remote.frontend.ui;

public final class PeerEvent {
}
