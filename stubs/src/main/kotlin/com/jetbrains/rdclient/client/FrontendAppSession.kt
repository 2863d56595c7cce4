// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManager
import com.jetbrains.rd.framework.IProtocol

/** The frontend's session with the backend, over [protocol]. The host registers it with [setFrontendSession]. */
open class FrontendAppSession(val protocol: IProtocol) : ClientAppSession()

private var frontendSession: FrontendAppSession? = null

fun ComponentManager.setFrontendSession(session: FrontendAppSession?) { frontendSession = session }
fun ComponentManager.getFrontendSessionOrNull(): FrontendAppSession? = frontendSession
fun ClientAppSession.getProtocol(): IProtocol = (this as FrontendAppSession).protocol
