// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

/** The thread on which an action's update runs. */
public enum ActionUpdateThread { BGT, EDT }
