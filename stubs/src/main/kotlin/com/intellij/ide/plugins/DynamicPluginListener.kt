// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.plugins

/** Told when a plug-in is loaded or unloaded while the IDE runs. */
interface DynamicPluginListener {
  fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {}

  fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}
}
