package com.intellij.kubernetes.api

/**
 * A context of the kubeconfig: a cluster, the user to reach it and a default namespace, known by its
 * name.
 */
data class Context(val name: String)
