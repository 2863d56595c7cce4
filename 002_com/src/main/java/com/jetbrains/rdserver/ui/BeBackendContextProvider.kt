package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.ide.model.uiautomation.BePosition
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.ui.bindable.ConverterStorage
import java.awt.Dimension
import java.awt.Point
import javax.swing.SwingUtilities

// Where the client shows something placed at a point of a backend component: against the component when the client has
// it, else at the point on the screen
object BeBackendContextProvider {
  fun getPointContext(session: ClientAppSession, point: RelativePoint, size: Dimension? = null, position: BePosition? = null): BePopupPositionContext? {
    ConverterStorage.getComponentId(point.component, session)?.let { id ->
      return BePopupPositionComponentContext(BePopupRelativePoint(UIElementId(id.toString()), BeComponentAnchor.TOP_LEFT, BeComponentAnchor.TOP_LEFT))
    }
    val screenPoint = Point(point.point)
    if (point.component.isShowing) SwingUtilities.convertPointToScreen(screenPoint, point.component)
    return BePopupPositionScreenPointContext(screenPoint.x, screenPoint.y)
  }
}
