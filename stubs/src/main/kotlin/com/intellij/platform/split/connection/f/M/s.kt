// Stand-in for the host's split-connection library (its classes carry obfuscated names), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.f.M

/** The session failed for good: no retry. */
class s(message: String?) : Exception(message)
