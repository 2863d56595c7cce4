package com.intellij.kubernetes.api

/**
 * The contexts the user configured, the one selected as current, and the API model of each.
 */
interface KubernetesApiProviderInterface {
  val selectedContext: Context?
  val configuredContexts: List<Context>
  fun findModel(context: Context): KubernetesApiModelInterface?
}
