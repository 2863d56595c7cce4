// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.module

/** A module of a project: its name and its file. */
data class Module(val name: String, val moduleFilePath: String, val contentRoot: String)
