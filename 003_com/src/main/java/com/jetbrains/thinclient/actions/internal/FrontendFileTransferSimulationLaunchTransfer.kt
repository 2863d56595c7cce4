/*
 * Runs one simulated file transfer in either direction and wraps each step in a background
 * progress indicator for the project. When sending from the frontend, it creates a local file of
 * the requested size, starts sending it through the transmission service, asks the simulation API
 * to launch the matching transfer, waits for the send, then deletes the file. When receiving, it
 * launches the transfer first, waits for the file and deletes it if one arrived. Progress titles
 * are bundle messages whose keys come from a private string table decoded in the companion object.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.future.await

private class FrontendFileTransferSimulationLaunchTransfer(private val front2Back: Boolean,
                                                           private val project: Project,
                                                           private val fileTransmissionService: ThinClientFileTransmission,
                                                           private val request: FileTransmissionRequest,
                                                           private val fileName: String,
                                                           private val fileSize: Long) {
  /**
   * Each withBackgroundProgress call suspends until its block finishes, so the steps run strictly
   * in sequence. The third argument is true only for the two steps that wait on the transfer, so
   * only those waits are cancellable.
   */
  suspend fun transfer() {
    if (front2Back) {
      val file = withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-657009178, -657021084, STRING_KEY.toInt())), false) {
        createTransferFile(fileSize)
      }

      // The file is removed on both the normal and the failure path, each with its own progress title
      try {
        // The send future is obtained before launchTransfer is called and is awaited only
        // afterwards, inside the cancellable progress.
        val future = fileTransmissionService.sendFileAsync(file, request)
        FileTransferSimulationApi.getInstance().launchTransfer(true, fileName, fileSize)

        withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-657009177, -657011269, STRING_KEY.toInt())), true) {
          future.await()
        }
      }
      catch (e: Throwable) {
        withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-657009179, -657023071, STRING_KEY.toInt())), false) {
          file.delete()
        }
        // The catch covers any Throwable, including cancellation, and rethrows it after cleanup so
        // the caller still sees the failure.
        throw e
      }

      withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-657009180, -657030652, STRING_KEY.toInt())), false) {
        file.delete()
      }
    } else {
      // In this direction the transfer is launched before the receive is awaited, which is the
      // reverse of the sending branch.
      withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-657009182, 657028935, STRING_KEY.toInt())), false) {
        FileTransferSimulationApi.getInstance().launchTransfer(false, fileName, fileSize)
      }

      val file = withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-657009181, 657011771, STRING_KEY.toInt())), true) {
        fileTransmissionService.receiveFileAsync(request).await()
      }

      // The received file can be null, and in that case there is nothing to delete.
      if (file != null) {
        withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-657009179, -657023071, STRING_KEY.toInt())), false) {
          file.delete()
        }
      }
    }
  }

  private companion object {
    private const val STRING_KEY = 10869905206571L

    // Per-position masks used when unpacking the encoded string table
    private val CHUNK_MASKS = intArrayOf(6, 71, 64, 122, 44, 95, 67)

    // Seed picked by the first character of an encoded string
    private val SEED_BY_FIRST_CHAR = intArrayOf(
      67, 76, 206, 62, 1, 183, 203, 19, 15, 81,
      90, 230, 221, 156, 141, 32, 74, 102, 68, 49,
      127, 211, 42, 82, 145, 35, 63, 237, 41, 241,
      96, 239, 132, 245, 51, 188, 4, 169, 54, 193,
      219, 22, 189, 154, 45, 61, 155, 23, 214, 240,
      28, 190, 65, 52, 71, 140, 56, 111, 87, 26,
      242, 200, 107, 231, 232, 158, 226, 210, 92, 9,
      11, 194, 179, 101, 124, 91, 164, 167, 181, 5,
      195, 233, 73, 8, 174, 243, 10, 217, 119, 191,
      144, 209, 185, 20, 252, 88, 201, 139, 27, 44,
      254, 162, 204, 98, 160, 66, 236, 39, 249, 208,
      64, 70, 53, 223, 143, 118, 6, 7, 187, 148,
      216, 173, 207, 234, 197, 109, 238, 128, 225, 104,
      186, 175, 75, 228, 48, 250, 120, 24, 138, 83,
      99, 97, 129, 100, 163, 108, 13, 131, 60, 16,
      34, 166, 72, 222, 151, 21, 142, 244, 116, 115,
      78, 229, 178, 176, 146, 227, 69, 251, 50, 117,
      198, 46, 58, 161, 31, 196, 253, 180, 112, 43,
      93, 215, 105, 79, 40, 17, 121, 77, 30, 152,
      29, 126, 168, 135, 38, 84, 172, 12, 3, 136,
      47, 247, 59, 2, 122, 182, 113, 220, 205, 123,
      213, 159, 106, 192, 157, 125, 134, 137, 212, 165,
      218, 36, 147, 110, 94, 235, 103, 80, 95, 202,
      150, 55, 133, 86, 25, 153, 184, 255, 199, 89,
      14, 149, 37, 248, 130, 171, 246, 85, 33, 18,
      177, 170, 114, 0, 224, 57
    )

    /**
     * Seven slots each; encodedStrings is filled once in init, and decodedStrings caches the
     * result of each decode by the same index.
     */
    private val encodedStrings = arrayOfNulls<String>(7)
    private val decodedStrings = arrayOfNulls<String>(7)

    init {
      // Unpacks two length-prefixed, masked data blocks into the encoded string table
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = ' '.code
      var xorKey = 107
      var offset = -1
      var secondPart = false
      // Each pass takes one chunk whose length was read from the character just before it. The
      // increment skips that length character. After the first block is exhausted, the loop
      // switches to the second block with its own key and initial length, then stops once that
      // block is exhausted.
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with the block key combined with the mask picked by its
          // position modulo 7.
          chars[j] = (chars[j].code xor (xorKey xor CHUNK_MASKS[j % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        if (secondPart) {
          break
        }
        secondPart = true
        data = ""
        dataLength = data.length
        chunkLength = '#'.code
        xorKey = 40
        offset = -1
      }
    }

    private fun decryptString(id: Int, salt: Int, key: Int): String {
      // The slot is derived from id and key, masked to 16 bits. A slot that is already decoded is
      // returned at once, so each string is decoded at most once.
      val index = (id xor key xor 0x78cd) and 0xffff
      decodedStrings[index]?.let { return it }

      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first encoded character selects the seed.
      val seed = SEED_BY_FIRST_CHAR[chars[0].code and 0xff]
      val mixed = salt xor key
      // Even and odd positions use separate byte keys, taken from the low and high byte of salt
      // xor key minus the seed and wrapped into 0..255. For example, a low byte of 10 with seed 30
      // gives -20, which becomes 236.
      var evenKey = (mixed and 0xff) - seed
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - seed
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character is decoded, its key is rotated right by 3 within one byte and
          // XORed with that decoded character. For example, a key of 1 rotates to 32. Each output
          // therefore depends on all earlier characters of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
