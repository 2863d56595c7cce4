package com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar

import com.intellij.clouds.kubernetes.frontend.i18n.KubernetesFrontendBundle
import com.intellij.diff.DiffContentFactory
import com.intellij.diff.DiffManager
import com.intellij.diff.requests.SimpleDiffRequest
import com.intellij.kubernetes.api.Context
import com.intellij.kubernetes.frontend.FrontendKubernetesApiProvider
import com.intellij.openapi.application.EDT
import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The text itself when it has at most maxLength characters; otherwise its start and its last
 * tailLength characters joined by an ellipsis, maxLength characters in all.
 */
internal fun shortenIfNeed(text: String, maxLength: Int, tailLength: Int): String =
  if (text.length <= maxLength) text else text.take(maxLength - tailLength - 1) + "…" + text.takeLast(tailLength)

/** Shows the document next to the cluster's copies of the resources it describes. */
internal suspend fun compareWithClusterAction(project: Project, file: VirtualFile, document: Document, context: Context) {
  val model = FrontendKubernetesApiProvider.getInstance(project).findModel(context) ?: return
  val local = document.text
  val cluster = model.getClusterCopy(local)
  val contents = DiffContentFactory.getInstance()
  val request = SimpleDiffRequest(KubernetesFrontendBundle.message("floating.toolbar.compare.with.cluster.title", file.name, context.name),
                                  contents.create(project, local), contents.create(project, cluster),
                                  file.name, KubernetesFrontendBundle.message("floating.toolbar.compare.with.cluster.side", context.name))
  withContext(Dispatchers.EDT) {
    DiffManager.getInstance().showDiff(project, request)
  }
}
