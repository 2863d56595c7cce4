// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application.ex

object ApplicationManagerEx {
  /** Whether the IDE runs an integration test: the system property `idea.is.integration.test`. */
  @JvmStatic fun isInIntegrationTest(): Boolean = java.lang.Boolean.getBoolean("idea.is.integration.test")
}
