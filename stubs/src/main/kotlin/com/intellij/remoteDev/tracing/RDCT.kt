// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

/** The telemetry scope of remote-development client tracing. */
val RDCT = Scope("rdct")
