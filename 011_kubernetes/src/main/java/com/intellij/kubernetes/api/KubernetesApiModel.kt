/*
 * Keeps one ResourceWatcher per entity for a context, created and loaded on first request.
 * Applying or deleting manifests goes through KubernetesCluster file by file and logs each output
 * line. It then reloads every watcher, so the listed resources reflect the change.
 */
package com.intellij.kubernetes.api

import com.intellij.kubernetes.api.execution.KubectlCommandLine
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kubernetes.cluster.KubernetesCluster

/**
 * The API model of one context: manifests are applied to and deleted from its cluster, and the
 * watched resources are listed again after each change.
 */
class KubernetesApiModel(override val context: Context, private val isSelected: () -> Boolean) : KubernetesApiModelInterface {
  private val watchers = java.util.concurrent.ConcurrentHashMap<KubernetesEntity<*>, ResourceWatcher<*>>()

  override val isSelectedAsCurrentCluster: Boolean get() = isSelected()
  override val namespace: String get() = KubernetesCluster.namespace(context.name)

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getResource(entity: KubernetesEntity<T>): ResourceWatcher<T> =
    watchers.getOrPut(entity) { ResourceWatcher(context, entity).also { it.reload() } } as ResourceWatcher<T>

  override fun prepareKubectlCommand(configure: KubectlCommandLine.() -> Unit): KubectlCommandLine =
    KubectlCommandLine(context.name).apply(configure)

  override fun scheduleApply(files: List<VirtualFile>) = change(files) { KubernetesCluster.apply(context.name, it) }

  override fun scheduleDelete(files: List<VirtualFile>) = change(files) { KubernetesCluster.delete(context.name, it) }

  override suspend fun getClusterCopy(manifest: String): String =
    withContext(Dispatchers.IO) { KubernetesCluster.getAll(context.name, manifest) }

  private fun change(files: List<VirtualFile>, request: (String) -> List<String>) {
    for (file in files) {
      try {
        request(file.text).forEach { LOG.info("${context.name}: $it") }
      }
      catch (e: IllegalArgumentException) {
        // A file whose request throws IllegalArgumentException is logged by name and skipped, the
        // remaining files are still sent, and the watchers are still reloaded.
        LOG.warn("${file.name}: ${e.message}")
      }
    }
    watchers.values.forEach { it.reload() }
  }

  private companion object {
    val LOG = logger<KubernetesApiModel>()
  }
}
