package com.jetbrains.rdserver.ports

/** The port the unattended host listens on for clients. */
sealed class HostPort {
  /** The port number to bind; 0 lets the system choose a free one. */
  abstract val number: Int
}

/** A port the user gave on the command line. */
class FixedHostPort(override val number: Int) : HostPort() {
  init {
    require(number in 0..65535) { "port out of range: $number" }
  }
}

/** The port when none is given: any free port the system chooses. */
object DefaultHostPort : HostPort() {
  override val number: Int get() = 0
}
