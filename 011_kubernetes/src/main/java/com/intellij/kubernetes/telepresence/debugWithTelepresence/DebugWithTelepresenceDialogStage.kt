package com.intellij.kubernetes.telepresence.debugWithTelepresence

/**
 * The stages of the "add tunnel for debug" dialog, as recorded in the usage statistics: each stage
 * has a name and the parameter values it may carry.
 */
enum class DebugWithTelepresenceDialogStage(val fusName: String, val fusParams: List<String> = emptyList()) {
  CONTEXT_SELECTED("context-selected"),
  NAMESPACE_SELECTED("namespace-selected", listOf("default-namespace", "other-namespace")),
  SERVICE_SELECTED("service-selected", listOf("single-port", "several-ports")),
  TUNNEL_CREATED("tunnel-created", listOf("run-configuration", "gutter"));

  companion object {
    @JvmStatic
    fun getPossibleFusStagesNames(): List<String> = entries.map { it.fusName }

    @JvmStatic
    fun getPossibleFusParamsValues(): List<String> = entries.flatMap { it.fusParams }.distinct()
  }
}
