package com.intellij.platform.split.connection.network.turn

/** A TURN server answered a request with an error, or did not answer. */
class TurnError(message: String) : Exception(message)
