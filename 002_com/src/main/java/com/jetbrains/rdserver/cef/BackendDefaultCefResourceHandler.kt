/*
 * Serves a CEF browser's resource requests by opening a URLConnection to each request URL, copying
 * over its headers, method and body, then passing the reply's status, headers, MIME type, length
 * and body back to CEF. The connection field is set by processRequest and read by
 * getResponseHeaders, readResponse and cancel, so processRequest must succeed first. Of those
 * three, only cancel checks that the field is set. The companion object turns the debug log
 * messages into strings on demand and caches each one after first use.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

private val LOG = Logger.getInstance(BackendDefaultCefResourceHandler::class.java)

/**
 * Handles fetching remote | local resources on the server side of CEF browser implementation.
 */
class BackendDefaultCefResourceHandler : CefResourceHandler {
  // Set once per request in processRequest. Reading it before then throws, except in cancel, which
  // checks first.
  private lateinit var connection: URLConnection

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    try {
      val resource = request.url
      // MalformedURLException is an IOException, so a bad URL also ends in the catch block below
      // and returns false.
      connection = URL(resource).openConnection()
      val headers: MutableMap<String, String> = HashMap()
      request.getHeaderMap(headers)
      for ((key, value) in headers.entries) {
        connection.setRequestProperty(key, value)
      }
      connection.let {
        if (it !is HttpURLConnection) return@let

        // Redirects are not followed, so CEF receives the 3xx status and Location header itself.
        it.instanceFollowRedirects = false

        it.requestMethod = request.method

        val data = request.postData.asByteArray()
        if (data != null) {
          it.doOutput = true
          // Writing the body opens the connection, so the headers and method must be set before
          // this point.
          it.outputStream.buffered().use {
            it.write(data)
          }
        }
      }
    }
    catch (e: IOException) {
      LOG.debug(decrypt(1141226490 + 19899, -1141226490 - 41933, 121688167126891L.toInt()) + request.url, e)
      // Returning false without calling the callback tells CEF this handler does not serve the
      // request.
      return false
    }
    callback.Continue()
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
    for ((key, value) in connection.headerFields.entries) {
      // HttpURLConnection reports the status line under a null key, so it is skipped here.
      if (key != null) {
        // A header with several values is sent as one comma-separated value, for example "a, b".
        response.setHeaderByName(key, value!!.joinToString(), true)
      }
    }
    // Non-HTTP connections, such as file URLs, have no status code and report 200. An HTTP failure
    // reports -1.
    val status = (connection as? HttpURLConnection)?.let {
      try {
        it.getResponseCode()
      }
      catch (e: IOException) {
        LOG.debug(decrypt(-2084799420 + 9565, -2084799420 + 30853, 26639471951730L.toInt()), e)
        -1
      }
    } ?: 200
    response.status = status
    val contentType = connection.contentType
    if (contentType != null) {
      var mime: String? = contentType
      // Drops any parameters. For example, "text/html; charset=utf-8" becomes "text/html".
      val pos = contentType.indexOf(';')
      if (pos >= 0) {
        mime = contentType.substring(0, pos)
      }
      response.mimeType = mime
    }
    else {
      response.mimeType = null
    }
    // URLConnection gives -1 when the length is unknown.
    responseLength.set(connection.contentLength)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val read = try {
      connection.getInputStream().read(dataOut, 0, bytesToRead)
    }
    catch (e: IOException) {
      LOG.debug(decrypt(-208270230 - 33706, -208270230 - 14472, 79100620969480L.toInt()), e)
      -1
    }
    // A result of 0, -1 (end of stream) or an I/O error all return false, which ends the transfer.
    if (read > 0) {
      bytesRead.set(read)
      return true
    }
    return false
  }

  override fun cancel() {
    // The request may be cancelled before processRequest has set the connection.
    if (!::connection.isInitialized) return
    try {
      connection.getInputStream().close()
    }
    catch (ignore: IOException) {
    }
  }

  private companion object {
    // Per-character XOR keys used when unpacking the encrypted string table
    private val UNPACK_KEYS = intArrayOf(8, 47, 119, 7, 79, 74, 53)

    // Start key lookup indexed by the first character of an encrypted string
    private val DECRYPTION_TABLE = intArrayOf(
      144, 140, 150, 117, 57, 216, 62, 143, 142, 7,
      115, 211, 187, 56, 35, 198, 186, 153, 73, 8,
      74, 108, 13, 125, 0, 215, 77, 22, 232, 109,
      169, 222, 38, 51, 224, 218, 29, 245, 161, 98,
      42, 135, 81, 167, 12, 68, 104, 182, 36, 249,
      18, 134, 168, 151, 163, 228, 75, 60, 103, 177,
      185, 71, 3, 141, 111, 70, 208, 34, 209, 199,
      173, 100, 69, 17, 83, 63, 131, 46, 229, 84,
      133, 236, 128, 170, 172, 48, 91, 180, 166, 25,
      9, 58, 146, 80, 189, 66, 179, 234, 127, 92,
      112, 107, 255, 119, 225, 233, 27, 89, 243, 129,
      192, 207, 121, 174, 188, 248, 102, 95, 97, 194,
      210, 221, 136, 86, 223, 252, 183, 148, 214, 160,
      231, 196, 114, 155, 139, 242, 21, 212, 157, 99,
      217, 26, 78, 47, 16, 41, 253, 130, 159, 164,
      37, 132, 55, 96, 14, 116, 241, 205, 118, 175,
      64, 162, 15, 247, 244, 193, 90, 1, 28, 88,
      203, 191, 235, 101, 106, 59, 19, 11, 20, 138,
      93, 190, 250, 10, 31, 246, 85, 120, 43, 105,
      137, 206, 4, 213, 2, 238, 123, 113, 40, 82,
      184, 181, 171, 45, 230, 219, 24, 44, 220, 87,
      53, 124, 147, 52, 158, 201, 226, 39, 65, 33,
      240, 254, 227, 49, 122, 149, 67, 178, 126, 32,
      197, 145, 154, 204, 156, 6, 30, 239, 94, 79,
      61, 165, 50, 202, 23, 237, 54, 195, 251, 200,
      76, 72, 110, 5, 176, 152
    )

    private val encryptedStrings: Array<String?> = arrayOfNulls(17)
    private val decryptedStrings: Array<String?> = arrayOfNulls(17)

    init {
      val count = unpack("", 7, 89, encryptedStrings, 0)
      unpack("", 8, 30, encryptedStrings, count)
    }

    // Splits length-prefixed chunks out of the data and XORs each one with the given key
    private fun unpack(data: String, firstLength: Int, key: Int, out: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = -1
      while (true) {
        // pos starts at -1. Each pass skips the length character that follows the previous chunk,
        // then reads that many characters.
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor UNPACK_KEYS[j % 7])).toChar()
        }
        out[count++] = String(chars).intern()
        pos += length
        if (pos >= data.length) return count
        length = data[pos].code
      }
    }

    private fun decrypt(index: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits are kept, so the slot falls in 0..65535. Results are cached per slot,
      // so each string is decoded once.
      val slot = (index xor salt xor 0xffff9ed8.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val shift = DECRYPTION_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Both keys wrap into 0..255. For example, a low byte of 10 with a shift of 20 gives -10,
      // which becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate rolling keys. After each character, its key is rotated
      // right by 3 within a byte and XORed with the decoded character, so each output depends on
      // all earlier characters in its half.
      for (pos in chars.indices) {
        if (pos % 2 == 0) {
          chars[pos] = (chars[pos].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
        }
        else {
          chars[pos] = (chars[pos].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
