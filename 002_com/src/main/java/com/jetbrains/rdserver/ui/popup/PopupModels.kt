package com.jetbrains.rdserver.ui.popup

import com.intellij.idea.AppMode
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.AnchorPoint
import com.intellij.openapi.wm.WindowManager
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap
import java.awt.Window

// Why popups are not split to clients, or null when they are: only a remote-development host splits them
fun BackendBeAbstractPopup.Companion.guardState(): String? =
  if (AppMode.isRemoteDevHost()) null else "not a remote-development host"

// Runs [action] once, when [key] leaves the map while [lifetime] lives
fun <K : Any, V : Any> ViewableMap<K, V>.adviseRemoveItem(lifetime: Lifetime, key: K, modality: ModalityState, action: () -> Unit) {
  var done = false
  advise(lifetime) { k, old, new ->
    if (!done && k == key && old != null && new == null) {
      done = true
      action()
    }
  }
}

fun AnchorPoint.toBeComponentAnchor(): BeComponentAnchor = when (this) {
  AnchorPoint.TOP_LEFT -> BeComponentAnchor.TOP_LEFT
  AnchorPoint.TOP -> BeComponentAnchor.TOP_CENTER
  AnchorPoint.TOP_RIGHT -> BeComponentAnchor.TOP_RIGHT
  AnchorPoint.LEFT -> BeComponentAnchor.CENTER_LEFT
  AnchorPoint.CENTER -> BeComponentAnchor.CENTER
  AnchorPoint.RIGHT -> BeComponentAnchor.CENTER_RIGHT
  AnchorPoint.BOTTOM_LEFT -> BeComponentAnchor.BOTTOM_LEFT
  AnchorPoint.BOTTOM -> BeComponentAnchor.BOTTOM_CENTER
  AnchorPoint.BOTTOM_RIGHT -> BeComponentAnchor.BOTTOM_RIGHT
}

// The window a popup of the project is centred in
internal fun getCurrentWindow(project: Project): Window? = WindowManager.getInstance().suggestParentWindow(project)

// Told when a popup that runs the original platform popup (reflection mode) was shown, with the model the client got
interface BackendBePopupReflectionHandler {
  fun reflectedPopupWasShown(popup: BackendBeAbstractPopup, model: BeAbstractPopup)
}
