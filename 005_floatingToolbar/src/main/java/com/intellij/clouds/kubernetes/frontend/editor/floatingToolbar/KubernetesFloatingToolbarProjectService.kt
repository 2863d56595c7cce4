/*
 * Project service owning one coroutine scope for the floating toolbar: work runs on the default
 * dispatcher, uncaught failures are logged instead of spreading, and disposing the service cancels
 * the scope.
 */
package com.intellij.clouds.kubernetes.frontend.editor.floatingToolbar

import com.intellij.openapi.Disposable
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** Holds the coroutine scope in which the toolbar's background work runs; it ends with the project. */
class KubernetesFloatingToolbarProjectService(private val project: Project) : Disposable {
  /**
   * The supervisor job keeps one failed coroutine from cancelling the others; the handler sees
   * uncaught exceptions of launched coroutines.
   */
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, e ->
    logger<KubernetesFloatingToolbarProjectService>().warn("toolbar work failed: ${e.message}", e)
  })

  override fun dispose() = coroutineScope.cancel()

  companion object {
    @JvmStatic
    fun getInstance(project: Project): KubernetesFloatingToolbarProjectService =
      project.getService(KubernetesFloatingToolbarProjectService::class.java)
  }
}
