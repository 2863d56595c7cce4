// Stand-in for the host's split-connection library (its classes carry obfuscated names), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.M.f

/** Registration result: the server refused the client. */
class T(val reason: String)
