// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.protocol

import com.jetbrains.rd.util.reactive.IScheduler

/** Runs protocol callbacks on the event dispatch thread. */
object EdtScheduler : IScheduler {
  override fun queue(action: () -> Unit) = javax.swing.SwingUtilities.invokeLater(action)
}
