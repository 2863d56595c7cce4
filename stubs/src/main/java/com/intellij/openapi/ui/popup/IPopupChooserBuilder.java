// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup;

/** Builds a popup to choose items from. */
public interface IPopupChooserBuilder<T> {
  JBPopup createPopup();
}
