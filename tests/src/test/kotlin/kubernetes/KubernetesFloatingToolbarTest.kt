/*
 * Drives the actions of the Kubernetes editor floating toolbar against an in-memory cluster. The
 * data context from kubernetesHost carries the contexts, the current one, the open YAML file and
 * files whose resources the cluster already holds. Each action goes through click, which mirrors
 * the platform's update-then-perform order. The test then checks the presentation, popups, cluster
 * contents or the diff shown.
 */
package kubernetes

import com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar.*
import com.intellij.diff.DiffManager
import com.intellij.openapi.actionSystem.*
import com.intellij.openapi.ui.popup.JBPopupFactory
import example.kubernetesHost
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kubernetes.cluster.KubernetesCluster
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class KubernetesFloatingToolbarTest {
  @TempDir lateinit var dir: File

  /**
   * Writes one ConfigMap per pair, named by the first value with key k set to the second, joined
   * by --- into one multi-document file, and returns its path. For example, "a" to "1" gives
   * config map a with k: 1.
   */
  private fun yaml(name: String, vararg configMaps: Pair<String, String>) = File(dir, name).apply {
    writeText(configMaps.joinToString("---\n") { (n, v) -> "apiVersion: v1\nkind: ConfigMap\nmetadata:\n  name: $n\ndata:\n  k: $v\n" })
  }.path

  /**
   * Calls update first and performs the action only if it ended enabled and visible, as a toolbar
   * would. Returns the presentation so tests can check text, visibility and enablement.
   */
  private fun click(action: AnAction, context: DataContext): Presentation {
    val e = AnActionEvent.createEvent(action, context, "toolbar")
    action.update(e)
    if (e.presentation.isEnabled && e.presentation.isVisible) action.actionPerformed(e)
    return e.presentation
  }

  @Test
  fun `the switcher lists the contexts, marks the current one and makes the picked one current`() {
    val context = kubernetesHost(listOf("dev", "prod"), "prod")
    click(KubernetesContextSwitcherAction(), context)
    val items = JBPopupFactory.getInstance().popups.last().items
    // An icon marks the current context, so only prod has one.
    assertEquals(listOf("dev" to false, "prod" to true), items.map { it.presentation.text to (it.presentation.icon != null) })
    items[0].choose()
    // A fresh switcher shows the current context as its text, so dev here proves the choice took
    // effect.
    assertEquals("dev", click(KubernetesContextSwitcherAction(), context).text)
  }

  @Test
  fun `without contexts only the add-context combo shows, and its popup lists the add-contexts group`() {
    val context = kubernetesHost(emptyList(), null)
    // Registers the add-contexts group whose single action adds a context named new to the
    // cluster.
    ActionManager.getInstance().registerAction("Kubernetes.AddContexts", DefaultActionGroup(object : AnAction("Add") {
      override fun actionPerformed(e: AnActionEvent) = KubernetesCluster.addContext("new")
    }))
    assertFalse(click(KubernetesContextSwitcherAction(), context).isVisible)
    assertTrue(click(KubernetesFloatingToolbarAddContextAction(), context).isVisible)
    JBPopupFactory.getInstance().popups.last().items.single().choose()
    // Once a context exists, the add combo hides, and with none current the switcher prompts
    // Select Cluster.
    assertFalse(click(KubernetesFloatingToolbarAddContextAction(), context).isVisible)
    assertEquals("Select Cluster", click(KubernetesContextSwitcherAction(), context).text)
  }

  @Test
  fun `apply sends the unsaved editor text to the cluster`() {
    val context = kubernetesHost(listOf("local"), "local", yaml("a.yaml", "a" to "1"))
    // The document now holds config map a with k: 2 while the file on disk still says 1. apply
    // must send the document, not the file.
    context.getData(CommonDataKeys.EDITOR)!!.document.text = File(yaml("b.yaml", "a" to "2")).readText()
    click(KubernetesFloatingToolbarApplyAction(), context)
    // Reads the applied config map back and takes k's value, trimming any single quotes around it.
    assertEquals("2", KubernetesCluster.get("local", "configmap", "default", "a")!!.lines().first { "k:" in it }.substringAfter("k: ").trim('\''))
  }

  @Test
  fun `without a current context apply stays visible but disabled`() {
    val p = click(KubernetesFloatingToolbarApplyAction(), kubernetesHost(listOf("local"), null, yaml("a.yaml", "a" to "1")))
    assertTrue(p.isVisible && !p.isEnabled)
    // Nothing reached the cluster, so the disabled action did not run.
    assertTrue(KubernetesCluster.list("local", "configmap").isEmpty())
  }

  @Test
  fun `delete removes the file's resources and keeps the others`() {
    val context = kubernetesHost(listOf("local"), "local", yaml("a.yaml", "a" to "1"), listOf(yaml("c.yaml", "a" to "1", "b" to "1")))
    click(KubernetesFloatingToolbarDeleteAction(), context)
    // c.yaml put a and b into the cluster. Deleting with a.yaml open removes only a.
    assertEquals(listOf("b"), KubernetesCluster.list("local", "cm").map { it.substringAfter("name: ").substringBefore('\n') })
  }

  @Test
  fun `compare shows the document next to the cluster's copy`() {
    val context = kubernetesHost(listOf("local"), "local", yaml("a.yaml", "a" to "1"), listOf(yaml("c.yaml", "a" to "2")))
    click(KubernetesFloatingToolbarCompareWithClusterAction(), context)
    // Compare runs in the service's coroutine scope, so waiting for its child jobs ensures the
    // diff is shown before it is read.
    runBlocking { KubernetesFloatingToolbarProjectService.getInstance(context.getData(CommonDataKeys.PROJECT)!!).coroutineScope.coroutineContext.job.children.toList().joinAll() }
    val diff = DiffManager.getInstance().render(DiffManager.getInstance().shown.last())
    // The document's k: 1 shows as removed and the cluster's k: 2 as added. The rendered diff is
    // the failure message.
    assertTrue("-   k: 1" in diff.lines() && "+   k: 2" in diff.lines(), diff)
  }
}
