package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** The frontend's link to an unattended host it controls: the control session, once one is open. */
class ThinClientUnattendedHostControlHost {
  val session: Property<UnattendedHostControlSession?> = Property(null)

  companion object {
    private val instance = ThinClientUnattendedHostControlHost()

    @JvmStatic fun getInstance(): ThinClientUnattendedHostControlHost = instance
  }
}

/** An open control session and its protocol model. */
class UnattendedHostControlSession(val model: UnattendedHostControlModel?)

/** The control protocol: the host's session, while one runs. */
class UnattendedHostControlModel {
  val session: Property<UnattendedHostSessionModel?> = Property(null)
}

/** The running session of the unattended host, as its controller drives it. */
class UnattendedHostSessionModel {
  /** Disconnects a user from the session. */
  val kick: Signal<RdUserId> = Signal()
}
