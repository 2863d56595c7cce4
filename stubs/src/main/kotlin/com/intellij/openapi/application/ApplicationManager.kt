// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager

object ApplicationManager {
  private var application: Application = Application()
  @JvmStatic fun getApplication(): Application = application
  @JvmStatic fun setApplication(app: Application) { application = app }
}
