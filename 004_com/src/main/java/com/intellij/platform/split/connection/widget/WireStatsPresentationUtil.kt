package com.intellij.platform.split.connection.widget

import com.intellij.platform.split.connection.clients.WireEntryRegistry

/** Texts of wire traffic for the widgets. */
object WireStatsPresentationUtil {
  /** One line a wire: bytes in the last poll period and in total; "no wires" when there is none. */
  fun getWireStatsPresentableText(wires: List<WireEntryRegistry.Wire>): String =
    if (wires.isEmpty()) "no wires"
    else wires.joinToString("\n") { "${it.name}: ${it.traffic.lastPeriodBytes} B/s, ${it.traffic.totalBytes} B total" }
}
