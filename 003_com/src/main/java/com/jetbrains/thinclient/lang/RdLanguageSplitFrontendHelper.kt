/*
 * Builds one merged module report for a plugin from two sources: a backend report fetched through
 * RdLanguageSplitRpc and a frontend report collected locally by RdLanguageSplitHelper.
 * collectAllModulesInfo tags each module by which side lists it, recomputes each extension's
 * allowed flag for that tag and filters the missing mandatory extensions. The object also holds
 * three encoded strings. Its initializer splits them out once, and decryptString decodes them on
 * demand into a cache for the error message. Object initialization runs the initializer before any
 * call can reach decryptString.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ExtensionInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {

  /**
   * Three encoded chunks filled by the initializer, indexed the same way as decryptedStrings.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Cache of decoded strings; a slot stays null until decryptString first decodes that index.
   */
  private val decryptedStrings: Array<String?>

  // Splits the encoded string data into its chunks and removes the first XOR layer
  init {
    val strings = arrayOfNulls<String>(3)
    var count = 0
    val data = ""
    val length = data.length
    // The first chunk is 8 characters long; each later chunk's length is the code of the single
    // character that precedes it.
    var chunkLength = 8
    var offset = -1
    while (true) {
      offset++
      val chars = data.substring(offset, offset + chunkLength).toCharArray()
      var index = 0
      do {
        // The mask cycles with period 7 over the position within the chunk, not over the position
        // in the whole data string.
        val mask = when (index % 7) {
          0 -> 124
          1 -> 83
          2 -> 20
          3 -> 15
          4 -> 73
          5 -> 9
          else -> 32
        }
        chars[index] = (chars[index].code xor (69 xor mask)).toChar()
        index++
      } while (index < chars.size)
      strings[count++] = String(chars).intern()
      offset += chunkLength
      if (offset >= length) break
      // Trace: the first chunk covers offsets 0..7, and offset becomes 8. The length is read from
      // data[8], and the next pass starts at offset 9.
      chunkLength = data[offset].code
    }
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(3)
  }

  suspend fun collectAllModulesInfo(frontendPluginDescriptor: IdeaPluginDescriptor, backendPluginId: String): ModulesInfo {
    // Only the low 32 bits are used, via toInt(), as the key for decryptString.
    val stringKey = 38747485608892L

    val rpc = RdLanguageSplitRpc.getInstance()
    // The backend report is awaited before the frontend one is collected, since this is a suspend
    // call.
    val modulesInfoBackendMode = rpc.getModulesInfo(backendPluginId)

    val helper = RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE)
    val modulesInfoFrontendMode = helper.collectModulesInfo(frontendPluginDescriptor)

    val mergedModuleList = mutableListOf<ModuleInfo>()
    // associateBy keeps the last module when two share a moduleName, so duplicates within one side
    // collapse to a single entry.
    val backendModuleMap = modulesInfoBackendMode.modules.associateBy { it.moduleName }
    val frontendModuleMap = modulesInfoFrontendMode.modules.associateBy { it.moduleName }

    // Manually merge the two lists
    for (key in (backendModuleMap.keys + frontendModuleMap.keys)) {
      // Example: a module named in both reports becomes COMMON. One named only by the backend
      // becomes BE, and one named only by the frontend becomes FE.
      val moduleType = when {
        backendModuleMap.containsKey(key) && frontendModuleMap.containsKey(key) -> {
          // Present in both halves
          RdLanguageSplitHelper.Companion.ModuleType.COMMON
        }
        backendModuleMap.containsKey(key) -> {
          RdLanguageSplitHelper.Companion.ModuleType.BE
        }
        frontendModuleMap.containsKey(key) -> {
          RdLanguageSplitHelper.Companion.ModuleType.FE
        }
        else -> throw IllegalStateException(
          decryptString(-1709325395, -1709323766, stringKey.toInt()) + key +
          decryptString(-1709325396, -1709310120, stringKey.toInt())
        )
      }
      // The backend entry wins when both exist. The !! cannot fail because every key comes from
      // one of the two maps.
      val rootBackendModuleInfo = backendModuleMap[key] ?: frontendModuleMap[key]!!

      // The third argument is recomputed against the merged type. An extension kept from a BE-only
      // module can become disallowed once the module is COMMON, if its allowedTypes lack COMMON.
      val adjustedExtensionList = rootBackendModuleInfo.extensions.map {
        RdLanguageSplitHelper.Companion.ExtensionInfo(
          it.epName,
          it.whereItRuns,
          it.whereItRuns.allowedTypes.contains(moduleType), // whether it's allowed in this half of the plugin
          it.severity,
          it.implementationList
        )
      }
      mergedModuleList.add(
        ModuleInfo(
          rootBackendModuleInfo.moduleName,
          moduleType,
          adjustedExtensionList,
        )
      )
    }

    val missingExtensions = mutableListOf<ExtensionInfo>()
    val backendExtensionMap = modulesInfoBackendMode.missingMandatoryExtensions.associateBy { it.epName }
    val frontendExtensionMap = modulesInfoFrontendMode.missingMandatoryExtensions.associateBy { it.epName }
    for (key in (backendExtensionMap.keys + frontendExtensionMap.keys)) {
      // As with modules, the backend entry is preferred when both sides report the same epName.
      val rootMissingExtensionList = backendExtensionMap[key] ?: frontendExtensionMap[key]!!

      // A missing common extension is only reported when both halves miss it
      val ignore = rootMissingExtensionList.whereItRuns == RdLanguageSplitHelper.Companion.WhereItRuns.COMMON &&
                   !(backendExtensionMap.containsKey(key) && frontendExtensionMap.containsKey(key))
      if (!ignore) {
        missingExtensions.add(rootMissingExtensionList)
      }
    }

    return ModulesInfo(mergedModuleList, missingExtensions)
  }

  // Decodes one of the encoded strings and caches the result
  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // The xor of id, key and 0x5811 is cut to 16 bits and used directly as the array index, so the
    // three inputs must combine to 0, 1 or 2.
    val index = (id xor key xor 0x5811) and 0xffff
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first encoded character, passed through the substitution table, gives
      // one shift applied to both starting keys.
      val shift = substitution(chars[0].code and 0xff)
      val mixed = seed xor key
      // Even positions start from the low byte of seed xor key, and odd positions start from the
      // next byte. Negative results wrap: a low byte of 10 with shift 30 gives -20 + 256 = 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the byte key right by 3 and mixes in the character just decoded, so each key
          // depends on all earlier plaintext at its parity. For example, a key of 1 rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning and caching mean later calls with the same index skip decoding and return the
      // same instance.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }

  /**
   * Maps each input from 0 to 254 to a byte value; 255 and any other input fall to the else branch
   * and yield 22.
   */
  private fun substitution(value: Int): Int = when (value) {
    0 -> 136
    1 -> 246
    2 -> 149
    3 -> 91
    4 -> 235
    5 -> 240
    6 -> 21
    7 -> 144
    8 -> 206
    9 -> 156
    10 -> 39
    11 -> 138
    12 -> 101
    13 -> 193
    14 -> 6
    15 -> 234
    16 -> 45
    17 -> 213
    18 -> 57
    19 -> 83
    20 -> 38
    21 -> 29
    22 -> 152
    23 -> 114
    24 -> 191
    25 -> 71
    26 -> 171
    27 -> 72
    28 -> 37
    29 -> 158
    30 -> 139
    31 -> 27
    32 -> 90
    33 -> 205
    34 -> 32
    35 -> 198
    36 -> 181
    37 -> 183
    38 -> 142
    39 -> 63
    40 -> 243
    41 -> 176
    42 -> 217
    43 -> 208
    44 -> 238
    45 -> 44
    46 -> 236
    47 -> 79
    48 -> 190
    49 -> 175
    50 -> 31
    51 -> 230
    52 -> 254
    53 -> 43
    54 -> 40
    55 -> 169
    56 -> 105
    57 -> 23
    58 -> 56
    59 -> 143
    60 -> 2
    61 -> 12
    62 -> 225
    63 -> 141
    64 -> 124
    65 -> 247
    66 -> 50
    67 -> 248
    68 -> 229
    69 -> 162
    70 -> 178
    71 -> 73
    72 -> 36
    73 -> 201
    74 -> 5
    75 -> 111
    76 -> 227
    77 -> 47
    78 -> 55
    79 -> 180
    80 -> 119
    81 -> 35
    82 -> 212
    83 -> 137
    84 -> 81
    85 -> 252
    86 -> 203
    87 -> 117
    88 -> 165
    89 -> 106
    90 -> 98
    91 -> 196
    92 -> 84
    93 -> 58
    94 -> 16
    95 -> 109
    96 -> 94
    97 -> 194
    98 -> 239
    99 -> 148
    100 -> 28
    101 -> 199
    102 -> 25
    103 -> 204
    104 -> 207
    105 -> 17
    106 -> 160
    107 -> 92
    108 -> 18
    109 -> 251
    110 -> 159
    111 -> 192
    112 -> 80
    113 -> 3
    114 -> 155
    115 -> 77
    116 -> 15
    117 -> 150
    118 -> 19
    119 -> 9
    120 -> 186
    121 -> 231
    122 -> 166
    123 -> 107
    124 -> 96
    125 -> 168
    126 -> 49
    127 -> 46
    128 -> 127
    129 -> 86
    130 -> 237
    131 -> 1
    132 -> 244
    133 -> 67
    134 -> 51
    135 -> 62
    136 -> 108
    137 -> 48
    138 -> 218
    139 -> 65
    140 -> 177
    141 -> 118
    142 -> 132
    143 -> 11
    144 -> 249
    145 -> 187
    146 -> 214
    147 -> 210
    148 -> 188
    149 -> 4
    150 -> 253
    151 -> 182
    152 -> 64
    153 -> 167
    154 -> 34
    155 -> 174
    156 -> 116
    157 -> 226
    158 -> 112
    159 -> 153
    160 -> 122
    161 -> 242
    162 -> 88
    163 -> 103
    164 -> 219
    165 -> 30
    166 -> 76
    167 -> 85
    168 -> 14
    169 -> 87
    170 -> 245
    171 -> 66
    172 -> 13
    173 -> 222
    174 -> 97
    175 -> 146
    176 -> 125
    177 -> 133
    178 -> 173
    179 -> 24
    180 -> 121
    181 -> 220
    182 -> 134
    183 -> 228
    184 -> 211
    185 -> 110
    186 -> 250
    187 -> 161
    188 -> 123
    189 -> 255
    190 -> 131
    191 -> 179
    192 -> 241
    193 -> 10
    194 -> 89
    195 -> 135
    196 -> 8
    197 -> 147
    198 -> 163
    199 -> 209
    200 -> 33
    201 -> 223
    202 -> 215
    203 -> 120
    204 -> 170
    205 -> 185
    206 -> 0
    207 -> 42
    208 -> 184
    209 -> 115
    210 -> 145
    211 -> 99
    212 -> 61
    213 -> 100
    214 -> 41
    215 -> 221
    216 -> 197
    217 -> 216
    218 -> 195
    219 -> 224
    220 -> 102
    221 -> 232
    222 -> 140
    223 -> 69
    224 -> 60
    225 -> 202
    226 -> 54
    227 -> 128
    228 -> 26
    229 -> 130
    230 -> 59
    231 -> 68
    232 -> 20
    233 -> 164
    234 -> 172
    235 -> 78
    236 -> 70
    237 -> 151
    238 -> 104
    239 -> 113
    240 -> 200
    241 -> 75
    242 -> 189
    243 -> 129
    244 -> 7
    245 -> 154
    246 -> 233
    247 -> 95
    248 -> 52
    249 -> 74
    250 -> 126
    251 -> 93
    252 -> 157
    253 -> 82
    254 -> 53
    else -> 22
  }
}
