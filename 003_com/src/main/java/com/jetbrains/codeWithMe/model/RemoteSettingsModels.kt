package com.jetbrains.codeWithMe.model

import com.intellij.platform.project.ProjectId
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** The settings session between frontend and backend: the pages the frontend shows, by id. */
class RemoteSettingsSession {
  val configurablesModels = ViewableMap<String, ConfigurableModel>()
}

/** A backend settings page as the frontend lists it. */
data class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val parentId: String? = null,
  val description: String? = null,
  val children: List<ConfigurableChild>? = null,
  val isTopComponentProvider: Boolean = false,
  val weight: Int = 0,
  val projectId: ProjectId? = null,
  val className: String = "",
)

/** A child page, shown as a link on a page with no content of its own. */
data class ConfigurableChild(val id: String, val displayName: String)

/** One page shown on the frontend: the frontend asks for its content and top component, checks, applies and resets it. */
class ConfigurableModel(val id: String) {
  val isModified = Property(false)
  val checkIsModified = Signal<Unit>()
  val apply = Signal<Unit>()
  val reset = Signal<Unit>()
  val contentComponent = Property<ConfigurableComponent?>(null)
  val topComponentModel = Property<TopComponentModel?>(null)
}

/** The page's content, which the backend sets once asked. */
class ConfigurableComponent {
  val content = Property<ConfigurableComponentContent?>(null)
}

sealed class ConfigurableComponentContent

/** Content drawn by backend controls. */
class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()

/** The backend page has no content of its own. */
object EmptyConfigurableComponentContent : ConfigurableComponentContent()

/** The page's top component and its controller, which the backend sets once asked. */
class TopComponentModel {
  val topComponent = Property<BeControl?>(null)
  val topComponentControllerModel = Property<TopComponentControllerModel?>(null)
}

/** What the backend's top component asks of the settings editor. */
class TopComponentControllerModel {
  val topLeftComponent = Property<BeControl?>(null)
  val showProgress = Property(false)
  val showProject = Property(false)
}
