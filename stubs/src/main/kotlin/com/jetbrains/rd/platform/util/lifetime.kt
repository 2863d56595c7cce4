// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("ProjectLifetime")
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val projectLifetimes = java.util.concurrent.ConcurrentHashMap<Project, LifetimeDefinition>()

/** Lives as long as the project: ends when it is disposed. */
val Project.lifetime: Lifetime
  get() = projectLifetimes.computeIfAbsent(this) { project ->
    LifetimeDefinition().also { lt -> Disposer.register(project) { lt.terminate(); projectLifetimes.remove(project) } }
  }
