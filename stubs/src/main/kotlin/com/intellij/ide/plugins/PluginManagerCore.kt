// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.plugins

import java.util.concurrent.CompletableFuture

/** The host's loaded plug-ins (the example host registers them). */
object PluginManagerCore {
  private val plugins = java.util.concurrent.CopyOnWriteArrayList<IdeaPluginDescriptor>()
  @Volatile private var initialized = false

  /** Loads the plug-ins: from now on they are initialized. */
  fun load(loaded: List<IdeaPluginDescriptor>) {
    plugins.addAll(loaded)
    initialized = true
  }

  @JvmStatic fun arePluginsInitialized(): Boolean = initialized
  @JvmStatic fun getPlugins(): Array<IdeaPluginDescriptor> = plugins.toTypedArray()
  fun getEnabledPluginRawList(): CompletableFuture<List<IdeaPluginDescriptor>> = CompletableFuture.completedFuture(plugins.toList())
  /** Whether the IDE runs from its sources (a developer's build): the system property `idea.is.running.from.sources`. */
  @JvmStatic fun isRunningFromSources(): Boolean = java.lang.Boolean.getBoolean("idea.is.running.from.sources")
}
