package com.selradex.dfa.symbolicExecution.solver

import com.selradex.dfa.symbolicExecution.trace.LocalStep

/** A fact the analysis found (target) and the steps that lead to it. */
class SolverTask<T>(val target: T, private val steps: List<LocalStep>) {
  /** The path across functions; each of its parts is the path within one function. */
  class GlobalPath(val path: List<GlobalPathPart>)
  class GlobalPathPart(val localPath: LocalPath)
  class LocalPath(val path: List<LocalStep>)

  fun restoreGlobalPath(): GlobalPath = GlobalPath(listOf(GlobalPathPart(LocalPath(steps))))
}
