/*
 * Turns guest connection state changes into user-facing dialogs. handleConnectionState rewrites a
 * Declined state as a Terminated one via toTerminatedState and passes it to
 * processConnectionState, while a Terminated state goes to showTerminated. showTerminated switches
 * to the EDT and calls showDialogFor, which picks a GuestNotifications dialog for the
 * ConnectionCode and hands it dispatchCode(exitCode) as the close callback. Text keys come from
 * the companion's table through decryptString, which decodes an entry on first use and caches it.
 */
package com.intellij.cwm.guestconnection

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.ConnectionCode.*
import com.jetbrains.thinclient.connection.handler.ConnectionStateHandler
import com.jetbrains.thinclient.connection.reason.DeclineReasonPresentation
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class GuestConnectionNotifier(scope: CoroutineScope) : ConnectionStateHandler(scope) {
  /**
   * Built once at construction from a decoded table string followed by the current session's
   * client id value; it also prefixes the error raised for unhandled codes.
   */
  override val clientId: String = (decryptString(-1975487040 - 16171, 1975487040 + 22950, 117886286834889L.toInt()) + ClientSessionsUtil.getCurrentSession(application).clientId.value) + ""

  /**
   * Only Declined and Terminated kinds cause any action; every other kind is ignored.
   */
  public override suspend fun handleConnectionState(state: ConnectionStateKind) {
    when (state) {
      is ConnectionStateKind.Declined -> processConnectionState(state.toTerminatedState())
      is ConnectionStateKind.Terminated -> showTerminated(state.exitCode, state.message)
      else -> {}
    }
  }

  public override suspend fun showTerminated(exitCode: Int, message: String?) {
    // Any-modality lets the dialog appear while another modal dialog is open, and the EDT switch
    // must come first because showDialogFor asserts it.
    withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      // dispatchCode runs only if the chosen branch invokes onClose, so branches that drop onClose
      // never dispatch the code from here.
      showDialogFor(toConnectionCode(exitCode), message) { dispatchCode(exitCode) }
    }
  }

  private fun showDialogFor(connectionCode: ConnectionCode, message: String?, onClose: (() -> Unit)? = null) {
    // Shared by every decryptString call in this method; the table index is seed xor this key xor
    // 0x1A5D.
    val stringKey = 51317683647051L.toInt()
    ThreadingAssertions.assertEventDispatchThread()
    when (connectionCode) {
      // Neither a dialog nor the callback.
      CONNECTION_OK, OTHER_CONTROLLER_LAUNCHED -> {

      }
      // The callback runs at once with no dialog shown.
      GUEST_LIMIT_REACHED_AFTER_CONNECTED, GUEST_LIMIT_REACHED_DURING_CONNECTION -> {
        onClose?.invoke()
      }
      // The callback is wired as the rejection handler, not a close handler.
      GUEST_LIMIT_REACHED_BEFORE_CONNECTED -> GuestNotifications.showGuestLimitReachedDialog(onReject = onClose)
      CONNECT_FAILED -> {
        // onClose is not passed, so dispatchCode is not triggered for this code.
        Messages.showErrorDialog(PlatformFrontendSplitBundle.message(decryptString(1414376370 + 15459, 1414376370 + 11051, stringKey)),
                                 PlatformFrontendSplitBundle.message(decryptString(1414376370 + 15456, -1414376370 - -9795, stringKey)))
      }
      CONNECT_RETRY_COUNT_EXCEEDED -> {
        GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
      }
      SESSION_NOT_FOUND_DURING_CONNECTING -> {
        // This code needs a message; a null one throws IllegalArgumentException before any dialog
        // opens.
        val requiredMessage = message ?: throw IllegalArgumentException(decryptString(1414376370 + 15457, 1414376370 + 18235, stringKey))
        GuestNotifications.showSessionNotFoundDialog(requiredMessage, onClose)
      }
      CONNECTION_DECLINED -> {
        GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
      }
      GUEST_DISCONNECTED_FREE_SESSION -> {
        GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)
      }
      GUEST_DISCONNECTED_KICKED -> {
        GuestNotifications.showKickedByHostDialog(onClose = onClose)
      }
      HOST_EXIT_AFTER_CONNECTED -> {
        GuestNotifications.showSessionEndedByHostDialog(message = message, onClose = onClose)
      }
      HOST_EXIT_AFTER_CONNECTING -> {
        GuestNotifications.showCwmHostExitingDialog(message = message, onClose = onClose)
      }
      INTERNAL_ERROR_ON_HOST, INTERNAL_ERROR_ON_GUEST -> {
        // A host or guest internal error without its own message falls back to a bundle text.
        val msg = message ?: CodeWithMeCommonBundle.message(decryptString(1414376370 + 15454, 1414376370 + 17140, stringKey))
        GuestNotifications.showCwmErrorDialog(msg, onClose = onClose)
      }
      else -> {
        // error throws IllegalStateException carrying clientId and the unhandled code.
        error(clientId + decryptString(1414376370 + 15455, 1414376370 - 4057, stringKey) + connectionCode)
      }
    }
  }

  /**
   * Maps each of the four handled decline reasons to a ConnectionCode plus its presentation
   * message; any other reason throws IllegalStateException.
   */
  private fun ConnectionStateKind.Declined.toTerminatedState(): ConnectionStateKind.Terminated {
    val stringKey = 135920920855287L.toInt()
    val (code, message) = when (reason) {
      ConnectionDeclineReason.UserDeclined -> {
        CONNECTION_DECLINED to DeclineReasonPresentation(ConnectionDeclineReason.UserDeclined).message()
      }
      ConnectionDeclineReason.OtherControllerLaunched -> {
        OTHER_CONTROLLER_LAUNCHED to DeclineReasonPresentation(ConnectionDeclineReason.OtherControllerLaunched).message()
      }
      ConnectionDeclineReason.GuestLimitReached -> {
        GUEST_LIMIT_REACHED_BEFORE_CONNECTED to DeclineReasonPresentation(ConnectionDeclineReason.GuestLimitReached).message()
      }
      ConnectionDeclineReason.HostExit -> {
        HOST_EXIT_AFTER_CONNECTING to DeclineReasonPresentation(ConnectionDeclineReason.HostExit).message()
      }
      else -> error(decryptString(-1909165620 - -9942, -1909165620 - -8890, stringKey) + reason)
    }
    // Converts the code back to an exit code so the result flows through the same exit-code path
    // as a host-sent Terminated state.
    return ConnectionStateKind.Terminated(code.toExitCode(), message)
  }

  public companion object {
    /**
     * Filled once in init with the unpacked but still encoded entries.
     */
    private val encryptedStrings: Array<String?>
    /**
     * One slot per table entry, matching the nine slots init fills.
     */
    private val decryptedCache = arrayOfNulls<String>(9)
    /**
     * Cycled by character position within a segment, j % 7.
     */
    private val SEGMENT_KEYS = intArrayOf(21, 60, 32, 103, 57, 17, 60)
    /**
     * 256 entries, indexed by the low byte of an entry's first character to pick the starting
     * shift.
     */
    private val CHAR_KEYS = intArrayOf(
      157, 196, 104, 51, 54, 240, 98, 249,
      236, 38, 21, 149, 152, 145, 167, 237,
      67, 230, 84, 118, 101, 19, 114, 148,
      60, 57, 53, 13, 174, 32, 225, 251,
      177, 90, 85, 147, 37, 86, 65, 180,
      170, 164, 179, 115, 125, 248, 87, 3,
      183, 255, 154, 151, 122, 172, 185, 66,
      204, 10, 24, 63, 56, 117, 229, 8,
      89, 184, 201, 244, 111, 58, 169, 186,
      83, 41, 182, 123, 234, 222, 223, 79,
      96, 168, 210, 11, 199, 45, 239, 102,
      238, 116, 127, 160, 107, 143, 91, 44,
      109, 218, 215, 59, 250, 191, 253, 213,
      81, 93, 30, 6, 74, 4, 166, 134,
      220, 155, 110, 97, 243, 47, 121, 159,
      136, 73, 39, 43, 72, 192, 105, 161,
      82, 17, 232, 61, 214, 202, 194, 212,
      33, 246, 228, 69, 252, 233, 112, 99,
      95, 15, 29, 219, 205, 207, 120, 106,
      71, 52, 92, 140, 217, 131, 14, 138,
      181, 70, 189, 46, 137, 48, 31, 235,
      36, 113, 133, 150, 9, 227, 158, 221,
      42, 132, 35, 0, 171, 128, 156, 5,
      23, 108, 188, 124, 130, 245, 28, 176,
      40, 20, 22, 144, 62, 173, 175, 94,
      78, 80, 25, 208, 198, 162, 165, 50,
      75, 34, 49, 206, 126, 103, 119, 193,
      27, 209, 64, 18, 129, 163, 77, 226,
      26, 76, 203, 224, 139, 146, 197, 216,
      12, 195, 88, 190, 100, 200, 254, 247,
      153, 241, 2, 68, 55, 135, 1, 187,
      231, 142, 211, 16, 141, 242, 178, 7,
    )

    /**
     * Runs once when the companion initializes; count advances across both unpack calls, so entry
     * order follows call order.
     */
    init {
      val unpacked = arrayOfNulls<String>(9)
      var count = 0

      // Each table is a run of masked segments; every segment after the first is preceded by its length.
      fun unpack(table: String, firstLength: Int, mask: Int) {
        var length = firstLength
        var start = 0
        while (true) {
          val chars = table.substring(start, start + length).toCharArray()
          var j = 0
          do {
            // Each char is xored with mask xor SEGMENT_KEYS[j % 7]; the do-while assumes the
            // segment length is at least one.
            chars[j] = (chars[j].code xor (mask xor SEGMENT_KEYS[j % 7])).toChar()
            j++
          } while (j < chars.size)
          unpacked[count++] = String(chars).intern()
          start += length
          // Stops once the table is consumed; otherwise the next char holds the following
          // segment's length.
          if (start >= table.length) break
          length = table[start].code
          start++
        }
      }

      unpack("", 2, 19)
      unpack("", 30, 69)
      encryptedStrings = unpacked
    }

    // Decodes a table entry on first use and caches the result.
    private fun decryptString(seed: Int, offset: Int, key: Int): String {
      // The index is cut to 16 bits but must fall below nine, or the array access throws.
      val index = (seed xor key xor 0x1A5D) and 0xFFFF
      decryptedCache[index]?.let { return it }

      val chars = encryptedStrings[index]!!.toCharArray()
      // The shift is taken before decoding, from the still-encoded first character.
      val shift = CHAR_KEYS[chars[0].code and 0xFF]
      val k = offset xor key
      // Wraps into 0..255: a low byte of 10 with shift 20 gives -10 + 256 = 246.
      var k1 = ((k and 0xFF) - shift).let { if (it < 0) it + 256 else it }
      var k2 = (((k and 0xFFFF) ushr 8) - shift).let { if (it < 0) it + 256 else it }

      // Even positions use k1 and odd ones k2, so the two keys run as separate chains.
      for (i in chars.indices) {
        val c = chars[i]
        if ((i % 2) == 0) {
          chars[i] = (c.code xor k1).toChar()
          // Rotates the 8-bit key left by 5, then mixes in the just-decoded char; for k1 = 1 the
          // rotation gives 32 before the xor.
          k1 = ((k1 shl 5) or (k1 ushr 3)) xor chars[i].code and 0xFF
        } else {
          chars[i] = (c.code xor k2).toChar()
          k2 = ((k2 shl 5) or (k2 ushr 3)) xor chars[i].code and 0xFF
        }
      }
      // Caches the interned text so later calls with the same index return it without decoding.
      return String(chars).intern().also { decryptedCache[index] = it }
    }
  }
}
