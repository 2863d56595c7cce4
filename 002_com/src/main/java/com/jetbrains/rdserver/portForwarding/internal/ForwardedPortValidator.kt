/*
 * Decides whether a forwarded port may be added next to an existing list of ports, returning null
 * when it is acceptable or a PortForwardingResult that names the failure. validatePort picks a
 * check by the port's configuration kind. Every check first tests the port number's range. Direct
 * and reversed ports are then tested for an existing forward of the same number, and then for a
 * pair of forwards that point back at each other. Error and debug message texts come from an
 * internal table that is decoded when the object is initialised, decrypted on first use and then
 * cached.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

/** Validation functions to check if the port ([ForwardedPort]) or port number can be forwarded or reused in forwarding. */
internal object ForwardedPortValidator {
  // Per-position xor keys used when splitting the encoded blobs into the string table
  private val tableXorKeys = intArrayOf(106, 54, 119, 82, 28, 23, 30)

  // Maps the first char of an encrypted entry to the shift applied to both running keys
  private val charShiftTable = intArrayOf(
    105, 19, 34, 23, 232, 211, 248, 57, 71, 113,
    73, 62, 237, 201, 135, 96, 111, 192, 242, 143,
    49, 18, 235, 142, 6, 153, 33, 28, 44, 15,
    110, 130, 75, 205, 51, 172, 240, 203, 136, 159,
    17, 218, 82, 199, 193, 171, 216, 185, 69, 188,
    115, 16, 25, 80, 231, 59, 175, 145, 13, 236,
    114, 40, 200, 156, 181, 10, 252, 93, 190, 27,
    97, 65, 12, 109, 187, 99, 54, 101, 117, 191,
    253, 141, 43, 195, 225, 215, 204, 47, 88, 0,
    178, 45, 213, 90, 249, 140, 147, 103, 127, 183,
    64, 154, 202, 146, 20, 1, 151, 37, 66, 108,
    230, 244, 138, 24, 219, 241, 149, 84, 94, 217,
    95, 223, 41, 79, 29, 198, 229, 126, 92, 234,
    9, 38, 184, 189, 102, 56, 239, 121, 150, 11,
    119, 161, 176, 78, 182, 46, 194, 14, 72, 214,
    63, 196, 124, 157, 222, 4, 86, 165, 70, 166,
    89, 251, 77, 162, 76, 133, 107, 209, 177, 22,
    21, 137, 85, 221, 206, 36, 106, 32, 67, 118,
    53, 168, 170, 155, 39, 52, 132, 186, 30, 123,
    31, 104, 212, 247, 243, 50, 122, 98, 233, 228,
    42, 5, 255, 163, 60, 224, 48, 220, 173, 91,
    208, 58, 116, 61, 160, 8, 128, 120, 226, 131,
    134, 3, 250, 174, 148, 167, 152, 144, 74, 125,
    35, 179, 210, 55, 68, 158, 81, 129, 100, 112,
    197, 238, 139, 245, 7, 169, 164, 83, 246, 26,
    207, 227, 254, 180, 87, 2
  )

  /**
   * Built once at object initialisation; decryptString reads entries from it by index, so it must
   * be filled before any message is requested.
   */
  private val encryptedStrings: Array<String?> = decodeStringTable()
  /**
   * Same size as the encoded table; a slot stays null until its entry is first decrypted, and
   * later requests return the stored string.
   */
  private val decryptedStrings = arrayOfNulls<String>(8)

  private val logger = Logger.getInstance(ForwardedPortValidator::class.java)

  /**
   * Global and per-client direct ports share one check, and the branches are tested in order, so
   * the first matching kind decides. A configuration of no known kind ends in
   * IllegalStateException with its class name appended to the message.
   */
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val configuration = port.configuration
    val result = when {
      configuration.isGlobalForwardedPort() -> validateDirectPort(ports, port)
      configuration.isPerClientDirectForwardedPort() -> validateDirectPort(ports, port)
      configuration.isPerClientReversedForwardedPort() -> validateReversePort(ports, port)
      configuration.isExposedPort() -> validateExposedPort(port)
      else -> error(decryptString(-287753170, 287765873, 18798784087667L.toInt()) + configuration::class.simpleName)
    }

    // The debug lambda builds its message only when debug logging is enabled, so the decryption is
    // skipped otherwise.
    logger.debug { decryptString(-287753169, 287744517, 18798784087667L.toInt()) + result }

    return result
  }

  /**
   * Returns null for a number inside PortForwardingConfiguration.validPortsRange; any other number
   * yields PortOutOfValidRange carrying both the number and the range.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? =
    if (portNumber !in PortForwardingConfiguration.validPortsRange) {
      PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
    } else {
      null
    }

  private fun validateDirectPort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    // Guards against a call with the wrong kind; require throws IllegalArgumentException naming
    // the configuration class.
    require(forwardedPort.configuration.isGlobalForwardedPort() || forwardedPort.configuration.isPerClientDirectForwardedPort()) {
      decryptString(-428036633, 428018459, 11407005095868L.toInt()) + forwardedPort.configuration::class.java.simpleName
    }

    val port = forwardedPort.targetPortNumber
    // run is reached only when the range check returned null, so the first failing step wins:
    // range, then duplicate backend forward, then cycle.
    return validatePortInRange(port) ?: run {
      if (ForwardedPortsFilter.filterBackendForwardedPorts(ports, port).isNotEmpty()) {
        PortForwardingResult.PortAlreadyForwarded(port)
      } else {
        if (isBackendCyclicForwarding(ports, port)) {
          PortForwardingResult.CyclicForwardingError(port)
        } else {
          null
        }
      }
    }
  }

  private fun validateReversePort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isPerClientReversedForwardedPort()) {
      decryptString(882527358, -882525973, 99072893154852L.toInt()) + forwardedPort.configuration::class.java.simpleName
    }

    val port = forwardedPort.targetPortNumber
    return validatePortInRange(port) ?: run {
      // Mirrors the direct check, but looks for duplicates among frontend forwards and checks for
      // cycles from the frontend side.
      if (ForwardedPortsFilter.filterFrontendForwardedPorts(ports, port).isNotEmpty()) {
        PortForwardingResult.PortAlreadyForwarded(port)
      } else {
        if (isFrontendCyclicForwarding(ports, port)) {
          PortForwardingResult.CyclicForwardingError(port)
        } else {
          null
        }
      }
    }
  }

  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isExposedPort()) {
      decryptString(-822275541, -822253210, 98955224230002L.toInt()) + forwardedPort.configuration::class.simpleName
    }

    val port = forwardedPort.targetPortNumber
    // Exposed ports are only range-checked; duplicates and cycles are not considered.
    return validatePortInRange(port)
  }

  private fun isCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean =
    isBackendCyclicForwarding(ports, portNumber) || isFrontendCyclicForwarding(ports, portNumber)

  /**
   * A backend cycle needs a direct port targeting portNumber and a reversed port whose counterpart
   * is portNumber that also match crosswise on their other numbers.
   */
  private fun isBackendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    val directPorts = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.DIRECT, portNumber)
    // Returning early skips the second filter when no candidate exists.
    if (directPorts.isEmpty()) return false
    val reversePorts = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports, PortDirectionType.REVERSED, portNumber)
    if (reversePorts.isEmpty()) return false
    val isCausedCyclicForwarding = directPorts.any { direct ->
      reversePorts.any { reverse ->
        isPortsCauseCyclicForwarding(direct, reverse)
      }
    }
    return isCausedCyclicForwarding
  }

  private fun isFrontendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    // The roles are swapped from the backend case: direct ports are matched by counterpart and
    // reversed ports by target.
    val directPorts = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports, PortDirectionType.DIRECT, portNumber)
    if (directPorts.isEmpty()) return false
    val reversePorts = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.REVERSED, portNumber)
    if (reversePorts.isEmpty()) return false
    val isCausedCyclicForwarding = directPorts.any { direct ->
      reversePorts.any { reverse ->
        isPortsCauseCyclicForwarding(direct, reverse)
      }
    }
    return isCausedCyclicForwarding
  }

  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
    // Example: direct target 8080 with counterpart 3000, and reversed counterpart 8080 with target
    // 3000, gives true; changing any one of the four numbers gives false.
    return directPort.targetPortNumber == reversePort.counterpartPortNumber &&
           directPort.counterpartPortNumber == reversePort.targetPortNumber
  }

  // Splits the encoded blobs into length-prefixed chunks and xor-decodes each chunk
  private fun decodeStringTable(): Array<String?> {
    val table = arrayOfNulls<String>(8)
    var count = 0
    // Each triple gives a blob, the length of its first chunk and a key for that blob; entries
    // from all blobs fill one table in order.
    for ((blob, firstChunkLength, blobKey) in listOf(Triple("", 5, 70), Triple("", 67, 106))) {
      var chunkLength = firstChunkLength
      var offset = 0
      while (true) {
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        for (i in chars.indices) {
          // Each char is xored with the blob key combined with a position key that repeats every
          // seven chars.
          chars[i] = (chars[i].code xor (blobKey xor tableXorKeys[i % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        offset += chunkLength
        // The loop stops once the offset reaches the end of the blob; otherwise the char at the
        // offset gives the next chunk's length and is skipped.
        if (offset >= blob.length) break
        chunkLength = blob[offset].code
        offset++
      }
    }
    return table
  }

  // Decrypts a table entry once and caches the result
  private fun decryptString(id: Int, key: Int, seed: Int): String {
    // The low 16 bits of id, seed and a constant combined by xor pick the slot, so the result must
    // be below the table size of 8 for the lookup to succeed.
    val index = (id xor seed xor 0x3a5f) and 0xffff
    decryptedStrings[index]?.let { return it }
    val chars = encryptedStrings[index]!!.toCharArray()
    // The low byte of the first encrypted char selects a shift that is subtracted from both
    // running keys.
    val shift = charShiftTable[chars[0].code and 0xff]
    val mixedKey = key xor seed
    // Even positions start from the low byte of key xor seed and odd positions from its second
    // byte. A negative result wraps into 0..255, for example 10 minus a shift of 20 gives 246.
    var evenKey = (mixedKey and 0xff) - shift
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
    if (oddKey < 0) oddKey += 256
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // After each char, its key rotates right by three bits within a byte and is mixed with the
        // decoded char. Each char therefore depends on the earlier chars of the same parity, so
        // decoding must run from the start.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      } else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    val decrypted = String(chars).intern()
    decryptedStrings[index] = decrypted
    return decrypted
  }
}
