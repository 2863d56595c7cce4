package com.intellij.kubernetes.inlays

import com.intellij.codeInsight.hints.InlayHintsCollector
import com.intellij.codeInsight.hints.InlayHintsSink
import com.intellij.codeInsight.hints.NoSettings
import com.intellij.codeInsight.hints.SettingsKey
import com.intellij.kubernetes.i18n.KubernetesBundle
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile

/** The settings key of the env-value inlays. */
val KEY: SettingsKey<NoSettings> = SettingsKey("kubernetes.env.value.inlays")

/**
 * Show and Copy buttons on the env vars of a plain Kubernetes YAML file that take their value from a
 * ConfigMap or Secret.
 */
class KubernetesEnvValueInlayProvider : KubernetesYamlInlayProviderBase() {
  override val providerId: String get() = KEY.id
  override val providerDisplayName: String get() = KubernetesBundle.message("KubernetesEnvValueInlayProvider.provider.name")

  override fun getYamlCollector(file: PsiFile, editor: Editor, sink: InlayHintsSink): InlayHintsCollector? {
    val project = editor.project ?: return null
    ensureListenersStarted(project)
    return EnvValueInlayCollector(coroutineScope(project))
  }
}
