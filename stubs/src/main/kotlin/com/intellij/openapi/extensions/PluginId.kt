// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.extensions

/** A plug-in's id. */
data class PluginId(val idString: String)
