/*
 * Keeps the live list of forwarded ports for a remote-development host service and creates,
 * validates, lists and removes entries in it. Creating a port goes through
 * ForwardedPortImpl.create, then ForwardedPortValidator against a snapshot of the list, and
 * appends to the viewable list only when validation passes. Observers of forwardedPorts therefore
 * see only ports that passed validation. Direct ports are added at once, while reverse ports first
 * wait in a suspending call for the controller session to confirm them over the protocol model.
 * Log and error texts come from a string table that the companion decodes once and then decrypts
 * lazily, one entry at a time.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.idea.AppMode
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.getApplication
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.getProtocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

/**
 * Abstract base for port forwarding services; subclasses build ports through the protected
 * createPort, createDirectPort and createReversePort, and everything else reads or shrinks the
 * shared mutableForwardedPortsList.
 */
internal abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {
  /**
   * Starts false; until someone sets it to true, both create methods fail in
   * assertPortForwardingEnabled with IllegalArgumentException before any port is built.
   */
  val portForwardingEnabled: Property<Boolean> = Property(false)
  /**
   * The only mutable store of ports; every addition and removal in this class goes through it, so
   * ViewableList subscribers are notified of each change.
   */
  private val mutableForwardedPortsList = ViewableList<ForwardedPortImpl>()
  /**
   * Read-only view over the same list, handed to ForwardedPortsFilter and used for validator
   * snapshots.
   */
  internal val forwardedPorts: IViewableList<ForwardedPortImpl>
    get() = mutableForwardedPortsList

  override fun isPortForwardingEnabled(): Boolean {
    return portForwardingEnabled.value
  }

  /**
   * Exception-style wrapper over createDirectPort: success returns the port, a
   * PortAlreadyForwarded error becomes PortAlreadyForwardedException carrying the conflicting
   * port, and any other error becomes IllegalStateException through error().
   */
  @Deprecated(message = "Please use tryCreatePort() method instead.")
  protected fun createPort(
    portNumber: Int,
    labels: Set<String>,
    portConfig: PortConfiguration,
    portPresentation: PortPresentation,
  ): ForwardedPort {
    val result = createDirectPort(portNumber, portConfig, portPresentation, labels)
    if (result is PortForwardingResult.Success) {
      return result.port
    }
    // The cast treats every non-success result as a PortForwardingResult.Error.
    result as PortForwardingResult.Error
    if (result !is PortForwardingResult.PortAlreadyForwarded) {
      error(result.message)
    }
    // Per-client reversed configurations collide with frontend-side ports, everything else with
    // backend-side ports; single() then expects exactly one conflicting port and throws if there
    // are zero or several.
    val conflictedPorts = if (isPerClientReversedForwardedPort(portConfig)) {
      ForwardedPortsFilter.filterFrontendForwardedPorts(forwardedPorts, portNumber)
    } else {
      ForwardedPortsFilter.filterBackendForwardedPorts(forwardedPorts, portNumber)
    }
    throw PortAlreadyForwardedException(result.message, conflictedPorts.single())
  }

  /**
   * Validation problems come back as a result value, but a call off the event dispatch thread, or
   * with forwarding disabled, throws instead.
   */
  protected fun createDirectPort(
    portNumber: Int,
    portConfig: PortConfiguration,
    portPresentation: PortPresentation,
    labels: Set<String> = setOf()
  ): PortForwardingResult {
    // Long.toInt keeps only the low 32 bits; that seed is shared by every decryptString call in
    // this method to pick table entries and keys.
    val seed = 90083437451955L.toInt()
    // The thread check runs before anything touches the list, because the list is only read and
    // changed on the event dispatch thread.
    ThreadingAssertions.assertEventDispatchThread()
    assertPortForwardingEnabled()
    val forwardedPort = ForwardedPortImpl.create(
      portNumber = portNumber,
      portConfig = portConfig,
      portPresentation = portPresentation,
      labels = labels,
    )
    // The validator gets a copy of the list, so it works on a fixed set of existing ports.
    val errorResult = ForwardedPortValidator.validatePort(forwardedPorts.toList(), forwardedPort)

    if (errorResult != null) {
      return errorResult
    }
    // Logged before the list changes, so the entry appears even if a list listener fails during
    // add.
    logger.info(
      decryptString(-793366710 - 23557, 793366710 + 42295, seed) + portNumber +
      decryptString(-793366710 - 23552, -793366710 - 34191, seed) + forwardedPort.configuration.javaClass.simpleName +
      decryptString(-793366710 - 23551, 793366710 + 14553, seed) + getMoniker(portConfig) +
      decryptString(-793366710 - 23554, -793366710 - 41543, seed) + labels
    )
    // Adding fires the ViewableList listeners synchronously on the event dispatch thread.
    mutableForwardedPortsList.add(forwardedPort)
    logger.info(decryptString(-793366710 - 23553, -793366710 - 32763, seed) + portNumber)
    return PortForwardingResult.Success(forwardedPort)
  }

  /**
   * Creates a reverse forwarded port.
   *
   * The port is registered only after the controller session confirms the forwarding.
   */
  protected suspend fun createReversePort(
    portNumber: Int,
    portConfig: PortConfiguration,
    portPresentation: PortPresentation,
    labels: Set<String> = setOf()
  ): PortForwardingResult {
    // Same low-32-bit truncation as in createDirectPort; this seed is used only for the final log
    // message.
    val seed = 130951103568936L.toInt()
    ThreadingAssertions.assertEventDispatchThread()
    assertPortForwardingEnabled()
    val forwardedPort = ForwardedPortImpl.create(
      portNumber = portNumber,
      portConfig = portConfig,
      portPresentation = portPresentation,
      labels = labels,
    )
    // Validation runs before the confirmation request, so users are never asked about a port that
    // would be rejected anyway.
    val errorResult = ForwardedPortValidator.validatePort(forwardedPorts.toList(), forwardedPort)

    if (errorResult != null) {
      return errorResult
    }

    // Suspends until the controller replies; throws IllegalStateException when there is no
    // controller session at all.
    val confirmed = isForwardingConfirmed(portNumber)
    if (!confirmed) {
      // A decline leaves the list untouched; the created port object is simply dropped.
      return PortForwardingResult.DeclinedByUsers(portNumber)
    }
    mutableForwardedPortsList.add(forwardedPort)
    logger.info(decryptString(-1845727740 + 42960, 1845727740 - 56313, seed) + portNumber)
    return PortForwardingResult.Success(forwardedPort)
  }

  @RequiresEdt
  override fun removePort(port: ForwardedPort): Boolean {
    val seed = 135677142047490L.toInt()
    logger.info(decryptString(874892250 - 63736, -874892250 + 61722, seed) + port.targetPortNumber)
    val containsPort = mutableForwardedPortsList.contains(port)

    if (containsPort) {
      (port as ForwardedPortImpl).valid = false
      return mutableForwardedPortsList.remove(port)
    }

    // The guard avoids building the concatenated message when debug logging is off.
    if (logger.isDebugEnabled) {
      logger.debug(
        decryptString(874892250 - 63737, 874761180 + 54677, seed) + port.targetPortNumber +
        decryptString(874892250 - 63738, -874761180 - 58536, seed),
        null as Throwable?
      )
    }
    return false
  }

  @RequiresEdt
  override fun getPorts(label: String): List<ForwardedPort> {
    // Matches the label exactly and returns a new list, which is empty when no port carries it.
    return mutableForwardedPortsList.filter { p -> p.labels.contains(label) }
  }

  @RequiresEdt
  override fun getPorts(): List<ForwardedPort> {
    // Returns a copy, so callers can keep iterating while ports are added or removed.
    return mutableForwardedPortsList.toList()
  }

  /**
   * Use [getPorts()] method instead, or consider using methods from one of the dedicated interfaces:
   * [GlobalPortForwardingManager] or [PerClientPortForwardingManager].
   */
  @Deprecated(message = "Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager].")
  @RequiresEdt
  override fun getPorts(hostPortNumber: Int): List<ForwardedPort> {
    // Only ports whose direction is DIRECT and whose target number equals hostPortNumber are
    // returned.
    return ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(forwardedPorts, PortDirectionType.DIRECT, hostPortNumber)
  }

  /**
   * require throws IllegalArgumentException with the table message when the enabled property is
   * false.
   */
  private fun assertPortForwardingEnabled() {
    val seed = 73630328400911L.toInt()
    require(isPortForwardingEnabled()) {
      decryptString(-1704041070 + 89, 1704041070 + 9266, seed)
    }
  }

  /**
   * Builds the short description used in the creation log: the exposed URL for URL exposure, the
   * TCP type name for TCP forwarding, and IllegalStateException for any other configuration class.
   */
  private fun getMoniker(portConfig: PortConfiguration): String {
    val seed = 124888277119315L.toInt()
    when (portConfig) {
      is PortConfiguration.UrlExposure -> {
        return portConfig.exposedUrl
      }
      is PortConfiguration.TcpForwarding -> {
        return portConfig.type.toString()
      }
      else -> {
        error(decryptString(781963620 - 39088, 781963620 - 30795, seed) + portConfig.javaClass)
      }
    }
  }

  /**
   * Checks the target number against validPortsRange first. It then branches on configuration
   * kind: global ports outside per-client mode, and the two per-client TCP kinds inside per-client
   * mode, get a backend conflict check. Exposed ports pass with no further check, and anything
   * else throws IllegalStateException.
   */
  private fun checkPort(port: ForwardedPort, isPerClientForwarding: Boolean) {
    val seed = 59667647683829L.toInt()
    check(port.targetPortNumber in PortForwardingConfiguration.validPortsRange) {
      decryptString(-1961986830 - 24543, 1961986830 + 11962, seed) + port.targetPortNumber +
      decryptString(-1961986830 - 24534, -1961986830 - 676, seed)
    }
    val portConfig = port.configuration
    if (isGlobalForwardedPort(portConfig) && !isPerClientForwarding) {
      assertPortNotForwarded(port.targetPortNumber)
    }
    else if (portConfig is PerClientTcpForwardingConfigurationImpl && isPerClientForwarding) {
      // For per-client kinds the preferred number must also lie in the valid range before the
      // conflict check on the target number.
      assertPortNumber(portConfig.attributes.preferredPortNumber)
      assertPortNotForwarded(port.targetPortNumber)
    }
    else if (portConfig is PerClientTcpReversedForwardingConfigurationImpl && isPerClientForwarding) {
      assertPortNumber(portConfig.attributes.preferredPortNumber)
      assertPortNotForwarded(port.targetPortNumber)
    }
    else if (!isExposedPort(portConfig)) {
      error(decryptString(-1961986830 - 24533, -1961986830 - 20501, seed) + portConfig.javaClass.name)
    }
  }

  /**
   * check throws IllegalStateException whose message holds just the offending number.
   */
  private fun assertPortNumber(portNumber: Int) {
    val seed = 124470497731711L.toInt()
    check(portNumber in PortForwardingConfiguration.validPortsRange) {
      decryptString(1949535180 - 56888, 1949535180 - 62885, seed) + portNumber
    }
  }

  /**
   * Same range test as assertPortNumber, but the message also prints validPortsRange itself.
   */
  private fun assertPortNumberInRange(portNumber: Int) {
    val seed = 75909382620562L.toInt()
    check(portNumber in PortForwardingConfiguration.validPortsRange) {
      decryptString(-130676790 + 33966, -130676790 + 53377, seed) + PortForwardingConfiguration.validPortsRange +
      decryptString(-130676790 + 33973, -130676790 + 31576, seed) + portNumber
    }
  }

  /**
   * Only backend-side ports are searched, whatever the direction of the new port; the first match
   * travels in the exception.
   */
  private fun assertPortNotForwarded(hostPortNumber: Int) {
    val seed = 101479198806862L.toInt()
    val conflictedPorts = ForwardedPortsFilter.filterBackendForwardedPorts(forwardedPorts, hostPortNumber)

    if (conflictedPorts.isNotEmpty()) {
      throw PortAlreadyForwardedException(
        decryptString(-2006550630 + 41736, 2006550630 - 55426, seed) + hostPortNumber +
        decryptString(-2006550630 + 41735, 2006550630 - 52576, seed),
        conflictedPorts.first()
      )
    }
  }

  /**
   * Looks up the controller session, asks its portForwardingModel through a suspending rd call,
   * logs the answer and returns it unchanged.
   */
  private suspend fun isForwardingConfirmed(portNumber: Int): Boolean {
    val seed = 32215791370134L.toInt()
    // checkNotNull throws IllegalStateException naming the port when no controller session exists.
    val controllerClientSession = checkNotNull(getApplication().getControllerSessionOrNull()) {
      decryptString(758371020 - 40020, 758371020 - 32054, seed) + portNumber
    }
    val model = controllerClientSession.getProtocol().portForwardingModel
    val result = model.askReverseForwardingConfirmation.startSuspending(portNumber)
    logger.info(
      decryptString(758371020 - 40069, -758371020 + 42102, seed) + portNumber +
      decryptString(758371020 - 40070, -758371020 + 39947, seed) + result
    )
    return result
  }

  companion object {
    /**
     * Built once when the companion initialises; decryptedStrings is a parallel cache of the same
     * size, filled entry by entry on first use.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    private val decryptedStrings = arrayOfNulls<String>(36)
    private val logger = Logger.getInstance(PortForwardingManagerImpl::class.java)

    // The role of the running side: the server (the remote-development host) or the client
    fun guardState(): Boolean = AppMode.isRemoteDevHost()

    /**
     * True on any side where guardState is false.
     */
    fun isGuardInactive(): Boolean = !guardState()

    // Unpacks the string table; every chunk after the first one of a block is preceded by a char holding its length
    private fun decodeStringTable(): Array<String?> {
      // The second block starts at the index the first one returned, so both blocks fill one array
      // back to back.
      val strings = arrayOfNulls<String>(36)
      val count = decodeBlock("", 6, 76, strings, 0)
      decodeBlock("", 47, 2, strings, count)
      return strings
    }

    /**
     * Decodes one block into consecutive slots from start onwards and returns the next free slot.
     */
    private fun decodeBlock(data: String, firstChunkLength: Int, key: Int, strings: Array<String?>, start: Int): Int {
      var count = start
      var position = 0
      var chunkLength = firstChunkLength
      while (true) {
        // Example: with firstChunkLength 6 the first chunk is data[0..5]; the char at 6 then gives
        // a length L, and the next chunk is data[7 until 7 + L].
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          // The mask cycles with period 7 over positions within a chunk and restarts at 0 for each
          // chunk; key is fixed per block.
          val mask = when (j % 7) {
            0 -> 103
            1 -> 11
            2 -> 57
            3 -> 26
            4 -> 58
            5 -> 45
            else -> 95
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
        }
        // Each decoded chunk fills exactly one slot.
        strings[count++] = String(chars).intern()
        position += chunkLength
        // The loop ends only when position reaches or passes the end of data; otherwise the next
        // char is read as a length.
        if (position >= data.length) {
          return count
        }
        chunkLength = data[position].code
        position++
      }
    }

    // Decrypts an entry of the string table lazily and caches the result
    private fun decryptString(indexCode: Int, keyCode: Int, seed: Int): String {
      // The index combines indexCode, seed and a fixed constant, then keeps the low 16 bits; it
      // must land inside the 36-slot arrays, or the array access throws.
      val index = (indexCode xor seed xor 0xffffc9f1.toInt()) and 0xffff
      // The cache is keyed by index alone, so later calls return the stored text whatever keyCode
      // and seed they pass.
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first stored character selects a base value from a fixed 256-way
        // lookup.
        val base = when (chars[0].code and 0xff) {
          0 -> 229
          1 -> 38
          2 -> 19
          3 -> 48
          4 -> 14
          5 -> 245
          6 -> 34
          7 -> 51
          8 -> 32
          9 -> 238
          10 -> 46
          11 -> 173
          12 -> 241
          13 -> 74
          14 -> 106
          15 -> 250
          16 -> 128
          17 -> 236
          18 -> 143
          19 -> 67
          20 -> 127
          21 -> 179
          22 -> 92
          23 -> 12
          24 -> 27
          25 -> 64
          26 -> 91
          27 -> 232
          28 -> 58
          29 -> 30
          30 -> 76
          31 -> 138
          32 -> 240
          33 -> 99
          34 -> 85
          35 -> 253
          36 -> 211
          37 -> 222
          38 -> 167
          39 -> 104
          40 -> 68
          41 -> 170
          42 -> 125
          43 -> 118
          44 -> 144
          45 -> 137
          46 -> 161
          47 -> 40
          48 -> 59
          49 -> 107
          50 -> 63
          51 -> 132
          52 -> 231
          53 -> 1
          54 -> 123
          55 -> 54
          56 -> 195
          57 -> 188
          58 -> 15
          59 -> 172
          60 -> 9
          61 -> 120
          62 -> 217
          63 -> 49
          64 -> 84
          65 -> 206
          66 -> 244
          67 -> 224
          68 -> 190
          69 -> 3
          70 -> 210
          71 -> 141
          72 -> 227
          73 -> 171
          74 -> 77
          75 -> 175
          76 -> 81
          77 -> 78
          78 -> 35
          79 -> 22
          80 -> 178
          81 -> 86
          82 -> 62
          83 -> 186
          84 -> 55
          85 -> 196
          86 -> 44
          87 -> 126
          88 -> 246
          89 -> 130
          90 -> 208
          91 -> 234
          92 -> 102
          93 -> 237
          94 -> 165
          95 -> 60
          96 -> 45
          97 -> 215
          98 -> 11
          99 -> 57
          100 -> 149
          101 -> 66
          102 -> 110
          103 -> 207
          104 -> 242
          105 -> 116
          106 -> 205
          107 -> 108
          108 -> 150
          109 -> 94
          110 -> 139
          111 -> 0
          112 -> 136
          113 -> 248
          114 -> 199
          115 -> 90
          116 -> 16
          117 -> 189
          118 -> 2
          119 -> 216
          120 -> 163
          121 -> 219
          122 -> 23
          123 -> 235
          124 -> 168
          125 -> 122
          126 -> 252
          127 -> 79
          128 -> 198
          129 -> 239
          130 -> 47
          131 -> 162
          132 -> 158
          133 -> 164
          134 -> 247
          135 -> 194
          136 -> 146
          137 -> 26
          138 -> 160
          139 -> 192
          140 -> 72
          141 -> 83
          142 -> 37
          143 -> 112
          144 -> 111
          145 -> 124
          146 -> 249
          147 -> 209
          148 -> 142
          149 -> 204
          150 -> 133
          151 -> 82
          152 -> 4
          153 -> 152
          154 -> 115
          155 -> 202
          156 -> 13
          157 -> 65
          158 -> 156
          159 -> 20
          160 -> 223
          161 -> 39
          162 -> 221
          163 -> 197
          164 -> 185
          165 -> 220
          166 -> 213
          167 -> 212
          168 -> 36
          169 -> 119
          170 -> 70
          171 -> 87
          172 -> 201
          173 -> 88
          174 -> 53
          175 -> 203
          176 -> 200
          177 -> 184
          178 -> 31
          179 -> 73
          180 -> 145
          181 -> 251
          182 -> 243
          183 -> 93
          184 -> 225
          185 -> 182
          186 -> 218
          187 -> 131
          188 -> 159
          189 -> 42
          190 -> 69
          191 -> 187
          192 -> 29
          193 -> 75
          194 -> 226
          195 -> 17
          196 -> 8
          197 -> 101
          198 -> 24
          199 -> 174
          200 -> 153
          201 -> 129
          202 -> 105
          203 -> 148
          204 -> 33
          205 -> 134
          206 -> 21
          207 -> 166
          208 -> 155
          209 -> 140
          210 -> 52
          211 -> 25
          212 -> 100
          213 -> 28
          214 -> 193
          215 -> 181
          216 -> 113
          217 -> 114
          218 -> 177
          219 -> 230
          220 -> 169
          221 -> 117
          222 -> 233
          223 -> 80
          224 -> 121
          225 -> 183
          226 -> 18
          227 -> 214
          228 -> 255
          229 -> 151
          230 -> 10
          231 -> 109
          232 -> 50
          233 -> 43
          234 -> 154
          235 -> 157
          236 -> 41
          237 -> 6
          238 -> 254
          239 -> 180
          240 -> 96
          241 -> 98
          242 -> 103
          243 -> 95
          244 -> 97
          245 -> 89
          246 -> 147
          247 -> 176
          248 -> 7
          249 -> 56
          250 -> 5
          251 -> 135
          252 -> 228
          253 -> 191
          254 -> 61
          else -> 71
        }
        // The even-position key comes from the low byte of keyCode xor seed and the odd-position
        // key from the next byte, each minus base modulo 256. Example: a low byte of 10 with a
        // base of 40 gives -30, corrected to 226.
        val mixed = keyCode xor seed
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        // Characters alternate between the two keys. After each use the key is rotated right by 3
        // within 8 bits and xored with the just-decoded char, so each output depends on the
        // earlier ones of the same parity. Example: evenKey 1 rotates to 0x20, and with a decoded
        // 0x41 the next even key is 0x61.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interned and cached, so the per-character work runs at most once per table entry.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
