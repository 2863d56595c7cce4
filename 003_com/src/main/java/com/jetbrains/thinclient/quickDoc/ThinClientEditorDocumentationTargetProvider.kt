package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes

/** Gives the documentation targets of a project's editors their sessions: each new target's lifetime ends the one before. */
class ThinClientEditorDocumentationTargetProvider(val project: Project, parent: Lifetime) {
  private val lifetimes = SequentialLifetimes(parent)

  val nextLifetime: Lifetime get() = lifetimes.next()
}
