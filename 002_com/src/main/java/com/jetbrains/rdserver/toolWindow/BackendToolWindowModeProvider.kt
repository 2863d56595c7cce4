/*
 * Chooses how each backend tool window is shared with clients, and also provides a short list of
 * ids treated specially plus a localized description of supported tool windows.
 * getBackendToolWindowMode tries, in order, a registry override, a view-model extractor, the
 * extractor extension point, the tool window factory type and finally built-in per-id defaults.
 * Every literal id, registry key and message key is fetched at run time through decryptString from
 * a 25-slot table that init fills once. Decoded entries are cached in decodedStrings. Slots are
 * selected by the numeric arguments at each call, so those arguments must stay paired with the
 * table contents.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

object BackendToolWindowModeProvider {
  /**
   * After init, holds table entries with only the first mask removed; decryptString removes the
   * second layer.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Per-index cache of fully decoded strings; a null slot means that entry has not been decoded
   * yet.
   */
  private val decodedStrings: Array<String?>

  init {
    // Each segment holds length-prefixed chunks, XOR-masked with a per-segment key
    val strings = arrayOfNulls<String>(25)
    // Running slot index shared across both segments, so their chunks together must fit the 25
    // slots.
    var count = 0
    for ((data, firstLength, key) in listOf(Triple("", 7, 79), Triple("", 49, 15))) {
      // Starts at -1 so the increment below lands on 0: the first chunk has no length character
      // before it and uses firstLength instead.
      var offset = -1
      var length = firstLength
      while (true) {
        offset++
        val chars = data.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          // The mask cycles through seven values by position within the chunk, combined with the
          // segment key.
          chars[j] = (chars[j].code xor (key xor chunkMask(j % 7))).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) break
        // The character right after a chunk gives the next chunk's length; the increment at the
        // loop head then skips past it.
        length = data[offset].code
      }
    }
    encryptedStrings = strings
    decodedStrings = arrayOfNulls(25)
  }

  /**
   * Sources are tried in fixed order and the first non-null mode wins, so a registry override
   * beats every other source. A null id is always disabled.
   */
  fun getBackendToolWindowMode(id: String?, clientSession: ClientProjectSession): ToolWindowExtractorMode {
    val mode = when {
      id == null -> ToolWindowExtractorMode.DISABLE
      else ->
        getForcedMode(id) ?:
        findViewModelExtractor(id, clientSession)?.mode ?:
        ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }?.mode ?:
        findToolWindowFactory(id).let { factory -> if (factory is ViewModelToolWindowFactory) ToolWindowExtractorMode.PER_CLIENT else null } ?:
        getDefaultMode(id, clientSession)
    }

    // A controller session is never handed a mode flagged as unsupported; such a mode is
    // downgraded to DISABLE.
    return if (clientSession.isController && mode.isUnsupported) {
      ToolWindowExtractorMode.DISABLE
    } else {
      mode
    }
  }

  /**
   * Built-in fallback used when no other source names a mode. The first six ids map the same way
   * for every session; the rest depend on whether the application session is the controller, with
   * PROJECTOR_STEALING as the controller default and UNSUPPORTED otherwise.
   */
  private fun getDefaultMode(id: String?, clientSession: ClientProjectSession): ToolWindowExtractorMode {
    // Only the low 32 bits of the literal are kept; the same key is passed with every table lookup
    // in this method.
    val stringKey = 126941037270133L.toInt()
    return when {
      id == decryptString(-1016054640 + -(-11440).toChar().code, -1016054640 + -(-6424).toChar().code, stringKey) -> ToolWindowExtractorMode.MIRROR
      id == decryptString(-1016054640 + -(-11443).toChar().code, 1016054640 + (-5826).toChar().code, stringKey) -> ToolWindowExtractorMode.MIRROR
      id == decryptString(-1016054640 + -(-11442).toChar().code, -1016185710 - -(-1366).toChar().code, stringKey) -> ToolWindowExtractorMode.MIRROR
      id == decryptString(-1016054640 + -(-11445).toChar().code, -1016185710 - -(-13527).toChar().code, stringKey) -> ToolWindowExtractorMode.MIRROR
      id == decryptString(-1016054640 + -(-11444).toChar().code, 1016054640 + (-17136).toChar().code, stringKey) -> ToolWindowExtractorMode.FALLBACK
      id == decryptString(-1016054640 + -(-11447).toChar().code, 1016185710 - (-14197).toChar().code, stringKey) -> ToolWindowExtractorMode.DISABLE
      // In this branch registry flags and the debugger choice switch some ids between modes, so
      // the same id can resolve differently as settings change.
      clientSession.appSession.isController -> when {
        id == decryptString(-1016054640 + -(-11446).toChar().code, 1016054640 + (-3474).toChar().code, stringKey) ->
          if (Registry.`is`(decryptString(-1016054640 + -(-11449).toChar().code, -1016185710 - -(-12874).toChar().code, stringKey))) ToolWindowExtractorMode.PROJECTOR_INSTANCING
          else ToolWindowExtractorMode.PER_CLIENT
        id == decryptString(-1016054640 + -(-11448).toChar().code, -1016185710 - -(-2153).toChar().code, stringKey) &&
          !Registry.`is`(decryptString(-1016054640 + -(-11451).toChar().code, 1016185710 - (-2184).toChar().code, stringKey)) ->
          ToolWindowExtractorMode.MIRROR
        id == decryptString(-1016054640 + -(-11450).toChar().code, -1016054640 + -(-6153).toChar().code, stringKey) &&
          !BackendDebuggerHost.useLuxDebugger(clientSession.appSession) ->
          ToolWindowExtractorMode.FALLBACK
        id == decryptString(-1016054640 + -(-11453).toChar().code, -1016054640 + -(-8838).toChar().code, stringKey) ->
          if (Registry.`is`(decryptString(-1016054640 + -(-11452).toChar().code, -1016185710 - -(-7576).toChar().code, stringKey))) ToolWindowExtractorMode.PROJECTOR_INSTANCING
          else ToolWindowExtractorMode.FALLBACK
        else -> ToolWindowExtractorMode.PROJECTOR_STEALING
      }
      else -> when {
        id == decryptString(-1016054640 + -(-11455).toChar().code, 1016185710 - (-13459).toChar().code, stringKey) &&
          Registry.`is`(decryptString(-1016054640 + -(-11454).toChar().code, 1016185710 - (-11207).toChar().code, stringKey)) ->
          ToolWindowExtractorMode.MIRROR
        id == decryptString(-1016054640 + -(-11457).toChar().code, -1016054640 + -(-6979).toChar().code, stringKey) -> ToolWindowExtractorMode.MIRROR
        id == decryptString(-1016054640 + -(-11456).toChar().code, -1016054640 + -(-3142).toChar().code, stringKey) -> ToolWindowExtractorMode.PER_CLIENT
        id == decryptString(-1016054640 + -(-11459).toChar().code, -1016054640 + -(-1863).toChar().code, stringKey) -> ToolWindowExtractorMode.PER_CLIENT
        else -> ToolWindowExtractorMode.UNSUPPORTED
      }
    }
  }

  /**
   * True only for the two ids decoded from the table; the comparison is exact and case-sensitive.
   */
  fun isSafeToolWindow(it: String): Boolean {
    val stringKey = 38462733766182L.toInt()
    return it == decryptString(1301656170 - 32615, 1301656170 - (-24603).toChar().code, stringKey) ||
           it == decryptString(1301656170 - 32612, -1301656170 - -14564, stringKey)
  }

  private fun getForcedMode(id: String): ToolWindowExtractorMode? {
    val stringKey = 114249801674229L.toInt()
    // The registry value is a list such as "A=MIRROR;B=PER_CLIENT"; an empty value means no
    // overrides.
    val forcedValues = Registry.stringValue(decryptString(-623368920 - -11180, 623368920 - 5427, stringKey))
    if (forcedValues.isEmpty()) {
      return null
    }
    for (forcedValue in forcedValues.split(';')) {
      // Limit 2 keeps any further '=' inside the value; entries lacking '=' are skipped.
      val keyValue = forcedValue.split('=', limit = 2)
      if (keyValue.size != 2)
        continue

      val key = keyValue[0].trim()
      val value = keyValue[1].trim()

      // The first entry whose trimmed key equals id and whose trimmed value is an exact enum
      // constant name wins.
      if (id == key) {
        try {
          return ToolWindowExtractorMode.valueOf(value)
        }
        catch (e: IllegalArgumentException) {
          Logger.getInstance(
            BackendToolWindowModeProvider::class.java).warn(e)
        }
      }
    }
    return null
  }

  val supportedToolWindowsList: String
    get() {
      val stringKey = 126607175156502L.toInt()
      // CLion and AppCode get a different message key than other products.
      return if (PlatformUtils.isCLion() || PlatformUtils.isAppCode()) {
        SplitBackendBundle.message(decryptString(129235020 + 1513, -129235020 - -12411, stringKey))
      }
      else {
        SplitBackendBundle.message(decryptString(129235020 + 1518, -129235020 - -1765, stringKey))
      }
    }

  // Decodes an entry of the encrypted string table and caches the result
  private fun decryptString(indexCode: Int, maskCode: Int, methodKey: Int): String {
    // The slot is recovered by XOR with methodKey and a fixed constant, keeping 16 bits; it must
    // land in 0..24 or the table lookup throws.
    val index = (indexCode xor methodKey xor 0x7d34) and 0xffff
    decodedStrings[index]?.let { return it }
    val chars = encryptedStrings[index]!!.toCharArray()
    // The seed comes from the low byte of the entry's first character, looked up in seedFor.
    val seed = seedFor(chars[0].code and 0xff)
    val mask = maskCode xor methodKey
    // The mask's low byte keys even positions and its second byte odd positions; subtracting the
    // seed can go negative, so 256 is added, e.g. 10 - 30 = -20 becomes 236.
    var evenKey = (mask and 0xff) - seed
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mask and 0xffff) ushr 8) - seed
    if (oddKey < 0) {
      oddKey += 256
    }
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        // Each key is rotated right by three bits within a byte and mixed with the just-decoded
        // character, so every character depends on those decoded before it at the same parity;
        // e.g. key 8 rotates to 1 before the XOR.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    // Interned and cached, so later calls for the same slot return this instance without decoding
    // again.
    val decoded = String(chars).intern()
    decodedStrings[index] = decoded
    return decoded
  }

  /**
   * Callers pass j % 7, so all seven branches are reachable, with position 6 taking the last
   * value.
   */
  private fun chunkMask(position: Int): Int = when (position) {
    0 -> 119; 1 -> 27; 2 -> 80; 3 -> 14; 4 -> 116; 5 -> 10
    else -> 57
  }

  /**
   * Inputs 0..254 each have an entry; 255, the only other value the caller's byte mask allows,
   * takes the else branch.
   */
  private fun seedFor(value: Int): Int = when (value) {
    0 -> 168; 1 -> 14; 2 -> 164; 3 -> 85; 4 -> 17; 5 -> 119; 6 -> 157; 7 -> 176; 8 -> 250; 9 -> 84
    10 -> 24; 11 -> 94; 12 -> 38; 13 -> 128; 14 -> 178; 15 -> 9; 16 -> 110; 17 -> 55; 18 -> 10; 19 -> 220
    20 -> 235; 21 -> 228; 22 -> 158; 23 -> 25; 24 -> 30; 25 -> 167; 26 -> 122; 27 -> 142; 28 -> 93; 29 -> 97
    30 -> 98; 31 -> 90; 32 -> 182; 33 -> 197; 34 -> 159; 35 -> 166; 36 -> 161; 37 -> 210; 38 -> 160; 39 -> 239
    40 -> 204; 41 -> 40; 42 -> 45; 43 -> 145; 44 -> 50; 45 -> 80; 46 -> 225; 47 -> 18; 48 -> 67; 49 -> 11
    50 -> 194; 51 -> 66; 52 -> 7; 53 -> 216; 54 -> 212; 55 -> 207; 56 -> 41; 57 -> 233; 58 -> 229; 59 -> 0
    60 -> 154; 61 -> 226; 62 -> 108; 63 -> 100; 64 -> 170; 65 -> 89; 66 -> 244; 67 -> 111; 68 -> 95; 69 -> 23
    70 -> 65; 71 -> 120; 72 -> 56; 73 -> 49; 74 -> 218; 75 -> 238; 76 -> 241; 77 -> 74; 78 -> 4; 79 -> 44
    80 -> 37; 81 -> 183; 82 -> 169; 83 -> 75; 84 -> 135; 85 -> 172; 86 -> 62; 87 -> 247; 88 -> 156; 89 -> 215
    90 -> 104; 91 -> 143; 92 -> 32; 93 -> 114; 94 -> 221; 95 -> 231; 96 -> 33; 97 -> 171; 98 -> 43; 99 -> 91
    100 -> 68; 101 -> 31; 102 -> 70; 103 -> 187; 104 -> 184; 105 -> 123; 106 -> 132; 107 -> 118; 108 -> 150; 109 -> 222
    110 -> 153; 111 -> 54; 112 -> 79; 113 -> 180; 114 -> 181; 115 -> 5; 116 -> 245; 117 -> 13; 118 -> 73; 119 -> 92
    120 -> 141; 121 -> 63; 122 -> 130; 123 -> 213; 124 -> 42; 125 -> 133; 126 -> 211; 127 -> 22; 128 -> 253; 129 -> 1
    130 -> 126; 131 -> 125; 132 -> 103; 133 -> 27; 134 -> 246; 135 -> 3; 136 -> 87; 137 -> 230; 138 -> 59; 139 -> 72
    140 -> 2; 141 -> 15; 142 -> 60; 143 -> 58; 144 -> 234; 145 -> 162; 146 -> 175; 147 -> 248; 148 -> 35; 149 -> 71
    150 -> 116; 151 -> 96; 152 -> 53; 153 -> 198; 154 -> 163; 155 -> 136; 156 -> 61; 157 -> 69; 158 -> 140; 159 -> 219
    160 -> 88; 161 -> 134; 162 -> 6; 163 -> 186; 164 -> 146; 165 -> 115; 166 -> 105; 167 -> 224; 168 -> 174; 169 -> 144
    170 -> 20; 171 -> 254; 172 -> 127; 173 -> 208; 174 -> 177; 175 -> 102; 176 -> 124; 177 -> 12; 178 -> 214; 179 -> 109
    180 -> 112; 181 -> 196; 182 -> 179; 183 -> 19; 184 -> 237; 185 -> 81; 186 -> 99; 187 -> 83; 188 -> 107; 189 -> 203
    190 -> 249; 191 -> 193; 192 -> 206; 193 -> 51; 194 -> 205; 195 -> 155; 196 -> 8; 197 -> 252; 198 -> 82; 199 -> 192
    200 -> 217; 201 -> 48; 202 -> 152; 203 -> 151; 204 -> 78; 205 -> 189; 206 -> 117; 207 -> 165; 208 -> 227; 209 -> 57
    210 -> 242; 211 -> 240; 212 -> 199; 213 -> 26; 214 -> 173; 215 -> 185; 216 -> 52; 217 -> 34; 218 -> 137; 219 -> 21
    220 -> 101; 221 -> 201; 222 -> 149; 223 -> 195; 224 -> 147; 225 -> 36; 226 -> 64; 227 -> 139; 228 -> 113; 229 -> 77
    230 -> 223; 231 -> 232; 232 -> 29; 233 -> 209; 234 -> 148; 235 -> 129; 236 -> 46; 237 -> 121; 238 -> 86; 239 -> 255
    240 -> 191; 241 -> 47; 242 -> 200; 243 -> 76; 244 -> 138; 245 -> 106; 246 -> 39; 247 -> 188; 248 -> 236; 249 -> 202
    250 -> 251; 251 -> 16; 252 -> 190; 253 -> 243; 254 -> 28
    else -> 131
  }
}
