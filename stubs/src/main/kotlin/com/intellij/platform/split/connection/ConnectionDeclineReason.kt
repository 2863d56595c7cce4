// Stand-in for the host platform (the IDE's split-connection library), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection

/** Why the host declined a guest's connection. */
enum class ConnectionDeclineReason { UserDeclined, OtherControllerLaunched, GuestLimitReached, HostExit }
