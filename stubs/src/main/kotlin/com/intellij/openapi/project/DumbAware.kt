// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManager

/** Marker of an action that may run while indexes are built. */
interface DumbAware
