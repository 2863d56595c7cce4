// Stand-in for the rd protocol framework of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.comms.state

enum class ConnectionStateKind { Disconnected, Connecting, Connected }
