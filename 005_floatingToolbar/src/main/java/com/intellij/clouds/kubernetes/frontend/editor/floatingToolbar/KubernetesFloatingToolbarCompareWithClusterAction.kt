/*
 * Floating toolbar action that compares the file open in the editor with its state on the selected
 * cluster. update has the same rules as the apply and delete actions, but also needs an editor
 * from getEditorEx. actionPerformed needs only the selected context, not the API model. It saves
 * all documents, then runs compareWithClusterAction in a coroutine of
 * KubernetesFloatingToolbarProjectService with the project, file, editor document and context.
 */
package com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar

import com.intellij.clouds.kubernetes.frontend.i18n.KubernetesFrontendBundle
import com.intellij.kubernetes.api.Context
import com.intellij.kubernetes.api.KubernetesApiProviderInterface
import com.intellij.kubernetes.frontend.FrontendKubernetesApiProvider
import com.intellij.kubernetes.view.ui.actions.getEditorEx
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.DumbAwareAction
import kotlinx.coroutines.launch

class KubernetesFloatingToolbarCompareWithClusterAction : DumbAwareAction() {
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


    // The comparison works on the editor's document, so without an editor the action is hidden.
    val editorEx = e.getEditorEx()
    if (editorEx == null) {
      presentation.setEnabledAndVisible(false)
      return
    }

    val file = e.getData(CommonDataKeys.VIRTUAL_FILE)
    if (file == null) {
      presentation.setEnabledAndVisible(false)
      return
    }

    val defaultActionName = KubernetesFrontendBundle.message("action.Kubernetes.Floating.Toolbar.CompareWithCluster.text")

    val k8sApiProvider: KubernetesApiProviderInterface = FrontendKubernetesApiProvider.getInstance(project)
    val currentContext: Context? = k8sApiProvider.selectedContext

    if(currentContext == null) {
      // Stays visible but disabled, and the text becomes a prompt built around the default action
      // name.
      presentation.setText(KubernetesFrontendBundle.message("floating.toolbar.set.current.cluster.to.perform.something.action.description", defaultActionName))
      presentation.isEnabled = false
      presentation.isVisible = true

      return
    }

    val apiModel = k8sApiProvider.findModel(currentContext)
    if(apiModel == null) {
      val logger = Logger.getInstance(KubernetesFloatingToolbarCompareWithClusterAction::class.java)
      // Reached only when a context is selected but the provider has no model for it, which is
      // logged as an error.
      logger.error("Cannot find k8s api model for the current context: $currentContext")

      presentation.setEnabledAndVisible(false)
      return
    }

    // Restores the normal text and clears the description, undoing the prompt from an earlier
    // update.
    presentation.text = defaultActionName
    presentation.setDescription(null)

    presentation.setEnabledAndVisible(true)
  }

  override fun actionPerformed(e: AnActionEvent) {
    val project = e.getProject()
    if(project == null) return

    val k8sApiProvider: KubernetesApiProviderInterface = FrontendKubernetesApiProvider.getInstance(project)
    // The context is read now and passed to the coroutine, so a later change of selection does not
    // affect this comparison.
    val k8sContext = k8sApiProvider.selectedContext ?: return

    val file = e.getData(CommonDataKeys.VIRTUAL_FILE) ?: return
    val editor = e.getEditorEx() ?: return
    // The document is taken from the editor here, while the event data is still valid, before the
    // work leaves this call.
    val document = editor.document

    // Unsaved changes are written out first, so the file on disk matches the document being
    // compared.
    FileDocumentManager.getInstance().saveAllDocuments()

    // Execute comparison in background
    KubernetesFloatingToolbarProjectService.getInstance(project).coroutineScope.launch {
      // The coroutine runs in the coroutineScope held by the project service, since the action
      // keeps no state of its own.
      compareWithClusterAction(project, file, document, k8sContext)
    }
  }
}
