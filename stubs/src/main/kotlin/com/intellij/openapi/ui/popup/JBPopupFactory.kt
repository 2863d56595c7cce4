// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.ui.MessageType
import java.awt.Color
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.event.HyperlinkListener

/** Creates popups and balloons, and keeps those shown (the stand-in's screen). */
open class JBPopupFactory {
  enum class ActionSelectionAid { NUMBERING, ALPHA_NUMBERING, SPEEDSEARCH, MNEMONICS }

  private val shownPopups = java.util.concurrent.CopyOnWriteArrayList<JBPopup>()
  private val shownBalloons = java.util.concurrent.CopyOnWriteArrayList<TextBalloon>()
  val popups: List<JBPopup> get() = shownPopups.toList()
  val balloons: List<TextBalloon> get() = shownBalloons.toList()
  fun shown(popup: JBPopup) { shownPopups += popup }
  internal fun shown(balloon: TextBalloon) { shownBalloons += balloon }

  /** The group's actions are updated as a popup shows them; those hidden (or disabled, unless shown) are left out. */
  fun createActionGroupPopup(title: String?, actionGroup: DefaultActionGroup, dataContext: DataContext, aid: ActionSelectionAid?,
                             showDisabledActions: Boolean, disposeCallback: Runnable? = null, maxRowCount: Int = -1,
                             preselectActionCondition: ((AnAction) -> Boolean)? = null, actionPlace: String? = null): JBPopup {
    val place = actionPlace ?: "popup"
    val items = actionGroup.getChildren(AnActionEvent.createEvent(actionGroup, dataContext, place)).filter { it !is Separator }.mapNotNull { action ->
      val event = AnActionEvent.createEvent(action, dataContext, place)
      action.update(event)
      val p = event.presentation
      if (p.isVisible && (showDisabledActions || p.isEnabled)) JBPopup.Item(action, p, event) else null
    }
    return JBPopup(null, items)
  }

  /** Where a popup for the data context goes: at the context component's corner (a new panel when it has none). */
  fun guessBestPopupLocation(dataContext: DataContext): com.intellij.ui.awt.RelativePoint =
    com.intellij.ui.awt.RelativePoint(dataContext.getData(com.intellij.openapi.actionSystem.PlatformCoreDataKeys.CONTEXT_COMPONENT) ?: javax.swing.JPanel(), java.awt.Point(0, 0))

  fun createComponentPopupBuilder(content: JComponent, preferableFocusComponent: JComponent?) = ComponentPopupBuilder(content)

  fun createHtmlTextBalloonBuilder(html: String, icon: Icon?, textColor: Color?, fillColor: Color?, listener: HyperlinkListener?) =
    BalloonBuilder(html, null)

  fun createHtmlTextBalloonBuilder(html: String, messageType: MessageType?, listener: HyperlinkListener?) = BalloonBuilder(html, messageType)

  companion object {
    private val instance = JBPopupFactory()
    @JvmStatic fun getInstance(): JBPopupFactory = instance
  }
}
