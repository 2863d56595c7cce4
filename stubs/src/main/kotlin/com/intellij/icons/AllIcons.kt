// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.icons

import com.intellij.openapi.util.IconLoader
import javax.swing.Icon

object AllIcons {
  object Actions {
    @JvmField val Checked: Icon = IconLoader.getIcon("/actions/checked.svg", AllIcons::class.java)
  }
  object Debugger {
    @JvmField val Console: Icon = IconLoader.getIcon("/debugger/console.svg", AllIcons::class.java)
  }
  object General {
    @JvmField val InspectionsOK: Icon = IconLoader.getIcon("/general/inspectionsOK.svg", AllIcons::class.java)
    @JvmField val BalloonError: Icon = IconLoader.getIcon("/general/balloonError.svg", AllIcons::class.java)
    @JvmField val ContextHelp: Icon = IconLoader.getIcon("/general/contextHelp.svg", AllIcons::class.java)
    @JvmField val SuccessLogin: Icon = IconLoader.getIcon("/general/successLogin.svg", AllIcons::class.java)
    @JvmField val NotificationWarning: Icon = IconLoader.getIcon("/general/notificationWarning.svg", AllIcons::class.java)
    @JvmField val ArrowDown: Icon = IconLoader.getIcon("/general/arrowDown.svg", AllIcons::class.java)
  }
  object Plugins {
    @JvmField val PluginLogo: Icon = IconLoader.getIcon("/plugins/pluginLogo.svg", AllIcons::class.java)
    @JvmField val Disabled: Icon = IconLoader.getIcon("/plugins/disabled.svg", AllIcons::class.java)
  }
  object Toolwindows {
    @JvmField val ToolWindowProject: Icon = IconLoader.getIcon("/toolwindows/toolWindowProject.svg", AllIcons::class.java)
  }
  object Ide {
    @JvmField val External_link_arrow: Icon = IconLoader.getIcon("/ide/external_link_arrow.svg", AllIcons::class.java)
  }
}
