/*
 * Base for inlay hint providers on YAML files that have no settings of their own. The settings key
 * comes from providerId and the shown name from providerDisplayName. getCollectorFor is final and
 * passes control to the subclass's getYamlCollector only for files that are plain Kubernetes
 * files. Subclasses reach the project's KubernetesInlayHintsService through ensureListenersStarted
 * and coroutineScope.
 */
package com.intellij.kubernetes.inlays

import com.intellij.codeInsight.hints.ChangeListener
import com.intellij.codeInsight.hints.ImmediateConfigurable
import com.intellij.codeInsight.hints.InlayHintsCollector
import com.intellij.codeInsight.hints.InlayHintsProvider
import com.intellij.codeInsight.hints.InlayHintsSink
import com.intellij.codeInsight.hints.NoSettings
import com.intellij.codeInsight.hints.SettingsKey
import com.intellij.kubernetes.view.vfs.isPlainKubernetesFile
import com.intellij.lang.Language
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import javax.swing.JComponent
import javax.swing.JPanel
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.yaml.YAMLLanguage

abstract class KubernetesYamlInlayProviderBase : InlayHintsProvider<NoSettings> {

  override val isVisibleInSettings: Boolean = true

  protected abstract val providerId: String
  protected abstract val providerDisplayName: String

  /**
   * The key is lazy because providerId is abstract; reading it while the base constructor runs
   * would happen before the subclass has set it.
   */
  final override val key: SettingsKey<NoSettings> by lazy { SettingsKey(providerId) }
  final override fun createSettings(): NoSettings = NoSettings()

  final override val name: String
    get() = providerDisplayName

  override val previewText: String
    get() = ""

  /**
   * Only the YAML language is accepted; every other language gets no hints from this provider.
   */
  override fun isLanguageSupported(language: Language): Boolean = language is YAMLLanguage

  final override fun getCollectorFor(
    file: PsiFile,
    editor: Editor,
    settings: NoSettings,
    sink: InlayHintsSink
  ): InlayHintsCollector? {
    // Returning null means no hints for YAML files that fail the check.
    if (!file.isPlainKubernetesFile) return null
    return getYamlCollector(file, editor, sink)
  }

  protected abstract fun getYamlCollector(file: PsiFile, editor: Editor, sink: InlayHintsSink): InlayHintsCollector?

  override fun createConfigurable(settings: NoSettings): ImmediateConfigurable = object : ImmediateConfigurable {
    // The settings page is an empty panel, because there is nothing to configure.
    override fun createComponent(listener: ChangeListener): JComponent = JPanel()
  }

  /**
   * The service is fetched only so that it gets created for the project; the returned instance is
   * dropped.
   */
  protected fun ensureListenersStarted(project: Project) {
    project.getService(KubernetesInlayHintsService::class.java)
  }

  /**
   * The !! throws if the project has no KubernetesInlayHintsService.
   */
  protected fun coroutineScope(project: Project): CoroutineScope =
    project.getService(KubernetesInlayHintsService::class.java)!!.coroutineScope
}
