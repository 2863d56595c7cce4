/*
 * Shows a warning banner in the header of tool windows whose backend mode is unsupported while the
 * project has followers, and takes the banners down when the followers are gone. The constructor
 * wires three triggers: tool windows being shown, changes to the followers set, and the session
 * becoming disabled. All three funnel into addNotification or removeNotification, or clear the KEY
 * client property. KEY records that the user closed the banner on a decorator, so it is not shown
 * there again until the session ends. The key name and the message keys come from decodeString
 * over a packed string table.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

@Suppress("FunctionName")
internal class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {
  /**
   * Property initializers run in order, so encryptedStrings and decodedStrings must stay above
   * KEY, whose initializer calls decodeString and reads both arrays.
   */
  companion object {
    // Per-position mask applied while unpacking the string table.
    private val CHUNK_MASK = intArrayOf(103, 28, 13, 69, 21, 2, 77)

    // Byte substitution used to derive the per-string keys in decodeString.
    private val SUBSTITUTION = intArrayOf(
      39, 128, 55, 30, 157, 146, 102, 249, 8, 224,
      119, 208, 156, 246, 64, 83, 250, 225, 110, 129,
      68, 230, 69, 123, 93, 229, 222, 29, 160, 81,
      122, 23, 26, 20, 99, 76, 131, 137, 100, 238,
      212, 86, 60, 223, 193, 10, 240, 17, 198, 178,
      197, 127, 63, 190, 232, 255, 3, 149, 43, 217,
      22, 204, 21, 150, 44, 113, 165, 170, 151, 57,
      111, 180, 42, 65, 145, 12, 75, 174, 162, 195,
      72, 211, 82, 115, 73, 7, 2, 251, 18, 14,
      88, 155, 101, 196, 242, 90, 106, 103, 175, 77,
      1, 117, 239, 141, 54, 40, 164, 234, 89, 71,
      112, 25, 228, 154, 187, 181, 24, 188, 210, 248,
      173, 126, 237, 53, 132, 70, 36, 138, 11, 66,
      205, 27, 136, 139, 56, 226, 51, 130, 191, 140,
      5, 91, 209, 74, 45, 84, 201, 183, 152, 95,
      219, 61, 94, 92, 194, 241, 13, 243, 171, 31,
      79, 158, 189, 19, 185, 108, 207, 213, 114, 52,
      48, 32, 182, 59, 34, 254, 16, 227, 176, 167,
      214, 203, 253, 133, 105, 236, 166, 97, 58, 200,
      4, 245, 35, 220, 6, 143, 80, 38, 169, 221,
      147, 252, 192, 199, 206, 172, 163, 177, 87, 218,
      37, 85, 215, 124, 125, 235, 47, 33, 98, 62,
      28, 144, 116, 50, 216, 148, 247, 49, 159, 67,
      153, 233, 135, 168, 120, 41, 179, 104, 96, 15,
      142, 78, 231, 118, 107, 121, 186, 134, 46, 109,
      0, 202, 244, 161, 184, 9
    )

    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(8)

    /**
     * Set to true on a decorator when the user closes the banner there. addNotification then skips
     * that decorator until sessionEnabled turns false and clears the flag.
     */
    val KEY: Key<Boolean> = Key.create<Boolean>(decodeString(-1059045600 - 8912, 1059045600 - 16598, 70816479819304L.toInt()))

    // Builds the string table from two packed literals of length-prefixed chunks.
    private fun unpackStrings(): Array<String?> {
      // Eight slots, filled by two calls; the second call starts writing at the index the first
      // one returned.
      val result = arrayOfNulls<String>(8)
      val count = unpackChunks("", 7, 105, result, 0)
      unpackChunks("", 30, 25, result, count)
      return result
    }

    /**
     * Each chunk's characters are XORed with xorKey xor CHUNK_MASK[j % 7], so position 8 uses
     * CHUNK_MASK[1]. The character after a chunk gives the next chunk's length. Returns the next
     * free slot index.
     */
    private fun unpackChunks(packed: String, firstLength: Int, xorKey: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (xorKey xor CHUNK_MASK[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) return count
        length = packed[pos].code
        pos++
      }
    }

    // Decodes and caches one entry of the string table.
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // Only results 0 to 7 address a slot of the eight-entry table.
      val index = (selector xor salt xor 0xffffaa7e.toInt()) and 0xffff
      // An entry is decoded on first request and then served from decodedStrings.
      if (decodedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first character picks a shift from SUBSTITUTION. The low byte and the second byte of
        // seed xor salt, minus that shift and wrapped into 0..255, seed separate keys for even and
        // odd positions.
        val shift = SUBSTITUTION[chars[0].code and 0xff]
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by 3 within a byte and mixed with the decoded character, so
            // each character depends on the one two places before it. For example, key 0x01
            // becomes 0x20 xor char.
            evenKey = ((evenKey ushr 3) or (evenKey shl 5) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3) or (oddKey shl 5) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * The subclass lets the tracker tell its own banner from any other header component, which it
   * never removes.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())

  init {
    val connection = project.messageBus.connect()
    /**
     * The local client's session is used for every mode lookup; the !! makes construction fail if
     * there is none.
     */
    val session = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!
    /**
     * Catches tool windows shown after the initial sweep, while followers are present.
     */
    connection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      override fun toolWindowShown(toolWindow: ToolWindow) {
        if (!hasFollowers()) return

        val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, session)
        if (!mode.isUnsupported) return

        addNotification(toolWindow)
      }
    })

    /**
     * Makes each sweep run once per switch between no followers and some followers; repeated
     * events in the same state do nothing.
     */
    var isShown = false
    UserManager.getInstance(project).followers.advise(project.lifetime) {
      if (hasFollowers()) {
        if (!isShown) {
          isShown = true
          val toolWindowManager = ToolWindowManager.getInstance(project)
          for (id in toolWindowManager.toolWindowIds) {
            val toolWindow = toolWindowManager.getToolWindow(id) ?: continue
            val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(id, session)
            if (!mode.isUnsupported) continue
            addNotification(toolWindow)
          }
        }
      }
      else {
        if (isShown) {
          isShown = false
          val toolWindowManager = ToolWindowManager.getInstance(project)
          for (id in toolWindowManager.toolWindowIds) {
            val toolWindow = toolWindowManager.getToolWindow(id) ?: continue
            removeNotification(toolWindow)
          }
        }
      }
    }
    /**
     * Clearing KEY on every decorator lets closed banners appear again in a later session.
     */
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      val toolWindowManager = ToolWindowManager.getInstance(project)
      for (id in toolWindowManager.toolWindowIds) {
        val toolWindow = toolWindowManager.getToolWindow(id) ?: continue
        // Skips the same windows that addNotification skips.
        if (toolWindow.contentManagerIfCreated == null) continue
        val decorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: continue
        ClientProperty.remove(decorator, KEY)
      }
    }
  }

  private fun hasFollowers(): Boolean {
    return !UserManager.getInstance(project).followers.isEmpty();
  }

  private fun addNotification(window: ToolWindow) {
    // A window without created content gets no banner yet; toolWindowShown retries when it is
    // shown.
    if (window.contentManagerIfCreated == null) return
    val decorator = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
    if (ClientProperty.get(decorator, KEY) == true) return
    // An existing header component of any kind is left in place.
    if (decorator.headerComponent != null) return
    val notification = MyNotification().apply {
      setText(CodeWithMeBackendBundle.message(decodeString(-1309389300 - -(-24339).toChar().code, 1309389300 - 23846, 62003457246341L.toInt())))
      toolTipText = CodeWithMeBackendBundle.message(decodeString(-1309389300 - -(-24340).toChar().code, 1309389300 - (-24412).toChar().code, 62003457246341L.toInt()))
      setCloseAction {
        // Acts only if the header is still this banner; it then records the dismissal and empties
        // the header.
        if (decorator.headerComponent !is MyNotification) return@setCloseAction
        ClientProperty.put(decorator, KEY, true)
        decorator.headerComponent = null
      }
    }
    decorator.headerComponent = notification
  }

  private fun removeNotification(window: ToolWindow) {
    if (window.contentManagerIfCreated == null) return
    val decorator = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
    // Leaves foreign header components untouched.
    if (decorator.headerComponent !is MyNotification) return
    decorator.headerComponent = null
  }

}
