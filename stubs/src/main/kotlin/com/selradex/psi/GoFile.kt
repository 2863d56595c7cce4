// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile

/** A Go source file, parsed when created. */
class GoFile(project: Project, path: String, text: String) : PsiFile(project, VirtualFile(path, text), text) {
  var packageName: String = ""
  /** Import name → import path. */
  val imports: MutableMap<String, String> = mutableMapOf()

  init { GoParser(this).parse() }

  val typeSpecs: Map<String, GoTypeSpec> get() = children.filterIsInstance<GoTypeSpec>().associateBy { it.name!! }

  fun findTopLevel(name: String): GoNamedElement? = children.firstNotNullOfOrNull {
    when (it) {
      is GoFunctionDeclaration, is GoTypeSpec -> it.takeIf { it.name == name }
      is GoVarDeclaration -> it.varDefinitionList.find { it.name == name }
      else -> null
    }
  }
}
