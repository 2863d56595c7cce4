/*
 * Floating toolbar action that applies the file open in the editor to the selected Kubernetes
 * cluster. update hides the action without a project or file. It shows it disabled, with a prompt
 * text, when no context is selected, and hides it and logs an error when the context has no API
 * model. actionPerformed resolves the context and model again, saves all documents and then
 * schedules the apply for that one file.
 */
package com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar

import com.intellij.clouds.kubernetes.frontend.i18n.KubernetesFrontendBundle
import com.intellij.kubernetes.api.Context
import com.intellij.kubernetes.api.KubernetesApiProviderInterface
import com.intellij.kubernetes.frontend.FrontendKubernetesApiProvider
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.DumbAwareAction

class KubernetesFloatingToolbarApplyAction : DumbAwareAction() {
  override fun getActionUpdateThread(): ActionUpdateThread {
    return ActionUpdateThread.BGT
  }

  override fun update(e: AnActionEvent) {
    val presentation = e.presentation

    val project = e.getProject()
    if(project == null) {
      presentation.setEnabledAndVisible(false)
      return
    }

    // The action is applicable only if a file is selected
    val file = e.getData(CommonDataKeys.VIRTUAL_FILE)
    if (file == null) {
      presentation.setEnabledAndVisible(false)
      return
    }

    // Computed before the branches because the "set current cluster" prompt embeds this name.
    val defaultActionName = KubernetesFrontendBundle.message("action.Kubernetes.Floating.Toolbar.Apply.text")

    val k8sApiProvider: KubernetesApiProviderInterface = FrontendKubernetesApiProvider.getInstance(project)
    val currentContext: Context?  = k8sApiProvider.selectedContext
    if(currentContext == null) {
      presentation.setText(KubernetesFrontendBundle.message("floating.toolbar.set.current.cluster.to.perform.something.action.description", defaultActionName))
      // Kept visible but disabled so the user sees the prompt telling them to pick a cluster.
      presentation.isEnabled = false
      presentation.isVisible = true

      return
    }

    val apiModel = k8sApiProvider.findModel(currentContext)
    if(apiModel == null) {
      val logger = Logger.getInstance(KubernetesFloatingToolbarApplyAction::class.java)
      // A selected context without a model is treated as an inconsistent state, so it is logged as
      // an error rather than shown to the user.
      logger.error("Cannot find k8s api model for the current context: $currentContext")

      presentation.setEnabledAndVisible(false)
      return
    }

    // Restores the text and clears the description, since an earlier update may have replaced the
    // text with the prompt.
    presentation.text = defaultActionName
    presentation.setDescription(null)

    presentation.setEnabledAndVisible(true)
  }

  override fun actionPerformed(e: AnActionEvent) {
    val project = e.getProject()
    if(project == null) return

    val k8sApiProvider: KubernetesApiProviderInterface = FrontendKubernetesApiProvider.getInstance(project)

    // Resolved again because the selection can change between update and the click, and the action
    // silently does nothing if no model is found.
    val apiModel = k8sApiProvider.selectedContext?.let { innerContext ->
      k8sApiProvider.findModel(innerContext)
    } ?: return

    // Writes unsaved editor changes to their files before the apply is scheduled, so the file's
    // current text is sent.
    FileDocumentManager.getInstance().saveAllDocuments()

    val file = e.getData(CommonDataKeys.VIRTUAL_FILE) ?: return
    apiModel.scheduleApply(listOf(file))
  }
}
