// Stand-in for the host's remote-development frontend library, not the real thing: only the members the project calls.
package com.jetbrains.rdclient.client

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import java.util.WeakHashMap

/** The frontend's session for one project: the project's model on the wire. The host registers it with [setFrontendProjectSession]. */
class FrontendProjectSession(val solution: Solution)

private val projectSessions = WeakHashMap<Project, FrontendProjectSession>()

fun Project.setFrontendProjectSession(session: FrontendProjectSession) { synchronized(projectSessions) { projectSessions[this] = session } }
val Project.frontendProjectSession: FrontendProjectSession
  get() = synchronized(projectSessions) { projectSessions[this] } ?: throw IllegalStateException("no frontend session for the project")
val FrontendProjectSession.protocolModel: Solution get() = solution
