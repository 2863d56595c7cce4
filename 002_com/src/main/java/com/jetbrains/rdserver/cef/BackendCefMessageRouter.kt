/*
 * Routes browser queries that arrive as RdCefQuery model objects to registered
 * CefMessageRouterHandlers and suspends until the accepting handler completes or cancels the
 * callback. Handlers are consulted in list order, and the first whose onQuery returns true owns
 * the query. Its callback is recorded in pendingQueries until the query ends, so that
 * removeHandler and cancelPending can cancel it. A companion table of strings, unpacked at class
 * load and decoded on demand, supplies the text for debug logging and cancel messages.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A [CefMessageRouter] that passes incoming queries to the registered [CefMessageRouterHandler]s
 * and keeps track of the queries that are still pending.
 */
class BackendCefMessageRouter(config: CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {
  /**
   * Does nothing: no resources or pending queries are released here.
   */
  override fun dispose() {}

  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    // A handler inserted at index 0 is offered queries before every handler already registered.
    // Registration always reports success.
    if (first) handlers.add(0, handler)
    else handlers.add(handler)
    return true
  }

  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    // Only a handler that was really in the list has its outstanding callbacks cancelled. That
    // happens under the pendingQueries lock, the same lock handleQuery uses.
    return handlers.remove(handler).also { removed ->
      if (removed) synchronized(pendingQueries) {
        pendingQueries[handler].forEach { cb -> cb.cancel(decryptString(747303047, -747288721, -747298890)) }
      }
    }
  }

  /**
   * A null browser or handler acts as a wildcard. For example, a null handler with browser B
   * cancels B's callbacks under every handler, and two nulls cancel every pending query.
   */
  override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    synchronized(pendingQueries) {
      for ((callbackHandler, callbacks) in pendingQueries.entrySet().iterator()) {
        if (handler != null && handler != callbackHandler) continue
        for (callback in callbacks) {
          if (browser != null && browser != callback.browser) continue
          callback.cancel(decryptString(244293860, -244305086, -244297776))
        }
      }
    }
  }

  /**
   * The copy-on-write list lets handleQuery iterate a snapshot while it is suspended, even if
   * handlers are added or removed meanwhile.
   */
  private val handlers = CopyOnWriteArrayList<CefMessageRouterHandler>()
  /**
   * Every read and write of this map happens inside synchronized(pendingQueries).
   */
  private val pendingQueries = MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback>()

  /**
   * Returns the accepting handler's response, or RdCefQueryFailure with code -1 when the query is
   * cancelled or no handler accepts it.
   */
  suspend fun handleQuery(
    browser: CefBrowser,
    query: RdCefQuery,
  ): RdCefQueryResponse {
    log(browser, query) {
      "${decryptString(-26270055, 26248827, 26266016)}${query.persistent}${decryptString(-26270050, 26251510, 26266016)}${query.request}"
    }
    val frame = fromModel(query.frame)
    for (handler in handlers) {
      // A fresh callback per handler means a handler that declines never shares a callback with
      // the one that accepts.
      val callback = CompletableCefQueryCallback(browser)
      if (handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, callback)) {
        log(browser, query) { "${decryptString(238078618, 238084746, -238082651)}$handler" }
        // Registered before awaiting, so cancellation from another thread can reach this callback
        // while the query is in flight.
        synchronized(pendingQueries) { pendingQueries.putValue(handler, callback) }
        val response = try {
          callback.await()
        }
        catch (e: CancellationException) {
          // The handler is told of the cancellation before the exception is rethrown, so the
          // caller's cancellation still propagates.
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decryptString(-372190697, 372193181, 372194603) }
          throw e
        }
        catch (e: OurCancellationException) {
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { "${decryptString(-312253390, 312261550, 312249103)}${e.message}" }
          // This cancellation is turned into a failure result carrying the exception message,
          // instead of being thrown.
          return RdCefQueryFailure(-1, e.message)
        }
        finally {
          // Runs on success, rethrow and failure alike, so the map keeps only queries that are
          // still in flight.
          synchronized(pendingQueries) { pendingQueries.remove(handler, callback) }
        }
        log(browser, query) { "${decryptString(920929591, -920938527, -920933867)}$response" }
        return response
      }
    }
    log(browser, query) { decryptString(-1311531195, 1311521718, 1311535206) }
    // Reached only when every handler declined.
    return RdCefQueryFailure(-1, null)
  }

  /**
   * messageProvider is invoked only when debug logging is enabled, so message text is not built
   * otherwise.
   */
  private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
    LOG.apply {
      if (isDebugEnabled) debug(
        "${decryptString(-189335635, -189364579, 189339799)}${browser.identifier}" +
        "${decryptString(-189335636, -189351325, 189339799)}${query.queryId}" +
        "${decryptString(-189335633, 189362786, 189339799)}${messageProvider()}"
      )
    }
  }

  private companion object {
    private val STRING_KEY = intArrayOf(49, 64, 71, 102, 76, 55, 48)

    private val KEY_SUBSTITUTION = intArrayOf(
      123, 82, 208, 59, 222, 3, 244, 63, 66, 194, 61, 133, 108, 75, 81, 205,
      193, 248, 141, 137, 164, 117, 95, 169, 202, 253, 129, 163, 86, 155, 97, 127,
      21, 60, 0, 16, 14, 130, 96, 180, 219, 215, 101, 26, 161, 210, 99, 162,
      150, 116, 229, 183, 87, 213, 12, 211, 91, 255, 177, 198, 33, 103, 231, 251,
      76, 10, 184, 125, 94, 36, 250, 51, 224, 34, 104, 254, 204, 15, 238, 185,
      221, 154, 134, 7, 90, 4, 165, 49, 23, 176, 124, 191, 230, 245, 228, 174,
      8, 148, 152, 187, 196, 201, 100, 57, 114, 190, 143, 172, 149, 236, 89, 111,
      160, 252, 107, 19, 197, 38, 48, 239, 109, 167, 225, 37, 18, 192, 157, 112,
      5, 173, 235, 31, 56, 189, 226, 35, 71, 68, 98, 46, 131, 32, 207, 41,
      43, 146, 93, 58, 13, 113, 232, 212, 77, 39, 237, 249, 214, 118, 42, 138,
      168, 92, 110, 115, 170, 105, 147, 44, 52, 145, 171, 53, 24, 83, 186, 69,
      218, 126, 159, 74, 156, 140, 2, 70, 121, 28, 27, 240, 73, 158, 119, 153,
      120, 151, 50, 106, 20, 166, 30, 122, 79, 175, 11, 1, 139, 78, 67, 17,
      88, 72, 209, 179, 80, 40, 54, 242, 178, 29, 102, 220, 233, 47, 55, 188,
      203, 65, 243, 227, 241, 182, 135, 200, 246, 234, 45, 195, 25, 217, 206, 136,
      142, 199, 22, 128, 144, 181, 84, 132, 9, 223, 62, 216, 64, 247, 85, 6,
    )

    private val encryptedStrings: Array<String?> = arrayOfNulls(18)
    /**
     * Cache indexed like encryptedStrings. A slot stays null until decryptString first fills it.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(18)

    init {
      val count = unpackStrings("", 7, 79, 0)
      // Starts storing at the index the first call returned, so both batches fill one table.
      unpackStrings("", 17, 64, count)
    }

    /**
     * Splits [packed] into length-prefixed segments (the first one has [firstLength] chars),
     * unmasks each one and stores it in [encryptedStrings] starting at [start].
     * Returns the index after the last stored entry.
     */
    private fun unpackStrings(packed: String, firstLength: Int, xorBase: Int, start: Int): Int {
      // After the first segment, each segment is preceded by one char whose code gives its length.
      // With firstLength 7, the char at position 7 holds the next length L, and that segment spans
      // positions 8 to 8+L.
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // Each char is XORed with xorBase combined with a STRING_KEY entry that cycles every 7
          // positions.
          chars[index] = (chars[index].code xor (xorBase xor STRING_KEY[index % 7])).toChar()
          index++
        } while (index < chars.size)
        encryptedStrings[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) return count
        length = packed[position].code
        position++
      }
    }

    /**
     * Decodes the table entry picked by [selector] and [salt], using a key derived from [keySeed],
     * and caches the result.
     */
    private fun decryptString(selector: Int, keySeed: Int, salt: Int): String {
      // Only the low 16 bits are kept, and the result must fall within the 18 table slots.
      val index = (selector xor salt xor 0xffffef32.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first char's low byte picks an offset from KEY_SUBSTITUTION, which is subtracted
        // from both starting keys.
        val shift = KEY_SUBSTITUTION[chars[0].code and 0xff]
        val seed = keySeed xor salt
        var evenKey = (seed and 0xff) - shift
        // Wraps into 0..255. For example, a seed byte of 16 minus an offset of 40 gives -24, which
        // becomes 232.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((seed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // An 8-bit rotate right by 3 mixed with the decoded char, so each key depends on
            // earlier chars of the same parity. For example, key 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same index return the stored string
        // directly.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}

/**
 * Holds the logger at file level, so it is shared by every router instance.
 */
private val LOG = Logger.getInstance(BackendCefMessageRouter::class.java)
