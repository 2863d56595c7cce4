// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.openapi.ui.popup.Balloon
import com.jetbrains.ide.model.uiautomation.BePosition

/** Conversions to BE models. */
object BeUtil {
  /** Where a balloon points, as the client knows it (below when none is asked). */
  @JvmStatic fun toBePosition(position: Balloon.Position?): BePosition = when (position) {
    Balloon.Position.above -> BePosition.Above
    Balloon.Position.atLeft -> BePosition.Left
    Balloon.Position.atRight -> BePosition.Right
    Balloon.Position.below, null -> BePosition.Below
  }
}
