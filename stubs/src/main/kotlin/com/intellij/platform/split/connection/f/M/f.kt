// Stand-in for the host's split-connection library (its classes carry obfuscated names), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.f.M

/** The session ended; a new attempt may follow. */
class f(message: String?) : Exception(message)
