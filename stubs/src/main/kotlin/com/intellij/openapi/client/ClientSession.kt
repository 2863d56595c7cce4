// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.client

import com.intellij.openapi.components.ComponentManager

/** A client's session: the services it holds for that client. */
open class ClientSession : ComponentManager()
