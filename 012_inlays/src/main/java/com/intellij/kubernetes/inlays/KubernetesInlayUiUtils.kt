/*
 * Builds the shared inlay UI pieces for Kubernetes hints: hover buttons whose look follows the
 * icons-only setting, rows of presentations joined by spaces, and mouse handling that opens a
 * popup of actions on right click. showStandardInlayPopup puts either the provider's default
 * actions or substitute actions into one group, adds the icons-only toggle, and hands the group to
 * createAndShowPopup. When the toggle is flipped, it writes the shared settings state, logs the
 * use and restarts the hint daemon, so buttons from buildHoverInlayButton are rebuilt with the new
 * look.
 */
package com.intellij.kubernetes.inlays

import com.intellij.codeInsight.daemon.impl.InlayHintsPassFactoryInternal
import com.intellij.codeInsight.hints.InlayHintsUtils
import com.intellij.codeInsight.hints.SettingsKey
import com.intellij.codeInsight.hints.presentation.ChangeOnHoverPresentation
import com.intellij.codeInsight.hints.presentation.InlayButtonPresentationFactory
import com.intellij.codeInsight.hints.presentation.InlayPresentation
import com.intellij.codeInsight.hints.presentation.PresentationFactory
import com.intellij.codeInsight.hints.presentation.StaticDelegatePresentation
import com.intellij.kubernetes.KubernetesUsageTriggerCollector
import com.intellij.kubernetes.config.KubernetesIdeSettings
import com.intellij.kubernetes.i18n.KubernetesBundle
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.ToggleAction
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import java.awt.Point
import java.awt.event.MouseEvent
import javax.swing.Icon
import org.jetbrains.annotations.Nls

/**
 * Wraps content so right clicks call onRightClick. Left clicks call onLeftClick when it is given,
 * and otherwise fall through to the content's own handling.
 */
fun PresentationFactory.addRightClickSupport(
  content: InlayPresentation,
  onRightClick: (MouseEvent, Point) -> Unit,
  onLeftClick: (((MouseEvent, Point) -> Unit))? = null
): InlayPresentation {
  val delegate = object : StaticDelegatePresentation(content) {
    override fun mousePressed(event: MouseEvent, translated: Point) {
      // BUTTON1 is the left button and BUTTON3 the right; any other button, such as the middle
      // one, goes to the wrapped content unchanged.
      when (event.button) {
        MouseEvent.BUTTON1 -> if (onLeftClick != null) onLeftClick(event, translated) else super.mousePressed(event, translated)
        MouseEvent.BUTTON3 -> onRightClick(event, translated)
        else -> super.mousePressed(event, translated)
      }
    }
  }
  // clicks other than the left button on the hovered reference go to the delegate
  return referenceOnHover(delegate) { event, point ->
    if (event.button != MouseEvent.BUTTON1) {
      delegate.mousePressed(event, point)
    }
  }
}

/**
 * The data context carries the editor and project, so the popup's actions can read them from their
 * AnActionEvent.
 */
fun createAndShowPopup(
  editor: Editor,
  project: Project?,
  actionGroup: DefaultActionGroup,
  e: MouseEvent
) {
  val context = SimpleDataContext.builder()
    .add(CommonDataKeys.EDITOR, editor)
    .add(CommonDataKeys.PROJECT, project)
    .build()
  val popup = JBPopupFactory.getInstance().createActionGroupPopup(
    null, actionGroup, context, JBPopupFactory.ActionSelectionAid.SPEEDSEARCH, false
  )
  // Screen coordinates from the mouse event place the popup where the click happened, whatever the
  // editor's scroll position.
  popup.showInScreenCoordinates(editor.contentComponent, e.locationOnScreen)
}

/**
 * restartReasonId is passed through only as the reason given for the daemon restart.
 */
fun iconsOnlyToggleAction(editor: Editor, restartReasonId: String): ToggleAction {
  return object : ToggleAction(KubernetesBundle.message("KubernetesInlays.IconsOnlyAction.text")), DumbAware {
    override fun getActionUpdateThread(): ActionUpdateThread = super.getActionUpdateThread()
    override fun isSelected(e: AnActionEvent) = KubernetesIdeSettings.getInstance().state.inlaysIconsOnly
    override fun setSelected(e: AnActionEvent, state: Boolean) {
      KubernetesIdeSettings.getInstance().state.inlaysIconsOnly = state
      KubernetesUsageTriggerCollector.ACTION_TRIGGERED_EVENT.log(e.project, "toggle-inlays-icons-only")
      // A restart is needed because the setting is read only when presentations are built; without
      // a project, nothing is restarted.
      editor.project?.let { InlayHintsPassFactoryInternal.restartDaemonUpdatingHints(it, restartReasonId) }
    }
  }
}

fun buildHoverInlayButton(
  editor: Editor,
  icon: Icon,
  text: String?,
  tooltip: String? = null,
  onClick: (((MouseEvent, Point) -> Unit))? = null
): InlayPresentation {
  val factory = PresentationFactory(editor)
  val buttons = InlayButtonPresentationFactory(editor, factory)
  val iconsOnly = KubernetesIdeSettings.getInstance().state.inlaysIconsOnly
  // Text is dropped when icons-only is on or the text is null or blank; for example, text "  "
  // gives an icon-only button.
  val base = if (iconsOnly || text.isNullOrBlank()) buttons.icon(icon) else buttons.iconAndText(icon, text)
  // The click handler is attached only when onClick is given; otherwise the bare builder is used.
  val builder: InlayButtonPresentationFactory.InlayButtonPresentationBuilder = onClick?.let { click ->
    base.onClick { event, point -> click(event, point) }
  } ?: base
  val active: InlayPresentation = builder.build()
  val hoverContent: InlayPresentation = builder.buildHovered()
  // The tooltip is attached only to the hovered form, so it appears only while the pointer is over
  // the button.
  val hover: InlayPresentation = if (tooltip.isNullOrBlank()) hoverContent else factory.withTooltip(tooltip, hoverContent, false)
  return ChangeOnHoverPresentation(active, { hover })
}

fun seqWithSpaces(editor: Editor, vararg items: InlayPresentation): InlayPresentation {
  val factory = PresentationFactory(editor)
  // An empty call gives an empty small text, and a single item is returned as is; three items a,
  // b, c become seq(seq(a, " ", b), " ", c).
  return if (items.isEmpty()) factory.smallText("") else items.reduce { acc, item -> factory.seq(acc, factory.smallText(" "), item) }
}

fun showStandardInlayPopup(
  editor: Editor,
  providerKey: SettingsKey<*>,
  @Nls providerDisplayName: String,
  event: MouseEvent,
  substituteActions: List<AnAction> = emptyList()
) {
  val popupActions = InlayHintsUtils.getDefaultInlayHintsProviderPopupActions(providerKey) { providerDisplayName }
  val toggleIconsOnly = iconsOnlyToggleAction(editor, providerDisplayName + ".iconsOnlySettingToggled")
  DefaultActionGroup().apply {
    // Substitute actions replace the provider's default actions entirely, while the separator and
    // the icons-only toggle are always added after them.
    if (substituteActions.isNotEmpty()) {
      addAll(substituteActions)
    } else {
      addAll(popupActions)
    }
    addSeparator()
    add(toggleIconsOnly)
  }.also { createAndShowPopup(editor, editor.project, it, event) }
}
