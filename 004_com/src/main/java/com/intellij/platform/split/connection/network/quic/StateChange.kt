package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.SplitConnectionGuard.ConnectionRegistry

/** A log line for a change of the connection state. */
internal fun describeStateChange(prev: ConnectionRegistry?, new: ConnectionRegistry): String =
  if (prev == null) "QUIC connection state: $new" else "QUIC connection state: $prev -> $new"
