package com.intellij.kubernetes.api

import com.intellij.openapi.project.Project
import kotlinx.coroutines.flow.MutableStateFlow
import kubernetes.cluster.KubernetesCluster

/**
 * A project's contexts (those of the kubeconfig), the one selected as current (at first the
 * kubeconfig's current-context) and one API model a context.
 */
class KubernetesApiProvider(private val project: Project) {
  val selectedContext: MutableStateFlow<Context?> = MutableStateFlow(KubernetesCluster.currentContext?.let(::Context))
  val existingContexts: List<Context> get() = KubernetesCluster.contexts.map(::Context)
  val apiModels: List<KubernetesApiModelInterface> get() = existingContexts.mapNotNull(::findModel)

  private val models = java.util.concurrent.ConcurrentHashMap<Context, KubernetesApiModel>()

  fun findModel(context: Context): KubernetesApiModelInterface? =
    if (context in existingContexts) models.getOrPut(context) { KubernetesApiModel(context) { selectedContext.value == context } } else null

  companion object {
    @JvmStatic
    fun getInstance(project: Project): KubernetesApiProvider = project.getService(KubernetesApiProvider::class.java)

    suspend fun getInstanceAsync(project: Project): KubernetesApiProvider = getInstance(project)
  }
}
