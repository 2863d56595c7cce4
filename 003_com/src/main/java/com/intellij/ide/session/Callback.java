package com.intellij.ide.session;

/** A callback handed to a session bridge: told when the licensing of a session is settled. */
public interface Callback {
}
