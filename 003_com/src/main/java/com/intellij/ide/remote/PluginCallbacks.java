package com.intellij.ide.remote;

/** The plug-in descriptor service's callbacks, handed to the licensing facade when the service starts. */
final class PluginCallbacks {
}
