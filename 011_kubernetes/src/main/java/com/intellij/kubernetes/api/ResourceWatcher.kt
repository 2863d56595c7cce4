/*
 * Holds the latest listing of one resource kind in one context as a state flow. Each reload
 * replaces the whole list, so collectors of values see every new list.
 */
package com.intellij.kubernetes.api

import com.intellij.kubernetes.view.mappers.yamlToKubernetesObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kubernetes.cluster.KubernetesCluster

/** The resources of one kind that a context's cluster holds, as last listed. */
class ResourceWatcher<T : Any>(private val context: Context, private val entity: KubernetesEntity<T>) {
  private val current = MutableStateFlow<List<T>>(emptyList())
  val values: StateFlow<List<T>> = current

  fun reload() {
    // Entries whose kind has no model, or whose model is not this entity's class, are skipped
    // rather than failing the reload.
    current.value = KubernetesCluster.list(context.name, entity.kubectlName)
      .mapNotNull { yaml -> yamlToKubernetesObject(yaml)?.takeIf(entity.modelClass::isInstance)?.let(entity.modelClass::cast) }
  }
}
