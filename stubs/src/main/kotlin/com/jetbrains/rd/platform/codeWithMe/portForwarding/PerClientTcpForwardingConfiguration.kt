// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** A TCP forwarding made for one client, from the backend to the client. */
interface PerClientTcpForwardingConfiguration
