// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.project

/** Whether indexes are being built (dumb mode) and what may run meanwhile. */
class DumbService {
  @Volatile var isDumb: Boolean = false

  /** Anything may run in smart mode; in dumb mode only what is marked dumb-aware. */
  fun isUsableInCurrentContext(action: Any?): Boolean = !isDumb || action is DumbAware

  companion object {
    @JvmStatic fun getInstance(project: Project): DumbService = project.getService(DumbService::class.java)
  }
}
