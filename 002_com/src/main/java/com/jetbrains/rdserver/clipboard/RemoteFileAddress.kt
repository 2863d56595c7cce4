package com.jetbrains.rdserver.clipboard

import java.io.File

/** A file on the client's machine as the backend addresses it: its path with forward slashes. */
data class RemoteFileAddress(val path: String)

fun toRemoteFileAddress(path: String): RemoteFileAddress = RemoteFileAddress(path.replace(File.separatorChar, '/'))
