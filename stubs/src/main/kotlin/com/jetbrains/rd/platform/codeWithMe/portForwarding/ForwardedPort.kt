// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** A forwarded port: the port on this side, the port on the other side, its configuration and labels. */
interface ForwardedPort {
  val targetPortNumber: Int
  val counterpartPortNumber: Int
  val configuration: PortConfiguration
  val presentation: PortPresentation
  val labels: Set<String>
}
