package com.intellij.kubernetes.api.execution

/** A kubectl command line aimed at one context. */
class KubectlCommandLine(context: String) {
  val parameters: MutableList<String> = mutableListOf("--context", context)
}

fun KubectlCommandLine.addParameters(vararg parameters: String) {
  this.parameters += parameters
}
