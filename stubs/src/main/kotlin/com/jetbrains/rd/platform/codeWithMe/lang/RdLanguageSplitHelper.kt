// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import java.util.concurrent.ConcurrentHashMap

/** Sorts a split language plug-in's modules and extensions by the side (backend or frontend) they run on. */
class RdLanguageSplitHelper(private val moduleType: Companion.ModuleType) {
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): Companion.ModulesInfo {
    val modules = descriptor.modules.map { (name, extensions) ->
      Companion.ModuleInfo(name, moduleType, extensions.map { (ep, impls) ->
        val point = extensionPoints[ep] ?: Companion.Point(Companion.WhereItRuns.COMMON, false)
        Companion.ExtensionInfo(ep, point.whereItRuns, point.whereItRuns.allowedTypes.contains(moduleType), Companion.Severity.ERROR, impls)
      })
    }
    val present = descriptor.modules.values.flatMap { it.keys }.toSet()
    val missing = extensionPoints.filter { (ep, point) -> point.mandatory && ep !in present && point.whereItRuns.allowedTypes.contains(moduleType) }
      .map { (ep, point) -> Companion.ExtensionInfo(ep, point.whereItRuns, true, Companion.Severity.ERROR, emptyList()) }
    return Companion.ModulesInfo(modules, missing)
  }

  companion object {
    enum class ModuleType { BE, FE, COMMON }
    enum class WhereItRuns(vararg types: ModuleType) {
      BACKEND(ModuleType.BE, ModuleType.COMMON), FRONTEND(ModuleType.FE, ModuleType.COMMON), COMMON(ModuleType.BE, ModuleType.FE, ModuleType.COMMON);
      val allowedTypes: Set<ModuleType> = types.toSet()
    }
    enum class Severity { WARNING, ERROR }
    data class ExtensionInfo(val epName: String, val whereItRuns: WhereItRuns, val allowed: Boolean, val severity: Severity, val implementationList: List<String>)
    data class ModuleInfo(val moduleName: String, val moduleType: ModuleType, val extensions: List<ExtensionInfo>)
    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)
    data class Point(val whereItRuns: WhereItRuns, val mandatory: Boolean)

    /** The host's extension points: where each runs and whether a split plug-in must implement it. */
    val extensionPoints = ConcurrentHashMap<String, Point>()
  }
}
