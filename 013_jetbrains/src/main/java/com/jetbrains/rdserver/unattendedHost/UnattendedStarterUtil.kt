/*
 * Sets up and starts an unattended remote-development host. premain settles the new-UI choice,
 * records whether it must be saved later in needsToStoreNewUiInStart, and switches unattended mode
 * on. start then applies the initial configuration, saves the new-UI choice if needed, and parses
 * the command line into a listen address and port. It registers restart arguments and starts the
 * host inside a telemetry span, then prints and logs its direct link. Every literal text comes
 * from decrypt, which decodes entries of a table that init fills once and caches the results.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rdserver.ports.FixedHostPort
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.util.concurrent.CancellationException
import kotlin.io.path.exists

public object UnattendedStarterUtil {
  /**
   * Holds the still-encoded entries, filled only in init; decrypt reads entries from here by slot.
   */
  private val encryptedStrings: Array<String?>

  init {
    // Unpacks the string table: two packed chunks of length-prefixed segments, each XOR-masked
    val table = arrayOfNulls<String>(32)
    var count = 0
    var packed = ""
    var length = packed.length
    // The first segment has a fixed length and no length prefix. Each later segment's length is
    // the code of the single character just before it.
    var segmentLength = 25
    // Starts at -1 because each pass increments offset before reading, so the first segment is
    // read from index 0.
    var offset = -1
    var mask = 126
    var lastChunk = false
    while (true) {
      offset++
      val chars = packed.substring(offset, offset + segmentLength).toCharArray()
      for (j in chars.indices) {
        // The salt repeats every 7 characters and is XORed with the chunk's mask, so the first and
        // second chunks decode with different keys.
        val salt = when (j % 7) {
          0 -> 96
          1 -> 70
          2 -> 38
          3 -> 62
          4 -> 101
          5 -> 104
          else -> 12
        }
        chars[j] = (chars[j].code xor (mask xor salt)).toChar()
      }
      // The table has room for 32 entries, so a 33rd segment would throw
      // ArrayIndexOutOfBoundsException.
      table[count++] = String(chars).intern()
      offset += segmentLength
      // While characters remain, the character at offset is the next segment's length, and the
      // next pass skips past it.
      if (offset < length) {
        segmentLength = packed[offset].code
        continue
      }
      // Only two chunks exist, so the loop stops once the second one is used up.
      if (lastChunk) {
        break
      }
      // Switches to the second chunk, which has its own first-segment length and mask.
      packed = ""
      length = packed.length
      segmentLength = 4
      offset = -1
      mask = 96
      lastChunk = true
    }
    encryptedStrings = table
  }

  /**
   * Caches decoded text by the same slot as encryptedStrings, so each entry is decoded at most
   * once.
   */
  private val decryptedStrings = arrayOfNulls<String>(32)
  private val logger = logger<UnattendedStarterUtil>()
  /**
   * Written by premain and read by start, so premain has to run first for start to save the new-UI
   * value.
   */
  private var needsToStoreNewUiInStart = false

  /**
   * Reads a raw setting through a reflective call and turns it into a Boolean that may be null. If
   * the setting is null, new UI defaults to true, but only when a certain path in the config dir
   * does not exist yet.
   */
  internal fun premain() {
    val key = 25034566506215L
    // Reflective call whose target is resolved by ArgPacker
    val lookupArgs = ArgPacker.pack(decrypt(-797823090 - 14066, -797823090 - 29292, key.toInt()))
    val lookup = ArgPacker.resolveMethod(-7781279445261977415L, key)
    val rawNewUI = try {
      lookup.invoke(null, *lookupArgs) as String?
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }

    var newUI = UnattendedModeManagerImpl.toBooleanWithNumerics(rawNewUI)

    if (newUI != null) {
      logger.info(decrypt(-797823090 - 14065, -797823090 - 42352, key.toInt()) + newUI +
                  decrypt(-797823090 - 14064, 797823090 + 41257, key.toInt()))
    } else {
      // When this path exists, newUI stays null and the current UI mode is left as it is.
      val isNewUIConfigInitialized = PathManager.getConfigDir().resolve(decrypt(-797823090 - 14063, 797823090 + 12490, key.toInt())).exists()

      if (!isNewUIConfigInitialized) {
        logger.info(decrypt(-797823090 - 14069, -797823090 - 38186, key.toInt()))
        newUI = true
      }
    }

    // The override happens only when the resolved value differs from the current mode; start must
    // then save it.
    if (newUI != null && newUI != ExperimentalUI.isNewUI()) {
      NewUiValue.overrideNewUiForOneRemDevSession(newUI)
      needsToStoreNewUiInStart = true
    }

    // Runs on every path, whether or not the UI mode was changed.
    UnattendedModeManagerImpl.getInstance().setUnattendedMode(true)
  }

  /**
   * Logs, then invokes the same reflectively resolved method up to three times with different
   * packed argument pairs. The first call happens only when shouldTrustAllProjects is set; the
   * other two always follow in this order.
   */
  private fun setupInitialConfiguration() {
    val key = 53906900034733L
    logger.info(decrypt(765448800 + 63600, -765579870 + 57276, key.toInt()))

    if (UnattendedModeManagerImpl.shouldTrustAllProjects) {
      val trustArgs = ArgPacker.pack(decrypt(765448800 + 63601, -765448800 - 58126, key.toInt()),
                                     decrypt(765448800 + 63614, -765448800 - 51451, key.toInt()))
      val trustMethod = ArgPacker.resolveMethod(-6778530664407378436L, key)
      try {
        trustMethod.invoke(null, *trustArgs)
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }

    val firstArgs = ArgPacker.pack(decrypt(765448800 + 63615, -765448800 - 50252, key.toInt()),
                                   decrypt(765448800 + 63612, 765579870 - 54981, key.toInt()))
    val firstMethod = ArgPacker.resolveMethod(-6778530664407378436L, key)
    try {
      firstMethod.invoke(null, *firstArgs)
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }

    val secondArgs = ArgPacker.pack(decrypt(765448800 + 63613, 765579870 - 64000, key.toInt()),
                                    decrypt(765448800 + 63610, 765448800 + 56988, key.toInt()))
    val secondMethod = ArgPacker.resolveMethod(-6778530664407378436L, key)
    try {
      secondMethod.invoke(null, *secondArgs)
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  /**
   * Because stopAtNonOption is true, recognized remote-dev options are removed, and the first
   * unrecognized token plus everything after it is returned. A recognized option that lacks its
   * argument still makes parse throw.
   */
  internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
    val parser = DefaultParser()
    val filteredArgs = parser.parse(buildCommonRemoteModeCliOptions(), args.toTypedArray(), true).args
    return filteredArgs
  }

  /**
   * Order matters: initial configuration and the install-path check run before any parsing. Saving
   * the new UI depends on premain's flag.
   */
  internal suspend fun start(defaultPort: HostPort, args: List<String>, overrideOptionSet: Options? = null) {
    val key = 31956232472022L
    // A headless host activates IconManager with no argument before anything loads icons.
    if (application.isHeadlessEnvironment) {
      IconManager.activate(null)
    }

    setupInitialConfiguration()

    CustomInstallPathHelper.checkPath()

    if (needsToStoreNewUiInStart) {
      // Runs on the EDT under any modality and writes back the value premain overrode, so it
      // persists beyond this session.
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
      }
    }

    val parser = DefaultParser()
    // With a custom option set, stopAtNonOption is false, so unknown tokens make parse throw
    // instead of ending parsing.
    val commandLine = parser.parse(overrideOptionSet ?: buildCommonRemoteModeCliOptions(), args.toTypedArray(), overrideOptionSet == null)
    val optionPort = commandLine.getOptionValue('p')
    // A non-numeric port value throws NumberFormatException. Without the option, the caller's
    // defaultPort is used.
    val port: HostPort = if (optionPort != null) FixedHostPort(optionPort.toInt()) else defaultPort

    val optionListenAddress = commandLine.getOptionValue('l')
    // A null address is passed on to initUnattendedMode. A host name is resolved here and may
    // throw UnknownHostException.
    val addr = if (optionListenAddress != null) InetAddress.getByName(optionListenAddress) else null

    // Mirrors the parsed listen address and port as option/value pairs, so Restarter receives the
    // same values.
    val mainCallArgs = mutableListOf(decrypt(1675861020 - 45151, 1675861020 - 43076, key.toInt()))
    commandLine.getOptionValue('l')?.let {
      mainCallArgs.addAll(listOf(decrypt(1675861020 - 45152, -1675861020 + 61479, key.toInt()), it))
    }
    commandLine.getOptionValue('p')?.let {
      mainCallArgs.addAll(listOf(decrypt(1675861020 - 45149, -1675861020 + 42051, key.toInt()), it))
    }

    Restarter.setMainAppArgs(mainCallArgs)

    val tracer = TelemetryManager.getTracer(RDCT)
    val span = tracer.spanBuilder(decrypt(1675861020 - 45150, 1675729950 + 59917, key.toInt())).startSpan()
    try {
      span.makeCurrent().use {
        UnattendedModeManagerImpl.getInstance().initUnattendedMode(addr, port)
        // Throws NullPointerException if the manager has no link after initialization.
        val link = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!
        println(decrypt(1675861020 - 45153, -1675729950 - 62260, key.toInt()) + link)
        logger.info(decrypt(1675861020 - 45154, -1675729950 - 63974, key.toInt()) + link)
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      // Any other failure marks the span ERROR before rethrowing.
      span.setStatus(StatusCode.ERROR)
      throw e
    } finally {
      // Ends the span on success, cancellation and failure alike.
      span.end()
    }
  }

  /**
   * Returns a new Options on each call: two long-only options, each taking one argument. The same
   * set is used by stripRemoteDevArguments and, by default, by start.
   */
  internal fun buildCommonRemoteModeCliOptions(): Options {
    val key = 30726080063066L
    return Options()
      .addOption(
        Option.builder("")
          .longOpt(decrypt(-115996950 + 334, -115996950 + 24681, key.toInt()))
          .desc(decrypt(-115996950 + 337, 115996950 - 4172, key.toInt()))
          .hasArg()
          .argName(decrypt(-115996950 + 336, -115996950 + 23793, key.toInt()))
          .build()
      )
      .addOption(
        Option.builder("")
          .longOpt(decrypt(-115996950 + 339, -115996950 + 12427, key.toInt()))
          .desc(decrypt(-115996950 + 338, -115996950 + 8632, key.toInt()))
          .hasArg()
          .argName(decrypt(-115996950 + 341, 115996950 - 25257, key.toInt()))
          .build()
      )
  }

  // Decodes and caches an entry of the string table
  private fun decrypt(index: Int, seed: Int, key: Int): String {
    // Only the low 16 bits are kept, and the result must be below 32 to index the tables.
    val slot = (index xor key xor 0x6e7b) and 0xffff
    // The first seed used for a slot decides its cached text; later calls with other seeds return
    // that same text.
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded character picks a shift from a 256-entry table, with 255
      // handled by else.
      val shift = when (chars[0].code and 0xff) {
        0 -> 32; 1 -> 101; 2 -> 235; 3 -> 126; 4 -> 249; 5 -> 81; 6 -> 94; 7 -> 68
        8 -> 151; 9 -> 92; 10 -> 15; 11 -> 54; 12 -> 17; 13 -> 5; 14 -> 120; 15 -> 207
        16 -> 131; 17 -> 172; 18 -> 11; 19 -> 25; 20 -> 139; 21 -> 168; 22 -> 117; 23 -> 252
        24 -> 67; 25 -> 129; 26 -> 16; 27 -> 3; 28 -> 202; 29 -> 142; 30 -> 9; 31 -> 61
        32 -> 2; 33 -> 238; 34 -> 233; 35 -> 248; 36 -> 109; 37 -> 83; 38 -> 231; 39 -> 221
        40 -> 24; 41 -> 205; 42 -> 173; 43 -> 36; 44 -> 78; 45 -> 206; 46 -> 146; 47 -> 251
        48 -> 188; 49 -> 197; 50 -> 148; 51 -> 191; 52 -> 38; 53 -> 201; 54 -> 136; 55 -> 50
        56 -> 90; 57 -> 157; 58 -> 42; 59 -> 133; 60 -> 138; 61 -> 55; 62 -> 31; 63 -> 163
        64 -> 91; 65 -> 116; 66 -> 128; 67 -> 254; 68 -> 62; 69 -> 181; 70 -> 226; 71 -> 186
        72 -> 122; 73 -> 19; 74 -> 79; 75 -> 214; 76 -> 140; 77 -> 66; 78 -> 246; 79 -> 124
        80 -> 240; 81 -> 171; 82 -> 164; 83 -> 228; 84 -> 99; 85 -> 14; 86 -> 241; 87 -> 33
        88 -> 72; 89 -> 40; 90 -> 73; 91 -> 34; 92 -> 219; 93 -> 97; 94 -> 69; 95 -> 147
        96 -> 77; 97 -> 105; 98 -> 98; 99 -> 185; 100 -> 86; 101 -> 49; 102 -> 0; 103 -> 183
        104 -> 137; 105 -> 71; 106 -> 21; 107 -> 144; 108 -> 210; 109 -> 112; 110 -> 103; 111 -> 237
        112 -> 47; 113 -> 58; 114 -> 18; 115 -> 76; 116 -> 200; 117 -> 155; 118 -> 6; 119 -> 26
        120 -> 247; 121 -> 80; 122 -> 255; 123 -> 37; 124 -> 30; 125 -> 51; 126 -> 253; 127 -> 135
        128 -> 115; 129 -> 4; 130 -> 162; 131 -> 85; 132 -> 195; 133 -> 45; 134 -> 166; 135 -> 199
        136 -> 27; 137 -> 174; 138 -> 184; 139 -> 52; 140 -> 239; 141 -> 87; 142 -> 89; 143 -> 65
        144 -> 209; 145 -> 234; 146 -> 160; 147 -> 127; 148 -> 130; 149 -> 111; 150 -> 46; 151 -> 245
        152 -> 75; 153 -> 175; 154 -> 211; 155 -> 215; 156 -> 149; 157 -> 57; 158 -> 193; 159 -> 198
        160 -> 60; 161 -> 64; 162 -> 250; 163 -> 12; 164 -> 145; 165 -> 35; 166 -> 169; 167 -> 70
        168 -> 176; 169 -> 95; 170 -> 39; 171 -> 13; 172 -> 44; 173 -> 189; 174 -> 119; 175 -> 102
        176 -> 194; 177 -> 216; 178 -> 96; 179 -> 236; 180 -> 48; 181 -> 43; 182 -> 84; 183 -> 106
        184 -> 156; 185 -> 7; 186 -> 74; 187 -> 167; 188 -> 180; 189 -> 56; 190 -> 53; 191 -> 178
        192 -> 158; 193 -> 100; 194 -> 59; 195 -> 10; 196 -> 154; 197 -> 23; 198 -> 190; 199 -> 192
        200 -> 165; 201 -> 110; 202 -> 20; 203 -> 187; 204 -> 118; 205 -> 232; 206 -> 227; 207 -> 29
        208 -> 143; 209 -> 230; 210 -> 222; 211 -> 170; 212 -> 88; 213 -> 179; 214 -> 107; 215 -> 104
        216 -> 244; 217 -> 212; 218 -> 134; 219 -> 28; 220 -> 217; 221 -> 208; 222 -> 196; 223 -> 8
        224 -> 1; 225 -> 150; 226 -> 114; 227 -> 22; 228 -> 141; 229 -> 203; 230 -> 121; 231 -> 93
        232 -> 229; 233 -> 159; 234 -> 63; 235 -> 223; 236 -> 218; 237 -> 82; 238 -> 225; 239 -> 132
        240 -> 41; 241 -> 123; 242 -> 108; 243 -> 213; 244 -> 152; 245 -> 113; 246 -> 243; 247 -> 224
        248 -> 242; 249 -> 204; 250 -> 125; 251 -> 220; 252 -> 153; 253 -> 182; 254 -> 161
        else -> 177
      }
      val mixed = seed xor key
      // Wraps into 0..255; for example, low byte 10 with shift 20 gives -10, then 246.
      var evenMask = (mixed and 0xff) - shift
      if (evenMask < 0) {
        evenMask += 256
      }
      // Built the same way from the second byte of mixed, and used for odd positions.
      var oddMask = ((mixed and 0xffff) ushr 8) - shift
      if (oddMask < 0) {
        oddMask += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenMask).toChar()
          // Rotates the mask right by 3 within 8 bits, then XORs it with the character just
          // decoded, so each mask depends on every earlier character at its parity.
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interning makes repeated lookups return the same String instance.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
