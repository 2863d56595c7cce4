// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInspection

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

/** Runs a local inspection over a file as the host does and gives the problems it registered. */
object InspectionEngine {
  @JvmStatic fun inspect(tool: LocalInspectionTool, file: PsiFile): List<ProblemDescriptor> {
    val session = LocalInspectionToolSession(file)
    val holder = ProblemsHolder(file)
    tool.inspectionStarted(session, false)
    val visitor = tool.buildVisitor(holder, false, session)
    fun walk(element: PsiElement) {
      element.accept(visitor)
      element.children.toList().forEach(::walk)
    }
    walk(file)
    tool.inspectionFinished(session, holder)
    return holder.results
  }
}
