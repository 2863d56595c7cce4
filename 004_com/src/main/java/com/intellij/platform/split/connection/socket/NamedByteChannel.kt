package com.intellij.platform.split.connection.socket

import java.nio.channels.ByteChannel

/** A byte channel with a name for the logs. */
interface NamedByteChannel : ByteChannel {
  fun getName(): String
}
