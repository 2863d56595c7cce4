// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.plugins

/** A plug-in: its id and its content modules, each with the extensions it registers (extension point to implementations). */
open class IdeaPluginDescriptor(val pluginId: String, val modules: Map<String, Map<String, List<String>>>) {
  /** The code of the paid product the plug-in is sold as; free plug-ins have none. */
  open val productCode: String? get() = null
}
