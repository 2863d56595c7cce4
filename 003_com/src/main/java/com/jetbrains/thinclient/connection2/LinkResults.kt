package com.jetbrains.thinclient.connection2

/** The link points at the server this client is already connected to. */
object LinkConnected

/** The link cannot be followed. */
object LinkFailed

/** The link asks for another client build than this one. */
data class VersionMismatch(val serverBuild: String, val clientBuild: String)
