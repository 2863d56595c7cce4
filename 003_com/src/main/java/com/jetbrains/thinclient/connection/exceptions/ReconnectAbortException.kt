package com.jetbrains.thinclient.connection.exceptions

/** The server refused or dropped the client: reconnecting to the same server is pointless. */
class ReconnectAbortException(message: String) : Exception(message)
