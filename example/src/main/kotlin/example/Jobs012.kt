/*
 * Runs the Kubernetes env-value inlay provider over a YAML file opened in an editor, and then
 * clicks each inlay's "show" and "copy" labels, reporting the popups, balloons and clipboard
 * changes that result. The host it builds has a "local" cluster whose resources come from the
 * files after the first one. The flags "context=none" (no current context) and "right-click" are
 * removed from the file list before it is used. With "right-click", the first inlay's context menu
 * is opened and "Show Icons Only" is chosen; if that restarts the hints pass, the pass runs again
 * before any clicks.
 */
package example

import com.intellij.codeInsight.daemon.impl.InlayHintsPassFactoryInternal
import com.intellij.codeInsight.hints.InlayHintsSinkImpl
import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.kubernetes.inlays.KubernetesEnvValueInlayProvider
import com.intellij.kubernetes.inlays.KubernetesInlayHintsService
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiManager
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import java.awt.datatransfer.DataFlavor
import java.awt.event.MouseEvent
import java.io.File
import javax.swing.JScrollPane
import javax.swing.JTextArea
import javax.swing.SwingUtilities

/**
 * 012_inlays: the hints pass of an editor on the YAML file runs the env-value provider's collector over
 * every element; then the user clicks each inlay's Show and Copy buttons. The cluster of the current
 * context ("local") holds the resources of the other files; with context=none there is no current one.
 * With right-click the user first opens the first inlay's menu and chooses "Show Icons Only"; the host
 * runs the hints pass again when it is restarted.
 */
val jobs012: Map<String, Job> = mapOf(
  "k8s-inlays" to { input ->
    val files = input.filter { it != "context=none" && it != "right-click" }
    // A null current context leaves the cluster registered but not selected.
    val context = kubernetesHost(listOf("local"), if ("context=none" in input) null else "local", clusterFiles = files.drop(1))
    val project = context.getData(CommonDataKeys.PROJECT)!!
    // Needs at least one file after the flags; with only flags, files[0] throws.
    val file = VirtualFile(files[0], File(files[0]).readText())
    val psi = PsiManager.getInstance(project).findFile(file) ?: error("${file.name} is not a YAML file")
    val editor = EditorImpl(project, FileDocumentManager.getInstance().getDocument(file), file)
    val provider = KubernetesEnvValueInlayProvider()
    // Uses a fresh sink on each run, so a rerun never mixes in inlays from the earlier pass. It
    // returns null when the provider offers no collector for this file.
    fun hintsPass(): InlayHintsSinkImpl? {
      val sink = InlayHintsSinkImpl()
      val collector = provider.getCollectorFor(psi, editor, provider.createSettings(), sink) ?: return null
      // collect returning false stops the walk: all short-circuits, so the remaining siblings are
      // skipped and false propagates up to the root.
      fun walk(element: PsiElement): Boolean = collector.collect(element, editor, sink) && element.children.all(::walk)
      walk(psi)
      return sink
    }
    // return@to ends the whole job with this message instead of continuing.
    var sink = hintsPass() ?: return@to "no inlays: ${file.name} is not a plain Kubernetes file"

    // Its popups and balloons lists only grow, so the sizes recorded before each action mark which
    // entries that action added.
    val screen = JBPopupFactory.getInstance()
    val menu = sink.inlays.firstOrNull()?.takeIf { "right-click" in input }?.let { inlay ->
      val (restarts, events) = InlayHintsPassFactoryInternal.restarts.size to FeatureUsageLogger.events.size
      // Right button press with the popup-trigger flag set, at point (1, 0) inside the inlay.
      inlay.presentation.mousePressed(MouseEvent(editor.contentComponent, MouseEvent.MOUSE_PRESSED, 0L, 0, 1, 0, 201, 300, 1, true, MouseEvent.BUTTON3), java.awt.Point(1, 0))
      val popup = screen.popups.last()
      // first throws if the menu has no "Show Icons Only" item.
      popup.items.first { it.presentation.text == "Show Icons Only" }.choose()
      // Reruns the pass only when a restart was recorded, and reassigns sink so the clicks below
      // use the new inlays.
      if (InlayHintsPassFactoryInternal.restarts.size > restarts) sink = hintsPass()!!
      "right-click: menu ${popup.items.joinToString(" | ") { it.presentation.text ?: "" }}, chose Show Icons Only\n" +
        FeatureUsageLogger.events.drop(events).joinToString("") { "  logged: ${it.groupId} ${it.eventId} ${it.data}\n" } +
        InlayHintsPassFactoryInternal.restarts.drop(restarts).joinToString("") { "  hints pass restarted: $it\n" }
    } ?: ""
    fun clipboard() = CopyPasteManager.getInstance().getContents(DataFlavor.stringFlavor) as String?
    fun click(inlay: InlayHintsSinkImpl.Inlay, label: String): String {
      val (popups, balloons) = screen.popups.size to screen.balloons.size
      // Kept by reference; the clipboard is reported only if its contents object is no longer this
      // one, which tells a fresh copy apart from stale text.
      val copied = CopyPasteManager.getInstance().contents
      // The label's index in the rendered text is used as the x coordinate; a missing label gives
      // -1.
      val x = inlay.presentation.render().indexOf(label)
      inlay.presentation.mousePressed(MouseEvent(editor.contentComponent, MouseEvent.MOUSE_PRESSED, 0L, 0, x, 0, 200 + x, 300, 1, false, MouseEvent.BUTTON1), java.awt.Point(x, 0))
      // Waits for every coroutine currently running in the service's scope, so that work started
      // by the click finishes before the results are read.
      runBlocking { project.getService(KubernetesInlayHintsService::class.java).coroutineScope.coroutineContext.job.children.toList().joinAll() }
      // Flushes the event queue so that UI updates posted by those coroutines are applied before
      // the lists are read.
      SwingUtilities.invokeAndWait {}
      val shown = screen.popups.drop(popups).map { p ->
        "popup " + (((p.content as? JScrollPane)?.viewport?.view as? JTextArea)?.text?.let { "'$it'" } ?: p.items.joinToString(" | ") { it.presentation.text ?: "" })
      } + screen.balloons.drop(balloons).map { "balloon '${it.text}'" } +
        listOfNotNull(clipboard()?.takeIf { CopyPasteManager.getInstance().contents !== copied }?.let { "clipboard '$it'" })
      return shown.joinToString(", ").ifEmpty { "nothing shown" }
    }
    // ifEmpty applies only to the joined inlays, so the menu report still precedes "no inlays".
    menu + sink.inlays.joinToString("\n") { inlay ->
      val line = file.text.substring(0, inlay.offset).count { it == '\n' } + 1
      // The text after the last colon before the inlay; for example, a prefix ending "value: abc"
      // gives "abc".
      val name = file.text.substring(0, inlay.offset).substringAfterLast(':').trim()
      "line $line, $name ${inlay.presentation.render()}\n  show: ${click(inlay, "show")}\n  copy: ${click(inlay, "copy")}"
    }.ifEmpty { "no inlays" }
  },
)
