// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework

/** The wire to the backend: a named call with text arguments and a text reply. */
interface IProtocol {
  val name: String
  fun call(method: String, vararg args: String): String
}
