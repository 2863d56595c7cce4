package com.intellij.kubernetes.api

import com.intellij.kubernetes.api.execution.KubectlCommandLine
import com.intellij.openapi.vfs.VirtualFile

/**
 * The plug-in's view of the cluster of one context: watched resources, kubectl commands aimed at
 * it, and applying, deleting and reading back the resources of manifests.
 */
interface KubernetesApiModelInterface {
  val context: Context
  val isSelectedAsCurrentCluster: Boolean
  val namespace: String

  fun <T : Any> getResource(entity: KubernetesEntity<T>): ResourceWatcher<T>
  fun prepareKubectlCommand(configure: KubectlCommandLine.() -> Unit): KubectlCommandLine
  fun scheduleApply(files: List<VirtualFile>)
  fun scheduleDelete(files: List<VirtualFile>)

  /** The cluster's copies of the resources that the manifest describes, as YAML. */
  suspend fun getClusterCopy(manifest: String): String
}
