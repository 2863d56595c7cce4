/*
 * Remote-side marker that adds nothing to the session ClientSession it extends.
 */
package com.intellij.ide.remote;

public interface ClientSession extends com.intellij.ide.session.ClientSession {
}
