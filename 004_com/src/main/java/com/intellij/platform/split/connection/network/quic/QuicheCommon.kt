/*
 * Maps quiche's negative return codes to names and turns them into IOExceptions. It also converts
 * between Kotlin values and the C API's byte booleans and size_t values.
 */
package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import java.io.IOException

/** Return codes of quiche and the conversions its C API needs. */
internal object QuicheCommon {
  private val ERROR_NAMES = mapOf(
    -1 to "QUICHE_ERR_DONE", -2 to "QUICHE_ERR_BUFFER_TOO_SHORT", -3 to "QUICHE_ERR_UNKNOWN_VERSION",
    -4 to "QUICHE_ERR_INVALID_FRAME", -5 to "QUICHE_ERR_INVALID_PACKET", -6 to "QUICHE_ERR_INVALID_STATE",
    -7 to "QUICHE_ERR_INVALID_STREAM_STATE", -8 to "QUICHE_ERR_INVALID_TRANSPORT_PARAM", -9 to "QUICHE_ERR_CRYPTO_FAIL",
    -10 to "QUICHE_ERR_TLS_FAIL", -11 to "QUICHE_ERR_FLOW_CONTROL", -12 to "QUICHE_ERR_STREAM_LIMIT",
    -13 to "QUICHE_ERR_FINAL_SIZE", -14 to "QUICHE_ERR_CONGESTION_CONTROL", -15 to "QUICHE_ERR_STREAM_STOPPED",
    -16 to "QUICHE_ERR_STREAM_RESET", -17 to "QUICHE_ERR_ID_LIMIT", -18 to "QUICHE_ERR_OUT_OF_IDENTIFIERS",
    -19 to "QUICHE_ERR_KEY_UPDATE",
  )

  /**
   * Codes outside the table keep their number; for example, -42 gives QUICHE_ERR(-42).
   */
  fun getQuicheErrorName(code: Int): String = ERROR_NAMES[code] ?: "QUICHE_ERR($code)"

  fun isQuicheErrDone(code: Long): Boolean = code == -1L

  /** Throws for a negative return code of [operation]. */
  fun assertQuicheError(operation: String, code: Long) {
    // Zero and positive results pass; -2 for "send" throws "send failed:
    // QUICHE_ERR_BUFFER_TOO_SHORT".
    if (code < 0) throw IOException("$operation failed: ${getQuicheErrorName(code.toInt())}")
  }

  /**
   * Any nonzero byte is true.
   */
  fun Byte.toBoolean(): Boolean = this != 0.toByte()
  fun Boolean.toByte(): Byte = if (this) 1 else 0
  /**
   * NativeSize matches the platform's size_t width.
   */
  fun Int.toNativeSize(): NativeSize = NativeSize(toLong())
}
