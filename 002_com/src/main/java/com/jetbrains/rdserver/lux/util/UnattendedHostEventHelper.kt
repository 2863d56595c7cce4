/*
 * Turns remote Lx input and window events into AWT events for a given target window, applies a few
 * side effects, and then dispatches them through the IDE event queue. convertAndDispatchLxEvent
 * drives the flow. It asks convertLxEvent to build the AWT event, and for window events that step
 * resolves the referenced window. It then updates the focus peer, mouse info or caret selection as
 * needed before dispatch. Text for logs, errors and a registry key is read from a packed table
 * that decodeString decodes on demand and caches per slot.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.openapi.wm.impl.FocusManagerImpl
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.platform.impl.toolkit.IdeToolkit
import com.intellij.util.application
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxPopupWindowRef
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.platform.codeWithMe.lux.util.fromLx
import com.jetbrains.rdserver.lux.awt.peer.LuxWindowPeer
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import javax.swing.text.JTextComponent
import sun.awt.AWTAccessor

object UnattendedHostEventHelper {

  // Packed string data: two segments of length-prefixed chunks, each chunk xored with its segment key.
  private val encryptedStrings: Array<String?> = unpackStrings()

  /**
   * A cache with the same 14 slots as encryptedStrings, filled lazily by decodeString so that each
   * slot is decoded at most once.
   */
  private val decodedStrings = arrayOfNulls<String>(14)

  private val logger: Logger = Logger.getInstance(UnattendedHostEventHelper::class.java)

  /**
   * A getter that looks up the service on each access instead of holding it.
   */
  private val hostService: LuxHostService get() = LuxHostService.getInstance()

  /**
   * Returns null without dispatching when conversion yields no event; otherwise returns the event
   * that was dispatched. refEvent is passed on to mouse conversion only.
   */
  fun convertAndDispatchLxEvent(session: ClientAppSession, lxEvent: LxEvent, target: Window, refEvent: MouseEvent? = null): AWTEvent? {
    // Only the low 32 bits of this key reach decodeString, through toInt().
    val key = 130177665910953L
    val event = convertLxEvent(session.clientId, lxEvent, target, refEvent)
    if (event == null) {
      return null
    }
    // The lambda runs only when trace logging is enabled, so these strings are decoded only then.
    logger.trace {
      "${decodeString(-1502125273, -1502136924, key.toInt())}$lxEvent${
        decodeString(-1502125280, -1502126851, key.toInt())}$event"
    }
    if (event is WindowEvent) {
      FocusManagerImpl.FOCUS_REQUESTS_LOG.debug { "${decodeString(-1502125278, 1502132842, key.toInt())}$event" }
      // When the registry flag is off, the focus peer's current window is updated before dispatch;
      // when it is on, this step is skipped.
      if (!Registry.`is`(decodeString(-1502125277, 1502123647, key.toInt()))) {
        when (event.id) {
          // WINDOW_GAINED_FOCUS
          207 -> IdeToolkit.getInstance().getKeyboardFocusManagerPeer().setCurrentFocusedWindow(event.window)
          // WINDOW_LOST_FOCUS
          208 -> IdeToolkit.getInstance().getKeyboardFocusManagerPeer().setCurrentFocusedWindow(null)
        }
      }
    }
    else if (event is MouseEvent) {
      // The mouse info peer is updated before dispatch, so position queries made while the event
      // is handled already see it.
      IdeMouseInfoPeer.processMouseEvent(event, target)
      // MOUSE_EXITED
      if (event.id == 505) {
        AWTAccessor.getComponentAccessor().getPeer<LuxWindowPeer>(target).updateCursorImmediately()
      }
    }
    else if (lxEvent is LxInputMethodEvent && lxEvent.selectPreviousCharacter) {
      // The selection is set before dispatch, so it is already in place when the input method
      // event is processed.
      selectPreviousCharacter(event.source)
    }

    // Every non-null event reaches this line, whichever branch above ran.
    IdeEventQueue.getInstance().dispatchEvent(event)
    return event
  }

  /**
   * Selects the one character before the caret. With the caret at 5, the selection is 4..5. At
   * offset 0, or for any other kind of source, nothing changes.
   */
  private fun selectPreviousCharacter(editorComponent: Any?) {
    if (editorComponent is EditorComponentImpl) {
      val editor: EditorImpl = editorComponent.editor
      val offset = editor.caretModel.offset
      if (offset > 0) {
        editor.selectionModel.setSelection(offset - 1, offset)
      }
    }
    else if (editorComponent is JTextComponent) {
      val dot = editorComponent.caret.dot
      if (dot > 0) {
        editorComponent.select(dot - 1, dot)
      }
    }
  }

  /**
   * Each Lx subtype goes to its own fromLx overload; an unknown subtype throws
   * IllegalStateException through error().
   */
  private fun convertLxEvent(clientId: ClientId, lxEvent: LxEvent, target: Window, refEvent: MouseEvent?): AWTEvent? {
    val key = 123288921600908L
    return when (lxEvent) {
      is LxKeyEvent -> fromLx(lxEvent, clientId, target)
      is LxMouseEventBase -> fromLx(lxEvent, clientId, target, false, refEvent)
      is LxInputMethodEvent -> fromLx(lxEvent, clientId, target)
      is LxWindowEvent -> fromLx(lxEvent, clientId, target) { windowRef ->
        val refKey = 12512960671246L
        // Resolves a window reference to a Window, and a null reference yields null.
        when (windowRef) {
          null -> null
          is LxIdeFrameRef, is LxNonLuxWindowRef -> IdeFocusManager.getGlobalInstance().lastFocusedIdeWindow
          is LxLuxWindowRef -> hostService.getAdapter(windowRef.id)?.window
          is LxPopupWindowRef -> {
            // Popup lookup needs a controller session; without one, the result is null and the
            // warning below is logged.
            val popupWindow = application.getControllerSessionOrNull()?.let { session ->
              BackendBeAbstractPopup.getPopupWindow(windowRef.id, session)
            }
            if (popupWindow == null) {
              logger.warn("${decodeString(-1720924791, 1720912998, refKey.toInt())}${
                windowRef.id}${decodeString(-1720924792, -1720937364, refKey.toInt())}")
            }
            popupWindow
          }
          else -> error("${decodeString(-1720924785, -1720925672, refKey.toInt())}$windowRef")
        }
      }
      else -> error("${decodeString(-1885349880, 1885348643, key.toInt())}$lxEvent")
    }
  }

  /**
   * For each segment, the first chunk has the given length, and every later chunk's length is the
   * character just before it. Each character is XORed with segmentKey xor a mask chosen by index %
   * 7. For example, index 0 in the first segment uses 84 xor 67 = 23.
   */
  private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(14)
    var count = 0
    for ((packed, firstLength, segmentKey) in listOf(Triple("", 7, 84), Triple("", 20, 8))) {
      var position = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          val mask = when (index % 7) {
            0 -> 67
            1 -> 51
            2 -> 97
            3 -> 76
            4 -> 119
            5 -> 6
            else -> 65
          }
          chars[index] = (chars[index].code xor (segmentKey xor mask)).toChar()
        }
        // count carries over between segments, so the second segment's strings follow the first
        // segment's strings in the same array.
        strings[count++] = String(chars).intern()
        position += length
        // Past the end, the loop stops; otherwise the next character is read as a length prefix
        // and skipped.
        if (position >= packed.length) {
          break
        }
        length = packed[position].code
        position++
      }
    }
    return strings
  }

  // Decodes one entry of the packed string table and caches the result
  private fun decodeString(indexSeed: Int, charSeed: Int, key: Int): String {
    // Only the low 16 bits are kept, and they index both 14-entry tables.
    val slot = (indexSeed xor key xor 0xffffab8d.toInt()) and 0xffff
    decodedStrings[slot]?.let { return it }
    val charArray = encryptedStrings[slot]!!.toCharArray()
    // The low byte of the first packed character selects a shift from DECODE_TABLE, and that shift
    // is subtracted from both starting keys modulo 256.
    val shift = DECODE_TABLE[charArray[0].code and 0xff]
    val mixed = charSeed xor key
    // For example, a low byte of 10 with a shift of 20 gives -10, which wraps to 246.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    // The odd-position key starts from the second byte of mixed.
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions each keep their own running key. After a character is decoded, its
    // key is rotated right by 3 within 8 bits and XORed with that character. A key of 1 becomes 32
    // before the XOR, so each character depends on the earlier characters of the same parity.
    for (index in charArray.indices) {
      if (index % 2 == 0) {
        charArray[index] = (charArray[index].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor charArray[index].code) and 0xff
      } else {
        charArray[index] = (charArray[index].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor charArray[index].code) and 0xff
      }
    }
    val s = String(charArray).intern()
    decodedStrings[slot] = s
    return s
  }

  /**
   * Holds 256 entries, one for each value of the byte used as the index in decodeString.
   */
  private val DECODE_TABLE = intArrayOf(
    218, 216, 64, 148, 88, 152, 51, 225, 57, 41, 7, 84, 131, 79, 72, 138, 179, 149, 195, 147, 69, 203, 128, 81, 212, 168, 77, 119, 27, 76, 26, 206, 83, 173, 145, 1, 136, 198, 255, 144, 213, 66, 34, 150, 111, 78, 249, 70, 155, 204, 197, 154, 23, 238, 39, 242, 104, 244, 151, 37, 42, 30, 181, 243, 165, 160, 183, 130, 171, 108, 157, 191, 11, 47, 31, 118, 102, 176, 127, 45, 73, 143, 239, 210, 93, 52, 49, 231, 233, 10, 140, 48, 126, 247, 164, 65, 22, 56, 186, 100, 211, 58, 199, 86, 24, 60, 221, 114, 21, 153, 106, 92, 50, 146, 17, 232, 223, 235, 59, 178, 125, 44, 109, 116, 33, 89, 94, 167, 139, 105, 99, 163, 254, 97, 236, 159, 115, 166, 208, 142, 250, 245, 194, 228, 68, 74, 113, 112, 174, 189, 162, 40, 55, 0, 124, 200, 95, 230, 222, 253, 135, 63, 80, 252, 229, 134, 220, 133, 46, 117, 25, 196, 15, 62, 241, 248, 16, 190, 96, 158, 227, 215, 217, 180, 12, 19, 219, 18, 107, 103, 67, 182, 129, 5, 9, 132, 240, 8, 177, 170, 91, 28, 184, 6, 87, 122, 110, 20, 123, 29, 169, 85, 175, 207, 188, 209, 141, 53, 90, 14, 224, 3, 98, 161, 121, 75, 137, 234, 101, 172, 237, 214, 246, 202, 226, 36, 201, 71, 43, 82, 2, 193, 251, 120, 35, 32, 156, 187, 4, 192, 13, 61, 38, 205, 54, 185
  )
}
