package com.intellij.ide.licensing;

/** Told of a plug-in's licensing events. */
public interface PluginEventListener {
}
