// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup;

/** A point of a component's bounds a popup is placed against. */
public enum AnchorPoint { TOP_LEFT, TOP, TOP_RIGHT, LEFT, CENTER, RIGHT, BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT }
