/*
 * Adapts the project's KubernetesApiProvider to KubernetesApiProviderInterface and keeps no state
 * of its own: reads and writes go through to it. Setting a context writes the provider's state
 * flow, which also changes which of its models count themselves as selected.
 */
package com.intellij.kubernetes.frontend

import com.intellij.kubernetes.api.Context
import com.intellij.kubernetes.api.KubernetesApiModelInterface
import com.intellij.kubernetes.api.KubernetesApiProvider
import com.intellij.kubernetes.api.KubernetesApiProviderInterface
import com.intellij.openapi.project.Project

/**
 * The editor's view of the project's contexts, read from the project's [KubernetesApiProvider].
 */
class FrontendKubernetesApiProvider(private val project: Project) : KubernetesApiProviderInterface {
  /**
   * Looked up again on every access, so no service reference is held here.
   */
  private val provider: KubernetesApiProvider get() = KubernetesApiProvider.getInstance(project)

  override val selectedContext: Context? get() = provider.selectedContext.value
  override val configuredContexts: List<Context> get() = provider.existingContexts
  override fun findModel(context: Context): KubernetesApiModelInterface? = provider.findModel(context)

  /** Makes the context the project's current one. */
  fun setContextToSettings(context: Context) {
    provider.selectedContext.value = context
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): FrontendKubernetesApiProvider = project.getService(FrontendKubernetesApiProvider::class.java)
  }
}
