// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.ide.nonModalWelcomeScreen.backend

import com.intellij.openapi.project.Project

/** A feature of the welcome screen's right tab: the host calls [onClick] when its button is pressed. */
abstract class WelcomeScreenFeatureBackend {
  abstract val featureKey: String
  abstract fun onClick(project: Project)
}
