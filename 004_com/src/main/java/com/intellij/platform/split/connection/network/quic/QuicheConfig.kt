package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.network.quic.QuicheCommon.toNativeSize
import com.sun.jna.Pointer
import java.time.Duration

/** A quiche configuration of a client connection. */
internal class QuicheConfig {
  val pointer: Pointer = Quiche.library.quiche_config_new(Quiche.PROTOCOL_VERSION)

  /** Sets the idle timeout, and flow-control limits fit for one bidirectional stream of a remote session. */
  var commonSensibleOptions: Duration = Duration.ZERO
    set(idleTimeout) {
      field = idleTimeout
      Quiche.library.quiche_config_set_max_idle_timeout(pointer, idleTimeout.toMillis())
      Quiche.library.quiche_config_set_initial_max_data(pointer, 10_000_000)
      Quiche.library.quiche_config_set_initial_max_stream_data_bidi_local(pointer, 1_000_000)
      Quiche.library.quiche_config_set_initial_max_stream_data_bidi_remote(pointer, 1_000_000)
      Quiche.library.quiche_config_set_initial_max_streams_bidi(pointer, 100)
    }

  /** The ALPN protocols, in the wire form quiche takes (each one length-prefixed). */
  var supportedProtocols: Array<String> = emptyArray()
    set(protocols) {
      field = protocols
      val wire = protocols.flatMap { p -> listOf(p.length.toByte()) + p.toByteArray().toList() }.toByteArray()
      QuicheCommon.assertQuicheError("quiche_config_set_application_protos",
                                     Quiche.library.quiche_config_set_application_protos(pointer, wire, wire.size.toNativeSize()).toLong())
    }
}
