package com.intellij.kubernetes.api

import io.kubernetes.client.openapi.models.V1ConfigMap
import io.kubernetes.client.openapi.models.V1Secret

/** A kind of resource that the plug-in watches: its kubectl name and its model class. */
sealed class KubernetesEntity<T : Any>(val kubectlName: String, val modelClass: Class<T>) {
  object ConfigMap : KubernetesEntity<V1ConfigMap>("configmap", V1ConfigMap::class.java)
  object Secrets : KubernetesEntity<V1Secret>("secret", V1Secret::class.java)
}
