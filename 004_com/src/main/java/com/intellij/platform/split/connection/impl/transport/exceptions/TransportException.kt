package com.intellij.platform.split.connection.impl.transport.exceptions

/** No transport could be made. */
class TransportException(message: String) : Exception(message)
