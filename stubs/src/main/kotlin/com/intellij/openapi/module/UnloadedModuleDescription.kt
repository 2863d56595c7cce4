// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.module

/** A module the project lists but has not loaded. */
data class UnloadedModuleDescription(val name: String, val contentRoot: String)
