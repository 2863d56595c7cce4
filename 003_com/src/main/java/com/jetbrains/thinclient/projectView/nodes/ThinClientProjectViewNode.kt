package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.thinclient.projectView.ThinClientProjectViewNodeDescriptor

/** A node of a frontend project view as the backend describes it (no descriptor: the invisible root). */
class ThinClientProjectViewNode(project: Project, val descriptor: ThinClientProjectViewNodeDescriptor?)
  : ProjectViewNode<String>(project, descriptor?.name ?: "", descriptor?.path?.let { VirtualFile(it) }) {
  val id: Int? get() = descriptor?.id
  val name: String get() = descriptor?.name ?: ""
}
