// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("ModuleContexts")
package com.intellij.ide.projectView.impl

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFileSystemItem

/** The module a selected value stands for: a directory that is a module's content root. */
fun moduleContext(project: Project, value: Any?): Module? {
  val path = (value as? PsiFileSystemItem)?.virtualFile?.path ?: return null
  return ModuleManager.getInstance(project).modules.find { it.contentRoot == path }
}

fun moduleContexts(project: Project, values: Array<out Any>): List<Module> = values.mapNotNull { moduleContext(project, it) }
