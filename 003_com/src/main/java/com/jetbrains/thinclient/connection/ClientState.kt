package com.jetbrains.thinclient.connection

import java.net.URI

/** The server the client should be connected to. */
data class ClientState(val url: URI) {
  fun uri(): URI = url
}
