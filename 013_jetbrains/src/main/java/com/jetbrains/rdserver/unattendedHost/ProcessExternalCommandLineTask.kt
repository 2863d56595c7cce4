/*
 * Answers a command-line request that names a dialog: run() compares the requested name against
 * decoded constants and either hands an action name to the starter, opens the plugin manager
 * configurable or the full settings dialog on the default project, or shows an error and returns
 * exit code 1. Every constant comes from decodeString, which reads the companion's encoded table
 * and caches each decoded entry by slot. The companion initializer fills that table and a fresh
 * cache, and it runs before any companion member is used, so run() never decodes from an empty
 * table.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

class ProcessExternalCommandLineTask(private val requestedDialog: String?, private val starter: ShowDialogStarter) {
    suspend fun run(): CliResult {
        // Called before any branch is chosen, so it also runs for unknown or null requests.
        UnattendedHostRemoteControlHandler.controlFlag()
        // toInt keeps only the low 32 bits of the long; every decodeString call in run() passes
        // this same seed, so each index always maps to the same slot.
        val seed = 27053713798726L.toInt()
        when (requestedDialog) {
            // A null requestedDialog matches no branch, because decodeString never returns null,
            // so null always falls through to the error path below.
            decodeString(285208320 + 1303, -285208320 - -13712, seed) -> {
                starter.invokeAction(decodeString(285208320 + 1304, 285208320 - 15275, seed))
                return CliResult.OK
            }
            decodeString(285208320 + 1297, 285208320 - 3784, seed) -> {
                starter.invokeAction(decodeString(285208320 + 1306, 285208320 - 26844, seed))
                return CliResult.OK
            }
            decodeString(285208320 + 1298, -285208320 - -25665, seed) -> {
                val componentManager = application as ComponentManagerEx
                // getServiceAsync suspends, which is why run() is a suspend function; the settings
                // APIs below need a project, and the default project is used here.
                val projectManager = componentManager.getServiceAsync(ProjectManager::class.java) as ProjectManager
                val project = projectManager.defaultProject

                val configurable = PluginManagerConfigurable()
                try { 
                    ShowSettingsUtil.getInstance().editConfigurable(project, configurable)
                } finally {
                    // Runs even if the dialog throws, so the configurable's UI resources are
                    // always released.
                    configurable.disposeUIResources()
                }
                return CliResult.OK

            }
            decodeString(285208320 + 1296, 285208320 - 6997, seed) -> {
                starter.invokeAction(decodeString(285208320 + 1305, -285208320 - -22184, seed))
                return CliResult.OK
            }
            decodeString(285208320 + 1299, -285208320 - -20486, seed) -> {
                val componentManager = application as ComponentManagerEx
                val projectManager = componentManager.getServiceAsync(ProjectManager::class.java) as ProjectManager
                val project = projectManager.defaultProject
                // The groups for the default project are spread as varargs, so the full settings
                // tree is shown.
                ShowSettingsUtil.getInstance().showSettingsDialog(project, *ShowSettingsUtilImpl.getConfigurableGroups(project, true))
                return CliResult.OK
            }
        }

        // When requestedDialog is null, a decoded fallback is passed in its place, so the bundle
        // message always gets an argument.
        val message = CodeWithMeUnattendedHostBundle.message(decodeString(285208320 + 1311, 285208320 - 2260, seed), requestedDialog ?: decodeString(285208320 + 1310, -285208320 - 2726, seed))
        Messages.showErrorDialog(message, CommonBundle.message(decodeString(285208320 + 1309, 285208320 - 28068, seed), *emptyArray<Any>()))
        // Exit code 1 together with the same message that the error dialog showed.
        return CliResult(1, message)
    }
    
    companion object {
    
    /**
     * Encoded entries, replaced by the companion initializer.
     */
    private var strings: Array<String?> = arrayOfNulls(0)
    /**
     * Decoded entries by slot; null means that slot has not been decoded yet.
     */
    private var cache: Array<String?> = arrayOfNulls(0)

    // Decodes an entry of the string table on first use and caches it
    private fun decodeString(index: Int, mix: Int, seed: Int): String {
    // Mixes the index with the seed and a constant, keeping the low 16 bits as the slot.
    val slot = (index xor seed xor -15787) and 65535
    if (cache[slot] == null) {
    val chars = strings[slot]!!.toCharArray()
    // The low byte of the first encoded char picks a base value from a fixed mapping; 255 falls
    // through to else.
    val tableValue = when (chars[0].code and 255) {
    0 -> 77
    1 -> 80
    2 -> 27
    3 -> 21
    4 -> 181
    5 -> 245
    6 -> 122
    7 -> 74
    8 -> 108
    9 -> 154
    10 -> 167
    11 -> 18
    12 -> 48
    13 -> 169
    14 -> 213
    15 -> 88
    16 -> 117
    17 -> 1
    18 -> 61
    19 -> 156
    20 -> 37
    21 -> 16
    22 -> 39
    23 -> 171
    24 -> 42
    25 -> 173
    26 -> 94
    27 -> 102
    28 -> 207
    29 -> 103
    30 -> 26
    31 -> 110
    32 -> 66
    33 -> 121
    34 -> 31
    35 -> 238
    36 -> 128
    37 -> 111
    38 -> 250
    39 -> 180
    40 -> 135
    41 -> 193
    42 -> 76
    43 -> 58
    44 -> 242
    45 -> 14
    46 -> 252
    47 -> 84
    48 -> 191
    49 -> 93
    50 -> 139
    51 -> 115
    52 -> 223
    53 -> 43
    54 -> 194
    55 -> 89
    56 -> 7
    57 -> 247
    58 -> 129
    59 -> 55
    60 -> 201
    61 -> 97
    62 -> 52
    63 -> 152
    64 -> 22
    65 -> 147
    66 -> 106
    67 -> 130
    68 -> 148
    69 -> 149
    70 -> 72
    71 -> 143
    72 -> 210
    73 -> 2
    74 -> 198
    75 -> 127
    76 -> 47
    77 -> 176
    78 -> 79
    79 -> 70
    80 -> 151
    81 -> 233
    82 -> 225
    83 -> 205
    84 -> 45
    85 -> 30
    86 -> 91
    87 -> 28
    88 -> 51
    89 -> 146
    90 -> 44
    91 -> 83
    92 -> 8
    93 -> 82
    94 -> 150
    95 -> 50
    96 -> 101
    97 -> 10
    98 -> 187
    99 -> 75
    100 -> 209
    101 -> 204
    102 -> 23
    103 -> 208
    104 -> 29
    105 -> 38
    106 -> 105
    107 -> 85
    108 -> 249
    109 -> 222
    110 -> 78
    111 -> 73
    112 -> 17
    113 -> 240
    114 -> 124
    115 -> 19
    116 -> 179
    117 -> 188
    118 -> 65
    119 -> 212
    120 -> 141
    121 -> 63
    122 -> 40
    123 -> 170
    124 -> 13
    125 -> 203
    126 -> 71
    127 -> 214
    128 -> 220
    129 -> 49
    130 -> 81
    131 -> 206
    132 -> 216
    133 -> 230
    134 -> 185
    135 -> 159
    136 -> 133
    137 -> 244
    138 -> 202
    139 -> 234
    140 -> 92
    141 -> 0
    142 -> 67
    143 -> 184
    144 -> 98
    145 -> 236
    146 -> 25
    147 -> 172
    148 -> 34
    149 -> 53
    150 -> 200
    151 -> 6
    152 -> 59
    153 -> 241
    154 -> 20
    155 -> 219
    156 -> 226
    157 -> 57
    158 -> 123
    159 -> 137
    160 -> 189
    161 -> 254
    162 -> 177
    163 -> 166
    164 -> 24
    165 -> 217
    166 -> 60
    167 -> 215
    168 -> 224
    169 -> 125
    170 -> 162
    171 -> 155
    172 -> 134
    173 -> 190
    174 -> 196
    175 -> 113
    176 -> 142
    177 -> 175
    178 -> 229
    179 -> 165
    180 -> 239
    181 -> 227
    182 -> 56
    183 -> 86
    184 -> 132
    185 -> 153
    186 -> 243
    187 -> 163
    188 -> 138
    189 -> 119
    190 -> 104
    191 -> 12
    192 -> 9
    193 -> 178
    194 -> 235
    195 -> 195
    196 -> 114
    197 -> 192
    198 -> 109
    199 -> 62
    200 -> 54
    201 -> 68
    202 -> 118
    203 -> 46
    204 -> 116
    205 -> 5
    206 -> 144
    207 -> 157
    208 -> 120
    209 -> 237
    210 -> 64
    211 -> 231
    212 -> 140
    213 -> 251
    214 -> 136
    215 -> 15
    216 -> 160
    217 -> 168
    218 -> 197
    219 -> 35
    220 -> 211
    221 -> 158
    222 -> 95
    223 -> 36
    224 -> 221
    225 -> 182
    226 -> 4
    227 -> 96
    228 -> 246
    229 -> 255
    230 -> 69
    231 -> 164
    232 -> 90
    233 -> 248
    234 -> 41
    235 -> 174
    236 -> 145
    237 -> 253
    238 -> 87
    239 -> 99
    240 -> 228
    241 -> 232
    242 -> 199
    243 -> 183
    244 -> 131
    245 -> 33
    246 -> 3
    247 -> 126
    248 -> 100
    249 -> 11
    250 -> 218
    251 -> 186
    252 -> 161
    253 -> 107
    254 -> 112
    else -> 32
    }
    val base = tableValue
    val keyBits = mix xor seed
    // The low byte of mix xor seed, minus the base, gives the key for even positions; a negative
    // result wraps into 0..255, so 10 - 20 gives 246.
    var evenKey = (keyBits and 255) - base
    if (evenKey < 0) {
    evenKey += 256
    }
    // The key for odd positions uses the second byte of mix xor seed in the same way.
    var oddKey = ((keyBits and 65535) ushr 8) - base
    if (oddKey < 0) {
    oddKey += 256
    }
    // Even and odd positions keep separate keys, so each char depends only on earlier chars of the
    // same parity.
    for (pos in chars.indices) {
    val parity = pos % 2
    val ch = chars[pos]
    if (parity == 0) {
    chars[pos] = (ch.code xor evenKey).toChar()
    // Rotates the 8-bit key right by 3 and then XORs in the decoded char; for key 1, (1 ushr 3) or
    // (1 shl 5) is 32 before the XOR.
    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 255
    } else {
    chars[pos] = (ch.code xor oddKey).toChar()
    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 255
    }
    }
    // Interning lets equal strings share one instance, and caching means a later call for the same
    // slot skips decoding.
    cache[slot] = String(chars).intern()
    }
    return cache[slot]!!
}

// Unpacks the string table: length-prefixed chunks, each XOR-masked
init {
    // Holds 17 entries, the same size as the cache created when unpacking ends.
    val table = arrayOfNulls<String>(17)
    var index = 0
    var packed = ""
    var packedLength = "".length
    // Length of the first chunk; the length of each later chunk is read from the char just before
    // it.
    var chunkLength = 8
    var position = -1
    outer@ while (true) {
    // The first source is unmasked with 61 and the second with 92, each XORed with a constant
    // chosen by pos % 7.
    var mask = 61
    // Steps over the length char, or from -1 to the start of the source.
    position++
    var chunk = packed.substring(position, position + chunkLength)
    var mode = -1
    while (true) {
    val chars = chunk.toCharArray()
    var pos = 0
    do {
    chars[pos] = (chars[pos].code xor (mask xor (when (pos % 7) {
    0 -> 81
    1 -> 54
    2 -> 42
    3 -> 69
    4 -> 109
    5 -> 79
    else -> 75
    }))).toChar()
    pos++
    } while (pos < chars.size)
    val decoded = String(chars).intern()
    // Mode 0 marks the second source; reaching its end publishes the table and an empty cache.
    if (mode == 0) {
    table[index++] = decoded
    position += chunkLength
    if (position >= packedLength) {
    strings = table
    cache = arrayOfNulls(17)
    break@outer
    }
    chunkLength = packed[position].code
    } else {
    table[index++] = decoded
    position += chunkLength
    // While the first source has more chunks, the outer loop restarts with mask 61.
    if (position < packedLength) {
    chunkLength = packed[position].code
    continue@outer
    }
    // The first source is exhausted, so reading moves to the second source with a first chunk of
    // length 2.
    packed = ""
    packedLength = "".length
    chunkLength = 2
    position = -1
    }
    mask = 92
    position++
    chunk = packed.substring(position, position + chunkLength)
    mode = 0
    }
    }
    }
}
}
