/*
 * Drives the Kubernetes floating-toolbar actions against the in-memory KubernetesCluster and
 * reports what each button shows and does. kubernetesHost resets and fills the cluster, registers
 * the context-switch and add-context actions under their ids, and returns a data context with the
 * project and, when a file is given, its virtual file and editor. toolbarButton runs update and,
 * on request, actionPerformed on one event, then renders the presentation; lastPopup, the diff
 * manager and the cluster dump read back what a click produced. KubernetesCluster is shared state,
 * so every job builds its host first.
 */
package example

import com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar.KubernetesContextSwitcherAction
import com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar.KubernetesFloatingToolbarAddContextAction
import com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar.KubernetesFloatingToolbarApplyAction
import com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar.KubernetesFloatingToolbarCompareWithClusterAction
import com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar.KubernetesFloatingToolbarDeleteAction
import com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar.KubernetesFloatingToolbarProjectService
import com.intellij.diff.DiffManager
import com.intellij.openapi.actionSystem.*
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kubernetes.cluster.KubernetesCluster
import java.io.File

/**
 * The kubeconfig names the contexts (one may be its current-context), the clusters hold what the given
 * files hold, and the file opened in an editor is the data context of the editor's floating toolbar.
 * The plug-in's descriptor registers its actions; the "add contexts" group's entry adds [newContext].
 */
internal fun kubernetesHost(contexts: List<String>, current: String?, file: String? = null, clusterFiles: List<String> = emptyList(),
                            newContext: String = "new-context"): DataContext {
  ActionManager.getInstance().registerAction("Kubernetes.SetCurrentContext", KubernetesContextSwitcherAction())
  // The group's only entry adds newContext to the cluster when performed; the add-context jobs
  // choose it from the popup.
  ActionManager.getInstance().registerAction("Kubernetes.AddContexts", DefaultActionGroup(object : AnAction("Add Context '$newContext'") {
    override fun actionPerformed(e: AnActionEvent) = KubernetesCluster.addContext(newContext)
  }))
  // The reset comes before contexts are added and files applied.
  KubernetesCluster.reset()
  contexts.forEach { KubernetesCluster.addContext(it) }
  KubernetesCluster.currentContext = current
  // Files are applied to the current context or, with none, to the first listed; with no contexts
  // and no current one, first() throws as soon as a file is given.
  clusterFiles.forEach { KubernetesCluster.apply(current ?: contexts.first(), File(it).readText()) }
  val project = Project("k8s")
  val context = SimpleDataContext.builder().add(CommonDataKeys.PROJECT, project)
  // Without a file the context holds only the project, so file-based buttons have no file or
  // editor to work on.
  if (file != null) {
    val vf = VirtualFile(file, File(file).readText())
    context.add(CommonDataKeys.VIRTUAL_FILE, vf).add(CommonDataKeys.EDITOR, EditorImpl(project, FileDocumentManager.getInstance().getDocument(vf), vf))
  }
  return context.build()
}

/** The host updates the toolbar button; it is clicked only when shown enabled. Returns what it shows. */
private fun toolbarButton(action: AnAction, context: DataContext, click: Boolean = false): String {
  // One event carries both update and actionPerformed, so a click sees the presentation that
  // update just set.
  val e = AnActionEvent.createEvent(action, context, "EditorFloatingToolbar")
  action.update(e)
  val p = e.presentation
  if (click && p.isVisible && p.isEnabled) action.actionPerformed(e)
  // Renders, for example, "\"Apply\" (disabled) [hint]" or just "hidden"; the description is added
  // only when present.
  return if (!p.isVisible) "hidden" else "\"${p.text}\"" + (if (p.isEnabled) "" else " (disabled)") + (p.description?.let { " [$it]" } ?: "")
}

/**
 * Lists the last popup's items joined by " | ", marking items that carry an icon with ✓, or "none"
 * when no popup exists.
 */
private fun lastPopup(): String =
  JBPopupFactory.getInstance().popups.lastOrNull()?.items?.joinToString(" | ") { it.presentation.text + if (it.presentation.icon != null) " ✓" else "" } ?: "none"

/** The add-context combo as the plug-in's descriptor registers it, with its text. */
private fun addContextAction() = KubernetesFloatingToolbarAddContextAction().apply { templatePresentation.text = "Add Context" }

/**
 * Fresh action instances each time, so the text reflects the cluster's state at this moment.
 */
private fun contextCombos(context: DataContext) =
  "switcher: ${toolbarButton(KubernetesContextSwitcherAction(), context)}\nadd context: ${toolbarButton(addContextAction(), context)}"

private fun clusterButton(action: AnAction, input: List<String>): String {
  // One context, "local", is current; input[0] is the file in the editor and any further words are
  // files applied to the cluster first.
  val context = kubernetesHost(listOf("local"), "local", input[0], input.drop(1))
  val shown = toolbarButton(action, context, click = true)
  val project = context.getData(CommonDataKeys.PROJECT)!!
  // Joins the children of the project service's scope as they are at this moment, so work the
  // click launched there ends before the diff or dump is read.
  runBlocking { KubernetesFloatingToolbarProjectService.getInstance(project).coroutineScope.coroutineContext.job.children.toList().joinAll() }
  return "button: $shown\n" + when (action) {
    is KubernetesFloatingToolbarCompareWithClusterAction -> DiffManager.getInstance().shown.lastOrNull()?.let { DiffManager.getInstance().render(it) } ?: "no diff shown"
    else -> "cluster local holds:\n" + KubernetesCluster.dump("local")
  }
}

val jobs005: Map<String, Job> = mapOf(
  // input: the kubeconfig's contexts (the current-context marked with a trailing *), then pick=<context> to choose one
  "k8s-context" to { input ->
    val names = input.filter { !it.startsWith("pick=") }
    // "a b* c" gives contexts a, b and c with b current; when several words end in *, the first
    // one is used.
    val context = kubernetesHost(names.map { it.removeSuffix("*") }, names.firstOrNull { it.endsWith("*") }?.removeSuffix("*"))
    val out = mutableListOf(contextCombos(context))
    toolbarButton(KubernetesContextSwitcherAction(), context, click = true)
    out += "popup: " + lastPopup()
    input.firstOrNull { it.startsWith("pick=") }?.removePrefix("pick=")?.let { pick ->
      JBPopupFactory.getInstance().popups.last().items.first { it.presentation.text == pick }.choose()
      out += "picked $pick\n" + contextCombos(context)
    }
    out.joinToString("\n")
  },
  // input: the name of the context that the "add context" entry adds to the kubeconfig
  "k8s-add-context" to { input ->
    val context = kubernetesHost(emptyList(), null, newContext = input.firstOrNull() ?: "new-context")
    val out = mutableListOf(contextCombos(context))
    toolbarButton(addContextAction(), context, click = true)
    out += "popup: " + lastPopup()
    // The add-context group has a single entry, so the first item is the one that adds the named
    // context.
    JBPopupFactory.getInstance().popups.last().items.first().choose()
    out += contextCombos(context)
    out.joinToString("\n")
  },
  "k8s-apply" to { input -> clusterButton(KubernetesFloatingToolbarApplyAction(), input) },
  "k8s-delete" to { input -> clusterButton(KubernetesFloatingToolbarDeleteAction(), input) },
  "k8s-compare" to { input -> clusterButton(KubernetesFloatingToolbarCompareWithClusterAction(), input) },
)
