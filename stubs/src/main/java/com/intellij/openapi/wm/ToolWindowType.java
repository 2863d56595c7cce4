// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm;

/** How a tool window is shown. */
public enum ToolWindowType { DOCKED, FLOATING, SLIDING, WINDOWED }
