/*
 * Lets users drag items out of the thin-client project view. A drag begins when the pane has a
 * selection. startDragging packs the selected nodes' ids and the first node's name into a
 * ProjectViewItems payload, and getName supplies the drag label for either payload kind. When a
 * drag of project items ends with no successful drop and the pointer lies outside the window
 * holding the tree, dragDropEnd asks the backend to copy those items to the client file system.
 * Message keys for the local-file label come from a companion that unmasks stored strings once and
 * caches each decoded result by slot.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities

internal class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {

  /**
   * Checks only that something is selected, so a selection with no ThinClientProjectViewNode
   * entries still passes here; startDragging then refuses it by returning null.
   */
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    return pane.selectedUserObjects.any()
  }

  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    val selectedNodes = pane.selectedUserObjects
      .mapNotNull { it as? ThinClientProjectViewNode }
    if (selectedNodes.isEmpty()) return null
    // The label comes from the first selected node only, e.g. selecting a.txt and b.txt labels the
    // drag "a.txt".
    val name = selectedNodes.first().name
    // Nodes without an id are dropped, and if every node lacks one, no drag starts.
    val ids = selectedNodes.mapNotNull { it.id }
    return if (ids.any()) {
      DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(name, ids))
    } else null
  }

  override fun getName(bean: DnDDragStartBean): String? {
    return when (val attached = bean.attachedObject) {
      is ThinClientDndAttachedObject.ProjectViewItems -> attached.name
      is ThinClientDndAttachedObject.LocalFiles -> getCopiedFileName(attached)
      else -> null
    }
  }

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    if (dragEvent == null || dropEvent == null) return
    // A successful drop was handled by its target, so the backend copy only runs for drops that no
    // target accepted.
    if (dropEvent.dropSuccess) {
      return
    }
    val attachedObject = dragEvent.attachedObject as? ThinClientDndAttachedObject.ProjectViewItems
    if (attachedObject == null) return
    // Swing geometry is read on the EDT, and the backend call then moves to Dispatchers.Default.
    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val eventScreenLocation = dropEvent.location ?: return@launch
      val treeRootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
      // convertPointFromScreen rewrites the point in place, so from here on it is relative to the
      // root pane.
      SwingUtilities.convertPointFromScreen(eventScreenLocation, treeRootPane)
      // Don't do anything if it was dropped inside the frontend
      if (treeRootPane.contains(eventScreenLocation)) return@launch
      // The request is always a copy with no ordering, keyed by the dragged ids.
      val projectViewDndRequest = createProjectViewToClientFsDndRequest(attachedObject) ?: return@launch
      withContext(Dispatchers.Default) {
        scheduleRunDndActionOnBackend(projectViewDndRequest, pane)
      }
    }
  }

  private fun createProjectViewToClientFsDndRequest(
    source: ThinClientDndAttachedObject.ProjectViewItems,
  ): AbstractRdProjectViewDndAction? {
    return DndFileFromBackendToClientFs(
      source.ids,
      RdDndActionType.Copy,
      RdDndOrderType.None,
    )
  }

  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String {
    // Long.toInt keeps only the low 32 bits, and the result is passed as the salt to decodeString.
    val stringKey = 46298121408774L.toInt()
    val flavor = DataFlavor.javaFileListFlavor
    val fileTransferable = data.filesTransferable
    // A missing transferable, one without the file-list flavor, or a failed read all lead to the
    // fallback message below.
    val fileList = if (fileTransferable != null && fileTransferable.isDataFlavorSupported(flavor)) {
      try {
        fileTransferable.getTransferData(flavor) as? List<*>
      }
      catch (_: UnsupportedFlavorException) { null }
      catch (_: IOException) { null }
    }
    else null
    // An empty list is treated the same as a missing one.
    val files = fileList?.takeIf { it.isNotEmpty() }
      ?: return PlatformFrontendSplitBundle.message(decodeString(-1626054420 - -32610, 1626054420 - 23542, stringKey))
    // Passes the first file's name and the count of the other files, e.g. three files give the
    // first name and 2.
    return PlatformFrontendSplitBundle.message(
      decodeString(-1626054420 - -32597, -1626054420 - -8332, stringKey),
      (files.first() as File).name,
      files.size - 1
    )
  }

  private companion object {
    // Per-position mask applied to every chunk of the encoded blobs
    private val CHUNK_MASK = intArrayOf(45, 37, 75, 109, 40, 2, 120)

    // Key offset chosen by the low byte of an encoded string's first char
    private val KEY_TABLE = intArrayOf(
      180, 89, 18, 170, 140, 85, 206, 2, 147, 99,
      177, 5, 94, 216, 173, 33, 30, 32, 31, 238,
      115, 100, 24, 129, 51, 189, 212, 198, 145, 138,
      144, 49, 222, 13, 165, 28, 251, 130, 252, 191,
      37, 137, 213, 127, 236, 117, 80, 235, 200, 160,
      62, 128, 231, 90, 52, 150, 102, 123, 55, 229,
      91, 152, 211, 217, 181, 77, 179, 29, 122, 11,
      178, 64, 17, 151, 142, 148, 19, 86, 247, 82,
      79, 174, 188, 159, 136, 203, 131, 176, 153, 185,
      207, 114, 76, 60, 42, 223, 47, 239, 92, 202,
      209, 75, 109, 255, 110, 93, 59, 146, 23, 105,
      141, 224, 74, 245, 243, 121, 97, 232, 108, 227,
      155, 237, 87, 161, 242, 26, 225, 205, 230, 27,
      0, 253, 149, 241, 104, 168, 88, 63, 120, 50,
      233, 16, 69, 199, 183, 125, 41, 208, 164, 73,
      254, 22, 187, 45, 68, 204, 197, 84, 184, 250,
      21, 81, 192, 71, 162, 98, 3, 34, 201, 135,
      210, 132, 215, 20, 44, 95, 228, 12, 40, 143,
      175, 103, 124, 14, 66, 226, 48, 171, 10, 118,
      219, 113, 96, 190, 36, 8, 246, 15, 186, 163,
      139, 193, 166, 221, 133, 157, 249, 9, 43, 172,
      119, 220, 83, 169, 154, 248, 196, 194, 46, 72,
      57, 134, 116, 25, 4, 106, 39, 240, 53, 101,
      56, 54, 234, 67, 218, 156, 61, 7, 70, 65,
      244, 58, 107, 35, 111, 167, 38, 112, 195, 214,
      1, 158, 126, 6, 78, 182,
    )

    /**
     * Filled by init with masked strings that decodeString later reads by slot.
     */
    private val encodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(10)
      val count = unmaskChunks("", 4, 89, strings, 0)
      unmaskChunks("", 41, 77, strings, count)
      encodedStrings = strings
    }

    /**
     * Runs parallel to encodedStrings, and each slot stays null until it is first decoded.
     */
    private val decodedStrings = arrayOfNulls<String>(10)

    // Splits a blob of length-prefixed chunks and unmasks each chunk into the target array
    private fun unmaskChunks(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // count is the next free target index, and it is returned so a second call can append after
      // the first.
      var count = start
      var offset = 0
      var length = firstLength
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        var k = 0
        do {
          // Each char is XORed with the chunk key combined with the mask at its position, and the
          // mask repeats every seven chars.
          chars[k] = (chars[k].code xor (key xor CHUNK_MASK[k % 7])).toChar()
          k++
        } while (k < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) return count
        // After each chunk, the next char holds the length of the following chunk and is skipped
        // before that chunk is read.
        length = blob[offset].code
        offset++
      }
    }

    // Decodes and caches one of the encoded strings
    private fun decodeString(index: Int, seed: Int, salt: Int): String {
      // Masking to 16 bits keeps the slot non-negative.
      val slot = (index xor salt xor 0x714f) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first masked char picks the shift that is subtracted from both
        // starting keys.
        val shift = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor salt
        // Even and odd positions use separate keys, taken from the low and high bytes of seed xor
        // salt. A negative difference wraps around, e.g. a low byte of 10 with a shift of 30 gives
        // 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenKey).toChar()
            // The key rotates right by three bits within a byte and mixes in the char just
            // decoded, so each char depends on all earlier chars of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          }
          else {
            chars[k] = (chars[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        // The result is stored so later calls for the same slot skip decoding.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
