/*
 * Serves SSH agent requests that arrive from the remote side over the session protocol model,
 * answering identity listings and sign requests through a locally chosen agent connection. When an
 * app session starts, appSessionInitialized registers the requestIdentities and signRequest
 * handlers on a background scheduler and mirrors the forwarding-enabled setting into the model,
 * keeping it current through a message-bus subscription tied to the session lifetime. Each request
 * goes through configureConnectionWithUserNotification, which reuses stored connection parameters
 * when they pass validation or otherwise asks the user in a dialog on the UI thread.
 * createConnectionFromParams then builds a connection either from a key file loaded into a shared,
 * lazily built connector or from the system agent proxy factory. Failures become empty identity
 * lists or failure sign results plus a notification, and all user-visible and log text is read
 * through decrypt from a cached companion table.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.frontend.ConnectionRegistry
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists
import kotlinx.coroutines.CoroutineScope

/**
 * Registered as a session listener; the coroutine scope is not used here directly and is only
 * handed to each SshAuthRequestDialog.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
  /**
   * Built on first use by a SpecifiedKey request and then shared by every later request, so its
   * loaded keys are shared state that createConnectionFromParams resets each time before adding a
   * key.
   */
  private val getIsolatedAgentConnector: IsolatedSshAgentConnector by lazy {
    val support = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(support) { MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile() }
  }
  /**
   * Prefers an agent from SshConnectionService's proxy connector factory: a non-null pair has its
   * first element wrapped in AgentProxy, and its second element is only appended to a trace
   * message. When the factory yields null, the method returns null silently if agent access is
   * disabled; otherwise it logs and shows an information notification before returning null.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    // Only the low 32 bits of the long survive toInt; this value is passed to every decrypt call
    // in the method and, with the first argument, selects the table entry.
    val key = 95915006898616L.toInt()
    val accessEnabled = IsolatedSshAgentConnector.isAgentAccessEnabled()
    val syncAgentProxyFactory = SshConnectionService.getInstance().agentProxyConnectorFactory
    return syncAgentProxyFactory.get()?.let {
      if (accessEnabled) {
        logger.trace { decrypt(-202765290 - -27321, -202765290 - -8250, key) + it.second }
      }
      SshAgentConnectionOverProxy(AgentProxy(it.first))
    } ?: run {
      if (!accessEnabled) {
        return null
      }
      logger.debug { decrypt(-202765290 - -27318, 202765290 - 18563, key) }
      notify(PlatformFrontendSplitBundle.message(decrypt(-202765290 - -27319, -202765290 - -27444, key)),
             NotificationType.INFORMATION)
      null
    }
  }

  /**
   * Runs once per app session; the scheduler and the settings subscription both end with this
   * lifetime. Handlers are registered before enabled is first set, and the initial value comes
   * from the stored settings.
   */
  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    val scheduler = createBackgroundScheduler(lifetime, this::class.java.getName())
    val model = session.protocol.sshAgentProxyModel
    initCallbacks(model, scheduler)
    val sshForwardingSettings = SshAgentForwardingSettings.getInstance()
    model.enabled.set(sshForwardingSettings.forwardingEnabled)

    // The nested disposable closes the bus connection when the session lifetime ends; until then,
    // each settings change pushes its forwardingEnabled value into the model.
    application.messageBus.connect(lifetime.createNestedDisposable())
      .subscribe(SshAgentForwardingSettingsListener.TOPIC, SshAgentForwardingSettingsListener {
        model.enabled.set(it.forwardingEnabled)
      })
  }

  /**
   * Both handlers run on the given scheduler and answer with an already-completed RdTask, so the
   * remote call gets a result as soon as the handler returns; the lifetime argument of each
   * handler is unused.
   */
  private fun initCallbacks(model: SshAgentProxyModel, scheduler: IScheduler) {
    model.requestIdentities.set(null, scheduler) { lifetime, req ->
      val key = 93953524196702L.toInt()
      val isolatedMode = IsolatedSshAgentConnector.isIsolatedMode()
      if (!isolatedMode) {
        logger.trace { decrypt(1114619280 - 39771, 1114619280 - 41913, key) }
      }
      // in isolated mode no connection is configured and an empty list is sent
      val connection =
        if (isolatedMode) null
        else configureConnectionWithUserNotification(decrypt(1114619280 - 39770, 1114619280 - 22914, key), req.requesterProcess)
      // A null connection covers isolated mode, disabled forwarding, a refused dialog and a failed
      // connection build, and each of them yields an empty identity list rather than an error.
      if (connection == null) {
        RdTask.fromResult(emptyList())
      }
      else {
        try {
          val list = connection.requestIdentities(req)
          RdTask.fromResult(list)
        }
        catch (cause: Throwable) {
          // Any throwable from the agent is shown as a warning with the exception message, or a
          // fallback text when the message is null, then logged and answered with an empty list.
          notify(
            PlatformFrontendSplitBundle.message(decrypt(1114619280 - 39769, 1114619280 - 22441, key),
                                                cause.message ?: decrypt(1114619280 - 39766, 1114619280 - 48193, key)),
            NotificationType.WARNING
          )
          logger.warn(decrypt(1114619280 - 39816, 1114619280 - 39101, key), cause)
          RdTask.fromResult(emptyList())
        }
      }
    }

    // Follows the same flow as requestIdentities, except that the whole argument is traced and a
    // refusal or failure is answered with a FailureSignRequestResult.
    model.signRequest.set(null, scheduler) { lifetime, arg ->
      val key = 31557697481072L.toInt()
      val isolatedMode = IsolatedSshAgentConnector.isIsolatedMode()
      if (!isolatedMode) {
        logger.trace { decrypt(-1722128730 - 63617, -1722259800 + 59581, key) + arg }
      }
      // in isolated mode no connection is configured and a failure is sent
      val connection =
        if (isolatedMode) null
        else configureConnectionWithUserNotification(decrypt(-1722128730 - 63620, 1722259800 - 47812, key), arg.requesterProcess)
      if (connection == null) {
        // The remote side receives a failure result instead of a signature when no connection
        // could be made.
        RdTask.fromResult(FailureSignRequestResult())
      }
      else {
        try {
          val result = connection.sign(arg)
          logger.trace { decrypt(-1722128730 - 63619, -1722128730 - 59964, key) }
          RdTask.fromResult(result)
        }
        catch (cause: Throwable) {
          // The exception is reported to the user and logged, and a fresh FailureSignRequestResult
          // is returned, so the sign call never ends with an unanswered task.
          notify(
            PlatformFrontendSplitBundle.message(decrypt(-1722128730 - 63622, 1722259800 - 63887, key),
                                                cause.message ?: decrypt(-1722128730 - 63634, -1722259800 + 59065, key)),
            NotificationType.WARNING,
          )
          logger.warn(decrypt(-1722128730 - 63621, -1722259800 + 53291, key), cause)
          val result = FailureSignRequestResult()
          RdTask.fromResult(result)
        }
      }
    }
  }

  /**
   * Checks run in a fixed order: forwarding disabled returns null; stored connectionParams that
   * pass isConnectionParametersValid are used without asking; isolated mode stops before any
   * dialog; otherwise a dialog runs through invokeAndWait, blocking this background thread until
   * the user answers. operationComment is used only as the prefix of the debug message logged on
   * refusal.
   */
  private fun configureConnectionWithUserNotification(operationComment: String, requesterProcess: SshRequesterProcessInfo): SshAgentConnection? {
    val key = 108835113718054L.toInt()
    val isolatedMode = IsolatedSshAgentConnector.isIsolatedMode()
    val forwardingSettings = SshAgentForwardingSettings.getInstance()
    if (!forwardingSettings.forwardingEnabled) {
      if (!isolatedMode) {
        logger.trace { decrypt(642374070 + 48289, -642374070 - 45405, key) }
      }
      return null
    }

    var accessGranted = false
    // Having no current connection session only leads to a trace message; execution continues to
    // the parameter checks.
    if (ConnectionRegistry.instance.current().session() == null) {
      if (isolatedMode || logger.isTraceEnabled) {
        logger.trace(decrypt(642374070 + 48290, 642374070 + 55346, key))
      }
    }
    // A fresh AuthDialogState is used when none was stored; the dialog edits this object, and it
    // is saved back only when access is granted.
    val state = forwardingSettings.lastDialogAuthState ?: AuthDialogState()
    var forwardingType = forwardingSettings.connectionParams
    // Stored parameters that pass validation skip the dialog entirely, so a valid saved
    // configuration serves every later request without user interaction.
    if (forwardingType != null && isConnectionParametersValid(forwardingType)) {
      if (!isolatedMode) {
        logger.trace { decrypt(642374070 + 48291, -642374070 - 48776, key) + forwardingType }
      }
      return createConnectionFromParams(forwardingType)
    }
    // The callers in initCallbacks skip this method in isolated mode, so this branch is reached
    // only when isIsolatedMode reports true here after the caller saw false; the method then
    // throws instead of returning.
    if (isolatedMode) {
      // no dialog is shown in this mode, so the access type is never resolved
      if (logger.isTraceEnabled) {
        forwardingSettings.currentSessionParams = state.connectionParams
      }
      throw NoWhenBranchMatchedException()
    }
    logger.trace { decrypt(642374070 + 48292, -642374070 - 62405, key) }
    // The lambda writes the captured accessGranted var, which is read only after invokeAndWait
    // returns.
    application.invokeAndWait {
      val dialogFlag = IsolatedSshAgentConnector.isAgentAccessEnabled()
      val dialog = SshAuthRequestDialog(coroutineScope, state, requesterProcess)
      val close = dialog.show()
      // With dialogFlag set, only the OK exit code grants access; otherwise the low bit of the
      // exit code decides, so codes 1 and 3 grant access while 0 and 2 do not.
      accessGranted = if (dialogFlag) DialogWrapper.OK_EXIT_CODE == close else (close and 1) != 0
      if (accessGranted) {
        // Dialog choices are copied into state only on grant, so a refused dialog leaves the state
        // as it was.
        dialog.applyChangesToState()
      }
    }
    if (!accessGranted) {
      logger.debug { operationComment + decrypt(642374070 + 48293, -642374070 - 59864, key) }
      return null
    }
    // Saving the granted state makes the next dialog open with the same choices.
    forwardingSettings.lastDialogAuthState = state
    // AllowForSession also stores the chosen parameters as currentSessionParams;
    // AllowForThisRequest only traces and leaves the session parameters untouched.
    when (state.provideAccessType) {
      ProvideAccessType.AllowForSession -> {
        forwardingSettings.currentSessionParams = state.connectionParams
      }

      ProvideAccessType.AllowForThisRequest -> {
        logger.trace { decrypt(642374070 + 48294, 642374070 + 46632, key) }
      }
    }
    forwardingType = state.connectionParams

    return createConnectionFromParams(forwardingType)
  }

  /**
   * Returns null first when agent access is disabled. Either branch turns any throwable into a
   * warning log, an information notification and a null result, so callers only ever see a
   * connection or null.
   */
  private fun createConnectionFromParams(params: ConnectionParams): SshAgentConnection? {
    val key = 80669318464331L.toInt()
    if (IsolatedSshAgentConnector.isAgentAccessEnabled().not()) {
      return null
    }

    return when (params.forwardingType) {
      ForwardingType.SpecifiedKey -> {
        try {
          // Clearing first removes keys added by earlier requests from the shared connector, so
          // the proxy offers only the key at resolvedKeyPath.
          getIsolatedAgentConnector.clearKeys()
          getIsolatedAgentConnector.addSshKey(File(params.resolvedKeyPath))
          SshAgentConnectionOverProxy(AgentProxy(getIsolatedAgentConnector))
        } catch (cause: Throwable) {
          logger.warn(decrypt(1242674670 + 20031, 1242674670 + 40964, key), cause)
          notify(
            PlatformFrontendSplitBundle.message(decrypt(1242674670 + 20030, -1242674670 - 26472, key),
                                                cause.message ?: decrypt(1242674670 + 20033, 1242674670 + 29036, key)),
            NotificationType.INFORMATION)
          null
        }
      }
      ForwardingType.LocalAgent -> {
        try {
          // Delegates to the system agent lookup, which may itself return null without throwing.
          getSshAgentConnection()
        }
        catch (cause: Throwable) {
          logger.warn(decrypt(1242674670 + 20034, 1242674670 + 40388, key), cause)
          notify(
            PlatformFrontendSplitBundle.message(decrypt(1242674670 + 20037, 1242674670 + 27470, key),
                                                cause.message ?: decrypt(1242674670 + 20036, -1242674670 - 36449, key)),
            NotificationType.INFORMATION)
          null
        }
      }
    }
  }

  /**
   * The group id and title come from the string table; passing null to notify shows the
   * notification without tying it to any project.
   */
  private fun notify(@NlsContexts.NotificationContent message: String, notificationType: NotificationType) {
    val key = 55813378443731L.toInt()
    val notification = Notification(decrypt(278392680 + 57166, -278392680 - 59450, key),
                                    PlatformFrontendSplitBundle.message(decrypt(278392680 + 57161, -278523750 + 62110, key)),
                                    message, notificationType)
    notification.notify(null)
  }

  /**
   * When agent access is disabled, the result is simply whether trace logging is on. A LocalAgent
   * configuration is accepted once access is enabled; a SpecifiedKey one must name an existing
   * file.
   */
  private fun isConnectionParametersValid(params: ConnectionParams): Boolean {
    val key = 21872385879695L.toInt()
    val accessEnabled = IsolatedSshAgentConnector.isAgentAccessEnabled()
    if (accessEnabled) {
      logger.trace { decrypt(-1882558410 - 17994, 1882558410 + 28225, key) + params }
    }
    if (!accessEnabled) {
      return logger.isTraceEnabled
    }
    if (params.forwardingType == ForwardingType.SpecifiedKey) {
      // nullize(true) treats a blank keyPath as null, so a keyPath of "   " falls back to
      // autodetectedKeyPath; only when both are null or blank is the configuration rejected.
      val path = params.keyPath.nullize(true) ?: params.autodetectedKeyPath
      if (path.isNullOrBlank()) {
        logger.trace { decrypt(-1882558410 - 17991, 1882558410 + 867, key) + params }
        return false
      }
      // Only existence is tested here; whether the file holds a usable key is found out later,
      // when addSshKey reads it.
      if (Path.of(path).notExists()) {
        logger.trace { decrypt(-1882558410 - 18005, -1882558410 - 21401, key) + path }
        return false
      }
    }
    logger.trace { decrypt(-1882558410 - 18006, 1882558410 + 6556, key) }
    return true
  }

  companion object {
    /**
     * Companion properties initialize from top to bottom, so both arrays must be declared before
     * notificationGroupId and unknownError, whose initializers already call decrypt.
     */
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    /**
     * Holds each decoded result at the index decrypt computes, and has the same 43 slots as the
     * packed table.
     */
    private val decodedStrings = arrayOfNulls<String>(43)
    private val notificationGroupId = decrypt(1502574998, -1502575341, 13500584771273L.toInt())
    private val unknownError = decrypt(1502574997, -1502559145, 13500584771273L.toInt())
    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Splits the packed data into length-prefixed entries and unmasks each of them, in two passes.
    private fun loadEncodedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(43)
      var count = 0
      var data = ""
      var length = data.length
      // The first entry has a fixed length of 14; every later length is read from the character
      // that follows the previous entry, and that character is skipped by the increment at the top
      // of the loop.
      var chunkLength = 14
      var position = -1
      var mask = 48
      var lastPass = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The per-character constant cycles with period seven, so characters 0, 7, 14 and so on
          // share one value.
          val shift = when (index % 7) {
            0 -> 47
            1 -> 36
            2 -> 20
            3 -> 117
            4 -> 105
            5 -> 93
            else -> 77
          }
          // Each character is XORed with the pass mask combined with the position constant, and
          // the mask changes between passes, 48 in the first and 118 in the second.
          chars[index] = (chars[index].code xor (mask xor shift)).toChar()
          index++
        } while (index < chars.size)
        // Entries of both passes go into the same array in order, so the indices that decrypt
        // computes depend on this order and on the order of the two passes.
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < length) {
          chunkLength = data[position].code
          continue
        }
        // The end of the first pass resets the cursor and mask and starts the second; the array is
        // returned only after the second pass ends.
        if (lastPass) {
          return strings
        }
        data = ""
        length = data.length
        chunkLength = 14
        position = -1
        mask = 118
        lastPass = true
      }
    }

    // Decodes the table entry selected by the arguments and caches the result.
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      // The index is the low 16 bits of id XOR key XOR 0x4776; the same entry can be reached by
      // different id and key pairs, and they then share one cached result.
      val index = (id xor key xor 0x4776) and 0xffff
      // A cached result is returned without touching the packed table, so each entry is decoded at
      // most once per successful call.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first character selects an offset from this fixed table, which maps
      // each of the 256 byte values to a different offset.
      val offset = when (chars[0].code and 0xff) {
        0 -> 120
        1 -> 84
        2 -> 5
        3 -> 79
        4 -> 61
        5 -> 221
        6 -> 121
        7 -> 52
        8 -> 191
        9 -> 128
        10 -> 187
        11 -> 227
        12 -> 169
        13 -> 126
        14 -> 107
        15 -> 249
        16 -> 147
        17 -> 127
        18 -> 17
        19 -> 238
        20 -> 40
        21 -> 71
        22 -> 39
        23 -> 224
        24 -> 225
        25 -> 67
        26 -> 86
        27 -> 206
        28 -> 25
        29 -> 150
        30 -> 155
        31 -> 167
        32 -> 220
        33 -> 99
        34 -> 42
        35 -> 178
        36 -> 210
        37 -> 180
        38 -> 230
        39 -> 89
        40 -> 94
        41 -> 226
        42 -> 156
        43 -> 64
        44 -> 143
        45 -> 14
        46 -> 209
        47 -> 102
        48 -> 172
        49 -> 8
        50 -> 34
        51 -> 76
        52 -> 93
        53 -> 244
        54 -> 177
        55 -> 24
        56 -> 195
        57 -> 62
        58 -> 83
        59 -> 27
        60 -> 116
        61 -> 166
        62 -> 92
        63 -> 215
        64 -> 88
        65 -> 251
        66 -> 115
        67 -> 192
        68 -> 159
        69 -> 2
        70 -> 60
        71 -> 219
        72 -> 72
        73 -> 163
        74 -> 194
        75 -> 11
        76 -> 82
        77 -> 91
        78 -> 239
        79 -> 16
        80 -> 135
        81 -> 217
        82 -> 57
        83 -> 201
        84 -> 124
        85 -> 250
        86 -> 222
        87 -> 131
        88 -> 6
        89 -> 117
        90 -> 97
        91 -> 26
        92 -> 181
        93 -> 237
        94 -> 140
        95 -> 223
        96 -> 123
        97 -> 242
        98 -> 59
        99 -> 21
        100 -> 193
        101 -> 130
        102 -> 188
        103 -> 198
        104 -> 248
        105 -> 23
        106 -> 142
        107 -> 243
        108 -> 148
        109 -> 207
        110 -> 38
        111 -> 119
        112 -> 205
        113 -> 184
        114 -> 154
        115 -> 55
        116 -> 213
        117 -> 87
        118 -> 48
        119 -> 241
        120 -> 103
        121 -> 104
        122 -> 182
        123 -> 65
        124 -> 136
        125 -> 101
        126 -> 152
        127 -> 190
        128 -> 162
        129 -> 68
        130 -> 218
        131 -> 0
        132 -> 29
        133 -> 129
        134 -> 233
        135 -> 232
        136 -> 200
        137 -> 133
        138 -> 134
        139 -> 171
        140 -> 28
        141 -> 179
        142 -> 22
        143 -> 18
        144 -> 31
        145 -> 109
        146 -> 105
        147 -> 3
        148 -> 254
        149 -> 216
        150 -> 204
        151 -> 168
        152 -> 98
        153 -> 245
        154 -> 51
        155 -> 197
        156 -> 66
        157 -> 246
        158 -> 174
        159 -> 141
        160 -> 111
        161 -> 161
        162 -> 35
        163 -> 208
        164 -> 106
        165 -> 58
        166 -> 175
        167 -> 30
        168 -> 118
        169 -> 78
        170 -> 145
        171 -> 36
        172 -> 199
        173 -> 157
        174 -> 228
        175 -> 185
        176 -> 53
        177 -> 12
        178 -> 229
        179 -> 96
        180 -> 15
        181 -> 10
        182 -> 43
        183 -> 252
        184 -> 113
        185 -> 138
        186 -> 73
        187 -> 164
        188 -> 240
        189 -> 122
        190 -> 1
        191 -> 108
        192 -> 151
        193 -> 13
        194 -> 7
        195 -> 203
        196 -> 4
        197 -> 173
        198 -> 255
        199 -> 236
        200 -> 132
        201 -> 137
        202 -> 75
        203 -> 50
        204 -> 49
        205 -> 144
        206 -> 212
        207 -> 114
        208 -> 247
        209 -> 19
        210 -> 253
        211 -> 74
        212 -> 81
        213 -> 146
        214 -> 100
        215 -> 234
        216 -> 189
        217 -> 9
        218 -> 160
        219 -> 176
        220 -> 41
        221 -> 196
        222 -> 211
        223 -> 32
        224 -> 110
        225 -> 37
        226 -> 149
        227 -> 183
        228 -> 56
        229 -> 44
        230 -> 20
        231 -> 77
        232 -> 139
        233 -> 80
        234 -> 47
        235 -> 90
        236 -> 231
        237 -> 153
        238 -> 125
        239 -> 54
        240 -> 63
        241 -> 170
        242 -> 165
        243 -> 202
        244 -> 46
        245 -> 70
        246 -> 85
        247 -> 112
        248 -> 158
        249 -> 186
        250 -> 33
        251 -> 95
        252 -> 45
        253 -> 69
        254 -> 214
        else -> 235
      }
      // The low byte of seed XOR key, minus the offset, starts the key for even positions, and the
      // second byte starts the key for odd positions; a negative difference wraps by adding 256,
      // for example 10 minus 84 gives -74 and then 182.
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The next key rotates the current one right by three bits within eight bits and XORs in
          // the character just decoded, so each character depends on every earlier character of
          // the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The result is interned and cached, so later calls for the same index return the same
      // string instance.
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
