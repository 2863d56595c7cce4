package com.intellij.kubernetes.inlays

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** Holds the scope in which the inlays' background work (fetching values) runs; it ends with the project. */
class KubernetesInlayHintsService(private val project: Project) : Disposable {
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  override fun dispose() = coroutineScope.cancel()
}
