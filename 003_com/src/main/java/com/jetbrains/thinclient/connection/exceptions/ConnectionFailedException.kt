package com.jetbrains.thinclient.connection.exceptions

/** The connection failed; the reconnect loop may try again. */
class ConnectionFailedException(message: String) : Exception(message)
