/*
 * Shows the Kubernetes context selected for the project on a toolbar combo and lets the user pick
 * another one from a popup. Each call reads the current state from FrontendKubernetesApiProvider,
 * and the action itself keeps no state. update hides the combo when there is no project, or when
 * no context is selected and none is configured. Otherwise it shows a "not set" label or the
 * selected context's name. createPopup builds a new action group on each call with one entry per
 * configured context, and choosing an entry passes that context to setContextToSettings.
 */
package com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar

import com.intellij.clouds.kubernetes.frontend.i18n.KubernetesFrontendBundle
import com.intellij.icons.AllIcons
import com.intellij.kubernetes.frontend.FrontendKubernetesApiProvider
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.wm.impl.ExpandableComboAction

/**
 * This component is a combination of a combo box and a button.
 *
 * When clicked, a popup is shown with the list of Contexts.
 */
internal class KubernetesContextSwitcherAction : ExpandableComboAction() {
  override fun getActionUpdateThread(): ActionUpdateThread {
    // update runs on a background thread, so it must only read provider state and fill in the
    // presentation, never touch Swing components.
    return ActionUpdateThread.BGT
  }

  override fun update(e: AnActionEvent) {
    val project = e.getProject()
    if(project == null) {
      e.getPresentation().setEnabledAndVisible(false)
      return
    }

    val k8sApiProvider = FrontendKubernetesApiProvider.getInstance(project)
    val currentContext = k8sApiProvider.selectedContext
    // With no selection, the combo is visible only if some context exists to choose from;
    // otherwise KubernetesFloatingToolbarAddContextAction is the one shown.
    if (currentContext == null) {
      // Check if there are any available contexts
      val contexts = k8sApiProvider.configuredContexts
      if(contexts.isEmpty()) {
        e.presentation.setEnabledAndVisible(false)
      }
      else {
        e.presentation.setText(KubernetesFrontendBundle.message("floating.toolbar.current.cluster.not.set.expandable.combobox.action.text"), false)
        // Clears any full name that an earlier update left in the description while a context was
        // selected.
        e.presentation.setDescription(null)
        e.presentation.setEnabledAndVisible(true)
      }
    }
    else {
      val fullName = currentContext.name
      // The button shows the possibly shortened name, while the full name goes to the description
      // so it can still be read.
      val shortName = shortenIfNeed(fullName, 25, 10)
      e.presentation.setText(shortName, false)
      e.presentation.setDescription(fullName)

      e.presentation.setEnabledAndVisible(true)
    }
  }

  override fun createPopup(event: AnActionEvent): JBPopup? {
    val project = event.project ?: return null

    val group = DefaultActionGroup()
    val contexts = FrontendKubernetesApiProvider.getInstance(project).configuredContexts
    // update normally hides the combo in this case, but the list can change between update and the
    // click, so no popup is built.
    if (contexts.isEmpty()) {
      return null
    }

    // Read once, before the entries are created: each entry compares against this value, so the
    // check mark reflects the selection at the time the popup was built.
    val currentContext =  FrontendKubernetesApiProvider.getInstance(project).selectedContext

    for (context in contexts) {
      // A new anonymous action per context captures that context and the project, so no lookup by
      // name is needed when it is chosen.
      val action = object: AnAction() {
        init {
          templatePresentation.setText(context.name, false)
        }

        override fun getActionUpdateThread() = ActionUpdateThread.BGT

        override fun update(e: AnActionEvent) {
          // Only the selected entry gets an icon, and entries are compared with Context equality.
          if(context == currentContext) {
            e.presentation.setIcon(AllIcons.Actions.Checked)
          }
        }

        override fun actionPerformed(e: AnActionEvent) {
          // The combo text changes only on its next update, which reads the new selection back
          // from the provider.
          FrontendKubernetesApiProvider.getInstance(project).setContextToSettings(context)
        }
      }

      group.add(action)
    }


    val factory = JBPopupFactory.getInstance()
    // Speed search lets the user filter contexts by typing, and at most 10 rows show at once.
    return factory.createActionGroupPopup(/* title = */ null,
                                          /* actionGroup = */ group,
                                          /* dataContext = */ event.dataContext,
                                          /* aid = */ JBPopupFactory.ActionSelectionAid.SPEEDSEARCH,
                                          /* showDisabledActions = */ false,
                                          /* disposeCallback = */ null,
                                          /* maxRowCount = */ 10,
                                          /* preselectActionCondition = */ null,
                                          /* actionPlace = */ null)
  }
}
