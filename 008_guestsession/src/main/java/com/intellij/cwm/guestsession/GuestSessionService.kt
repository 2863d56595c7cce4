/*
 * Reports a guest's connection and disconnection in a shared project session to the host endpoint
 * and to lifecycle statistics. start() must run first: it captures the session id, the client's
 * connection and the host endpoint from the project's connection and join-link managers, then on
 * an IO coroutine resets the start time, logs statistics and sends the connected notification.
 * reportDisconnect() reuses those captured fields, measures the connection time from
 * startTimeMillis, sends the disconnected notification and then logs statistics. Each step inside
 * the reporting coroutines catches its own failures and writes them to the log instead of
 * throwing. Log messages come from a string table that the companion unpacks once and decodes on
 * demand.
 */
package com.intellij.cwm.guestsession

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.host.guests.connection.ConnectionManagerProvider
import com.intellij.cwm.host.guests.join.HostJoinLinkData
import com.intellij.cwm.host.remote.ClientMonikers
import com.intellij.cwm.host.remote.HostEndpoint
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.idea.AppMode
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.core.ClosedState
import com.intellij.platform.split.connection.core.SplitConnection
import com.intellij.platform.split.connection.core.client.transport.ClientConnection
import com.intellij.platform.split.connection.core.session.AuthenticatedConnection
import com.jetbrains.codeWithMe.auth.GuestCredentials
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.clients.ClientConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bound to one ClientProjectSession; the given scope runs all background reporting, and the fields
 * below carry state from start() to reportDisconnect().
 */
class GuestSessionService(
  private val session: ClientProjectSession,
  private val scope: CoroutineScope,
) : LifetimedService() {
  /**
   * Set only by start(); logGuestConnected and onClientDisconnected read it, so both depend on
   * start having run.
   */
  var clientConnection: ClientConnection? = null
  private var connection: SplitConnection? = null
  private var sessionId: String? = null
  /**
   * Stays null when the join link data is not HostJoinLinkData or yields no endpoint; both notify
   * methods then skip sending.
   */
  private var hostEndpoint: HostEndpoint? = null
  /**
   * Set at construction and again when start's coroutine begins, so a disconnect reported before
   * that coroutine runs is measured from construction.
   */
  private var startTimeMillis = System.currentTimeMillis()

  fun start() {
    val connectionManager = ConnectionManagerProvider.getInstance(session.project).connectionManager()
    // The cast requires the provider to return a ClientConnectionManager; any other type throws
    // ClassCastException here, outside any catch.
    val clientEntry = (connectionManager as ClientConnectionManager).clientRegistry().clientEntry(session.clientId)
    val joinLinkManager = BackendJoinLinkManager.getInstance(session.project)
    this.sessionId = joinLinkManager.currentSessionId
    // The connection is read once and kept; the disconnect path takes its state and credentials
    // from this stored value, while onClientConnected looks the entry up again.
    this.connection = clientEntry.connectionRef().connection()
    this.clientConnection = this.connection?.clientConnection()
    val joinLinkData = joinLinkManager.joinLinkData
    val backendData = joinLinkData as? HostJoinLinkData
    hostEndpoint = backendData?.endpointProvider()?.endpoint()

    // A missing endpoint is an error only outside source runs and integration tests; start
    // continues either way and the notify methods skip the send.
    if (hostEndpoint == null &&
        !PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) LOG.error(decryptString(-1059769143, -1059760627, 89233300298662L.toInt()))
    // Runs on Dispatchers.IO so start() returns at once; statistics are logged before the host is
    // notified, and each call catches its own failures.
    scope.launch(Dispatchers.IO) {
      startTimeMillis = System.currentTimeMillis()
      logGuestConnected()
      onClientConnected(connectionManager)
    }
  }

  fun reportDisconnect() {
    val connectionManager = ConnectionManagerProvider.getInstance(session.project).connectionManager()
    // Computed on the caller's thread before launching: a start time of 10_000 and a current time
    // of 190_000 give 180_000 ms.
    val clientConnectionDurationInMillis = System.currentTimeMillis() - startTimeMillis
    // Only two reasons exist: ClosedState gives one string; any other state, or a null connection,
    // gives the other.
    val disconnectReason = when (this.connection?.state()?.value) {
      is ClosedState -> decryptString(695310108, -695314843, 3130335836274L.toInt())
      else -> decryptString(695310107, -695320693, 3130335836274L.toInt())
    }
    // Guest count and user are read before the launch, so they reflect the moment of the report
    // rather than when the coroutine runs.
    val currentGuests = session.project.service<GuestsCounter>().currentGuests()
    val user = FollowMeManager.getInstance(session.project).getUser(session.clientId)
    val sessionId = this.sessionId
    // Without a session id neither the host nor statistics hear of the disconnect; the error log
    // is the only trace.
    if (sessionId == null) {
      LOG.error(decryptString(695310106, -695316851, 3130335836274L.toInt()))
      return
    }

    // The host is notified first, then statistics are logged; because onClientDisconnected catches
    // every Throwable, a failed notification still lets the log call run.
    scope.launchChildBackground {
      onClientDisconnected(connectionManager as ClientConnectionManager, clientConnectionDurationInMillis, disconnectReason)
      logGuestDisconnected(clientConnectionDurationInMillis, currentGuests, user, sessionId)
    }
  }

  /**
   * Looks the client entry up afresh instead of using fields from start, gathers transport,
   * install id, moniker and user subject, and hands them to notifyGuestConnected.
   */
  private suspend fun onClientConnected(connectionManager: ClientConnectionManager) {
    try {
      val clientEntry = connectionManager.clientRegistry().clientEntry(session.clientId)
      val connectedConnection = clientEntry.connectionRef().connection()
      val clientConnection = connectedConnection.clientConnection() ?: run {
        LOG.error(decryptString(-19531887, -19541077, 98797152262389L.toInt()))
        return
      }
      // Moniker and subject come only from an AuthenticatedConnection whose handshake credentials
      // are GuestCredentials; otherwise both are null and are still sent.
      val sessionCV = connectedConnection as? AuthenticatedConnection
      val credentials = sessionCV?.handshake()?.credentials() as? GuestCredentials
      val clientMoniker = credentials?.let(ClientMonikers::moniker)
      val userSubject = credentials?.userSubject()
      val clientAnonymizedInstallId = connectionManager.clientInfo(clientConnection).anonymizedInstallId()
      notifyGuestConnected(clientConnection.transportType(), clientAnonymizedInstallId, clientMoniker, userSubject)
    }
    catch (e: Throwable) {
      // Any Throwable from the lookup or from notification, including one that escapes the retry,
      // ends here as a warning with its message appended.
      LOG.warn(decryptString(-19531886, 19544740, 98797152262389L.toInt()) + e.message, e)
    }
  }

  private suspend fun onClientDisconnected(connectionManager: ClientConnectionManager, clientConnectionDurationInMillis: Long, disconnectReason: String) {
    try {
      // Uses the connection captured by start(); if start never set it, an error is logged and
      // nothing is sent.
      val clientConnection = this.clientConnection ?: run {
        LOG.error(decryptString(-962931679, -962929560, 132779876907850L.toInt()))
        return
      }
      // The stored connection, not a fresh lookup, supplies the credentials, so they match the
      // connection seen at start.
      val sessionCV = connection as? AuthenticatedConnection
      val credentials = sessionCV?.handshake()?.credentials() as? GuestCredentials
      val clientMoniker = credentials?.let(ClientMonikers::moniker)
      val userSubject = credentials?.userSubject()
      val clientAnonymizedInstallId = connectionManager.clientInfo(clientConnection).anonymizedInstallId()
      notifyGuestDisconnected(
        clientConnection.transportType(),
        clientAnonymizedInstallId,
        clientConnectionDurationInMillis,
        clientMoniker,
        disconnectReason,
        userSubject
      )
    }
    catch (e: Throwable) {
      LOG.warn(decryptString(-962931680, -962951838, 132779876907850L.toInt()) + e.message, e)
    }
  }

  private fun logGuestConnected() {
    try {
      // Counts GUEST sessions when the coroutine runs, which may differ from the count at the
      // moment start() was called.
      val currentGuests = ClientSessionsManager.getProjectSessions(session.project, ClientKind.GUEST).size
      val cwmPermissionsModel = CwmSharedPermissionManager.getInstance(session.project).getClientPermissionModel(session)
      // sessionId and clientConnection are asserted non-null; if either is null the
      // NullPointerException is caught below and only a warning is logged, so no event is
      // recorded.
      CodeWithMeLifecycleLogger.onCwmGuestConnected(
        sessionId!!,
        session.clientId,
        currentGuests,
        cwmPermissionsModel.toStatisticsData(),
        clientConnection!!.transportType(),
        AppMode.isRemoteDevHost(),
      )
    }
    catch (e: Throwable) {
      LOG.warn(decryptString(-1773251615, 1773257132, 101023699041408L.toInt()) + e.message, e)
    }
  }

  private fun logGuestDisconnected(clientConnectionDurationInMillis: Long, currentGuests: Int, user: RdUserModel, id: String) {
    try {
      // Integer division truncates: 150_000 ms gives 150 s and then 2 minutes, and anything under
      // 60_000 ms reports 0.
      val clientConnectionDurationInMinutes = (clientConnectionDurationInMillis / 1000 / 60).toInt()
      CodeWithMeLifecycleLogger.onCwmGuestDisconnected(
        id,
        ClientId(user.userId.clientIdValue),
        currentGuests,
        clientConnectionDurationInMinutes
      )
    }
    catch (e: Throwable) {
      LOG.warn(decryptString(-698131134, 698150577, 27617337864738L.toInt()) + e.message, e)
    }
  }

  private suspend fun notifyGuestConnected(transportType: TransportType, clientAnonymizedInstallId: String, connectedClientMoniker: String?, connectedUserSubject: String?) {
    // Returns without sending when start found no endpoint, logging an error only outside source
    // runs and integration tests.
    if (hostEndpoint == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) LOG.error(decryptString(-349638008, 349654064, 109852728188395L.toInt()))
      return
    }
    // The send runs inside withExponentialRetry, so a failing guestConnected call can be tried
    // again; anything that still escapes is caught by onClientConnected.
    withExponentialRetry(2.0, 3) {
      sendConnectedNotification(transportType, clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)
    }
  }

  private suspend fun notifyGuestDisconnected(transportType: TransportType, clientAnonymizedInstallId: String, clientConnectionDurationInMillis: Long, disconnectedClientMoniker: String?, disconnectReason: String, disconnectedUserSubject: String?) {
    // Same guard as the connected path: with no endpoint the disconnect is not sent.
    if (hostEndpoint == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) LOG.error(decryptString(-840961743, 840985363, 1491194633811L.toInt()))
      return
    }
    // Retried the same way as the connected notification; a final failure is caught and logged by
    // onClientDisconnected.
    withExponentialRetry(2.0, 3) {
      sendDisconnectedNotification(
        transportType,
        clientConnectionDurationInMillis,
        disconnectReason,
        clientAnonymizedInstallId,
        disconnectedClientMoniker,
        disconnectedUserSubject
      )
    }
  }

  private fun sendConnectedNotification(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?,
  ) {
    // The !! relies on notifyGuestConnected having checked hostEndpoint, which only start()
    // assigns; the transport goes out as its toString text.
    hostEndpoint!!.guestConnected(
      transportName(transportType),
      clientAnonymizedInstallId,
      connectedClientMoniker,
      connectedUserSubject,
    )
  }

  private fun sendDisconnectedNotification(
    transportType: TransportType,
    clientConnectionDurationInMillis: Long,
    disconnectReason: String,
    clientAnonymizedInstallId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?,
  ) {
    // Same non-null reliance as the connected send; the argument order here differs from the
    // method's own parameter order, so each value is matched by position to guestDisconnected.
    hostEndpoint!!.guestDisconnected(
      transportName(transportType),
      clientConnectionDurationInMillis,
      disconnectReason,
      clientAnonymizedInstallId,
      disconnectedClientMoniker,
      disconnectedUserSubject,
    )
  }

  companion object {
    /**
     * Holds the unpacked but still encoded strings, filled once during class initialisation.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Decoded strings cached by slot, filled lazily by decryptString so each slot is decoded at
     * most once per cache fill.
     */
    private val decryptedStrings: Array<String?>
    private val LOG: Logger

    init {
      // Seventeen slots are filled by two unpack calls; the second starts at the slot count
      // returned by the first, and decryptedStrings has the same size so slot indexes line up.
      val table = arrayOfNulls<String>(17)
      val count = unpackStrings("", 14, 90, table, 0)
      unpackStrings("", 71, 46, table, count)
      encryptedStrings = table
      decryptedStrings = arrayOfNulls(17)
      // LOG is assigned after the tables, and every use of it goes through decryptString for its
      // message.
      LOG = Logger.getInstance(GuestSessionService::class.java)
    }

    /**
     * The transport's toString result is the name sent to the host endpoint.
     */
    private fun transportName(type: TransportType): String = type.toString()

    // Splits a packed literal into length-prefixed chunks and undoes the per-chunk XOR mask.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, offset: Int): Int {
      var count = offset
      var length = firstLength
      // Starting at -1 lets the increment at the loop top land on 0 for the first chunk and, on
      // later passes, step over the length character.
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // The mask cycles every seven characters and is combined with key, so each character is
          // xored with key xor mask for its index.
          val mask = when (index % 7) {
            0 -> 106
            1 -> 104
            2 -> 84
            3 -> 97
            4 -> 77
            5 -> 77
            else -> 15
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        // Interned and stored at the next slot; count ends as the next free slot and is returned
        // to the caller.
        target[count++] = String(chars).intern()
        position += length
        // Stops when the cursor reaches the end; otherwise the character there is the next length,
        // e.g. a 5-character chunk at 0..4 leaves the cursor at 5, and the next chunk starts at 6.
        if (position >= packed.length) return count
        length = packed[position].code
      }
    }

    private fun decryptString(id: Int, seed: Int, salt: Int): String {
      // The low 16 bits of id xor salt xor the fixed constant pick the slot; the result must fall
      // within the 17 slots or the array access throws.
      val index = (id xor salt xor 0xffffaf6d.toInt()) and 0xffff
      // Decoding happens only on a cache miss; later calls for the same slot return the stored
      // string directly.
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the still-encoded first character selects a shift from the 256-entry
        // table; it is read before the loop changes that character.
        val shift = when (chars[0].code and 0xff) {
          0 -> 132
          1 -> 94
          2 -> 45
          3 -> 150
          4 -> 224
          5 -> 250
          6 -> 189
          7 -> 153
          8 -> 120
          9 -> 195
          10 -> 251
          11 -> 147
          12 -> 44
          13 -> 58
          14 -> 30
          15 -> 217
          16 -> 36
          17 -> 173
          18 -> 42
          19 -> 89
          20 -> 102
          21 -> 78
          22 -> 162
          23 -> 111
          24 -> 166
          25 -> 84
          26 -> 201
          27 -> 12
          28 -> 69
          29 -> 87
          30 -> 77
          31 -> 16
          32 -> 98
          33 -> 151
          34 -> 63
          35 -> 65
          36 -> 50
          37 -> 207
          38 -> 76
          39 -> 204
          40 -> 148
          41 -> 239
          42 -> 122
          43 -> 135
          44 -> 112
          45 -> 215
          46 -> 85
          47 -> 210
          48 -> 134
          49 -> 6
          50 -> 174
          51 -> 197
          52 -> 88
          53 -> 228
          54 -> 96
          55 -> 237
          56 -> 161
          57 -> 236
          58 -> 212
          59 -> 11
          60 -> 119
          61 -> 38
          62 -> 130
          63 -> 149
          64 -> 214
          65 -> 124
          66 -> 252
          67 -> 187
          68 -> 243
          69 -> 184
          70 -> 121
          71 -> 200
          72 -> 17
          73 -> 165
          74 -> 170
          75 -> 18
          76 -> 20
          77 -> 125
          78 -> 179
          79 -> 198
          80 -> 26
          81 -> 133
          82 -> 176
          83 -> 192
          84 -> 127
          85 -> 193
          86 -> 83
          87 -> 242
          88 -> 82
          89 -> 253
          90 -> 110
          91 -> 232
          92 -> 225
          93 -> 172
          94 -> 113
          95 -> 178
          96 -> 5
          97 -> 21
          98 -> 100
          99 -> 114
          100 -> 29
          101 -> 34
          102 -> 108
          103 -> 43
          104 -> 182
          105 -> 60
          106 -> 152
          107 -> 190
          108 -> 241
          109 -> 131
          110 -> 3
          111 -> 216
          112 -> 101
          113 -> 115
          114 -> 80
          115 -> 140
          116 -> 177
          117 -> 203
          118 -> 90
          119 -> 247
          120 -> 136
          121 -> 64
          122 -> 220
          123 -> 254
          124 -> 163
          125 -> 22
          126 -> 15
          127 -> 93
          128 -> 81
          129 -> 209
          130 -> 139
          131 -> 66
          132 -> 57
          133 -> 171
          134 -> 199
          135 -> 107
          136 -> 231
          137 -> 61
          138 -> 221
          139 -> 160
          140 -> 128
          141 -> 223
          142 -> 39
          143 -> 73
          144 -> 202
          145 -> 145
          146 -> 79
          147 -> 159
          148 -> 2
          149 -> 47
          150 -> 222
          151 -> 53
          152 -> 185
          153 -> 106
          154 -> 0
          155 -> 191
          156 -> 219
          157 -> 48
          158 -> 211
          159 -> 28
          160 -> 68
          161 -> 37
          162 -> 167
          163 -> 54
          164 -> 19
          165 -> 146
          166 -> 9
          167 -> 55
          168 -> 49
          169 -> 194
          170 -> 196
          171 -> 183
          172 -> 7
          173 -> 137
          174 -> 35
          175 -> 105
          176 -> 52
          177 -> 62
          178 -> 234
          179 -> 238
          180 -> 71
          181 -> 13
          182 -> 164
          183 -> 116
          184 -> 235
          185 -> 117
          186 -> 10
          187 -> 218
          188 -> 56
          189 -> 227
          190 -> 74
          191 -> 104
          192 -> 14
          193 -> 255
          194 -> 129
          195 -> 169
          196 -> 31
          197 -> 40
          198 -> 175
          199 -> 92
          200 -> 51
          201 -> 144
          202 -> 245
          203 -> 109
          204 -> 103
          205 -> 8
          206 -> 95
          207 -> 67
          208 -> 248
          209 -> 41
          210 -> 91
          211 -> 25
          212 -> 155
          213 -> 99
          214 -> 138
          215 -> 1
          216 -> 158
          217 -> 157
          218 -> 33
          219 -> 229
          220 -> 206
          221 -> 244
          222 -> 226
          223 -> 4
          224 -> 86
          225 -> 233
          226 -> 75
          227 -> 46
          228 -> 23
          229 -> 126
          230 -> 156
          231 -> 141
          232 -> 168
          233 -> 72
          234 -> 249
          235 -> 180
          236 -> 123
          237 -> 188
          238 -> 24
          239 -> 181
          240 -> 213
          241 -> 208
          242 -> 186
          243 -> 70
          244 -> 205
          245 -> 118
          246 -> 230
          247 -> 32
          248 -> 97
          249 -> 143
          250 -> 27
          251 -> 142
          252 -> 154
          253 -> 59
          254 -> 246
          else -> 240
        }
        val mixed = seed xor salt
        // Subtraction wraps into 0..255: a low byte of 10 with a shift of 30 gives -20, which
        // becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key uses the second byte of seed xor salt with the same shift and the
        // same wrap.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions form two independent streams, each with its own rolling key.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // After each decode the key rotates right by three within eight bits and is xored with
            // the decoded character; a key of 1 becomes 32 before that xor.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interned and cached so later requests for this slot skip decoding.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
