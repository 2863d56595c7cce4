package com.intellij.kubernetes.view.mappers

import io.kubernetes.client.openapi.JSON
import io.kubernetes.client.openapi.models.V1ConfigMap
import io.kubernetes.client.openapi.models.V1Secret
import org.yaml.snakeyaml.Yaml

private val modelClasses: Map<String, Class<*>> = mapOf("ConfigMap" to V1ConfigMap::class.java, "Secret" to V1Secret::class.java)

/** The model object of a resource given as YAML, or null for a kind without a model here. */
fun yamlToKubernetesObject(yaml: String): Any? {
  val map = Yaml().load<Any?>(yaml) as? Map<*, *> ?: return null
  val modelClass = modelClasses[map["kind"]] ?: return null
  return JSON.getGson().fromJson(JSON.getGson().toJsonTree(map), modelClass)
}
