// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.application.ApplicationManager
import java.util.concurrent.ConcurrentHashMap

/** Asks the backend for the module info of its half of a split plug-in; the backend's plug-ins are in [backendPlugins]. */
class RdLanguageSplitRpc {
  val backendPlugins = ConcurrentHashMap<String, IdeaPluginDescriptor>()

  suspend fun getModulesInfo(pluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo {
    val descriptor = backendPlugins[pluginId] ?: throw IllegalArgumentException("backend has no plug-in $pluginId")
    return RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.BE).collectModulesInfo(descriptor)
  }

  companion object {
    fun getInstance(): RdLanguageSplitRpc = ApplicationManager.getApplication().getService(RdLanguageSplitRpc::class.java)
  }
}
