package com.jetbrains.rdserver.unattendedHost

/** Counts the commands that reach the unattended host from the command line of another start. */
object UnattendedHostRemoteControlHandler {
  @Volatile var commandsHandled: Int = 0
    private set

  /** Marks that a command from outside is being handled; returns how many were. */
  @Synchronized
  fun controlFlag(): Int = ++commandsHandled
}
