/*
 * Remote-side Callback that adds nothing to the session Callback it extends.
 */
package com.intellij.ide.remote;

public interface Callback extends com.intellij.ide.session.Callback {
}
