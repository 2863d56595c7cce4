// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.popup

import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.util.Key

/** Popups of the platform. */
object PopupFactoryImpl {
  /** Set on an editor: the position a popup should be anchored at. */
  @JvmField val ANCHOR_POPUP_POSITION: Key<VisualPosition> = Key.create("popup.anchor.position")
}
