package com.intellij.ide.dialogs;

/** What a session bridge shows of a session's licence state (the join information is one). */
public interface PluginState {
}
