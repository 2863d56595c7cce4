/*
 * Exercises the Kubernetes inlays shown next to env entries whose value comes from a config map or
 * secret reference. The first three tests run the k8s-inlays job from jobs012 with a workload
 * file, an optional cluster file and options. They compare the job's text output for each inlay.
 * The last test builds an editor, collects inlays through the provider directly, and drives the
 * right-click menu to toggle icons-only mode.
 */
package kubernetes

import com.intellij.codeInsight.daemon.impl.InlayHintsPassFactoryInternal
import com.intellij.codeInsight.hints.InlayHintsSinkImpl
import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.kubernetes.config.KubernetesIdeSettings
import com.intellij.kubernetes.inlays.KubernetesEnvValueInlayProvider
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import example.jobs012
import example.kubernetesHost
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Point
import java.awt.event.MouseEvent
import java.io.File

class EnvValueInlayTest {
  @TempDir lateinit var dir: File

  /**
   * Three env entries: HOST refers to a config map key, PASS to a secret key, and PLAIN has a
   * literal value. The expected output gives PLAIN no inlay.
   */
  private val workload = """
    apiVersion: v1
    kind: Pod
    metadata:
      name: p
    spec:
      containers:
        - name: c
          env:
            - name: HOST
              valueFrom:
                configMapKeyRef: {name: cfg, key: host}
            - name: PASS
              valueFrom:
                secretKeyRef: {name: sec, key: pass}
            - name: PLAIN
              value: x
  """.trimIndent()

  /**
   * Writes the text into the per-test temp directory and returns the path, which the job takes as
   * an argument.
   */
  private fun file(name: String, text: String) = File(dir, name).apply { writeText(text) }.path

  /**
   * One two-document file with config map cfg and secret sec, matching the names and keys the
   * workload refers to. host sets the config map value that show and copy should return.
   */
  private fun cluster(host: String = "db") = file("c.yaml", "apiVersion: v1\nkind: ConfigMap\nmetadata: {name: cfg}\ndata: {host: $host}\n---\n" +
                                                   "apiVersion: v1\nkind: Secret\nmetadata: {name: sec}\ndata: {pass: czNjcmV0}\n")

  @Test
  fun `show and copy give the values the cluster holds for config map and secret refs`() {
    val out = jobs012["k8s-inlays"]!!(listOf(file("w.yaml", workload), cluster()))
    // Only HOST and PASS get inlays, each with show and copy buttons. show opens a popup with the
    // value, and copy puts the same value on the clipboard and confirms with a balloon.
    assertEquals(listOf("line 9, HOST [show Show] [copy Copy]", "  show: popup 'db'", "  copy: balloon 'Copied to the clipboard', clipboard 'db'",
                        "line 12, PASS [show Show] [copy Copy]", "  show: popup 's3cret'", "  copy: balloon 'Copied to the clipboard', clipboard 's3cret'"),
                 out.lines())
  }

  @Test
  fun `a value the cluster lacks is looked up with kubectl and reported not found`() {
    val out = jobs012["k8s-inlays"]!!(listOf(file("w.yaml", workload)))
    // Without the cluster file, both buttons of both inlays end in the not-found balloon, four
    // lines in all. The whole output is the failure message.
    assertEquals(List(4) { "balloon 'The value was not found in the cluster'" }, out.lines().filter { it.startsWith("  ") }.map { it.substringAfter(": ") }, out)
  }

  @Test
  fun `without a current cluster the buttons offer to pick one, and other yaml gets no inlays`() {
    // context=none leaves no current cluster, so show offers to select one instead of giving a
    // value.
    assertTrue(jobs012["k8s-inlays"]!!(listOf(file("w.yaml", workload), cluster(), "context=none")).contains("show: popup Select Cluster"))
    // A YAML file without Kubernetes apiVersion and kind gets no inlays, and the job says why.
    assertEquals("no inlays: o.yaml is not a plain Kubernetes file", jobs012["k8s-inlays"]!!(listOf(file("o.yaml", "a: b\n"))))
  }

  @Test
  fun `the right-click menu toggles icons only, logs it and restarts the hints`() {
    // A host with a single context, local, which is also current, supplies the project.
    val project = kubernetesHost(listOf("local"), "local").getData(CommonDataKeys.PROJECT)!!
    val vf = VirtualFile(file("w.yaml", workload), workload)
    val editor = EditorImpl(project, Document(workload), vf)
    val sink = InlayHintsSinkImpl()
    val provider = KubernetesEnvValueInlayProvider()
    val collector = provider.getCollectorFor(PsiManager.getInstance(project).findFile(vf)!!, editor, provider.createSettings(), sink)!!
    // Visits the PSI tree depth-first and hands every element to the collector, so the sink
    // receives each inlay.
    fun walk(e: com.intellij.psi.PsiElement) { collector.collect(e, editor, sink); e.children.forEach(::walk) }
    walk(PsiManager.getInstance(project).findFile(vf)!!)
    // The logger is cleared just before the click, so single() below sees only the toggle event.
    FeatureUsageLogger.clear()
    // BUTTON3 with the popup-trigger flag set is a right click on the first inlay collected.
    sink.inlays.first().presentation.mousePressed(MouseEvent(editor.contentComponent, MouseEvent.MOUSE_PRESSED, 0L, 0, 1, 0, 1, 0, 1, true, MouseEvent.BUTTON3), Point(1, 0))
    JBPopupFactory.getInstance().popups.last().items.first { it.presentation.text == "Show Icons Only" }.choose()
    assertTrue(KubernetesIdeSettings.getInstance().state.inlaysIconsOnly)
    assertEquals(mapOf("action_id" to "toggle-inlays-icons-only"), FeatureUsageLogger.events.single().data)
    assertTrue(InlayHintsPassFactoryInternal.restarts.last().endsWith(".iconsOnlySettingToggled"))
    // The setting is application-wide state, so it is set back to false for later tests.
    KubernetesIdeSettings.getInstance().state.inlaysIconsOnly = false
  }
}
