/*
 * Shows a combo on the floating toolbar only when the project has no selected context and no
 * configured contexts. In that state its popup offers the action group registered as
 * "Kubernetes.AddContexts". It keeps no state and rereads the provider on each update.
 */
package com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar

import com.intellij.kubernetes.api.KubernetesApiProviderInterface
import com.intellij.kubernetes.frontend.FrontendKubernetesApiProvider
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.wm.impl.ExpandableComboAction

internal class KubernetesFloatingToolbarAddContextAction: ExpandableComboAction() {
  override fun getActionUpdateThread(): ActionUpdateThread {
    return ActionUpdateThread.BGT
  }

  override fun update(e: AnActionEvent) {
    val project = e.getProject()
    if(project == null) {
      e.getPresentation().setEnabledAndVisible(false)
      return
    }

    // This condition is the exact opposite of the one that makes KubernetesContextSwitcherAction
    // visible, so for a project exactly one of the two combos shows.
    val k8sApiProvider: KubernetesApiProviderInterface = FrontendKubernetesApiProvider.getInstance(project)

    // Visible only if there are no clusters
    e.presentation.setEnabledAndVisible(k8sApiProvider.selectedContext == null && k8sApiProvider.configuredContexts.isEmpty())
  }

  override fun createPopup(event: AnActionEvent): JBPopup? {
    val action = ActionManager.getInstance().getAction("Kubernetes.AddContexts")

    // Requires that the id be registered as a DefaultActionGroup, or the cast fails.
    val group = action as DefaultActionGroup

    val factory = JBPopupFactory.getInstance()
    // Entries are picked by mnemonics rather than speed search, disabled entries are left out and
    // up to 10 rows show.
    return factory.createActionGroupPopup(/* title = */ null,
                                          /* actionGroup = */ group,
                                          /* dataContext = */ event.dataContext,
                                          /* aid = */ JBPopupFactory.ActionSelectionAid.MNEMONICS,
                                          /* showDisabledActions = */ false,
                                          /* disposeCallback = */ null,
                                          /* maxRowCount = */ 10,
                                          /* preselectActionCondition = */ null,
                                          /* actionPlace = */ null)
  }
}
