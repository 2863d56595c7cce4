// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("ClientSessionProtocol")
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

/** The protocol of a frontend session. */
val ClientAppSession.protocol: IProtocol get() = (this as FrontendAppSession).protocol
