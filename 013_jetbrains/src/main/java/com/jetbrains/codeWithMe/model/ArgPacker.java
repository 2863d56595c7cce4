package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The class keeps its values in static arrays, so every use shares one copy. Filling them is done
 * in order by static helper methods like the one below.
 */
/**
 * Packs mixed primitive and object arguments into boxed Object arrays.
 */
/**
 * Static helpers that box primitive arguments into Object arrays, plus a lazily filled table of
 * decoded strings.
 */
public class ArgPacker {
  // Creates the tables and runs the fills that the class holds; the slots that no fill writes stay empty.
  static {
    cache = new Object[5860];
    names = new String[5860];
    classNames = new String[5860];
    decodedStrings = new String[5860];
    stringTable = new String[5860];
    stringCache = new String[5860];
    initHandles();
    fillDecodedValues();
  }
  private static final Object[] cache;
  private static final String[] names;

  // Decodes the encoded string in the slot selected by the key, stores it in names and returns the slot.
  private static int decryptSlot(long longKey, long highKey) {
    long key = (longKey ^ ((highKey << 48) | highKey));
    int nameIndex = (int) (key >>> 46);
    // A slot already filled in names returns at once, so each slot is decoded only once; cache
    // keeps the encoded form.
    if (names[nameIndex] != null) return nameIndex;
    Object cached = cache[nameIndex];
    if (!(cached instanceof String)) return nameIndex;
    // Bits 42 to 47 of the key pick the shift; selector 63 falls to the default.
    int shift = switch ((int) (key >>> 42 & 63L)) {case 0 -> 4;case 1 -> 24;case 2 -> 48;case 3 -> 20;case 4 -> 60;case 5 -> 47;case 6 -> 57;case 7 -> 46;case 8 -> 36;case 9 -> 55;case 10 -> 61;case 11 -> 40;case 12 -> 3;case 13 -> 15;case 14 -> 31;case 15 -> 28;case 16 -> 19;case 17 -> 14;case 18 -> 50;case 19 -> 21;case 20 -> 42;case 21 -> 23;case 22 -> 59;case 23 -> 11;case 24 -> 26;case 25 -> 39;case 26 -> 8;case 27 -> 43;case 28 -> 58;case 29 -> 30;case 30 -> 10;case 31 -> 34;case 32 -> 51;case 33 -> 62;case 34 -> 1;case 35 -> 29;case 36 -> 52;case 37 -> 45;case 38 -> 5;case 39 -> 41;case 40 -> 35;case 41 -> 63;case 42 -> 25;case 43 -> 37;case 44 -> 7;case 45 -> 33;case 46 -> 2;case 47 -> 27;case 48 -> 54;case 49 -> 13;case 50 -> 18;case 51 -> 0;case 52 -> 44;case 53 -> 22;case 54 -> 16;case 55 -> 12;case 56 -> 53;case 57 -> 56;case 58 -> 49;case 59 -> 17;case 60 -> 38;case 61 -> 6;case 62 -> 9;default -> 32;};
    int[] mask = new int[6];
    for (int i = 0; i < 6; i++) {
      int b = (int) (key >>> 7*(5 - i) & 127L);
      b -= shift;
      // Subtraction wraps modulo 128, so 5 minus shift 24 gives 109.
      if (b < 0) b += 128;
      mask[i] = b;
    }
    char[] chars = ((String) cached).toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int b = (mask[i % mask.length]);
      // A zero mask value stops decoding and leaves the remaining chars as stored.
      if (b == 0) break;
      chars[i] ^= b;
    }
    names[nameIndex] = new String(chars);
    return nameIndex;
  }

    /**
     * Holds a mixed table. Slots 3, 7, 8, 12, 18, 19, 836 and 1236 hold primitive Class objects,
     * and every other slot that initHandles fills holds whatever decryptString returns. Code
     * reading a slot must check its type before casting. Treating every entry as a String fails
     * with a ClassCastException at those eight indices.
     */
    /**
     * Runs parallel to cache by index. initHandles writes an entry here only for the eight slots
     * whose cache entry is a primitive Class. It never writes the other indices, so a lookup here
     * is meaningful only where cache holds a Class.
     */

    /**
     * Fills the lookup tables with decoded entries; primitive type slots also
     * get their decoded name in {@link #names}.
     */
    private static void initHandles() {
        // Both arrays must already exist and be at least 2262 long before this runs, because the
        // highest index written is 2261. A null array fails on the first store with a
        // NullPointerException. A shorter array fails with an ArrayIndexOutOfBoundsException at
        // the first index past its end. Either way, every later slot stays unfilled. The stores
        // run in index order, and any exception from decryptString aborts the rest the same way.
        // Slots below the failing index keep their values and the rest stay at their prior
        // contents. The second argument alone does not pick an entry, since pairs such as slot 23
        // and slot 367 share it. Both arguments together must be kept with their slot when
        // reordering or inserting.
        cache[0] = decryptString(-18533, 13371);
        cache[1] = decryptString(-18534, -22312);
        cache[2] = decryptString(-18535, 3088);
        // This is the first Class entry. Its name goes into names at the same index on the next
        // line, so cache[3] and names[3] describe the same slot. Swapping or moving one without
        // the other breaks that pairing.
        cache[3] = long.class;
        // The name is written after the Class is stored. If this call throws, cache[3] already
        // holds long.class while names[3] has no name from this method.
        names[3] = decryptString(-18536, 9703);
        cache[4] = decryptString(-18529, 6548);
        cache[5] = decryptString(-18530, 20548);
        cache[6] = decryptString(-18531, 32403);
        // This is a Class entry inside a run of decoded entries. Readers that index cache by
        // position depend on boolean.class staying at slot 7.
        cache[7] = boolean.class;
        names[7] = decryptString(-18532, 1610);
        // void.class counts as primitive under Class.isPrimitive, although no value of it exists.
        // It gets a names entry like the true value types, so code that maps names back to cache
        // slots will see it among them.
        cache[8] = void.class;
        names[8] = decryptString(-18541, 6451);
        cache[9] = decryptString(-18542, -8504);
        cache[10] = decryptString(-18543, 24524);
        cache[11] = decryptString(-18544, -23367);
        // int.class sits at slot 12, between decoded entries. The slot number is fixed only by
        // this assignment, so inserting an entry above it would shift nothing here but would break
        // any caller that hard-codes 12.
        cache[12] = int.class;
        names[12] = decryptString(-18537, -17910);
        cache[13] = decryptString(-18538, 1254);
        cache[14] = decryptString(-18539, 2238);
        cache[15] = decryptString(-18540, -31263);
        cache[16] = decryptString(-18549, -25149);
        cache[17] = decryptString(-18550, 13542);
        // Slots 18 and 19 are two adjacent primitive Class entries, each paired with its own names
        // entry on the following line.
        cache[18] = char.class;
        names[18] = decryptString(-18551, 9228);
        cache[19] = short.class;
        names[19] = decryptString(-18552, 29626);
        cache[20] = decryptString(-18545, -32724);
        cache[21] = decryptString(-18546, -13562);
        cache[22] = decryptString(-18547, 7769);
        cache[23] = decryptString(-18548, -30033);
        cache[24] = decryptString(-18557, 32537);
        cache[25] = decryptString(-18558, -29509);
        cache[26] = decryptString(-18559, 17353);
        cache[27] = decryptString(-18560, 11776);
        cache[28] = decryptString(-18553, -5192);
        cache[29] = decryptString(-18554, -30345);
        cache[30] = decryptString(-18555, 29039);
        cache[31] = decryptString(-18556, -30144);
        cache[32] = decryptString(-18501, -16983);
        cache[33] = decryptString(-18502, -32691);
        cache[34] = decryptString(-18503, 16594);
        cache[35] = decryptString(-18504, 13769);
        cache[36] = decryptString(-18497, 28590);
        cache[37] = decryptString(-18498, -12798);
        cache[38] = decryptString(-18499, 9313);
        cache[39] = decryptString(-18500, -11022);
        cache[40] = decryptString(-18509, 27163);
        cache[41] = decryptString(-18510, 16043);
        cache[42] = decryptString(-18511, -20255);
        cache[43] = decryptString(-18512, 18611);
        cache[44] = decryptString(-18505, 21233);
        cache[45] = decryptString(-18506, -30388);
        cache[46] = decryptString(-18507, -11500);
        cache[47] = decryptString(-18508, 5323);
        cache[48] = decryptString(-18517, 7872);
        cache[49] = decryptString(-18518, -27912);
        cache[50] = decryptString(-18519, -29941);
        cache[51] = decryptString(-18520, 3335);
        cache[52] = decryptString(-18513, -29991);
        cache[53] = decryptString(-18514, -21844);
        cache[54] = decryptString(-18515, 15951);
        cache[55] = decryptString(-18516, -17621);
        cache[56] = decryptString(-18525, -32235);
        cache[57] = decryptString(-18526, -20398);
        cache[58] = decryptString(-18527, 7112);
        cache[59] = decryptString(-18528, 12516);
        cache[60] = decryptString(-18521, 31500);
        cache[61] = decryptString(-18522, 16389);
        cache[62] = decryptString(-18523, -24710);
        cache[63] = decryptString(-18524, -2618);
        cache[64] = decryptString(-18469, -3421);
        cache[65] = decryptString(-18470, 21782);
        cache[66] = decryptString(-18471, -29138);
        cache[67] = decryptString(-18472, -18943);
        cache[68] = decryptString(-18465, 1293);
        cache[69] = decryptString(-18466, 478);
        cache[70] = decryptString(-18467, -22883);
        cache[71] = decryptString(-18468, -22512);
        cache[72] = decryptString(-18477, 19123);
        cache[73] = decryptString(-18478, 2616);
        cache[74] = decryptString(-18479, 19445);
        cache[75] = decryptString(-18480, 8654);
        cache[76] = decryptString(-18473, -23075);
        cache[77] = decryptString(-18474, 29519);
        cache[78] = decryptString(-18475, -6779);
        cache[79] = decryptString(-18476, -26956);
        cache[80] = decryptString(-18485, -20542);
        cache[81] = decryptString(-18486, 16700);
        cache[82] = decryptString(-18487, 9692);
        cache[83] = decryptString(-18488, 26134);
        cache[84] = decryptString(-18481, -6430);
        cache[85] = decryptString(-18482, -13230);
        cache[86] = decryptString(-18483, -29987);
        cache[87] = decryptString(-18484, -25894);
        cache[88] = decryptString(-18493, 27673);
        cache[89] = decryptString(-18494, -7858);
        cache[90] = decryptString(-18495, -19623);
        cache[91] = decryptString(-18496, 24045);
        cache[92] = decryptString(-18489, -7353);
        cache[93] = decryptString(-18490, 27825);
        cache[94] = decryptString(-18491, -1572);
        cache[95] = decryptString(-18492, 24610);
        cache[96] = decryptString(-18437, 4376);
        cache[97] = decryptString(-18438, -26940);
        cache[98] = decryptString(-18439, -13322);
        cache[99] = decryptString(-18440, 16042);
        cache[100] = decryptString(-18433, 2870);
        cache[101] = decryptString(-18434, -5663);
        cache[102] = decryptString(-18435, 25267);
        cache[103] = decryptString(-18436, -15049);
        cache[104] = decryptString(-18445, -29933);
        cache[105] = decryptString(-18446, -29316);
        cache[106] = decryptString(-18447, 26661);
        cache[107] = decryptString(-18448, -10323);
        cache[108] = decryptString(-18441, -24896);
        cache[109] = decryptString(-18442, 28180);
        cache[110] = decryptString(-18443, -12767);
        cache[111] = decryptString(-18444, -4434);
        cache[112] = decryptString(-18453, 21536);
        cache[113] = decryptString(-18454, -25338);
        cache[114] = decryptString(-18455, -1998);
        cache[115] = decryptString(-18456, -11908);
        cache[116] = decryptString(-18449, 9406);
        cache[117] = decryptString(-18450, 9333);
        cache[118] = decryptString(-18451, 23791);
        cache[119] = decryptString(-18452, -13205);
        cache[120] = decryptString(-18461, -24030);
        cache[121] = decryptString(-18462, -14231);
        cache[122] = decryptString(-18463, 18158);
        cache[123] = decryptString(-18464, 24488);
        cache[124] = decryptString(-18457, -22242);
        cache[125] = decryptString(-18458, -30998);
        cache[126] = decryptString(-18459, -13157);
        cache[127] = decryptString(-18460, 14485);
        cache[128] = decryptString(-18661, 14536);
        cache[129] = decryptString(-18662, -26119);
        cache[130] = decryptString(-18663, -3206);
        cache[131] = decryptString(-18664, 19617);
        cache[132] = decryptString(-18657, 32537);
        cache[133] = decryptString(-18658, -3574);
        cache[134] = decryptString(-18659, -14753);
        cache[135] = decryptString(-18660, -17764);
        cache[136] = decryptString(-18669, -3559);
        cache[137] = decryptString(-18670, 14550);
        cache[138] = decryptString(-18671, 27855);
        cache[139] = decryptString(-18672, 28817);
        cache[140] = decryptString(-18665, 7883);
        cache[141] = decryptString(-18666, 15991);
        cache[142] = decryptString(-18667, 29826);
        cache[143] = decryptString(-18668, 11320);
        cache[144] = decryptString(-18677, -9638);
        cache[145] = decryptString(-18678, 9237);
        cache[146] = decryptString(-18679, -23115);
        cache[147] = decryptString(-18680, -21096);
        cache[148] = decryptString(-18673, 31788);
        cache[149] = decryptString(-18674, 7622);
        cache[150] = decryptString(-18675, -28481);
        cache[151] = decryptString(-18676, -31658);
        cache[152] = decryptString(-18685, 12605);
        cache[153] = decryptString(-18686, 18189);
        cache[154] = decryptString(-18687, -3850);
        cache[155] = decryptString(-18688, 1301);
        cache[156] = decryptString(-18681, 30934);
        cache[157] = decryptString(-18682, -25427);
        cache[158] = decryptString(-18683, -14339);
        cache[159] = decryptString(-18684, 21027);
        cache[160] = decryptString(-18629, 254);
        cache[161] = decryptString(-18630, 5225);
        cache[162] = decryptString(-18631, 7853);
        cache[163] = decryptString(-18632, -22786);
        cache[164] = decryptString(-18625, 30609);
        cache[165] = decryptString(-18626, -1280);
        cache[166] = decryptString(-18627, -4969);
        cache[167] = decryptString(-18628, -16486);
        cache[168] = decryptString(-18637, -11907);
        cache[169] = decryptString(-18638, -20263);
        cache[170] = decryptString(-18639, -27224);
        cache[171] = decryptString(-18640, 16042);
        cache[172] = decryptString(-18633, -16451);
        cache[173] = decryptString(-18634, 5702);
        cache[174] = decryptString(-18635, -19192);
        cache[175] = decryptString(-18636, -26678);
        cache[176] = decryptString(-18645, -18013);
        cache[177] = decryptString(-18646, -6894);
        cache[178] = decryptString(-18647, -2002);
        cache[179] = decryptString(-18648, -302);
        cache[180] = decryptString(-18641, -7182);
        cache[181] = decryptString(-18642, 30005);
        cache[182] = decryptString(-18643, -24136);
        cache[183] = decryptString(-18644, 32684);
        cache[184] = decryptString(-18653, 13535);
        cache[185] = decryptString(-18654, -3052);
        cache[186] = decryptString(-18655, 9810);
        cache[187] = decryptString(-18656, -23062);
        cache[188] = decryptString(-18649, -27714);
        cache[189] = decryptString(-18650, -24528);
        cache[190] = decryptString(-18651, -8821);
        cache[191] = decryptString(-18652, -32724);
        cache[192] = decryptString(-18597, -30276);
        cache[193] = decryptString(-18598, -1733);
        cache[194] = decryptString(-18599, 17178);
        cache[195] = decryptString(-18600, 7656);
        cache[196] = decryptString(-18593, -16313);
        cache[197] = decryptString(-18594, -23547);
        cache[198] = decryptString(-18595, 25766);
        cache[199] = decryptString(-18596, 17799);
        cache[200] = decryptString(-18605, 6449);
        cache[201] = decryptString(-18606, -17672);
        cache[202] = decryptString(-18607, 12377);
        cache[203] = decryptString(-18608, 19932);
        cache[204] = decryptString(-18601, 16585);
        cache[205] = decryptString(-18602, 4262);
        cache[206] = decryptString(-18603, 11057);
        cache[207] = decryptString(-18604, 5037);
        cache[208] = decryptString(-18613, 30679);
        cache[209] = decryptString(-18614, 25205);
        cache[210] = decryptString(-18615, -17377);
        cache[211] = decryptString(-18616, 20749);
        cache[212] = decryptString(-18609, 14825);
        cache[213] = decryptString(-18610, 9724);
        cache[214] = decryptString(-18611, -13195);
        cache[215] = decryptString(-18612, -17803);
        cache[216] = decryptString(-18621, -24443);
        cache[217] = decryptString(-18622, 32634);
        cache[218] = decryptString(-18623, -31470);
        cache[219] = decryptString(-18624, 14983);
        cache[220] = decryptString(-18617, -22789);
        cache[221] = decryptString(-18618, 17715);
        cache[222] = decryptString(-18619, 9192);
        cache[223] = decryptString(-18620, 22302);
        cache[224] = decryptString(-18565, 8583);
        cache[225] = decryptString(-18566, -31580);
        cache[226] = decryptString(-18567, -21367);
        cache[227] = decryptString(-18568, -31052);
        cache[228] = decryptString(-18561, -7432);
        cache[229] = decryptString(-18562, -8139);
        cache[230] = decryptString(-18563, -10973);
        cache[231] = decryptString(-18564, 29801);
        cache[232] = decryptString(-18573, -19159);
        cache[233] = decryptString(-18574, 2082);
        cache[234] = decryptString(-18575, -14290);
        cache[235] = decryptString(-18576, 13801);
        cache[236] = decryptString(-18569, -20159);
        cache[237] = decryptString(-18570, -31406);
        cache[238] = decryptString(-18571, 1271);
        cache[239] = decryptString(-18572, -17906);
        cache[240] = decryptString(-18581, 4498);
        cache[241] = decryptString(-18582, 4112);
        cache[242] = decryptString(-18583, 8905);
        cache[243] = decryptString(-18584, 28671);
        cache[244] = decryptString(-18577, -5308);
        cache[245] = decryptString(-18578, 6012);
        cache[246] = decryptString(-18579, 29160);
        cache[247] = decryptString(-18580, 13871);
        cache[248] = decryptString(-18589, -10194);
        cache[249] = decryptString(-18590, -17490);
        cache[250] = decryptString(-18591, 3738);
        cache[251] = decryptString(-18592, -25854);
        cache[252] = decryptString(-18585, 22052);
        cache[253] = decryptString(-18586, -25352);
        cache[254] = decryptString(-18587, -22061);
        cache[255] = decryptString(-18588, 8042);
        cache[256] = decryptString(-18789, -28204);
        cache[257] = decryptString(-18790, -29250);
        cache[258] = decryptString(-18791, 1597);
        cache[259] = decryptString(-18792, 17534);
        cache[260] = decryptString(-18785, 15571);
        cache[261] = decryptString(-18786, 1341);
        cache[262] = decryptString(-18787, -26920);
        cache[263] = decryptString(-18788, -23383);
        cache[264] = decryptString(-18797, 6465);
        cache[265] = decryptString(-18798, 8045);
        cache[266] = decryptString(-18799, -21508);
        cache[267] = decryptString(-18800, 19956);
        cache[268] = decryptString(-18793, 31270);
        cache[269] = decryptString(-18794, -6048);
        cache[270] = decryptString(-18795, -28685);
        cache[271] = decryptString(-18796, 26367);
        cache[272] = decryptString(-18805, -6993);
        cache[273] = decryptString(-18806, 7383);
        cache[274] = decryptString(-18807, 25745);
        cache[275] = decryptString(-18808, -15329);
        cache[276] = decryptString(-18801, -400);
        cache[277] = decryptString(-18802, 16780);
        cache[278] = decryptString(-18803, -8185);
        cache[279] = decryptString(-18804, 23536);
        cache[280] = decryptString(-18813, 1173);
        cache[281] = decryptString(-18814, -17929);
        cache[282] = decryptString(-18815, -32263);
        cache[283] = decryptString(-18816, 2199);
        cache[284] = decryptString(-18809, 12837);
        cache[285] = decryptString(-18810, 28439);
        cache[286] = decryptString(-18811, -8307);
        cache[287] = decryptString(-18812, 20467);
        cache[288] = decryptString(-18757, -31603);
        cache[289] = decryptString(-18758, 5021);
        cache[290] = decryptString(-18759, 19738);
        cache[291] = decryptString(-18760, -775);
        cache[292] = decryptString(-18753, -13948);
        cache[293] = decryptString(-18754, 2628);
        cache[294] = decryptString(-18755, -24317);
        cache[295] = decryptString(-18756, -4906);
        cache[296] = decryptString(-18765, -1697);
        cache[297] = decryptString(-18766, -30444);
        cache[298] = decryptString(-18767, 23574);
        cache[299] = decryptString(-18768, -21520);
        cache[300] = decryptString(-18761, -8409);
        cache[301] = decryptString(-18762, 9353);
        cache[302] = decryptString(-18763, -3411);
        cache[303] = decryptString(-18764, 330);
        cache[304] = decryptString(-18773, -20235);
        cache[305] = decryptString(-18774, 27640);
        cache[306] = decryptString(-18775, 18986);
        cache[307] = decryptString(-18776, -3353);
        cache[308] = decryptString(-18769, -16773);
        cache[309] = decryptString(-18770, 26968);
        cache[310] = decryptString(-18771, -10486);
        cache[311] = decryptString(-18772, -18211);
        cache[312] = decryptString(-18781, 764);
        cache[313] = decryptString(-18782, 12588);
        cache[314] = decryptString(-18783, -17096);
        cache[315] = decryptString(-18784, -32564);
        cache[316] = decryptString(-18777, -19894);
        cache[317] = decryptString(-18778, 20197);
        cache[318] = decryptString(-18779, 16800);
        cache[319] = decryptString(-18780, 19399);
        cache[320] = decryptString(-18725, 15334);
        cache[321] = decryptString(-18726, 9157);
        cache[322] = decryptString(-18727, -30590);
        cache[323] = decryptString(-18728, 2814);
        cache[324] = decryptString(-18721, -13813);
        cache[325] = decryptString(-18722, -6935);
        cache[326] = decryptString(-18723, -6402);
        cache[327] = decryptString(-18724, 196);
        cache[328] = decryptString(-18733, 28144);
        cache[329] = decryptString(-18734, 32737);
        cache[330] = decryptString(-18735, 22130);
        cache[331] = decryptString(-18736, 28716);
        cache[332] = decryptString(-18729, -1510);
        cache[333] = decryptString(-18730, -12482);
        cache[334] = decryptString(-18731, 14635);
        cache[335] = decryptString(-18732, 9337);
        cache[336] = decryptString(-18741, 14935);
        cache[337] = decryptString(-18742, 8539);
        cache[338] = decryptString(-18743, -18989);
        cache[339] = decryptString(-18744, -27879);
        cache[340] = decryptString(-18737, 24694);
        cache[341] = decryptString(-18738, 112);
        cache[342] = decryptString(-18739, -12648);
        cache[343] = decryptString(-18740, 20521);
        cache[344] = decryptString(-18749, 8401);
        cache[345] = decryptString(-18750, -10686);
        cache[346] = decryptString(-18751, 19147);
        cache[347] = decryptString(-18752, 9910);
        cache[348] = decryptString(-18745, -1018);
        cache[349] = decryptString(-18746, -13274);
        cache[350] = decryptString(-18747, 9138);
        cache[351] = decryptString(-18748, 10453);
        cache[352] = decryptString(-18693, 20043);
        cache[353] = decryptString(-18694, -21637);
        cache[354] = decryptString(-18695, -18554);
        cache[355] = decryptString(-18696, -21297);
        cache[356] = decryptString(-18689, -11996);
        cache[357] = decryptString(-18690, 22731);
        cache[358] = decryptString(-18691, 10090);
        cache[359] = decryptString(-18692, -14253);
        cache[360] = decryptString(-18701, 32220);
        cache[361] = decryptString(-18702, 804);
        cache[362] = decryptString(-18703, -27991);
        cache[363] = decryptString(-18704, -2069);
        cache[364] = decryptString(-18697, 20761);
        cache[365] = decryptString(-18698, -32014);
        cache[366] = decryptString(-18699, -27186);
        cache[367] = decryptString(-18700, 1610);
        cache[368] = decryptString(-18709, -20745);
        cache[369] = decryptString(-18710, 6960);
        cache[370] = decryptString(-18711, -14535);
        cache[371] = decryptString(-18712, 3391);
        cache[372] = decryptString(-18705, 4169);
        cache[373] = decryptString(-18706, -27813);
        cache[374] = decryptString(-18707, 5284);
        cache[375] = decryptString(-18708, -26407);
        cache[376] = decryptString(-18717, 4476);
        cache[377] = decryptString(-18718, 25777);
        cache[378] = decryptString(-18719, -29504);
        cache[379] = decryptString(-18720, -28128);
        cache[380] = decryptString(-18713, 20051);
        cache[381] = decryptString(-18714, 27228);
        cache[382] = decryptString(-18715, -9786);
        cache[383] = decryptString(-18716, -1465);
        cache[384] = decryptString(-18917, -7264);
        cache[385] = decryptString(-18918, -22647);
        cache[386] = decryptString(-18919, 22670);
        cache[387] = decryptString(-18920, -1754);
        cache[388] = decryptString(-18913, 30506);
        cache[389] = decryptString(-18914, -29514);
        cache[390] = decryptString(-18915, -29416);
        cache[391] = decryptString(-18916, -8406);
        cache[392] = decryptString(-18925, 2500);
        cache[393] = decryptString(-18926, -32505);
        cache[394] = decryptString(-18927, -3635);
        cache[395] = decryptString(-18928, 10250);
        cache[396] = decryptString(-18921, 3131);
        cache[397] = decryptString(-18922, -24116);
        cache[398] = decryptString(-18923, -27624);
        cache[399] = decryptString(-18924, 10451);
        cache[400] = decryptString(-18933, 10058);
        cache[401] = decryptString(-18934, 25700);
        cache[402] = decryptString(-18935, 31667);
        cache[403] = decryptString(-18936, -12424);
        cache[404] = decryptString(-18929, 15292);
        cache[405] = decryptString(-18930, 17987);
        cache[406] = decryptString(-18931, -8613);
        cache[407] = decryptString(-18932, 21328);
        cache[408] = decryptString(-18941, -25871);
        cache[409] = decryptString(-18942, -493);
        cache[410] = decryptString(-18943, -31121);
        cache[411] = decryptString(-18944, -8843);
        cache[412] = decryptString(-18937, -29365);
        cache[413] = decryptString(-18938, -18100);
        cache[414] = decryptString(-18939, -27609);
        cache[415] = decryptString(-18940, 7080);
        cache[416] = decryptString(-18885, -12650);
        cache[417] = decryptString(-18886, -10900);
        cache[418] = decryptString(-18887, 11095);
        cache[419] = decryptString(-18888, 31211);
        cache[420] = decryptString(-18881, -28784);
        cache[421] = decryptString(-18882, -24845);
        cache[422] = decryptString(-18883, -11910);
        cache[423] = decryptString(-18884, 22460);
        cache[424] = decryptString(-18893, -20904);
        cache[425] = decryptString(-18894, 11455);
        cache[426] = decryptString(-18895, -16544);
        cache[427] = decryptString(-18896, 26189);
        cache[428] = decryptString(-18889, 18007);
        cache[429] = decryptString(-18890, -3044);
        cache[430] = decryptString(-18891, -27733);
        cache[431] = decryptString(-18892, 24060);
        cache[432] = decryptString(-18901, 29830);
        cache[433] = decryptString(-18902, 896);
        cache[434] = decryptString(-18903, 5225);
        cache[435] = decryptString(-18904, 16118);
        cache[436] = decryptString(-18897, 15327);
        cache[437] = decryptString(-18898, 31415);
        cache[438] = decryptString(-18899, -15505);
        cache[439] = decryptString(-18900, 20420);
        cache[440] = decryptString(-18909, 14129);
        cache[441] = decryptString(-18910, -10210);
        cache[442] = decryptString(-18911, 23279);
        cache[443] = decryptString(-18912, -25976);
        cache[444] = decryptString(-18905, 28500);
        cache[445] = decryptString(-18906, -9228);
        cache[446] = decryptString(-18907, 3880);
        cache[447] = decryptString(-18908, 23325);
        cache[448] = decryptString(-18853, -12792);
        cache[449] = decryptString(-18854, -31819);
        cache[450] = decryptString(-18855, 26966);
        cache[451] = decryptString(-18856, -11791);
        cache[452] = decryptString(-18849, -22617);
        cache[453] = decryptString(-18850, -6625);
        cache[454] = decryptString(-18851, 31814);
        cache[455] = decryptString(-18852, -14464);
        cache[456] = decryptString(-18861, 2544);
        cache[457] = decryptString(-18862, -17905);
        cache[458] = decryptString(-18863, 14920);
        cache[459] = decryptString(-18864, -9481);
        cache[460] = decryptString(-18857, 6049);
        cache[461] = decryptString(-18858, 14308);
        cache[462] = decryptString(-18859, 29587);
        cache[463] = decryptString(-18860, 16760);
        cache[464] = decryptString(-18869, 9037);
        cache[465] = decryptString(-18870, -13186);
        cache[466] = decryptString(-18871, 7945);
        cache[467] = decryptString(-18872, -28538);
        cache[468] = decryptString(-18865, -27113);
        cache[469] = decryptString(-18866, -26967);
        cache[470] = decryptString(-18867, 550);
        cache[471] = decryptString(-18868, 8115);
        cache[472] = decryptString(-18877, -20791);
        cache[473] = decryptString(-18878, -30409);
        cache[474] = decryptString(-18879, 28450);
        cache[475] = decryptString(-18880, 14037);
        cache[476] = decryptString(-18873, -1895);
        cache[477] = decryptString(-18874, -29704);
        cache[478] = decryptString(-18875, 6588);
        cache[479] = decryptString(-18876, -18406);
        cache[480] = decryptString(-18821, -5781);
        cache[481] = decryptString(-18822, -20049);
        cache[482] = decryptString(-18823, -32602);
        cache[483] = decryptString(-18824, -19708);
        cache[484] = decryptString(-18817, -1330);
        cache[485] = decryptString(-18818, -32401);
        cache[486] = decryptString(-18819, -24726);
        cache[487] = decryptString(-18820, 1782);
        cache[488] = decryptString(-18829, -29510);
        cache[489] = decryptString(-18830, 18684);
        cache[490] = decryptString(-18831, -13700);
        cache[491] = decryptString(-18832, 14582);
        cache[492] = decryptString(-18825, 22244);
        cache[493] = decryptString(-18826, -8585);
        cache[494] = decryptString(-18827, 5461);
        cache[495] = decryptString(-18828, -1);
        cache[496] = decryptString(-18837, -12912);
        cache[497] = decryptString(-18838, -21215);
        cache[498] = decryptString(-18839, -4631);
        cache[499] = decryptString(-18840, 26030);
        cache[500] = decryptString(-18833, 13834);
        cache[501] = decryptString(-18834, -4225);
        cache[502] = decryptString(-18835, 20226);
        cache[503] = decryptString(-18836, 25064);
        cache[504] = decryptString(-18845, -4734);
        cache[505] = decryptString(-18846, -3159);
        cache[506] = decryptString(-18847, 19083);
        cache[507] = decryptString(-18848, 28367);
        cache[508] = decryptString(-18841, 20704);
        cache[509] = decryptString(-18842, -6200);
        cache[510] = decryptString(-18843, -19804);
        cache[511] = decryptString(-18844, 23370);
        cache[512] = decryptString(-19045, 4001);
        cache[513] = decryptString(-19046, 11787);
        cache[514] = decryptString(-19047, -2015);
        cache[515] = decryptString(-19048, -11015);
        cache[516] = decryptString(-19041, 24991);
        cache[517] = decryptString(-19042, -8481);
        cache[518] = decryptString(-19043, 16082);
        cache[519] = decryptString(-19044, 2734);
        cache[520] = decryptString(-19053, -22687);
        cache[521] = decryptString(-19054, -5869);
        cache[522] = decryptString(-19055, -8103);
        cache[523] = decryptString(-19056, 28129);
        cache[524] = decryptString(-19049, 14244);
        cache[525] = decryptString(-19050, -8394);
        cache[526] = decryptString(-19051, 13650);
        cache[527] = decryptString(-19052, 21957);
        cache[528] = decryptString(-19061, -25403);
        cache[529] = decryptString(-19062, -4288);
        cache[530] = decryptString(-19063, 14698);
        cache[531] = decryptString(-19064, -12193);
        cache[532] = decryptString(-19057, 4874);
        cache[533] = decryptString(-19058, 24515);
        cache[534] = decryptString(-19059, -21152);
        cache[535] = decryptString(-19060, -24822);
        cache[536] = decryptString(-19069, 24998);
        cache[537] = decryptString(-19070, -28360);
        cache[538] = decryptString(-19071, -856);
        cache[539] = decryptString(-19072, -408);
        cache[540] = decryptString(-19065, -32689);
        cache[541] = decryptString(-19066, 11227);
        cache[542] = decryptString(-19067, -22494);
        cache[543] = decryptString(-19068, 25179);
        cache[544] = decryptString(-19013, 32368);
        cache[545] = decryptString(-19014, -1596);
        cache[546] = decryptString(-19015, 21869);
        cache[547] = decryptString(-19016, 19234);
        cache[548] = decryptString(-19009, -1049);
        cache[549] = decryptString(-19010, 18275);
        cache[550] = decryptString(-19011, -25585);
        cache[551] = decryptString(-19012, -20392);
        cache[552] = decryptString(-19021, 23001);
        cache[553] = decryptString(-19022, 24834);
        cache[554] = decryptString(-19023, -1530);
        cache[555] = decryptString(-19024, 7632);
        cache[556] = decryptString(-19017, -11491);
        cache[557] = decryptString(-19018, 19218);
        cache[558] = decryptString(-19019, 8987);
        cache[559] = decryptString(-19020, -9909);
        cache[560] = decryptString(-19029, 821);
        cache[561] = decryptString(-19030, 5803);
        cache[562] = decryptString(-19031, -20693);
        cache[563] = decryptString(-19032, -8696);
        cache[564] = decryptString(-19025, -28352);
        cache[565] = decryptString(-19026, -15131);
        cache[566] = decryptString(-19027, -28550);
        cache[567] = decryptString(-19028, 14927);
        cache[568] = decryptString(-19037, 31837);
        cache[569] = decryptString(-19038, 31602);
        cache[570] = decryptString(-19039, -30648);
        cache[571] = decryptString(-19040, -29747);
        cache[572] = decryptString(-19033, -19031);
        cache[573] = decryptString(-19034, 26816);
        cache[574] = decryptString(-19035, -28676);
        cache[575] = decryptString(-19036, 15956);
        cache[576] = decryptString(-18981, 494);
        cache[577] = decryptString(-18982, -11975);
        cache[578] = decryptString(-18983, -19505);
        cache[579] = decryptString(-18984, 14353);
        cache[580] = decryptString(-18977, 31522);
        cache[581] = decryptString(-18978, 28707);
        cache[582] = decryptString(-18979, -32044);
        cache[583] = decryptString(-18980, -28989);
        cache[584] = decryptString(-18989, -21924);
        cache[585] = decryptString(-18990, -16402);
        cache[586] = decryptString(-18991, 85);
        cache[587] = decryptString(-18992, -23626);
        cache[588] = decryptString(-18985, -3937);
        cache[589] = decryptString(-18986, -6141);
        cache[590] = decryptString(-18987, -19989);
        cache[591] = decryptString(-18988, -12911);
        cache[592] = decryptString(-18997, -14424);
        cache[593] = decryptString(-18998, -5050);
        cache[594] = decryptString(-18999, 32324);
        cache[595] = decryptString(-19000, -2924);
        cache[596] = decryptString(-18993, -24959);
        cache[597] = decryptString(-18994, 17291);
        cache[598] = decryptString(-18995, -20225);
        cache[599] = decryptString(-18996, -850);
        cache[600] = decryptString(-19005, -21875);
        cache[601] = decryptString(-19006, 17104);
        cache[602] = decryptString(-19007, -10897);
        cache[603] = decryptString(-19008, 15849);
        cache[604] = decryptString(-19001, 10814);
        cache[605] = decryptString(-19002, 3855);
        cache[606] = decryptString(-19003, 27190);
        cache[607] = decryptString(-19004, 25404);
        cache[608] = decryptString(-18949, 9421);
        cache[609] = decryptString(-18950, -18629);
        cache[610] = decryptString(-18951, -25809);
        cache[611] = decryptString(-18952, -7472);
        cache[612] = decryptString(-18945, -11920);
        cache[613] = decryptString(-18946, 8399);
        cache[614] = decryptString(-18947, -15124);
        cache[615] = decryptString(-18948, 1330);
        cache[616] = decryptString(-18957, 31877);
        cache[617] = decryptString(-18958, -12110);
        cache[618] = decryptString(-18959, 15133);
        cache[619] = decryptString(-18960, 3000);
        cache[620] = decryptString(-18953, 15419);
        cache[621] = decryptString(-18954, -28834);
        cache[622] = decryptString(-18955, -30836);
        cache[623] = decryptString(-18956, 31493);
        cache[624] = decryptString(-18965, 28538);
        cache[625] = decryptString(-18966, -17086);
        cache[626] = decryptString(-18967, 4540);
        cache[627] = decryptString(-18968, 6220);
        cache[628] = decryptString(-18961, 13201);
        cache[629] = decryptString(-18962, -30956);
        cache[630] = decryptString(-18963, 11274);
        cache[631] = decryptString(-18964, 24580);
        cache[632] = decryptString(-18973, 15778);
        cache[633] = decryptString(-18974, 16468);
        cache[634] = decryptString(-18975, -13978);
        cache[635] = decryptString(-18976, -27906);
        cache[636] = decryptString(-18969, -63);
        cache[637] = decryptString(-18970, -3102);
        cache[638] = decryptString(-18971, 31739);
        cache[639] = decryptString(-18972, 6888);
        cache[640] = decryptString(-19173, -13024);
        cache[641] = decryptString(-19174, -16795);
        cache[642] = decryptString(-19175, 18571);
        cache[643] = decryptString(-19176, -30266);
        cache[644] = decryptString(-19169, -1367);
        cache[645] = decryptString(-19170, -10525);
        cache[646] = decryptString(-19171, 11872);
        cache[647] = decryptString(-19172, 10101);
        cache[648] = decryptString(-19181, 11871);
        cache[649] = decryptString(-19182, -7832);
        cache[650] = decryptString(-19183, 2155);
        cache[651] = decryptString(-19184, -21474);
        cache[652] = decryptString(-19177, 3334);
        cache[653] = decryptString(-19178, -4232);
        cache[654] = decryptString(-19179, -23444);
        cache[655] = decryptString(-19180, -28087);
        cache[656] = decryptString(-19189, 11810);
        cache[657] = decryptString(-19190, -3631);
        cache[658] = decryptString(-19191, -17954);
        cache[659] = decryptString(-19192, 24799);
        cache[660] = decryptString(-19185, 8114);
        cache[661] = decryptString(-19186, 30299);
        cache[662] = decryptString(-19187, -21729);
        cache[663] = decryptString(-19188, 25462);
        cache[664] = decryptString(-19197, 31091);
        cache[665] = decryptString(-19198, -1749);
        cache[666] = decryptString(-19199, 22963);
        cache[667] = decryptString(-19200, 8268);
        cache[668] = decryptString(-19193, 26739);
        cache[669] = decryptString(-19194, 4085);
        cache[670] = decryptString(-19195, 32739);
        cache[671] = decryptString(-19196, 29663);
        cache[672] = decryptString(-19141, -6375);
        cache[673] = decryptString(-19142, -25294);
        cache[674] = decryptString(-19143, -8862);
        cache[675] = decryptString(-19144, 15535);
        cache[676] = decryptString(-19137, -26583);
        cache[677] = decryptString(-19138, 3741);
        cache[678] = decryptString(-19139, 19355);
        cache[679] = decryptString(-19140, 14240);
        cache[680] = decryptString(-19149, 29080);
        cache[681] = decryptString(-19150, 27107);
        cache[682] = decryptString(-19151, 10806);
        cache[683] = decryptString(-19152, 26080);
        cache[684] = decryptString(-19145, 5716);
        cache[685] = decryptString(-19146, 17998);
        cache[686] = decryptString(-19147, 13570);
        cache[687] = decryptString(-19148, -23249);
        cache[688] = decryptString(-19157, -7722);
        cache[689] = decryptString(-19158, 5415);
        cache[690] = decryptString(-19159, -14587);
        cache[691] = decryptString(-19160, -3081);
        cache[692] = decryptString(-19153, 25792);
        cache[693] = decryptString(-19154, 21535);
        cache[694] = decryptString(-19155, 20434);
        cache[695] = decryptString(-19156, 16906);
        cache[696] = decryptString(-19165, 28684);
        cache[697] = decryptString(-19166, -31641);
        cache[698] = decryptString(-19167, -2687);
        cache[699] = decryptString(-19168, -30756);
        cache[700] = decryptString(-19161, -7580);
        cache[701] = decryptString(-19162, -26321);
        cache[702] = decryptString(-19163, 10876);
        cache[703] = decryptString(-19164, 10307);
        cache[704] = decryptString(-19109, -5704);
        cache[705] = decryptString(-19110, -30621);
        cache[706] = decryptString(-19111, 21971);
        cache[707] = decryptString(-19112, -29340);
        cache[708] = decryptString(-19105, -25396);
        cache[709] = decryptString(-19106, -23028);
        cache[710] = decryptString(-19107, -6343);
        cache[711] = decryptString(-19108, -28623);
        cache[712] = decryptString(-19117, 31248);
        cache[713] = decryptString(-19118, -28935);
        cache[714] = decryptString(-19119, -25425);
        cache[715] = decryptString(-19120, -15567);
        cache[716] = decryptString(-19113, -6989);
        cache[717] = decryptString(-19114, -1540);
        cache[718] = decryptString(-19115, -24214);
        cache[719] = decryptString(-19116, -23122);
        cache[720] = decryptString(-19125, -19000);
        cache[721] = decryptString(-19126, -2646);
        cache[722] = decryptString(-19127, -8543);
        cache[723] = decryptString(-19128, -6477);
        cache[724] = decryptString(-19121, 12013);
        cache[725] = decryptString(-19122, -19195);
        cache[726] = decryptString(-19123, -24665);
        cache[727] = decryptString(-19124, -17523);
        cache[728] = decryptString(-19133, -29415);
        cache[729] = decryptString(-19134, -22683);
        cache[730] = decryptString(-19135, 8476);
        cache[731] = decryptString(-19136, 24125);
        cache[732] = decryptString(-19129, 24985);
        cache[733] = decryptString(-19130, -25189);
        cache[734] = decryptString(-19131, -31548);
        cache[735] = decryptString(-19132, -14620);
        cache[736] = decryptString(-19077, -30300);
        cache[737] = decryptString(-19078, 5240);
        cache[738] = decryptString(-19079, 849);
        cache[739] = decryptString(-19080, -23550);
        cache[740] = decryptString(-19073, -11862);
        cache[741] = decryptString(-19074, -22144);
        cache[742] = decryptString(-19075, -23830);
        cache[743] = decryptString(-19076, -3178);
        cache[744] = decryptString(-19085, -15606);
        cache[745] = decryptString(-19086, -13590);
        cache[746] = decryptString(-19087, 24439);
        cache[747] = decryptString(-19088, -30372);
        cache[748] = decryptString(-19081, 6053);
        cache[749] = decryptString(-19082, 10310);
        cache[750] = decryptString(-19083, 25559);
        cache[751] = decryptString(-19084, 12199);
        cache[752] = decryptString(-19093, 6083);
        cache[753] = decryptString(-19094, -25618);
        cache[754] = decryptString(-19095, 7693);
        cache[755] = decryptString(-19096, -10015);
        cache[756] = decryptString(-19089, -13200);
        cache[757] = decryptString(-19090, -4288);
        cache[758] = decryptString(-19091, 2123);
        cache[759] = decryptString(-19092, -30001);
        cache[760] = decryptString(-19101, -19754);
        cache[761] = decryptString(-19102, -4066);
        cache[762] = decryptString(-19103, 22227);
        cache[763] = decryptString(-19104, -6631);
        cache[764] = decryptString(-19097, 17669);
        cache[765] = decryptString(-19098, -5434);
        cache[766] = decryptString(-19099, 8807);
        cache[767] = decryptString(-19100, 16597);
        cache[768] = decryptString(-19301, -18883);
        cache[769] = decryptString(-19302, -13392);
        cache[770] = decryptString(-19303, -25641);
        cache[771] = decryptString(-19304, -5193);
        cache[772] = decryptString(-19297, 14526);
        cache[773] = decryptString(-19298, -15963);
        cache[774] = decryptString(-19299, 14095);
        cache[775] = decryptString(-19300, 32601);
        cache[776] = decryptString(-19309, -11457);
        cache[777] = decryptString(-19310, -25115);
        cache[778] = decryptString(-19311, 26118);
        cache[779] = decryptString(-19312, -18399);
        cache[780] = decryptString(-19305, -22166);
        cache[781] = decryptString(-19306, -13418);
        cache[782] = decryptString(-19307, -32629);
        cache[783] = decryptString(-19308, 21029);
        cache[784] = decryptString(-19317, -6666);
        cache[785] = decryptString(-19318, -25315);
        cache[786] = decryptString(-19319, 3377);
        cache[787] = decryptString(-19320, 27396);
        cache[788] = decryptString(-19313, 7106);
        cache[789] = decryptString(-19314, -32475);
        cache[790] = decryptString(-19315, 10424);
        cache[791] = decryptString(-19316, -15174);
        cache[792] = decryptString(-19325, 19739);
        cache[793] = decryptString(-19326, -11350);
        cache[794] = decryptString(-19327, -1835);
        cache[795] = decryptString(-19328, -4881);
        cache[796] = decryptString(-19321, -19999);
        cache[797] = decryptString(-19322, 32144);
        cache[798] = decryptString(-19323, 8921);
        cache[799] = decryptString(-19324, 15026);
        cache[800] = decryptString(-19269, 4671);
        cache[801] = decryptString(-19270, -1157);
        cache[802] = decryptString(-19271, -23664);
        cache[803] = decryptString(-19272, 17683);
        cache[804] = decryptString(-19265, 2086);
        cache[805] = decryptString(-19266, -23911);
        cache[806] = decryptString(-19267, 20180);
        cache[807] = decryptString(-19268, 2744);
        cache[808] = decryptString(-19277, -12063);
        cache[809] = decryptString(-19278, 7007);
        cache[810] = decryptString(-19279, -3736);
        cache[811] = decryptString(-19280, 23263);
        cache[812] = decryptString(-19273, 22756);
        cache[813] = decryptString(-19274, 8279);
        cache[814] = decryptString(-19275, 14640);
        cache[815] = decryptString(-19276, 27825);
        cache[816] = decryptString(-19285, -12039);
        cache[817] = decryptString(-19286, 12286);
        cache[818] = decryptString(-19287, -366);
        cache[819] = decryptString(-19288, -16268);
        cache[820] = decryptString(-19281, 14334);
        cache[821] = decryptString(-19282, -11515);
        cache[822] = decryptString(-19283, -4573);
        cache[823] = decryptString(-19284, 12636);
        cache[824] = decryptString(-19293, -12382);
        cache[825] = decryptString(-19294, 198);
        cache[826] = decryptString(-19295, -27293);
        cache[827] = decryptString(-19296, -10250);
        cache[828] = decryptString(-19289, -9734);
        cache[829] = decryptString(-19290, -20542);
        cache[830] = decryptString(-19291, 1585);
        cache[831] = decryptString(-19292, 17612);
        cache[832] = decryptString(-19237, 12823);
        cache[833] = decryptString(-19238, 5980);
        cache[834] = decryptString(-19239, -113);
        cache[835] = decryptString(-19240, 31619);
        // byte.class is the only primitive Class between slot 20 and slot 1235. All indices in
        // that range except 836 hold decoded entries, and names gets no entry from this method for
        // them.
        cache[836] = byte.class;
        // This follows the same order as the other primitive slots: the Class goes into cache
        // first, then its name goes into names at the same index.
        names[836] = decryptString(-19233, -21925);
        cache[837] = decryptString(-19234, 30719);
        cache[838] = decryptString(-19235, -15914);
        cache[839] = decryptString(-19236, -16264);
        cache[840] = decryptString(-19245, -21467);
        cache[841] = decryptString(-19246, 4083);
        cache[842] = decryptString(-19247, 6729);
        cache[843] = decryptString(-19248, 15530);
        cache[844] = decryptString(-19241, -16577);
        cache[845] = decryptString(-19242, 31659);
        cache[846] = decryptString(-19243, 12667);
        cache[847] = decryptString(-19244, -16282);
        cache[848] = decryptString(-19253, 24428);
        cache[849] = decryptString(-19254, -13133);
        cache[850] = decryptString(-19255, -2834);
        cache[851] = decryptString(-19256, -3479);
        cache[852] = decryptString(-19249, -31814);
        cache[853] = decryptString(-19250, -17173);
        cache[854] = decryptString(-19251, -22561);
        cache[855] = decryptString(-19252, 13200);
        cache[856] = decryptString(-19261, 16001);
        cache[857] = decryptString(-19262, 19988);
        cache[858] = decryptString(-19263, 21294);
        cache[859] = decryptString(-19264, -26138);
        cache[860] = decryptString(-19257, 26395);
        cache[861] = decryptString(-19258, -32315);
        cache[862] = decryptString(-19259, 9402);
        cache[863] = decryptString(-19260, 7526);
        cache[864] = decryptString(-19205, 31217);
        cache[865] = decryptString(-19206, 15350);
        cache[866] = decryptString(-19207, 27520);
        cache[867] = decryptString(-19208, 23445);
        cache[868] = decryptString(-19201, -27826);
        cache[869] = decryptString(-19202, -30634);
        cache[870] = decryptString(-19203, 31806);
        cache[871] = decryptString(-19204, -7200);
        cache[872] = decryptString(-19213, -6042);
        cache[873] = decryptString(-19214, -13042);
        cache[874] = decryptString(-19215, -28128);
        cache[875] = decryptString(-19216, 24321);
        cache[876] = decryptString(-19209, 17745);
        cache[877] = decryptString(-19210, 13381);
        cache[878] = decryptString(-19211, 4973);
        cache[879] = decryptString(-19212, 494);
        cache[880] = decryptString(-19221, 19455);
        cache[881] = decryptString(-19222, 13762);
        cache[882] = decryptString(-19223, -15609);
        cache[883] = decryptString(-19224, -28129);
        cache[884] = decryptString(-19217, 30597);
        cache[885] = decryptString(-19218, -30014);
        cache[886] = decryptString(-19219, 6729);
        cache[887] = decryptString(-19220, -7213);
        cache[888] = decryptString(-19229, -26511);
        cache[889] = decryptString(-19230, 22276);
        cache[890] = decryptString(-19231, -8646);
        cache[891] = decryptString(-19232, -1757);
        cache[892] = decryptString(-19225, 5023);
        cache[893] = decryptString(-19226, -32017);
        cache[894] = decryptString(-19227, -1197);
        cache[895] = decryptString(-19228, 20053);
        cache[896] = decryptString(-19429, 9429);
        cache[897] = decryptString(-19430, 28368);
        cache[898] = decryptString(-19431, -6595);
        cache[899] = decryptString(-19432, -28187);
        cache[900] = decryptString(-19425, 364);
        cache[901] = decryptString(-19426, 27335);
        cache[902] = decryptString(-19427, 679);
        cache[903] = decryptString(-19428, 31142);
        cache[904] = decryptString(-19437, -3617);
        cache[905] = decryptString(-19438, 2691);
        cache[906] = decryptString(-19439, -9774);
        cache[907] = decryptString(-19440, 10099);
        cache[908] = decryptString(-19433, 19027);
        cache[909] = decryptString(-19434, -13710);
        cache[910] = decryptString(-19435, 11646);
        cache[911] = decryptString(-19436, -15761);
        cache[912] = decryptString(-19445, -21963);
        cache[913] = decryptString(-19446, 10190);
        cache[914] = decryptString(-19447, 28859);
        cache[915] = decryptString(-19448, -32464);
        cache[916] = decryptString(-19441, 24960);
        cache[917] = decryptString(-19442, 8872);
        cache[918] = decryptString(-19443, 30849);
        cache[919] = decryptString(-19444, -8763);
        cache[920] = decryptString(-19453, 5610);
        cache[921] = decryptString(-19454, 2461);
        cache[922] = decryptString(-19455, -1663);
        cache[923] = decryptString(-19456, 24277);
        cache[924] = decryptString(-19449, -24908);
        cache[925] = decryptString(-19450, -18182);
        cache[926] = decryptString(-19451, -20481);
        cache[927] = decryptString(-19452, 12513);
        cache[928] = decryptString(-19397, 9792);
        cache[929] = decryptString(-19398, 31000);
        cache[930] = decryptString(-19399, 10027);
        cache[931] = decryptString(-19400, -8066);
        cache[932] = decryptString(-19393, 21232);
        cache[933] = decryptString(-19394, 14145);
        cache[934] = decryptString(-19395, 27989);
        cache[935] = decryptString(-19396, -615);
        cache[936] = decryptString(-19405, 23509);
        cache[937] = decryptString(-19406, 31751);
        cache[938] = decryptString(-19407, -15711);
        cache[939] = decryptString(-19408, -24651);
        cache[940] = decryptString(-19401, 11662);
        cache[941] = decryptString(-19402, -6874);
        cache[942] = decryptString(-19403, -15102);
        cache[943] = decryptString(-19404, 26554);
        cache[944] = decryptString(-19413, 30675);
        cache[945] = decryptString(-19414, 5704);
        cache[946] = decryptString(-19415, 19647);
        cache[947] = decryptString(-19416, 14584);
        cache[948] = decryptString(-19409, -9343);
        cache[949] = decryptString(-19410, -6035);
        cache[950] = decryptString(-19411, -30902);
        cache[951] = decryptString(-19412, -31794);
        cache[952] = decryptString(-19421, 29885);
        cache[953] = decryptString(-19422, -29822);
        cache[954] = decryptString(-19423, 29491);
        cache[955] = decryptString(-19424, -15865);
        cache[956] = decryptString(-19417, -7149);
        cache[957] = decryptString(-19418, -29490);
        cache[958] = decryptString(-19419, -32213);
        cache[959] = decryptString(-19420, -29003);
        cache[960] = decryptString(-19365, 9042);
        cache[961] = decryptString(-19366, -19924);
        cache[962] = decryptString(-19367, -31614);
        cache[963] = decryptString(-19368, -18653);
        cache[964] = decryptString(-19361, 16028);
        cache[965] = decryptString(-19362, 15100);
        cache[966] = decryptString(-19363, 13059);
        cache[967] = decryptString(-19364, -17919);
        cache[968] = decryptString(-19373, -24792);
        cache[969] = decryptString(-19374, 21087);
        cache[970] = decryptString(-19375, -3609);
        cache[971] = decryptString(-19376, 12202);
        cache[972] = decryptString(-19369, -10371);
        cache[973] = decryptString(-19370, -28944);
        cache[974] = decryptString(-19371, -8468);
        cache[975] = decryptString(-19372, 14152);
        cache[976] = decryptString(-19381, -569);
        cache[977] = decryptString(-19382, -4208);
        cache[978] = decryptString(-19383, -24826);
        cache[979] = decryptString(-19384, -10526);
        cache[980] = decryptString(-19377, 1162);
        cache[981] = decryptString(-19378, -9329);
        cache[982] = decryptString(-19379, 18150);
        cache[983] = decryptString(-19380, -9054);
        cache[984] = decryptString(-19389, -8172);
        cache[985] = decryptString(-19390, 23954);
        cache[986] = decryptString(-19391, 14106);
        cache[987] = decryptString(-19392, -27279);
        cache[988] = decryptString(-19385, 745);
        cache[989] = decryptString(-19386, -10248);
        cache[990] = decryptString(-19387, 27113);
        cache[991] = decryptString(-19388, -2367);
        cache[992] = decryptString(-19333, 6436);
        cache[993] = decryptString(-19334, -28993);
        cache[994] = decryptString(-19335, -19177);
        cache[995] = decryptString(-19336, -7975);
        cache[996] = decryptString(-19329, -30248);
        cache[997] = decryptString(-19330, -3622);
        cache[998] = decryptString(-19331, -28907);
        cache[999] = decryptString(-19332, -15002);
        cache[1000] = decryptString(-19341, -5033);
        cache[1001] = decryptString(-19342, -27585);
        cache[1002] = decryptString(-19343, 17972);
        cache[1003] = decryptString(-19344, -21393);
        cache[1004] = decryptString(-19337, -5783);
        cache[1005] = decryptString(-19338, 24946);
        cache[1006] = decryptString(-19339, -29245);
        cache[1007] = decryptString(-19340, -26959);
        cache[1008] = decryptString(-19349, -24259);
        cache[1009] = decryptString(-19350, 7953);
        cache[1010] = decryptString(-19351, -23721);
        cache[1011] = decryptString(-19352, 10344);
        cache[1012] = decryptString(-19345, 8499);
        cache[1013] = decryptString(-19346, 18769);
        cache[1014] = decryptString(-19347, -20075);
        cache[1015] = decryptString(-19348, 12875);
        cache[1016] = decryptString(-19357, -19487);
        cache[1017] = decryptString(-19358, -2720);
        cache[1018] = decryptString(-19359, 14853);
        cache[1019] = decryptString(-19360, 9290);
        cache[1020] = decryptString(-19353, 10991);
        cache[1021] = decryptString(-19354, -2912);
        cache[1022] = decryptString(-19355, 2113);
        cache[1023] = decryptString(-19356, -27102);
        cache[1024] = decryptString(-19557, -6497);
        cache[1025] = decryptString(-19558, 24985);
        cache[1026] = decryptString(-19559, -16952);
        cache[1027] = decryptString(-19560, 4663);
        cache[1028] = decryptString(-19553, -14178);
        cache[1029] = decryptString(-19554, -4264);
        cache[1030] = decryptString(-19555, -11893);
        cache[1031] = decryptString(-19556, -5955);
        cache[1032] = decryptString(-19565, 21983);
        cache[1033] = decryptString(-19566, -11176);
        cache[1034] = decryptString(-19567, 23984);
        cache[1035] = decryptString(-19568, 10992);
        cache[1036] = decryptString(-19561, 21892);
        cache[1037] = decryptString(-19562, -9981);
        cache[1038] = decryptString(-19563, 72);
        cache[1039] = decryptString(-19564, 21161);
        cache[1040] = decryptString(-19573, 8279);
        cache[1041] = decryptString(-19574, 6662);
        cache[1042] = decryptString(-19575, -3998);
        cache[1043] = decryptString(-19576, -30462);
        cache[1044] = decryptString(-19569, -18787);
        cache[1045] = decryptString(-19570, 13557);
        cache[1046] = decryptString(-19571, -11723);
        cache[1047] = decryptString(-19572, -28455);
        cache[1048] = decryptString(-19581, 21629);
        cache[1049] = decryptString(-19582, -2023);
        cache[1050] = decryptString(-19583, 26517);
        cache[1051] = decryptString(-19584, 7494);
        cache[1052] = decryptString(-19577, 11464);
        cache[1053] = decryptString(-19578, 10410);
        cache[1054] = decryptString(-19579, -17230);
        cache[1055] = decryptString(-19580, 11743);
        cache[1056] = decryptString(-19525, 3135);
        cache[1057] = decryptString(-19526, -21335);
        cache[1058] = decryptString(-19527, 29966);
        cache[1059] = decryptString(-19528, -27292);
        cache[1060] = decryptString(-19521, 861);
        cache[1061] = decryptString(-19522, 2530);
        cache[1062] = decryptString(-19523, -7562);
        cache[1063] = decryptString(-19524, 10649);
        cache[1064] = decryptString(-19533, 2926);
        cache[1065] = decryptString(-19534, -23608);
        cache[1066] = decryptString(-19535, -22069);
        cache[1067] = decryptString(-19536, -8862);
        cache[1068] = decryptString(-19529, -21451);
        cache[1069] = decryptString(-19530, 20914);
        cache[1070] = decryptString(-19531, -11581);
        cache[1071] = decryptString(-19532, -659);
        cache[1072] = decryptString(-19541, -13624);
        cache[1073] = decryptString(-19542, -24776);
        cache[1074] = decryptString(-19543, -31433);
        cache[1075] = decryptString(-19544, 21199);
        cache[1076] = decryptString(-19537, 5266);
        cache[1077] = decryptString(-19538, 9612);
        cache[1078] = decryptString(-19539, 16305);
        cache[1079] = decryptString(-19540, 21275);
        cache[1080] = decryptString(-19549, 27445);
        cache[1081] = decryptString(-19550, -26151);
        cache[1082] = decryptString(-19551, 28286);
        cache[1083] = decryptString(-19552, -10439);
        cache[1084] = decryptString(-19545, 22945);
        cache[1085] = decryptString(-19546, -18933);
        cache[1086] = decryptString(-19547, 9910);
        cache[1087] = decryptString(-19548, -3361);
        cache[1088] = decryptString(-19493, 4551);
        cache[1089] = decryptString(-19494, -17539);
        cache[1090] = decryptString(-19495, -24651);
        cache[1091] = decryptString(-19496, 11685);
        cache[1092] = decryptString(-19489, -14838);
        cache[1093] = decryptString(-19490, 2557);
        cache[1094] = decryptString(-19491, -509);
        cache[1095] = decryptString(-19492, -26800);
        cache[1096] = decryptString(-19501, 19806);
        cache[1097] = decryptString(-19502, 19719);
        cache[1098] = decryptString(-19503, 5840);
        cache[1099] = decryptString(-19504, -16677);
        cache[1100] = decryptString(-19497, 23412);
        cache[1101] = decryptString(-19498, -25966);
        cache[1102] = decryptString(-19499, 5266);
        cache[1103] = decryptString(-19500, -26632);
        cache[1104] = decryptString(-19509, 293);
        cache[1105] = decryptString(-19510, 20985);
        cache[1106] = decryptString(-19511, -15007);
        cache[1107] = decryptString(-19512, -13633);
        cache[1108] = decryptString(-19505, 24320);
        cache[1109] = decryptString(-19506, -21638);
        cache[1110] = decryptString(-19507, -28350);
        cache[1111] = decryptString(-19508, -1479);
        cache[1112] = decryptString(-19517, -1920);
        cache[1113] = decryptString(-19518, -31687);
        cache[1114] = decryptString(-19519, -28239);
        cache[1115] = decryptString(-19520, 3921);
        cache[1116] = decryptString(-19513, 2141);
        cache[1117] = decryptString(-19514, 813);
        cache[1118] = decryptString(-19515, 10450);
        cache[1119] = decryptString(-19516, 22978);
        cache[1120] = decryptString(-19461, -1251);
        cache[1121] = decryptString(-19462, 26849);
        cache[1122] = decryptString(-19463, -26319);
        cache[1123] = decryptString(-19464, 15150);
        cache[1124] = decryptString(-19457, -27274);
        cache[1125] = decryptString(-19458, 24705);
        cache[1126] = decryptString(-19459, -23887);
        cache[1127] = decryptString(-19460, -14920);
        cache[1128] = decryptString(-19469, -10047);
        cache[1129] = decryptString(-19470, -1774);
        cache[1130] = decryptString(-19471, -32717);
        cache[1131] = decryptString(-19472, 5573);
        cache[1132] = decryptString(-19465, -3500);
        cache[1133] = decryptString(-19466, -21976);
        cache[1134] = decryptString(-19467, 25283);
        cache[1135] = decryptString(-19468, -12849);
        cache[1136] = decryptString(-19477, 8606);
        cache[1137] = decryptString(-19478, 27189);
        cache[1138] = decryptString(-19479, 5039);
        cache[1139] = decryptString(-19480, -25563);
        cache[1140] = decryptString(-19473, -10563);
        cache[1141] = decryptString(-19474, -18233);
        cache[1142] = decryptString(-19475, -31143);
        cache[1143] = decryptString(-19476, -11982);
        cache[1144] = decryptString(-19485, 5840);
        cache[1145] = decryptString(-19486, 12857);
        cache[1146] = decryptString(-19487, 5165);
        cache[1147] = decryptString(-19488, -31202);
        cache[1148] = decryptString(-19481, 2770);
        cache[1149] = decryptString(-19482, -13734);
        cache[1150] = decryptString(-19483, -16792);
        cache[1151] = decryptString(-19484, 18967);
        cache[1152] = decryptString(-19685, 14708);
        cache[1153] = decryptString(-19686, 20466);
        cache[1154] = decryptString(-19687, 31586);
        cache[1155] = decryptString(-19688, -12834);
        cache[1156] = decryptString(-19681, 18097);
        cache[1157] = decryptString(-19682, -21865);
        cache[1158] = decryptString(-19683, 5916);
        cache[1159] = decryptString(-19684, -29376);
        cache[1160] = decryptString(-19693, 27509);
        cache[1161] = decryptString(-19694, -13904);
        cache[1162] = decryptString(-19695, -26012);
        cache[1163] = decryptString(-19696, 23981);
        cache[1164] = decryptString(-19689, 12610);
        cache[1165] = decryptString(-19690, 4258);
        cache[1166] = decryptString(-19691, -13948);
        cache[1167] = decryptString(-19692, 28678);
        cache[1168] = decryptString(-19701, -24579);
        cache[1169] = decryptString(-19702, 5148);
        cache[1170] = decryptString(-19703, 3475);
        cache[1171] = decryptString(-19704, 20335);
        cache[1172] = decryptString(-19697, 19570);
        cache[1173] = decryptString(-19698, -5006);
        cache[1174] = decryptString(-19699, 15253);
        cache[1175] = decryptString(-19700, -15752);
        cache[1176] = decryptString(-19709, 11737);
        cache[1177] = decryptString(-19710, 21845);
        cache[1178] = decryptString(-19711, -28476);
        cache[1179] = decryptString(-19712, -20828);
        cache[1180] = decryptString(-19705, -27303);
        cache[1181] = decryptString(-19706, -7744);
        cache[1182] = decryptString(-19707, 17934);
        cache[1183] = decryptString(-19708, -5828);
        cache[1184] = decryptString(-19653, 18264);
        cache[1185] = decryptString(-19654, -12551);
        cache[1186] = decryptString(-19655, -2787);
        cache[1187] = decryptString(-19656, 27583);
        cache[1188] = decryptString(-19649, -12351);
        cache[1189] = decryptString(-19650, 6810);
        cache[1190] = decryptString(-19651, -2880);
        cache[1191] = decryptString(-19652, -22062);
        cache[1192] = decryptString(-19661, 17208);
        cache[1193] = decryptString(-19662, 20228);
        cache[1194] = decryptString(-19663, -29872);
        cache[1195] = decryptString(-19664, -14155);
        cache[1196] = decryptString(-19657, -28994);
        cache[1197] = decryptString(-19658, 26883);
        cache[1198] = decryptString(-19659, 6645);
        cache[1199] = decryptString(-19660, 18586);
        cache[1200] = decryptString(-19669, -9412);
        cache[1201] = decryptString(-19670, -18725);
        cache[1202] = decryptString(-19671, 10458);
        cache[1203] = decryptString(-19672, -15427);
        cache[1204] = decryptString(-19665, -10052);
        cache[1205] = decryptString(-19666, 27445);
        cache[1206] = decryptString(-19667, 24000);
        cache[1207] = decryptString(-19668, -18142);
        cache[1208] = decryptString(-19677, -18827);
        cache[1209] = decryptString(-19678, -6361);
        cache[1210] = decryptString(-19679, 21204);
        cache[1211] = decryptString(-19680, -16924);
        cache[1212] = decryptString(-19673, -29742);
        cache[1213] = decryptString(-19674, 28646);
        cache[1214] = decryptString(-19675, 9521);
        cache[1215] = decryptString(-19676, 15635);
        cache[1216] = decryptString(-19621, -7637);
        cache[1217] = decryptString(-19622, 14464);
        cache[1218] = decryptString(-19623, 24532);
        cache[1219] = decryptString(-19624, 18902);
        cache[1220] = decryptString(-19617, -10197);
        cache[1221] = decryptString(-19618, -8188);
        cache[1222] = decryptString(-19619, -16409);
        cache[1223] = decryptString(-19620, -3237);
        cache[1224] = decryptString(-19629, 10313);
        cache[1225] = decryptString(-19630, 3108);
        cache[1226] = decryptString(-19631, -24321);
        cache[1227] = decryptString(-19632, 839);
        cache[1228] = decryptString(-19625, -25867);
        cache[1229] = decryptString(-19626, 13491);
        cache[1230] = decryptString(-19627, -30901);
        cache[1231] = decryptString(-19628, -9779);
        cache[1232] = decryptString(-19637, 1617);
        cache[1233] = decryptString(-19638, 27242);
        cache[1234] = decryptString(-19639, 15977);
        cache[1235] = decryptString(-19640, 12832);
        // float.class at slot 1236 is the last primitive Class the method stores. After it, every
        // slot up to 2261 holds a decoded entry, with no names entry written for it.
        cache[1236] = float.class;
        // This is the eighth and final names write. Only indices 3, 7, 8, 12, 18, 19, 836 and 1236
        // ever receive a name from this method.
        names[1236] = decryptString(-19633, -3131);
        cache[1237] = decryptString(-19634, 3522);
        cache[1238] = decryptString(-19635, 4470);
        cache[1239] = decryptString(-19636, -21319);
        cache[1240] = decryptString(-19645, 32228);
        cache[1241] = decryptString(-19646, 16409);
        cache[1242] = decryptString(-19647, 7795);
        cache[1243] = decryptString(-19648, 1949);
        cache[1244] = decryptString(-19641, -31138);
        cache[1245] = decryptString(-19642, -6944);
        cache[1246] = decryptString(-19643, 26810);
        cache[1247] = decryptString(-19644, 4068);
        cache[1248] = decryptString(-19589, -29439);
        cache[1249] = decryptString(-19590, 24497);
        cache[1250] = decryptString(-19591, -11933);
        cache[1251] = decryptString(-19592, 29194);
        cache[1252] = decryptString(-19585, -31056);
        cache[1253] = decryptString(-19586, 189);
        cache[1254] = decryptString(-19587, -19536);
        cache[1255] = decryptString(-19588, -31161);
        cache[1256] = decryptString(-19597, 27647);
        cache[1257] = decryptString(-19598, 22564);
        cache[1258] = decryptString(-19599, 8766);
        cache[1259] = decryptString(-19600, -820);
        cache[1260] = decryptString(-19593, -30594);
        cache[1261] = decryptString(-19594, 3706);
        cache[1262] = decryptString(-19595, 12252);
        cache[1263] = decryptString(-19596, -13809);
        cache[1264] = decryptString(-19605, 13066);
        cache[1265] = decryptString(-19606, -5938);
        cache[1266] = decryptString(-19607, -16496);
        cache[1267] = decryptString(-19608, 9130);
        cache[1268] = decryptString(-19601, 10080);
        cache[1269] = decryptString(-19602, -427);
        cache[1270] = decryptString(-19603, -22355);
        cache[1271] = decryptString(-19604, -3476);
        cache[1272] = decryptString(-19613, 8567);
        cache[1273] = decryptString(-19614, -18256);
        cache[1274] = decryptString(-19615, 29206);
        cache[1275] = decryptString(-19616, 3273);
        cache[1276] = decryptString(-19609, 5468);
        cache[1277] = decryptString(-19610, 13509);
        cache[1278] = decryptString(-19611, 10884);
        cache[1279] = decryptString(-19612, 28154);
        cache[1280] = decryptString(-19813, 24269);
        cache[1281] = decryptString(-19814, 20727);
        cache[1282] = decryptString(-19815, 5530);
        cache[1283] = decryptString(-19816, -23639);
        cache[1284] = decryptString(-19809, 16660);
        cache[1285] = decryptString(-19810, 23973);
        cache[1286] = decryptString(-19811, 30732);
        cache[1287] = decryptString(-19812, -2828);
        cache[1288] = decryptString(-19821, -18396);
        cache[1289] = decryptString(-19822, -15983);
        cache[1290] = decryptString(-19823, -23069);
        cache[1291] = decryptString(-19824, -28617);
        cache[1292] = decryptString(-19817, 30936);
        cache[1293] = decryptString(-19818, -11168);
        cache[1294] = decryptString(-19819, 11201);
        cache[1295] = decryptString(-19820, 8144);
        cache[1296] = decryptString(-19829, 7338);
        cache[1297] = decryptString(-19830, 16442);
        cache[1298] = decryptString(-19831, 14518);
        cache[1299] = decryptString(-19832, 14458);
        cache[1300] = decryptString(-19825, -16837);
        cache[1301] = decryptString(-19826, -24426);
        cache[1302] = decryptString(-19827, -20620);
        cache[1303] = decryptString(-19828, 5537);
        cache[1304] = decryptString(-19837, -13230);
        cache[1305] = decryptString(-19838, -10163);
        cache[1306] = decryptString(-19839, 12966);
        cache[1307] = decryptString(-19840, 28679);
        cache[1308] = decryptString(-19833, -26900);
        cache[1309] = decryptString(-19834, -10258);
        cache[1310] = decryptString(-19835, 4555);
        cache[1311] = decryptString(-19836, 19779);
        cache[1312] = decryptString(-19781, 423);
        cache[1313] = decryptString(-19782, -18890);
        cache[1314] = decryptString(-19783, -13301);
        cache[1315] = decryptString(-19784, 21529);
        cache[1316] = decryptString(-19777, 25520);
        cache[1317] = decryptString(-19778, 12679);
        cache[1318] = decryptString(-19779, 24898);
        cache[1319] = decryptString(-19780, 451);
        cache[1320] = decryptString(-19789, -31988);
        cache[1321] = decryptString(-19790, 5783);
        cache[1322] = decryptString(-19791, -31451);
        cache[1323] = decryptString(-19792, 26851);
        cache[1324] = decryptString(-19785, 1849);
        cache[1325] = decryptString(-19786, 26674);
        cache[1326] = decryptString(-19787, -24738);
        cache[1327] = decryptString(-19788, -1856);
        cache[1328] = decryptString(-19797, -16809);
        cache[1329] = decryptString(-19798, 134);
        cache[1330] = decryptString(-19799, 30619);
        cache[1331] = decryptString(-19800, -29897);
        cache[1332] = decryptString(-19793, -7321);
        cache[1333] = decryptString(-19794, -17466);
        cache[1334] = decryptString(-19795, 215);
        cache[1335] = decryptString(-19796, 15412);
        cache[1336] = decryptString(-19805, 1627);
        cache[1337] = decryptString(-19806, 8599);
        cache[1338] = decryptString(-19807, 28064);
        cache[1339] = decryptString(-19808, -30836);
        cache[1340] = decryptString(-19801, 14252);
        cache[1341] = decryptString(-19802, -27902);
        cache[1342] = decryptString(-19803, -12341);
        cache[1343] = decryptString(-19804, -6970);
        cache[1344] = decryptString(-19749, 24530);
        cache[1345] = decryptString(-19750, -17258);
        cache[1346] = decryptString(-19751, 16773);
        cache[1347] = decryptString(-19752, 15369);
        cache[1348] = decryptString(-19745, -21266);
        cache[1349] = decryptString(-19746, -12460);
        cache[1350] = decryptString(-19747, 12793);
        cache[1351] = decryptString(-19748, 22300);
        cache[1352] = decryptString(-19757, 5915);
        cache[1353] = decryptString(-19758, 17141);
        cache[1354] = decryptString(-19759, -19109);
        cache[1355] = decryptString(-19760, 14001);
        cache[1356] = decryptString(-19753, -11724);
        cache[1357] = decryptString(-19754, -23771);
        cache[1358] = decryptString(-19755, -8951);
        cache[1359] = decryptString(-19756, 14609);
        cache[1360] = decryptString(-19765, 13006);
        cache[1361] = decryptString(-19766, -15060);
        cache[1362] = decryptString(-19767, 17991);
        cache[1363] = decryptString(-19768, 24051);
        cache[1364] = decryptString(-19761, -28487);
        cache[1365] = decryptString(-19762, -22038);
        cache[1366] = decryptString(-19763, 6394);
        cache[1367] = decryptString(-19764, -31856);
        cache[1368] = decryptString(-19773, -9107);
        cache[1369] = decryptString(-19774, -17466);
        cache[1370] = decryptString(-19775, -32598);
        cache[1371] = decryptString(-19776, -29494);
        cache[1372] = decryptString(-19769, -8365);
        cache[1373] = decryptString(-19770, 5054);
        cache[1374] = decryptString(-19771, -13739);
        cache[1375] = decryptString(-19772, -24422);
        cache[1376] = decryptString(-19717, 30703);
        cache[1377] = decryptString(-19718, 6748);
        cache[1378] = decryptString(-19719, -10714);
        cache[1379] = decryptString(-19720, 14092);
        cache[1380] = decryptString(-19713, -792);
        cache[1381] = decryptString(-19714, 8239);
        cache[1382] = decryptString(-19715, 20912);
        cache[1383] = decryptString(-19716, -19491);
        cache[1384] = decryptString(-19725, -16730);
        cache[1385] = decryptString(-19726, 25149);
        cache[1386] = decryptString(-19727, -32622);
        cache[1387] = decryptString(-19728, -31032);
        cache[1388] = decryptString(-19721, -30702);
        cache[1389] = decryptString(-19722, 17042);
        cache[1390] = decryptString(-19723, -5600);
        cache[1391] = decryptString(-19724, -7338);
        cache[1392] = decryptString(-19733, 133);
        cache[1393] = decryptString(-19734, 19110);
        cache[1394] = decryptString(-19735, 9433);
        cache[1395] = decryptString(-19736, 23199);
        cache[1396] = decryptString(-19729, 19733);
        cache[1397] = decryptString(-19730, -25328);
        cache[1398] = decryptString(-19731, 19724);
        cache[1399] = decryptString(-19732, -7561);
        cache[1400] = decryptString(-19741, -16559);
        cache[1401] = decryptString(-19742, -2623);
        cache[1402] = decryptString(-19743, 20008);
        cache[1403] = decryptString(-19744, -26153);
        cache[1404] = decryptString(-19737, -29238);
        cache[1405] = decryptString(-19738, 2137);
        cache[1406] = decryptString(-19739, 28209);
        cache[1407] = decryptString(-19740, 22830);
        cache[1408] = decryptString(-19941, -25981);
        cache[1409] = decryptString(-19942, -24992);
        cache[1410] = decryptString(-19943, 30058);
        cache[1411] = decryptString(-19944, 17209);
        cache[1412] = decryptString(-19937, -25426);
        cache[1413] = decryptString(-19938, 29597);
        cache[1414] = decryptString(-19939, 24726);
        cache[1415] = decryptString(-19940, 27188);
        cache[1416] = decryptString(-19949, 8133);
        cache[1417] = decryptString(-19950, 12619);
        cache[1418] = decryptString(-19951, 31091);
        cache[1419] = decryptString(-19952, -30385);
        cache[1420] = decryptString(-19945, -22863);
        cache[1421] = decryptString(-19946, 23576);
        cache[1422] = decryptString(-19947, 18251);
        cache[1423] = decryptString(-19948, -21086);
        cache[1424] = decryptString(-19957, -14030);
        cache[1425] = decryptString(-19958, -26877);
        cache[1426] = decryptString(-19959, 24272);
        cache[1427] = decryptString(-19960, -21441);
        cache[1428] = decryptString(-19953, -20153);
        cache[1429] = decryptString(-19954, 14040);
        cache[1430] = decryptString(-19955, -1470);
        cache[1431] = decryptString(-19956, 19930);
        cache[1432] = decryptString(-19965, 14988);
        cache[1433] = decryptString(-19966, -13762);
        cache[1434] = decryptString(-19967, 867);
        cache[1435] = decryptString(-19968, 13923);
        cache[1436] = decryptString(-19961, -9377);
        cache[1437] = decryptString(-19962, 2218);
        cache[1438] = decryptString(-19963, 4621);
        cache[1439] = decryptString(-19964, 25192);
        cache[1440] = decryptString(-19909, 17193);
        cache[1441] = decryptString(-19910, 436);
        cache[1442] = decryptString(-19911, -32568);
        cache[1443] = decryptString(-19912, 31194);
        cache[1444] = decryptString(-19905, 10793);
        cache[1445] = decryptString(-19906, 23033);
        cache[1446] = decryptString(-19907, 27661);
        cache[1447] = decryptString(-19908, -1925);
        cache[1448] = decryptString(-19917, -24479);
        cache[1449] = decryptString(-19918, 27605);
        cache[1450] = decryptString(-19919, 26120);
        cache[1451] = decryptString(-19920, -4560);
        cache[1452] = decryptString(-19913, 14481);
        cache[1453] = decryptString(-19914, -19275);
        cache[1454] = decryptString(-19915, 9273);
        cache[1455] = decryptString(-19916, -28493);
        cache[1456] = decryptString(-19925, 20634);
        cache[1457] = decryptString(-19926, -5335);
        cache[1458] = decryptString(-19927, 4392);
        cache[1459] = decryptString(-19928, -8179);
        cache[1460] = decryptString(-19921, 14948);
        cache[1461] = decryptString(-19922, 30059);
        cache[1462] = decryptString(-19923, 20840);
        cache[1463] = decryptString(-19924, -24409);
        cache[1464] = decryptString(-19933, -15808);
        cache[1465] = decryptString(-19934, -13495);
        cache[1466] = decryptString(-19935, -22905);
        cache[1467] = decryptString(-19936, -28824);
        cache[1468] = decryptString(-19929, 32248);
        cache[1469] = decryptString(-19930, 14585);
        cache[1470] = decryptString(-19931, -20432);
        cache[1471] = decryptString(-19932, 10052);
        cache[1472] = decryptString(-19877, -4928);
        cache[1473] = decryptString(-19878, -18344);
        cache[1474] = decryptString(-19879, 12209);
        cache[1475] = decryptString(-19880, -7193);
        cache[1476] = decryptString(-19873, 112);
        cache[1477] = decryptString(-19874, -2507);
        cache[1478] = decryptString(-19875, 14888);
        cache[1479] = decryptString(-19876, -26084);
        cache[1480] = decryptString(-19885, -24589);
        cache[1481] = decryptString(-19886, -8044);
        cache[1482] = decryptString(-19887, -4268);
        cache[1483] = decryptString(-19888, 8524);
        cache[1484] = decryptString(-19881, -26963);
        cache[1485] = decryptString(-19882, -19851);
        cache[1486] = decryptString(-19883, 14850);
        cache[1487] = decryptString(-19884, 22008);
        cache[1488] = decryptString(-19893, -1032);
        cache[1489] = decryptString(-19894, -20956);
        cache[1490] = decryptString(-19895, -7870);
        cache[1491] = decryptString(-19896, 9689);
        cache[1492] = decryptString(-19889, 4857);
        cache[1493] = decryptString(-19890, 31805);
        cache[1494] = decryptString(-19891, -6096);
        cache[1495] = decryptString(-19892, 22586);
        cache[1496] = decryptString(-19901, -5258);
        cache[1497] = decryptString(-19902, 15108);
        cache[1498] = decryptString(-19903, 20534);
        cache[1499] = decryptString(-19904, -19002);
        cache[1500] = decryptString(-19897, 16332);
        cache[1501] = decryptString(-19898, 4376);
        cache[1502] = decryptString(-19899, -22458);
        cache[1503] = decryptString(-19900, -3406);
        cache[1504] = decryptString(-19845, 27927);
        cache[1505] = decryptString(-19846, 20594);
        cache[1506] = decryptString(-19847, 18416);
        cache[1507] = decryptString(-19848, 6997);
        cache[1508] = decryptString(-19841, 13250);
        cache[1509] = decryptString(-19842, 8822);
        cache[1510] = decryptString(-19843, 4559);
        cache[1511] = decryptString(-19844, -13220);
        cache[1512] = decryptString(-19853, 27935);
        cache[1513] = decryptString(-19854, -28033);
        cache[1514] = decryptString(-19855, 32018);
        cache[1515] = decryptString(-19856, -1273);
        cache[1516] = decryptString(-19849, 18856);
        cache[1517] = decryptString(-19850, -4922);
        cache[1518] = decryptString(-19851, -24712);
        cache[1519] = decryptString(-19852, -3440);
        cache[1520] = decryptString(-19861, 10782);
        cache[1521] = decryptString(-19862, -27988);
        cache[1522] = decryptString(-19863, 15682);
        cache[1523] = decryptString(-19864, 23108);
        cache[1524] = decryptString(-19857, 25049);
        cache[1525] = decryptString(-19858, 13219);
        cache[1526] = decryptString(-19859, -16893);
        cache[1527] = decryptString(-19860, -17825);
        cache[1528] = decryptString(-19869, -2625);
        cache[1529] = decryptString(-19870, -9728);
        cache[1530] = decryptString(-19871, -5712);
        cache[1531] = decryptString(-19872, -29266);
        cache[1532] = decryptString(-19865, -2300);
        cache[1533] = decryptString(-19866, 24721);
        cache[1534] = decryptString(-19867, 9162);
        cache[1535] = decryptString(-19868, 8146);
        cache[1536] = decryptString(-20069, -23827);
        cache[1537] = decryptString(-20070, 191);
        cache[1538] = decryptString(-20071, 23428);
        cache[1539] = decryptString(-20072, 6551);
        cache[1540] = decryptString(-20065, -30870);
        cache[1541] = decryptString(-20066, 10330);
        cache[1542] = decryptString(-20067, -26162);
        cache[1543] = decryptString(-20068, -12492);
        cache[1544] = decryptString(-20077, 16691);
        cache[1545] = decryptString(-20078, -27708);
        cache[1546] = decryptString(-20079, -7092);
        cache[1547] = decryptString(-20080, 11703);
        cache[1548] = decryptString(-20073, -6444);
        cache[1549] = decryptString(-20074, -20821);
        cache[1550] = decryptString(-20075, -17751);
        cache[1551] = decryptString(-20076, 9568);
        cache[1552] = decryptString(-20085, 22643);
        cache[1553] = decryptString(-20086, -6198);
        cache[1554] = decryptString(-20087, 14865);
        cache[1555] = decryptString(-20088, 2801);
        cache[1556] = decryptString(-20081, -30517);
        cache[1557] = decryptString(-20082, -7820);
        cache[1558] = decryptString(-20083, 25066);
        cache[1559] = decryptString(-20084, -5075);
        cache[1560] = decryptString(-20093, 9638);
        cache[1561] = decryptString(-20094, -20299);
        cache[1562] = decryptString(-20095, -20030);
        cache[1563] = decryptString(-20096, -32582);
        cache[1564] = decryptString(-20089, -7213);
        cache[1565] = decryptString(-20090, -20399);
        cache[1566] = decryptString(-20091, 30314);
        cache[1567] = decryptString(-20092, 12317);
        cache[1568] = decryptString(-20037, -30876);
        cache[1569] = decryptString(-20038, -27051);
        cache[1570] = decryptString(-20039, -15022);
        cache[1571] = decryptString(-20040, -21061);
        cache[1572] = decryptString(-20033, 11124);
        cache[1573] = decryptString(-20034, -8835);
        cache[1574] = decryptString(-20035, 31694);
        cache[1575] = decryptString(-20036, -11071);
        cache[1576] = decryptString(-20045, -29411);
        cache[1577] = decryptString(-20046, 11539);
        cache[1578] = decryptString(-20047, 219);
        cache[1579] = decryptString(-20048, 13937);
        cache[1580] = decryptString(-20041, -4793);
        cache[1581] = decryptString(-20042, 5017);
        cache[1582] = decryptString(-20043, -28500);
        cache[1583] = decryptString(-20044, 11618);
        cache[1584] = decryptString(-20053, -18340);
        cache[1585] = decryptString(-20054, -30423);
        cache[1586] = decryptString(-20055, -9776);
        cache[1587] = decryptString(-20056, 31162);
        cache[1588] = decryptString(-20049, -12633);
        cache[1589] = decryptString(-20050, 3552);
        cache[1590] = decryptString(-20051, 27082);
        cache[1591] = decryptString(-20052, -26226);
        cache[1592] = decryptString(-20061, 18761);
        cache[1593] = decryptString(-20062, 25966);
        cache[1594] = decryptString(-20063, 23876);
        cache[1595] = decryptString(-20064, -24710);
        cache[1596] = decryptString(-20057, 8859);
        cache[1597] = decryptString(-20058, 15066);
        cache[1598] = decryptString(-20059, 18232);
        cache[1599] = decryptString(-20060, 25590);
        cache[1600] = decryptString(-20005, -12573);
        cache[1601] = decryptString(-20006, -11036);
        cache[1602] = decryptString(-20007, 30857);
        cache[1603] = decryptString(-20008, 8893);
        cache[1604] = decryptString(-20001, -20840);
        cache[1605] = decryptString(-20002, 20410);
        cache[1606] = decryptString(-20003, -6901);
        cache[1607] = decryptString(-20004, 13000);
        cache[1608] = decryptString(-20013, 14120);
        cache[1609] = decryptString(-20014, -18292);
        cache[1610] = decryptString(-20015, -8592);
        cache[1611] = decryptString(-20016, 9930);
        cache[1612] = decryptString(-20009, 19091);
        cache[1613] = decryptString(-20010, 30124);
        cache[1614] = decryptString(-20011, -21494);
        cache[1615] = decryptString(-20012, 21950);
        cache[1616] = decryptString(-20021, 21813);
        cache[1617] = decryptString(-20022, 23541);
        cache[1618] = decryptString(-20023, 26968);
        cache[1619] = decryptString(-20024, -26167);
        cache[1620] = decryptString(-20017, -3741);
        cache[1621] = decryptString(-20018, -4641);
        cache[1622] = decryptString(-20019, -11382);
        cache[1623] = decryptString(-20020, -1552);
        cache[1624] = decryptString(-20029, 5829);
        cache[1625] = decryptString(-20030, -8057);
        cache[1626] = decryptString(-20031, 7042);
        cache[1627] = decryptString(-20032, -12270);
        cache[1628] = decryptString(-20025, 21843);
        cache[1629] = decryptString(-20026, 25591);
        cache[1630] = decryptString(-20027, -27478);
        cache[1631] = decryptString(-20028, -13344);
        cache[1632] = decryptString(-19973, -17580);
        cache[1633] = decryptString(-19974, 2606);
        cache[1634] = decryptString(-19975, 17556);
        cache[1635] = decryptString(-19976, -16450);
        cache[1636] = decryptString(-19969, 3128);
        cache[1637] = decryptString(-19970, -1340);
        cache[1638] = decryptString(-19971, -6905);
        cache[1639] = decryptString(-19972, 676);
        cache[1640] = decryptString(-19981, 17484);
        cache[1641] = decryptString(-19982, -17669);
        cache[1642] = decryptString(-19983, -1608);
        cache[1643] = decryptString(-19984, -21818);
        cache[1644] = decryptString(-19977, -7546);
        cache[1645] = decryptString(-19978, 31846);
        cache[1646] = decryptString(-19979, -25138);
        cache[1647] = decryptString(-19980, -2476);
        cache[1648] = decryptString(-19989, -27475);
        cache[1649] = decryptString(-19990, 31579);
        cache[1650] = decryptString(-19991, -19061);
        cache[1651] = decryptString(-19992, -23949);
        cache[1652] = decryptString(-19985, 28882);
        cache[1653] = decryptString(-19986, -6223);
        cache[1654] = decryptString(-19987, 11007);
        cache[1655] = decryptString(-19988, 7295);
        cache[1656] = decryptString(-19997, 19315);
        cache[1657] = decryptString(-19998, -31419);
        cache[1658] = decryptString(-19999, 22379);
        cache[1659] = decryptString(-20000, 2531);
        cache[1660] = decryptString(-19993, 17102);
        cache[1661] = decryptString(-19994, -10734);
        cache[1662] = decryptString(-19995, 27237);
        cache[1663] = decryptString(-19996, -8939);
        cache[1664] = decryptString(-20197, -11493);
        cache[1665] = decryptString(-20198, 32582);
        cache[1666] = decryptString(-20199, 4865);
        cache[1667] = decryptString(-20200, 27206);
        cache[1668] = decryptString(-20193, 17387);
        cache[1669] = decryptString(-20194, 19519);
        cache[1670] = decryptString(-20195, -22788);
        cache[1671] = decryptString(-20196, 1912);
        cache[1672] = decryptString(-20205, 9475);
        cache[1673] = decryptString(-20206, -16680);
        cache[1674] = decryptString(-20207, -9498);
        cache[1675] = decryptString(-20208, -25772);
        cache[1676] = decryptString(-20201, 22052);
        cache[1677] = decryptString(-20202, 10627);
        cache[1678] = decryptString(-20203, -15161);
        cache[1679] = decryptString(-20204, 1243);
        cache[1680] = decryptString(-20213, 32735);
        cache[1681] = decryptString(-20214, -4704);
        cache[1682] = decryptString(-20215, 25569);
        cache[1683] = decryptString(-20216, -4565);
        cache[1684] = decryptString(-20209, 11955);
        cache[1685] = decryptString(-20210, -25376);
        cache[1686] = decryptString(-20211, 12370);
        cache[1687] = decryptString(-20212, 14894);
        cache[1688] = decryptString(-20221, 5735);
        cache[1689] = decryptString(-20222, 19091);
        cache[1690] = decryptString(-20223, 20100);
        cache[1691] = decryptString(-20224, 17129);
        cache[1692] = decryptString(-20217, 2480);
        cache[1693] = decryptString(-20218, 6417);
        cache[1694] = decryptString(-20219, -14828);
        cache[1695] = decryptString(-20220, -14877);
        cache[1696] = decryptString(-20165, -25802);
        cache[1697] = decryptString(-20166, 1289);
        cache[1698] = decryptString(-20167, -16402);
        cache[1699] = decryptString(-20168, 5048);
        cache[1700] = decryptString(-20161, 20827);
        cache[1701] = decryptString(-20162, 29637);
        cache[1702] = decryptString(-20163, -20583);
        cache[1703] = decryptString(-20164, 29371);
        cache[1704] = decryptString(-20173, -16700);
        cache[1705] = decryptString(-20174, -17246);
        cache[1706] = decryptString(-20175, 9764);
        cache[1707] = decryptString(-20176, -2291);
        cache[1708] = decryptString(-20169, -1701);
        cache[1709] = decryptString(-20170, 23021);
        cache[1710] = decryptString(-20171, -2059);
        cache[1711] = decryptString(-20172, 31801);
        cache[1712] = decryptString(-20181, 256);
        cache[1713] = decryptString(-20182, 14700);
        cache[1714] = decryptString(-20183, 29926);
        cache[1715] = decryptString(-20184, 24121);
        cache[1716] = decryptString(-20177, -29097);
        cache[1717] = decryptString(-20178, 6234);
        cache[1718] = decryptString(-20179, -9404);
        cache[1719] = decryptString(-20180, -9129);
        cache[1720] = decryptString(-20189, -16852);
        cache[1721] = decryptString(-20190, 10932);
        cache[1722] = decryptString(-20191, 7598);
        cache[1723] = decryptString(-20192, -30475);
        cache[1724] = decryptString(-20185, 17361);
        cache[1725] = decryptString(-20186, -26484);
        cache[1726] = decryptString(-20187, -18937);
        cache[1727] = decryptString(-20188, -6889);
        cache[1728] = decryptString(-20133, 11092);
        cache[1729] = decryptString(-20134, -32491);
        cache[1730] = decryptString(-20135, 26288);
        cache[1731] = decryptString(-20136, 3864);
        cache[1732] = decryptString(-20129, -24654);
        cache[1733] = decryptString(-20130, -9086);
        cache[1734] = decryptString(-20131, -21176);
        cache[1735] = decryptString(-20132, 14572);
        cache[1736] = decryptString(-20141, -10240);
        cache[1737] = decryptString(-20142, -14576);
        cache[1738] = decryptString(-20143, 2697);
        cache[1739] = decryptString(-20144, 24266);
        cache[1740] = decryptString(-20137, 17782);
        cache[1741] = decryptString(-20138, 20494);
        cache[1742] = decryptString(-20139, 25615);
        cache[1743] = decryptString(-20140, 21016);
        cache[1744] = decryptString(-20149, -30095);
        cache[1745] = decryptString(-20150, 30670);
        cache[1746] = decryptString(-20151, -28264);
        cache[1747] = decryptString(-20152, -29951);
        cache[1748] = decryptString(-20145, 23533);
        cache[1749] = decryptString(-20146, 24003);
        cache[1750] = decryptString(-20147, 3339);
        cache[1751] = decryptString(-20148, 29645);
        cache[1752] = decryptString(-20157, 29515);
        cache[1753] = decryptString(-20158, -26923);
        cache[1754] = decryptString(-20159, 22822);
        cache[1755] = decryptString(-20160, 22819);
        cache[1756] = decryptString(-20153, 20683);
        cache[1757] = decryptString(-20154, 17091);
        cache[1758] = decryptString(-20155, 15112);
        cache[1759] = decryptString(-20156, -26065);
        cache[1760] = decryptString(-20101, 20043);
        cache[1761] = decryptString(-20102, -1234);
        cache[1762] = decryptString(-20103, 13788);
        cache[1763] = decryptString(-20104, -8388);
        cache[1764] = decryptString(-20097, -11100);
        cache[1765] = decryptString(-20098, -21456);
        cache[1766] = decryptString(-20099, 27038);
        cache[1767] = decryptString(-20100, 19579);
        cache[1768] = decryptString(-20109, -20834);
        cache[1769] = decryptString(-20110, -3271);
        cache[1770] = decryptString(-20111, -19727);
        cache[1771] = decryptString(-20112, 4385);
        cache[1772] = decryptString(-20105, -13910);
        cache[1773] = decryptString(-20106, 22731);
        cache[1774] = decryptString(-20107, -14609);
        cache[1775] = decryptString(-20108, 32557);
        cache[1776] = decryptString(-20117, -25343);
        cache[1777] = decryptString(-20118, 22036);
        cache[1778] = decryptString(-20119, 28634);
        cache[1779] = decryptString(-20120, -1752);
        cache[1780] = decryptString(-20113, -18334);
        cache[1781] = decryptString(-20114, 21404);
        cache[1782] = decryptString(-20115, 14337);
        cache[1783] = decryptString(-20116, -24656);
        cache[1784] = decryptString(-20125, -26651);
        cache[1785] = decryptString(-20126, -23296);
        cache[1786] = decryptString(-20127, 4700);
        cache[1787] = decryptString(-20128, -240);
        cache[1788] = decryptString(-20121, -20262);
        cache[1789] = decryptString(-20122, -15414);
        cache[1790] = decryptString(-20123, -203);
        cache[1791] = decryptString(-20124, 2638);
        cache[1792] = decryptString(-20325, 7141);
        cache[1793] = decryptString(-20326, -18434);
        cache[1794] = decryptString(-20327, 8928);
        cache[1795] = decryptString(-20328, 10192);
        cache[1796] = decryptString(-20321, 28630);
        cache[1797] = decryptString(-20322, 31023);
        cache[1798] = decryptString(-20323, 8126);
        cache[1799] = decryptString(-20324, -20011);
        cache[1800] = decryptString(-20333, -29043);
        cache[1801] = decryptString(-20334, -23519);
        cache[1802] = decryptString(-20335, -4801);
        cache[1803] = decryptString(-20336, -18458);
        cache[1804] = decryptString(-20329, -5161);
        cache[1805] = decryptString(-20330, 14037);
        cache[1806] = decryptString(-20331, -5514);
        cache[1807] = decryptString(-20332, -26914);
        cache[1808] = decryptString(-20341, 17733);
        cache[1809] = decryptString(-20342, -22515);
        cache[1810] = decryptString(-20343, -21767);
        cache[1811] = decryptString(-20344, -4411);
        cache[1812] = decryptString(-20337, -25400);
        cache[1813] = decryptString(-20338, 23634);
        cache[1814] = decryptString(-20339, -18199);
        cache[1815] = decryptString(-20340, -16099);
        cache[1816] = decryptString(-20349, -31372);
        cache[1817] = decryptString(-20350, 32477);
        cache[1818] = decryptString(-20351, -6139);
        cache[1819] = decryptString(-20352, -1909);
        cache[1820] = decryptString(-20345, 672);
        cache[1821] = decryptString(-20346, -1977);
        cache[1822] = decryptString(-20347, -21138);
        cache[1823] = decryptString(-20348, -672);
        cache[1824] = decryptString(-20293, -31497);
        cache[1825] = decryptString(-20294, 13142);
        cache[1826] = decryptString(-20295, -17622);
        cache[1827] = decryptString(-20296, -24423);
        cache[1828] = decryptString(-20289, -30303);
        cache[1829] = decryptString(-20290, 262);
        cache[1830] = decryptString(-20291, 24048);
        cache[1831] = decryptString(-20292, 14757);
        cache[1832] = decryptString(-20301, 10191);
        cache[1833] = decryptString(-20302, 24305);
        cache[1834] = decryptString(-20303, 11469);
        cache[1835] = decryptString(-20304, 30901);
        cache[1836] = decryptString(-20297, 3117);
        cache[1837] = decryptString(-20298, 29274);
        cache[1838] = decryptString(-20299, -20035);
        cache[1839] = decryptString(-20300, 7283);
        cache[1840] = decryptString(-20309, 9175);
        cache[1841] = decryptString(-20310, 2008);
        cache[1842] = decryptString(-20311, -6763);
        cache[1843] = decryptString(-20312, 32458);
        cache[1844] = decryptString(-20305, -8277);
        cache[1845] = decryptString(-20306, -11696);
        cache[1846] = decryptString(-20307, 7759);
        cache[1847] = decryptString(-20308, -10779);
        cache[1848] = decryptString(-20317, -25420);
        cache[1849] = decryptString(-20318, -7596);
        cache[1850] = decryptString(-20319, -18243);
        cache[1851] = decryptString(-20320, -26723);
        cache[1852] = decryptString(-20313, 8431);
        cache[1853] = decryptString(-20314, -4109);
        cache[1854] = decryptString(-20315, -21414);
        cache[1855] = decryptString(-20316, -830);
        cache[1856] = decryptString(-20261, -26742);
        cache[1857] = decryptString(-20262, 17844);
        cache[1858] = decryptString(-20263, -30892);
        cache[1859] = decryptString(-20264, 19964);
        cache[1860] = decryptString(-20257, -15042);
        cache[1861] = decryptString(-20258, 27890);
        cache[1862] = decryptString(-20259, 19115);
        cache[1863] = decryptString(-20260, -32443);
        cache[1864] = decryptString(-20269, -15088);
        cache[1865] = decryptString(-20270, 18161);
        cache[1866] = decryptString(-20271, 5109);
        cache[1867] = decryptString(-20272, -17097);
        cache[1868] = decryptString(-20265, 24182);
        cache[1869] = decryptString(-20266, 30144);
        cache[1870] = decryptString(-20267, -11799);
        cache[1871] = decryptString(-20268, -32310);
        cache[1872] = decryptString(-20277, 25322);
        cache[1873] = decryptString(-20278, -32169);
        cache[1874] = decryptString(-20279, 15389);
        cache[1875] = decryptString(-20280, -17153);
        cache[1876] = decryptString(-20273, 29693);
        cache[1877] = decryptString(-20274, 7158);
        cache[1878] = decryptString(-20275, -31448);
        cache[1879] = decryptString(-20276, -280);
        cache[1880] = decryptString(-20285, 22937);
        cache[1881] = decryptString(-20286, 14745);
        cache[1882] = decryptString(-20287, 20779);
        cache[1883] = decryptString(-20288, 1953);
        cache[1884] = decryptString(-20281, -1392);
        cache[1885] = decryptString(-20282, 20521);
        cache[1886] = decryptString(-20283, -20085);
        cache[1887] = decryptString(-20284, -2548);
        cache[1888] = decryptString(-20229, -24545);
        cache[1889] = decryptString(-20230, -17126);
        cache[1890] = decryptString(-20231, 9192);
        cache[1891] = decryptString(-20232, 10749);
        cache[1892] = decryptString(-20225, 26130);
        cache[1893] = decryptString(-20226, -19522);
        cache[1894] = decryptString(-20227, -30395);
        cache[1895] = decryptString(-20228, 24726);
        cache[1896] = decryptString(-20237, -14733);
        cache[1897] = decryptString(-20238, -3609);
        cache[1898] = decryptString(-20239, -24826);
        cache[1899] = decryptString(-20240, -27620);
        cache[1900] = decryptString(-20233, 18677);
        cache[1901] = decryptString(-20234, 20234);
        cache[1902] = decryptString(-20235, 3942);
        cache[1903] = decryptString(-20236, -23425);
        cache[1904] = decryptString(-20245, -21294);
        cache[1905] = decryptString(-20246, 18327);
        cache[1906] = decryptString(-20247, -9301);
        cache[1907] = decryptString(-20248, -19232);
        cache[1908] = decryptString(-20241, -28923);
        cache[1909] = decryptString(-20242, 205);
        cache[1910] = decryptString(-20243, 2186);
        cache[1911] = decryptString(-20244, 4013);
        cache[1912] = decryptString(-20253, 16916);
        cache[1913] = decryptString(-20254, -24267);
        cache[1914] = decryptString(-20255, 30826);
        cache[1915] = decryptString(-20256, -28005);
        cache[1916] = decryptString(-20249, 7627);
        cache[1917] = decryptString(-20250, 16873);
        cache[1918] = decryptString(-20251, 3141);
        cache[1919] = decryptString(-20252, -5889);
        cache[1920] = decryptString(-20453, 32543);
        cache[1921] = decryptString(-20454, 12568);
        cache[1922] = decryptString(-20455, -18051);
        cache[1923] = decryptString(-20456, -26373);
        cache[1924] = decryptString(-20449, 16338);
        cache[1925] = decryptString(-20450, 4491);
        cache[1926] = decryptString(-20451, 25312);
        cache[1927] = decryptString(-20452, -28125);
        cache[1928] = decryptString(-20461, -20224);
        cache[1929] = decryptString(-20462, 18539);
        cache[1930] = decryptString(-20463, 7490);
        cache[1931] = decryptString(-20464, -28530);
        cache[1932] = decryptString(-20457, 19649);
        cache[1933] = decryptString(-20458, -32443);
        cache[1934] = decryptString(-20459, -15758);
        cache[1935] = decryptString(-20460, 9724);
        cache[1936] = decryptString(-20469, 11426);
        cache[1937] = decryptString(-20470, 2554);
        cache[1938] = decryptString(-20471, 26237);
        cache[1939] = decryptString(-20472, 28507);
        cache[1940] = decryptString(-20465, -13270);
        cache[1941] = decryptString(-20466, -15748);
        cache[1942] = decryptString(-20467, 15995);
        cache[1943] = decryptString(-20468, 11747);
        cache[1944] = decryptString(-20477, -9254);
        cache[1945] = decryptString(-20478, -31833);
        cache[1946] = decryptString(-20479, 1427);
        cache[1947] = decryptString(-20480, -23988);
        cache[1948] = decryptString(-20473, 28178);
        cache[1949] = decryptString(-20474, 22511);
        cache[1950] = decryptString(-20475, -12742);
        cache[1951] = decryptString(-20476, -27301);
        cache[1952] = decryptString(-20421, -25896);
        cache[1953] = decryptString(-20422, 28815);
        cache[1954] = decryptString(-20423, 16545);
        cache[1955] = decryptString(-20424, -15772);
        cache[1956] = decryptString(-20417, 23407);
        cache[1957] = decryptString(-20418, -31298);
        cache[1958] = decryptString(-20419, 4484);
        cache[1959] = decryptString(-20420, 2533);
        cache[1960] = decryptString(-20429, 14855);
        cache[1961] = decryptString(-20430, 9752);
        cache[1962] = decryptString(-20431, 8357);
        cache[1963] = decryptString(-20432, 24919);
        cache[1964] = decryptString(-20425, -31296);
        cache[1965] = decryptString(-20426, -13066);
        cache[1966] = decryptString(-20427, -25865);
        cache[1967] = decryptString(-20428, -30396);
        cache[1968] = decryptString(-20437, -24364);
        cache[1969] = decryptString(-20438, -22111);
        cache[1970] = decryptString(-20439, -7916);
        cache[1971] = decryptString(-20440, -21148);
        cache[1972] = decryptString(-20433, 15812);
        cache[1973] = decryptString(-20434, 7863);
        cache[1974] = decryptString(-20435, -20065);
        cache[1975] = decryptString(-20436, -11429);
        cache[1976] = decryptString(-20445, -8835);
        cache[1977] = decryptString(-20446, -4159);
        cache[1978] = decryptString(-20447, -15354);
        cache[1979] = decryptString(-20448, 27883);
        cache[1980] = decryptString(-20441, 27721);
        cache[1981] = decryptString(-20442, 2110);
        cache[1982] = decryptString(-20443, -4559);
        cache[1983] = decryptString(-20444, 27898);
        cache[1984] = decryptString(-20389, -15725);
        cache[1985] = decryptString(-20390, 29142);
        cache[1986] = decryptString(-20391, -4100);
        cache[1987] = decryptString(-20392, 31725);
        cache[1988] = decryptString(-20385, 31686);
        cache[1989] = decryptString(-20386, -27629);
        cache[1990] = decryptString(-20387, -32344);
        cache[1991] = decryptString(-20388, -2127);
        cache[1992] = decryptString(-20397, 20099);
        cache[1993] = decryptString(-20398, 21746);
        cache[1994] = decryptString(-20399, 18595);
        cache[1995] = decryptString(-20400, 22520);
        cache[1996] = decryptString(-20393, -23526);
        cache[1997] = decryptString(-20394, 10421);
        cache[1998] = decryptString(-20395, 28765);
        cache[1999] = decryptString(-20396, 31464);
        cache[2000] = decryptString(-20405, 18127);
        cache[2001] = decryptString(-20406, 7181);
        cache[2002] = decryptString(-20407, -19356);
        cache[2003] = decryptString(-20408, -8762);
        cache[2004] = decryptString(-20401, -8111);
        cache[2005] = decryptString(-20402, -24478);
        cache[2006] = decryptString(-20403, 29746);
        cache[2007] = decryptString(-20404, -27971);
        cache[2008] = decryptString(-20413, 27766);
        cache[2009] = decryptString(-20414, -14131);
        cache[2010] = decryptString(-20415, 24764);
        cache[2011] = decryptString(-20416, 29885);
        cache[2012] = decryptString(-20409, -16572);
        cache[2013] = decryptString(-20410, -31713);
        cache[2014] = decryptString(-20411, 1874);
        cache[2015] = decryptString(-20412, 16320);
        cache[2016] = decryptString(-20357, 3438);
        cache[2017] = decryptString(-20358, -29647);
        cache[2018] = decryptString(-20359, 9942);
        cache[2019] = decryptString(-20360, 9661);
        cache[2020] = decryptString(-20353, 17929);
        cache[2021] = decryptString(-20354, -16765);
        cache[2022] = decryptString(-20355, -10628);
        cache[2023] = decryptString(-20356, -4907);
        cache[2024] = decryptString(-20365, 18333);
        cache[2025] = decryptString(-20366, -16839);
        cache[2026] = decryptString(-20367, -15734);
        cache[2027] = decryptString(-20368, -27291);
        cache[2028] = decryptString(-20361, -17789);
        cache[2029] = decryptString(-20362, -31348);
        cache[2030] = decryptString(-20363, -7126);
        cache[2031] = decryptString(-20364, -12091);
        cache[2032] = decryptString(-20373, 27153);
        cache[2033] = decryptString(-20374, -28400);
        cache[2034] = decryptString(-20375, 15229);
        cache[2035] = decryptString(-20376, 9972);
        cache[2036] = decryptString(-20369, -18887);
        cache[2037] = decryptString(-20370, 10254);
        cache[2038] = decryptString(-20371, -5891);
        cache[2039] = decryptString(-20372, -1191);
        cache[2040] = decryptString(-20381, 25677);
        cache[2041] = decryptString(-20382, 26162);
        cache[2042] = decryptString(-20383, -32309);
        cache[2043] = decryptString(-20384, 15824);
        cache[2044] = decryptString(-20377, 21470);
        cache[2045] = decryptString(-20378, -1917);
        cache[2046] = decryptString(-20379, -3516);
        cache[2047] = decryptString(-20380, -6556);
        cache[2048] = decryptString(-16485, 7111);
        cache[2049] = decryptString(-16486, 163);
        cache[2050] = decryptString(-16487, -13529);
        cache[2051] = decryptString(-16488, -8974);
        cache[2052] = decryptString(-16481, -18840);
        cache[2053] = decryptString(-16482, -1766);
        cache[2054] = decryptString(-16483, -29999);
        cache[2055] = decryptString(-16484, 24077);
        cache[2056] = decryptString(-16493, 29854);
        cache[2057] = decryptString(-16494, -22270);
        cache[2058] = decryptString(-16495, -6126);
        cache[2059] = decryptString(-16496, 8113);
        cache[2060] = decryptString(-16489, 13214);
        cache[2061] = decryptString(-16490, -20607);
        cache[2062] = decryptString(-16491, 21266);
        cache[2063] = decryptString(-16492, -26956);
        cache[2064] = decryptString(-16501, 618);
        cache[2065] = decryptString(-16502, -8718);
        cache[2066] = decryptString(-16503, -16706);
        cache[2067] = decryptString(-16504, -17105);
        cache[2068] = decryptString(-16497, -565);
        cache[2069] = decryptString(-16498, -20864);
        cache[2070] = decryptString(-16499, 15145);
        cache[2071] = decryptString(-16500, -19654);
        cache[2072] = decryptString(-16509, 3359);
        cache[2073] = decryptString(-16510, 18477);
        cache[2074] = decryptString(-16511, 19545);
        cache[2075] = decryptString(-16512, 20255);
        cache[2076] = decryptString(-16505, -1643);
        cache[2077] = decryptString(-16506, 8377);
        cache[2078] = decryptString(-16507, -14669);
        cache[2079] = decryptString(-16508, 26324);
        cache[2080] = decryptString(-16453, -20751);
        cache[2081] = decryptString(-16454, -21025);
        cache[2082] = decryptString(-16455, 16174);
        cache[2083] = decryptString(-16456, 12975);
        cache[2084] = decryptString(-16449, -7409);
        cache[2085] = decryptString(-16450, 18406);
        cache[2086] = decryptString(-16451, -5787);
        cache[2087] = decryptString(-16452, -2756);
        cache[2088] = decryptString(-16461, 36);
        cache[2089] = decryptString(-16462, 15707);
        cache[2090] = decryptString(-16463, 11815);
        cache[2091] = decryptString(-16464, -2643);
        cache[2092] = decryptString(-16457, 1469);
        cache[2093] = decryptString(-16458, -23419);
        cache[2094] = decryptString(-16459, 2081);
        cache[2095] = decryptString(-16460, -29507);
        cache[2096] = decryptString(-16469, 211);
        cache[2097] = decryptString(-16470, 25372);
        cache[2098] = decryptString(-16471, 27368);
        cache[2099] = decryptString(-16472, -29691);
        cache[2100] = decryptString(-16465, 8414);
        cache[2101] = decryptString(-16466, -30213);
        cache[2102] = decryptString(-16467, 806);
        cache[2103] = decryptString(-16468, 5548);
        cache[2104] = decryptString(-16477, 28378);
        cache[2105] = decryptString(-16478, 26913);
        cache[2106] = decryptString(-16479, 29709);
        cache[2107] = decryptString(-16480, -32296);
        cache[2108] = decryptString(-16473, -31589);
        cache[2109] = decryptString(-16474, -22546);
        cache[2110] = decryptString(-16475, -24400);
        cache[2111] = decryptString(-16476, 31458);
        cache[2112] = decryptString(-16421, 26623);
        cache[2113] = decryptString(-16422, -3217);
        cache[2114] = decryptString(-16423, 14332);
        cache[2115] = decryptString(-16424, -31300);
        cache[2116] = decryptString(-16417, -7863);
        cache[2117] = decryptString(-16418, -3679);
        cache[2118] = decryptString(-16419, 2980);
        cache[2119] = decryptString(-16420, -30242);
        cache[2120] = decryptString(-16429, -31729);
        cache[2121] = decryptString(-16430, -6885);
        cache[2122] = decryptString(-16431, 14071);
        cache[2123] = decryptString(-16432, -30727);
        cache[2124] = decryptString(-16425, 24311);
        cache[2125] = decryptString(-16426, 17612);
        cache[2126] = decryptString(-16427, -8589);
        cache[2127] = decryptString(-16428, 7876);
        cache[2128] = decryptString(-16437, 12280);
        cache[2129] = decryptString(-16438, 2509);
        cache[2130] = decryptString(-16439, -17473);
        cache[2131] = decryptString(-16440, -13132);
        cache[2132] = decryptString(-16433, 17953);
        cache[2133] = decryptString(-16434, 11450);
        cache[2134] = decryptString(-16435, 22788);
        cache[2135] = decryptString(-16436, 26213);
        cache[2136] = decryptString(-16445, 8408);
        cache[2137] = decryptString(-16446, 18847);
        cache[2138] = decryptString(-16447, -3277);
        cache[2139] = decryptString(-16448, 31241);
        cache[2140] = decryptString(-16441, 26482);
        cache[2141] = decryptString(-16442, -17443);
        cache[2142] = decryptString(-16443, -4231);
        cache[2143] = decryptString(-16444, 493);
        cache[2144] = decryptString(-16389, -13593);
        cache[2145] = decryptString(-16390, 26281);
        cache[2146] = decryptString(-16391, -22019);
        cache[2147] = decryptString(-16392, 31830);
        cache[2148] = decryptString(-16385, 8461);
        cache[2149] = decryptString(-16386, 23774);
        cache[2150] = decryptString(-16387, 18905);
        cache[2151] = decryptString(-16388, -7105);
        cache[2152] = decryptString(-16397, -20864);
        cache[2153] = decryptString(-16398, 1571);
        cache[2154] = decryptString(-16399, -13888);
        cache[2155] = decryptString(-16400, -11352);
        cache[2156] = decryptString(-16393, 4111);
        cache[2157] = decryptString(-16394, 796);
        cache[2158] = decryptString(-16395, 12062);
        cache[2159] = decryptString(-16396, 31820);
        cache[2160] = decryptString(-16405, -12185);
        cache[2161] = decryptString(-16406, -7279);
        cache[2162] = decryptString(-16407, 2221);
        cache[2163] = decryptString(-16408, -29813);
        cache[2164] = decryptString(-16401, 24794);
        cache[2165] = decryptString(-16402, 26683);
        cache[2166] = decryptString(-16403, -10037);
        cache[2167] = decryptString(-16404, -4456);
        cache[2168] = decryptString(-16413, -22249);
        cache[2169] = decryptString(-16414, 12470);
        cache[2170] = decryptString(-16415, -7910);
        cache[2171] = decryptString(-16416, -22234);
        cache[2172] = decryptString(-16409, -7020);
        cache[2173] = decryptString(-16410, -29604);
        cache[2174] = decryptString(-16411, 32048);
        cache[2175] = decryptString(-16412, -7734);
        cache[2176] = decryptString(-16613, 12899);
        cache[2177] = decryptString(-16614, 15321);
        cache[2178] = decryptString(-16615, 31736);
        cache[2179] = decryptString(-16616, 26935);
        cache[2180] = decryptString(-16609, 14000);
        cache[2181] = decryptString(-16610, 12377);
        cache[2182] = decryptString(-16611, 14034);
        cache[2183] = decryptString(-16612, 23660);
        cache[2184] = decryptString(-16621, -25404);
        cache[2185] = decryptString(-16622, 5213);
        cache[2186] = decryptString(-16623, 11171);
        cache[2187] = decryptString(-16624, -14430);
        cache[2188] = decryptString(-16617, -32668);
        cache[2189] = decryptString(-16618, -1552);
        cache[2190] = decryptString(-16619, 27091);
        cache[2191] = decryptString(-16620, 16356);
        cache[2192] = decryptString(-16629, -31520);
        cache[2193] = decryptString(-16630, 31759);
        cache[2194] = decryptString(-16631, 4428);
        cache[2195] = decryptString(-16632, -30596);
        cache[2196] = decryptString(-16625, 19396);
        cache[2197] = decryptString(-16626, -31706);
        cache[2198] = decryptString(-16627, 29949);
        cache[2199] = decryptString(-16628, 24554);
        cache[2200] = decryptString(-16637, 28526);
        cache[2201] = decryptString(-16638, 14759);
        cache[2202] = decryptString(-16639, -6751);
        cache[2203] = decryptString(-16640, -6179);
        cache[2204] = decryptString(-16633, -2482);
        cache[2205] = decryptString(-16634, 30506);
        cache[2206] = decryptString(-16635, 14360);
        cache[2207] = decryptString(-16636, 31991);
        cache[2208] = decryptString(-16581, -28389);
        cache[2209] = decryptString(-16582, -11062);
        cache[2210] = decryptString(-16583, 10953);
        cache[2211] = decryptString(-16584, 28807);
        cache[2212] = decryptString(-16577, 13731);
        cache[2213] = decryptString(-16578, 8877);
        cache[2214] = decryptString(-16579, -20201);
        cache[2215] = decryptString(-16580, -32323);
        cache[2216] = decryptString(-16589, -9639);
        cache[2217] = decryptString(-16590, -19304);
        cache[2218] = decryptString(-16591, -12342);
        cache[2219] = decryptString(-16592, 12389);
        cache[2220] = decryptString(-16585, -21600);
        cache[2221] = decryptString(-16586, 12456);
        cache[2222] = decryptString(-16587, 3058);
        cache[2223] = decryptString(-16588, -17169);
        cache[2224] = decryptString(-16597, -3226);
        cache[2225] = decryptString(-16598, 7949);
        cache[2226] = decryptString(-16599, 9903);
        cache[2227] = decryptString(-16600, 6802);
        cache[2228] = decryptString(-16593, 24990);
        cache[2229] = decryptString(-16594, 3957);
        cache[2230] = decryptString(-16595, -25980);
        cache[2231] = decryptString(-16596, 3996);
        cache[2232] = decryptString(-16605, 23275);
        cache[2233] = decryptString(-16606, 14273);
        cache[2234] = decryptString(-16607, -19478);
        cache[2235] = decryptString(-16608, -10522);
        cache[2236] = decryptString(-16601, 1461);
        cache[2237] = decryptString(-16602, 10094);
        cache[2238] = decryptString(-16603, -19207);
        cache[2239] = decryptString(-16604, -9176);
        cache[2240] = decryptString(-16549, 27066);
        cache[2241] = decryptString(-16550, -3129);
        cache[2242] = decryptString(-16551, -24001);
        cache[2243] = decryptString(-16552, -5675);
        cache[2244] = decryptString(-16545, -12336);
        cache[2245] = decryptString(-16546, -29038);
        cache[2246] = decryptString(-16547, 20358);
        cache[2247] = decryptString(-16548, -20135);
        cache[2248] = decryptString(-16557, -3947);
        cache[2249] = decryptString(-16558, 30845);
        cache[2250] = decryptString(-16559, 28842);
        cache[2251] = decryptString(-16560, 21162);
        cache[2252] = decryptString(-16553, -4255);
        cache[2253] = decryptString(-16554, 16542);
        cache[2254] = decryptString(-16555, -8338);
        cache[2255] = decryptString(-16556, 11039);
        cache[2256] = decryptString(-16565, 19315);
        cache[2257] = decryptString(-16566, 21370);
        cache[2258] = decryptString(-16567, 18225);
        cache[2259] = decryptString(-16568, -14893);
        // This is the last store, and it sets the minimum length of cache at 2262. Adding entries
        // past this point requires cache to be allocated larger, or the new store throws an
        // ArrayIndexOutOfBoundsException.
        cache[2260] = decryptString(-16561, 4449);
        cache[2261] = decryptString(-16562, 6837);
    }
    /**
     * Marking this final stops the array reference from being replaced, but its elements can still
     * be written. Static helpers rely on that to fill it slot by slot. The array must have at
     * least 5860 elements, because the fill below writes up to index 5859.
     */
    /**
     * Marking this final fixes the reference only. Its contents can still be changed in place.
     */
    private static final String[] stringTable;
    /**
     * Marking this final fixes the reference only. Its contents can still be changed in place.
     */
    private static final String[] stringCache;

    // Fills one slice of the value cache with decoded strings.
    private static void fillDecodedValues() {
        // This method writes each index from 4517 to 5859 exactly once, 1343 slots in all, and no
        // index outside that range. Nothing here is locked, so when other threads see these values
        // depends on when and how the caller runs this method. The calls run strictly in this
        // order. If one throws, every later slot keeps whatever it held before, and the slots
        // already written stay filled. Each slot is tied to its own argument pair, not to its
        // position in the method. Moving a line to a different index puts a different value in
        // that slot even though the method still compiles. The first argument does not follow the
        // index order, so these lines cannot be rebuilt from a simple counter.
        cache[4517] = decryptString(-22978, 32188);
        cache[4518] = decryptString(-22979, -28059);
        cache[4519] = decryptString(-22980, -2847);
        cache[4520] = decryptString(-22989, 22681);
        cache[4521] = decryptString(-22990, 32688);
        cache[4522] = decryptString(-22991, 25974);
        cache[4523] = decryptString(-22992, -8321);
        cache[4524] = decryptString(-22985, 14086);
        cache[4525] = decryptString(-22986, 9214);
        cache[4526] = decryptString(-22987, 24071);
        cache[4527] = decryptString(-22988, -19384);
        cache[4528] = decryptString(-22997, 29176);
        cache[4529] = decryptString(-22998, 25401);
        cache[4530] = decryptString(-22999, 26773);
        cache[4531] = decryptString(-23000, -6626);
        cache[4532] = decryptString(-22993, 4491);
        cache[4533] = decryptString(-22994, 18044);
        cache[4534] = decryptString(-22995, -30798);
        cache[4535] = decryptString(-22996, 26243);
        cache[4536] = decryptString(-23005, 704);
        cache[4537] = decryptString(-23006, -13266);
        cache[4538] = decryptString(-23007, 22469);
        cache[4539] = decryptString(-23008, -24216);
        cache[4540] = decryptString(-23001, -15760);
        cache[4541] = decryptString(-23002, 9402);
        cache[4542] = decryptString(-23003, -27573);
        cache[4543] = decryptString(-23004, -13796);
        cache[4544] = decryptString(-22949, 11976);
        cache[4545] = decryptString(-22950, 11190);
        cache[4546] = decryptString(-22951, 6661);
        cache[4547] = decryptString(-22952, -6172);
        cache[4548] = decryptString(-22945, 12326);
        cache[4549] = decryptString(-22946, -20387);
        cache[4550] = decryptString(-22947, 31008);
        cache[4551] = decryptString(-22948, -6199);
        cache[4552] = decryptString(-22957, 23256);
        cache[4553] = decryptString(-22958, 26621);
        cache[4554] = decryptString(-22959, 3610);
        cache[4555] = decryptString(-22960, -20051);
        cache[4556] = decryptString(-22953, -8327);
        cache[4557] = decryptString(-22954, 2824);
        cache[4558] = decryptString(-22955, 22603);
        cache[4559] = decryptString(-22956, -9288);
        cache[4560] = decryptString(-22965, -11141);
        cache[4561] = decryptString(-22966, 15054);
        cache[4562] = decryptString(-22967, 26652);
        cache[4563] = decryptString(-22968, -28305);
        cache[4564] = decryptString(-22961, -14049);
        cache[4565] = decryptString(-22962, 22380);
        cache[4566] = decryptString(-22963, -4528);
        cache[4567] = decryptString(-22964, -861);
        cache[4568] = decryptString(-22973, -12610);
        cache[4569] = decryptString(-22974, -28167);
        cache[4570] = decryptString(-22975, 171);
        cache[4571] = decryptString(-22976, -26709);
        cache[4572] = decryptString(-22969, 20918);
        cache[4573] = decryptString(-22970, 32033);
        cache[4574] = decryptString(-22971, -1760);
        cache[4575] = decryptString(-22972, 6782);
        cache[4576] = decryptString(-22917, -15246);
        cache[4577] = decryptString(-22918, 7151);
        cache[4578] = decryptString(-22919, -15945);
        cache[4579] = decryptString(-22920, 28062);
        cache[4580] = decryptString(-22913, 12710);
        cache[4581] = decryptString(-22914, -18723);
        cache[4582] = decryptString(-22915, -7717);
        cache[4583] = decryptString(-22916, 11826);
        cache[4584] = decryptString(-22925, -13163);
        cache[4585] = decryptString(-22926, -27244);
        cache[4586] = decryptString(-22927, -29955);
        cache[4587] = decryptString(-22928, -29367);
        cache[4588] = decryptString(-22921, 4212);
        cache[4589] = decryptString(-22922, 30080);
        cache[4590] = decryptString(-22923, 24567);
        cache[4591] = decryptString(-22924, 28535);
        cache[4592] = decryptString(-22933, 1841);
        cache[4593] = decryptString(-22934, 29727);
        cache[4594] = decryptString(-22935, -28479);
        cache[4595] = decryptString(-22936, -16555);
        cache[4596] = decryptString(-22929, -24091);
        cache[4597] = decryptString(-22930, 5924);
        cache[4598] = decryptString(-22931, -1390);
        cache[4599] = decryptString(-22932, -3619);
        cache[4600] = decryptString(-22941, 17701);
        cache[4601] = decryptString(-22942, -14536);
        cache[4602] = decryptString(-22943, -9509);
        cache[4603] = decryptString(-22944, 16588);
        cache[4604] = decryptString(-22937, 8109);
        cache[4605] = decryptString(-22938, 11235);
        cache[4606] = decryptString(-22939, 29700);
        cache[4607] = decryptString(-22940, -5259);
        // The first argument jumps here from the -22940 series to the -23141 series, while the
        // index carries on from 4607 to 4608. The index keeps counting up by one across these
        // jumps, and the same holds wherever the first argument jumps later in the method.
        cache[4608] = decryptString(-23141, 19274);
        cache[4609] = decryptString(-23142, 10139);
        cache[4610] = decryptString(-23143, -4199);
        cache[4611] = decryptString(-23144, -24235);
        cache[4612] = decryptString(-23137, -8709);
        cache[4613] = decryptString(-23138, -27552);
        cache[4614] = decryptString(-23139, -12215);
        cache[4615] = decryptString(-23140, -26404);
        cache[4616] = decryptString(-23149, 25087);
        cache[4617] = decryptString(-23150, 9178);
        cache[4618] = decryptString(-23151, 15478);
        cache[4619] = decryptString(-23152, -22348);
        cache[4620] = decryptString(-23145, 20201);
        cache[4621] = decryptString(-23146, -9142);
        cache[4622] = decryptString(-23147, 13692);
        cache[4623] = decryptString(-23148, 16019);
        cache[4624] = decryptString(-23157, 14384);
        cache[4625] = decryptString(-23158, -32751);
        cache[4626] = decryptString(-23159, -10302);
        cache[4627] = decryptString(-23160, -24400);
        cache[4628] = decryptString(-23153, -9191);
        cache[4629] = decryptString(-23154, -26505);
        cache[4630] = decryptString(-23155, -22439);
        cache[4631] = decryptString(-23156, 4117);
        cache[4632] = decryptString(-23165, -2559);
        cache[4633] = decryptString(-23166, 32488);
        cache[4634] = decryptString(-23167, -25186);
        cache[4635] = decryptString(-23168, -9058);
        cache[4636] = decryptString(-23161, -26400);
        cache[4637] = decryptString(-23162, 26897);
        cache[4638] = decryptString(-23163, 5408);
        cache[4639] = decryptString(-23164, -11016);
        cache[4640] = decryptString(-23109, 2530);
        cache[4641] = decryptString(-23110, -10214);
        cache[4642] = decryptString(-23111, 18283);
        cache[4643] = decryptString(-23112, 9190);
        cache[4644] = decryptString(-23105, -26396);
        cache[4645] = decryptString(-23106, 14138);
        cache[4646] = decryptString(-23107, 840);
        cache[4647] = decryptString(-23108, -1101);
        cache[4648] = decryptString(-23117, -21479);
        cache[4649] = decryptString(-23118, 21889);
        cache[4650] = decryptString(-23119, -9843);
        cache[4651] = decryptString(-23120, 14421);
        cache[4652] = decryptString(-23113, -13199);
        cache[4653] = decryptString(-23114, 20113);
        cache[4654] = decryptString(-23115, 18457);
        cache[4655] = decryptString(-23116, -12610);
        cache[4656] = decryptString(-23125, -11814);
        cache[4657] = decryptString(-23126, -22311);
        cache[4658] = decryptString(-23127, -25615);
        cache[4659] = decryptString(-23128, -23859);
        cache[4660] = decryptString(-23121, 21324);
        cache[4661] = decryptString(-23122, 5969);
        cache[4662] = decryptString(-23123, -23734);
        cache[4663] = decryptString(-23124, -17606);
        cache[4664] = decryptString(-23133, 4484);
        cache[4665] = decryptString(-23134, 15887);
        cache[4666] = decryptString(-23135, 8362);
        cache[4667] = decryptString(-23136, 4989);
        cache[4668] = decryptString(-23129, 7837);
        cache[4669] = decryptString(-23130, 2903);
        cache[4670] = decryptString(-23131, -19261);
        cache[4671] = decryptString(-23132, -25076);
        cache[4672] = decryptString(-23077, 29758);
        cache[4673] = decryptString(-23078, 6327);
        cache[4674] = decryptString(-23079, -19966);
        cache[4675] = decryptString(-23080, 18646);
        cache[4676] = decryptString(-23073, -30673);
        cache[4677] = decryptString(-23074, -26468);
        cache[4678] = decryptString(-23075, 10912);
        cache[4679] = decryptString(-23076, 13742);
        cache[4680] = decryptString(-23085, -263);
        cache[4681] = decryptString(-23086, 3114);
        cache[4682] = decryptString(-23087, 7126);
        cache[4683] = decryptString(-23088, 17386);
        cache[4684] = decryptString(-23081, 7418);
        cache[4685] = decryptString(-23082, 1060);
        cache[4686] = decryptString(-23083, -31887);
        cache[4687] = decryptString(-23084, 12335);
        cache[4688] = decryptString(-23093, 14916);
        cache[4689] = decryptString(-23094, -21500);
        cache[4690] = decryptString(-23095, 1679);
        cache[4691] = decryptString(-23096, 20224);
        cache[4692] = decryptString(-23089, -3806);
        cache[4693] = decryptString(-23090, 21270);
        cache[4694] = decryptString(-23091, -10381);
        cache[4695] = decryptString(-23092, 1205);
        cache[4696] = decryptString(-23101, 12451);
        cache[4697] = decryptString(-23102, -22258);
        cache[4698] = decryptString(-23103, -26343);
        cache[4699] = decryptString(-23104, 12427);
        cache[4700] = decryptString(-23097, 28142);
        cache[4701] = decryptString(-23098, 1200);
        cache[4702] = decryptString(-23099, 20247);
        cache[4703] = decryptString(-23100, -22870);
        cache[4704] = decryptString(-23045, 30781);
        cache[4705] = decryptString(-23046, 1886);
        cache[4706] = decryptString(-23047, 11766);
        cache[4707] = decryptString(-23048, -3752);
        cache[4708] = decryptString(-23041, 22049);
        cache[4709] = decryptString(-23042, 11916);
        cache[4710] = decryptString(-23043, -27317);
        cache[4711] = decryptString(-23044, 1142);
        cache[4712] = decryptString(-23053, 16633);
        cache[4713] = decryptString(-23054, -2645);
        cache[4714] = decryptString(-23055, -8508);
        cache[4715] = decryptString(-23056, -17641);
        cache[4716] = decryptString(-23049, -13982);
        cache[4717] = decryptString(-23050, 28237);
        cache[4718] = decryptString(-23051, -11552);
        cache[4719] = decryptString(-23052, -13692);
        cache[4720] = decryptString(-23061, -22882);
        cache[4721] = decryptString(-23062, 27774);
        cache[4722] = decryptString(-23063, 13784);
        cache[4723] = decryptString(-23064, 7463);
        cache[4724] = decryptString(-23057, -11084);
        cache[4725] = decryptString(-23058, 12870);
        cache[4726] = decryptString(-23059, 12052);
        cache[4727] = decryptString(-23060, 1819);
        cache[4728] = decryptString(-23069, -18848);
        cache[4729] = decryptString(-23070, 10484);
        cache[4730] = decryptString(-23071, 10397);
        cache[4731] = decryptString(-23072, 5014);
        cache[4732] = decryptString(-23065, 1646);
        cache[4733] = decryptString(-23066, 349);
        cache[4734] = decryptString(-23067, 21942);
        cache[4735] = decryptString(-23068, 23769);
        cache[4736] = decryptString(-23269, 22155);
        cache[4737] = decryptString(-23270, -6541);
        cache[4738] = decryptString(-23271, 26677);
        cache[4739] = decryptString(-23272, 16442);
        cache[4740] = decryptString(-23265, -10770);
        cache[4741] = decryptString(-23266, 16570);
        cache[4742] = decryptString(-23267, 2262);
        cache[4743] = decryptString(-23268, -20502);
        cache[4744] = decryptString(-23277, 29854);
        cache[4745] = decryptString(-23278, -12411);
        cache[4746] = decryptString(-23279, 9683);
        cache[4747] = decryptString(-23280, 23480);
        cache[4748] = decryptString(-23273, -4597);
        cache[4749] = decryptString(-23274, -16872);
        cache[4750] = decryptString(-23275, -29774);
        cache[4751] = decryptString(-23276, 23775);
        cache[4752] = decryptString(-23285, -27057);
        cache[4753] = decryptString(-23286, -8722);
        cache[4754] = decryptString(-23287, 25760);
        cache[4755] = decryptString(-23288, -24170);
        cache[4756] = decryptString(-23281, 16563);
        cache[4757] = decryptString(-23282, 15100);
        cache[4758] = decryptString(-23283, 2595);
        cache[4759] = decryptString(-23284, 6569);
        cache[4760] = decryptString(-23293, 12035);
        cache[4761] = decryptString(-23294, -7922);
        cache[4762] = decryptString(-23295, 14223);
        cache[4763] = decryptString(-23296, 24881);
        cache[4764] = decryptString(-23289, 25608);
        cache[4765] = decryptString(-23290, 25622);
        cache[4766] = decryptString(-23291, -32304);
        cache[4767] = decryptString(-23292, -26979);
        cache[4768] = decryptString(-23237, -20523);
        cache[4769] = decryptString(-23238, -29910);
        cache[4770] = decryptString(-23239, -22321);
        cache[4771] = decryptString(-23240, 20944);
        cache[4772] = decryptString(-23233, -28687);
        cache[4773] = decryptString(-23234, -5366);
        cache[4774] = decryptString(-23235, -24896);
        cache[4775] = decryptString(-23236, -17505);
        cache[4776] = decryptString(-23245, -16651);
        cache[4777] = decryptString(-23246, -13210);
        cache[4778] = decryptString(-23247, -9604);
        cache[4779] = decryptString(-23248, 22532);
        cache[4780] = decryptString(-23241, 16866);
        cache[4781] = decryptString(-23242, 31917);
        cache[4782] = decryptString(-23243, -10664);
        cache[4783] = decryptString(-23244, -6181);
        cache[4784] = decryptString(-23253, 2507);
        cache[4785] = decryptString(-23254, -3578);
        cache[4786] = decryptString(-23255, 26681);
        cache[4787] = decryptString(-23256, 19837);
        cache[4788] = decryptString(-23249, 9268);
        cache[4789] = decryptString(-23250, 29151);
        cache[4790] = decryptString(-23251, 18528);
        cache[4791] = decryptString(-23252, -27796);
        cache[4792] = decryptString(-23261, 15067);
        cache[4793] = decryptString(-23262, 19756);
        cache[4794] = decryptString(-23263, 5428);
        cache[4795] = decryptString(-23264, -27703);
        cache[4796] = decryptString(-23257, -13507);
        cache[4797] = decryptString(-23258, -7441);
        cache[4798] = decryptString(-23259, 15321);
        cache[4799] = decryptString(-23260, -29570);
        cache[4800] = decryptString(-23205, 2143);
        cache[4801] = decryptString(-23206, -1281);
        cache[4802] = decryptString(-23207, 39);
        cache[4803] = decryptString(-23208, -16975);
        cache[4804] = decryptString(-23201, -5223);
        cache[4805] = decryptString(-23202, -8996);
        cache[4806] = decryptString(-23203, -14309);
        cache[4807] = decryptString(-23204, -5690);
        cache[4808] = decryptString(-23213, -7569);
        cache[4809] = decryptString(-23214, -14459);
        cache[4810] = decryptString(-23215, -23504);
        cache[4811] = decryptString(-23216, 23811);
        cache[4812] = decryptString(-23209, -31027);
        cache[4813] = decryptString(-23210, 12488);
        cache[4814] = decryptString(-23211, -2694);
        cache[4815] = decryptString(-23212, 13356);
        cache[4816] = decryptString(-23221, 7620);
        cache[4817] = decryptString(-23222, 13437);
        cache[4818] = decryptString(-23223, 15218);
        cache[4819] = decryptString(-23224, -27948);
        cache[4820] = decryptString(-23217, -30628);
        cache[4821] = decryptString(-23218, -19351);
        cache[4822] = decryptString(-23219, 15194);
        cache[4823] = decryptString(-23220, 12787);
        cache[4824] = decryptString(-23229, -3959);
        cache[4825] = decryptString(-23230, -16438);
        cache[4826] = decryptString(-23231, -9371);
        cache[4827] = decryptString(-23232, 31235);
        cache[4828] = decryptString(-23225, 7607);
        cache[4829] = decryptString(-23226, -12439);
        cache[4830] = decryptString(-23227, -18032);
        cache[4831] = decryptString(-23228, -28120);
        cache[4832] = decryptString(-23173, 23907);
        cache[4833] = decryptString(-23174, 1267);
        cache[4834] = decryptString(-23175, 20514);
        cache[4835] = decryptString(-23176, -1049);
        cache[4836] = decryptString(-23169, -22889);
        cache[4837] = decryptString(-23170, -19326);
        cache[4838] = decryptString(-23171, -3999);
        cache[4839] = decryptString(-23172, -13844);
        cache[4840] = decryptString(-23181, -13883);
        cache[4841] = decryptString(-23182, -24404);
        cache[4842] = decryptString(-23183, 12777);
        cache[4843] = decryptString(-23184, -7934);
        cache[4844] = decryptString(-23177, -3881);
        cache[4845] = decryptString(-23178, 28198);
        cache[4846] = decryptString(-23179, -20952);
        cache[4847] = decryptString(-23180, -27708);
        cache[4848] = decryptString(-23189, 6902);
        cache[4849] = decryptString(-23190, -22452);
        cache[4850] = decryptString(-23191, -27421);
        cache[4851] = decryptString(-23192, -295);
        cache[4852] = decryptString(-23185, 30917);
        cache[4853] = decryptString(-23186, -17851);
        cache[4854] = decryptString(-23187, -15504);
        cache[4855] = decryptString(-23188, 13150);
        cache[4856] = decryptString(-23197, -31934);
        cache[4857] = decryptString(-23198, -20809);
        cache[4858] = decryptString(-23199, -11132);
        cache[4859] = decryptString(-23200, -16371);
        cache[4860] = decryptString(-23193, -9274);
        cache[4861] = decryptString(-23194, 19013);
        cache[4862] = decryptString(-23195, -30992);
        cache[4863] = decryptString(-23196, -21779);
        cache[4864] = decryptString(-23397, 4780);
        cache[4865] = decryptString(-23398, 10209);
        cache[4866] = decryptString(-23399, 22331);
        cache[4867] = decryptString(-23400, -6494);
        cache[4868] = decryptString(-23393, 20424);
        cache[4869] = decryptString(-23394, 20318);
        cache[4870] = decryptString(-23395, 14908);
        cache[4871] = decryptString(-23396, 30702);
        cache[4872] = decryptString(-23405, 27936);
        cache[4873] = decryptString(-23406, -12084);
        cache[4874] = decryptString(-23407, 11569);
        cache[4875] = decryptString(-23408, 759);
        cache[4876] = decryptString(-23401, 10849);
        cache[4877] = decryptString(-23402, 13135);
        cache[4878] = decryptString(-23403, -18682);
        cache[4879] = decryptString(-23404, 14587);
        cache[4880] = decryptString(-23413, -16681);
        cache[4881] = decryptString(-23414, -24709);
        cache[4882] = decryptString(-23415, -13287);
        cache[4883] = decryptString(-23416, 1938);
        cache[4884] = decryptString(-23409, -15371);
        cache[4885] = decryptString(-23410, 13532);
        cache[4886] = decryptString(-23411, 31942);
        cache[4887] = decryptString(-23412, 1716);
        cache[4888] = decryptString(-23421, 7896);
        cache[4889] = decryptString(-23422, -784);
        cache[4890] = decryptString(-23423, -26892);
        cache[4891] = decryptString(-23424, 14975);
        cache[4892] = decryptString(-23417, -4248);
        cache[4893] = decryptString(-23418, -22580);
        cache[4894] = decryptString(-23419, 20611);
        cache[4895] = decryptString(-23420, 28617);
        cache[4896] = decryptString(-23365, -1759);
        cache[4897] = decryptString(-23366, -2992);
        cache[4898] = decryptString(-23367, 30466);
        cache[4899] = decryptString(-23368, -25309);
        cache[4900] = decryptString(-23361, 17147);
        cache[4901] = decryptString(-23362, 21711);
        cache[4902] = decryptString(-23363, -10134);
        cache[4903] = decryptString(-23364, 25742);
        cache[4904] = decryptString(-23373, -31233);
        cache[4905] = decryptString(-23374, -19736);
        cache[4906] = decryptString(-23375, -30766);
        cache[4907] = decryptString(-23376, 2897);
        cache[4908] = decryptString(-23369, -21783);
        cache[4909] = decryptString(-23370, -18463);
        cache[4910] = decryptString(-23371, -8780);
        cache[4911] = decryptString(-23372, -2268);
        cache[4912] = decryptString(-23381, 26823);
        cache[4913] = decryptString(-23382, -10499);
        cache[4914] = decryptString(-23383, -23684);
        cache[4915] = decryptString(-23384, 31929);
        cache[4916] = decryptString(-23377, 29525);
        cache[4917] = decryptString(-23378, 29795);
        cache[4918] = decryptString(-23379, 21569);
        cache[4919] = decryptString(-23380, -30973);
        cache[4920] = decryptString(-23389, 4844);
        cache[4921] = decryptString(-23390, -24373);
        cache[4922] = decryptString(-23391, -285);
        cache[4923] = decryptString(-23392, 23627);
        cache[4924] = decryptString(-23385, -12620);
        cache[4925] = decryptString(-23386, 21042);
        cache[4926] = decryptString(-23387, -10951);
        cache[4927] = decryptString(-23388, -20409);
        cache[4928] = decryptString(-23333, 8654);
        cache[4929] = decryptString(-23334, -25153);
        cache[4930] = decryptString(-23335, 13251);
        cache[4931] = decryptString(-23336, 12891);
        cache[4932] = decryptString(-23329, -23310);
        cache[4933] = decryptString(-23330, 19482);
        cache[4934] = decryptString(-23331, -20148);
        cache[4935] = decryptString(-23332, -3096);
        cache[4936] = decryptString(-23341, 7211);
        cache[4937] = decryptString(-23342, 27893);
        cache[4938] = decryptString(-23343, 28889);
        cache[4939] = decryptString(-23344, 13291);
        cache[4940] = decryptString(-23337, 18932);
        cache[4941] = decryptString(-23338, 25921);
        cache[4942] = decryptString(-23339, 14528);
        cache[4943] = decryptString(-23340, -10807);
        cache[4944] = decryptString(-23349, -4244);
        cache[4945] = decryptString(-23350, 5311);
        cache[4946] = decryptString(-23351, -27021);
        cache[4947] = decryptString(-23352, 14588);
        cache[4948] = decryptString(-23345, -3119);
        cache[4949] = decryptString(-23346, -17422);
        cache[4950] = decryptString(-23347, -10141);
        cache[4951] = decryptString(-23348, -31824);
        cache[4952] = decryptString(-23357, 26571);
        cache[4953] = decryptString(-23358, 13045);
        cache[4954] = decryptString(-23359, 12239);
        cache[4955] = decryptString(-23360, 22033);
        cache[4956] = decryptString(-23353, 14364);
        cache[4957] = decryptString(-23354, 691);
        cache[4958] = decryptString(-23355, -31120);
        cache[4959] = decryptString(-23356, -2197);
        cache[4960] = decryptString(-23301, -15545);
        cache[4961] = decryptString(-23302, 2933);
        cache[4962] = decryptString(-23303, -11956);
        cache[4963] = decryptString(-23304, -26690);
        cache[4964] = decryptString(-23297, -13069);
        cache[4965] = decryptString(-23298, 28870);
        cache[4966] = decryptString(-23299, -31271);
        cache[4967] = decryptString(-23300, 29189);
        cache[4968] = decryptString(-23309, -11928);
        cache[4969] = decryptString(-23310, 20488);
        cache[4970] = decryptString(-23311, -17666);
        cache[4971] = decryptString(-23312, 22185);
        cache[4972] = decryptString(-23305, -20734);
        cache[4973] = decryptString(-23306, -8043);
        cache[4974] = decryptString(-23307, 13646);
        cache[4975] = decryptString(-23308, -9278);
        cache[4976] = decryptString(-23317, 22165);
        cache[4977] = decryptString(-23318, 27869);
        cache[4978] = decryptString(-23319, -30027);
        cache[4979] = decryptString(-23320, 28316);
        cache[4980] = decryptString(-23313, 4672);
        cache[4981] = decryptString(-23314, 29511);
        cache[4982] = decryptString(-23315, -20686);
        cache[4983] = decryptString(-23316, -507);
        cache[4984] = decryptString(-23325, 7667);
        cache[4985] = decryptString(-23326, 10714);
        cache[4986] = decryptString(-23327, 19330);
        cache[4987] = decryptString(-23328, -21786);
        cache[4988] = decryptString(-23321, -4976);
        cache[4989] = decryptString(-23322, -28617);
        cache[4990] = decryptString(-23323, 10226);
        cache[4991] = decryptString(-23324, -7050);
        cache[4992] = decryptString(-23525, -5923);
        cache[4993] = decryptString(-23526, -28909);
        cache[4994] = decryptString(-23527, 4413);
        cache[4995] = decryptString(-23528, 17503);
        cache[4996] = decryptString(-23521, -11522);
        cache[4997] = decryptString(-23522, 29568);
        cache[4998] = decryptString(-23523, 4968);
        cache[4999] = decryptString(-23524, -17894);
        cache[5000] = decryptString(-23533, -15310);
        cache[5001] = decryptString(-23534, -18865);
        cache[5002] = decryptString(-23535, 23550);
        cache[5003] = decryptString(-23536, 7521);
        cache[5004] = decryptString(-23529, 1817);
        cache[5005] = decryptString(-23530, 21849);
        cache[5006] = decryptString(-23531, -18886);
        cache[5007] = decryptString(-23532, 28022);
        cache[5008] = decryptString(-23541, -19917);
        cache[5009] = decryptString(-23542, 2511);
        cache[5010] = decryptString(-23543, 21215);
        cache[5011] = decryptString(-23544, -25507);
        cache[5012] = decryptString(-23537, 13501);
        cache[5013] = decryptString(-23538, 12111);
        cache[5014] = decryptString(-23539, 23602);
        cache[5015] = decryptString(-23540, -28758);
        cache[5016] = decryptString(-23549, -29535);
        cache[5017] = decryptString(-23550, 19910);
        cache[5018] = decryptString(-23551, 21332);
        cache[5019] = decryptString(-23552, 13725);
        cache[5020] = decryptString(-23545, -32340);
        cache[5021] = decryptString(-23546, -10243);
        cache[5022] = decryptString(-23547, 684);
        cache[5023] = decryptString(-23548, -28778);
        cache[5024] = decryptString(-23493, 25100);
        cache[5025] = decryptString(-23494, 27653);
        cache[5026] = decryptString(-23495, -23543);
        cache[5027] = decryptString(-23496, -23334);
        cache[5028] = decryptString(-23489, -17247);
        cache[5029] = decryptString(-23490, 4263);
        cache[5030] = decryptString(-23491, 18844);
        cache[5031] = decryptString(-23492, -29065);
        cache[5032] = decryptString(-23501, -24710);
        cache[5033] = decryptString(-23502, 26023);
        cache[5034] = decryptString(-23503, 11048);
        cache[5035] = decryptString(-23504, 8370);
        cache[5036] = decryptString(-23497, -11646);
        cache[5037] = decryptString(-23498, -27455);
        cache[5038] = decryptString(-23499, 17713);
        cache[5039] = decryptString(-23500, 14223);
        cache[5040] = decryptString(-23509, 25992);
        cache[5041] = decryptString(-23510, -5731);
        cache[5042] = decryptString(-23511, -6713);
        cache[5043] = decryptString(-23512, 1793);
        cache[5044] = decryptString(-23505, -10179);
        cache[5045] = decryptString(-23506, -15412);
        cache[5046] = decryptString(-23507, 17047);
        cache[5047] = decryptString(-23508, -16612);
        cache[5048] = decryptString(-23517, 14320);
        cache[5049] = decryptString(-23518, 720);
        cache[5050] = decryptString(-23519, -28967);
        cache[5051] = decryptString(-23520, -21903);
        cache[5052] = decryptString(-23513, 20231);
        cache[5053] = decryptString(-23514, 1966);
        cache[5054] = decryptString(-23515, 20597);
        cache[5055] = decryptString(-23516, -22947);
        cache[5056] = decryptString(-23461, 23955);
        cache[5057] = decryptString(-23462, -9609);
        cache[5058] = decryptString(-23463, -31009);
        cache[5059] = decryptString(-23464, 13290);
        cache[5060] = decryptString(-23457, 20310);
        cache[5061] = decryptString(-23458, 7530);
        cache[5062] = decryptString(-23459, -11619);
        cache[5063] = decryptString(-23460, -15022);
        cache[5064] = decryptString(-23469, 2267);
        cache[5065] = decryptString(-23470, -12544);
        cache[5066] = decryptString(-23471, -29996);
        cache[5067] = decryptString(-23472, 29001);
        cache[5068] = decryptString(-23465, -7000);
        cache[5069] = decryptString(-23466, -11574);
        cache[5070] = decryptString(-23467, -18364);
        cache[5071] = decryptString(-23468, -3673);
        cache[5072] = decryptString(-23477, 3096);
        cache[5073] = decryptString(-23478, -29730);
        cache[5074] = decryptString(-23479, -9481);
        cache[5075] = decryptString(-23480, 1148);
        cache[5076] = decryptString(-23473, 13407);
        cache[5077] = decryptString(-23474, -362);
        cache[5078] = decryptString(-23475, -8528);
        cache[5079] = decryptString(-23476, -26284);
        cache[5080] = decryptString(-23485, 9585);
        cache[5081] = decryptString(-23486, -23319);
        cache[5082] = decryptString(-23487, 6597);
        cache[5083] = decryptString(-23488, -13958);
        cache[5084] = decryptString(-23481, -4325);
        cache[5085] = decryptString(-23482, -3714);
        cache[5086] = decryptString(-23483, -12506);
        cache[5087] = decryptString(-23484, 26134);
        cache[5088] = decryptString(-23429, -10129);
        cache[5089] = decryptString(-23430, 17786);
        cache[5090] = decryptString(-23431, -11493);
        cache[5091] = decryptString(-23432, -7867);
        cache[5092] = decryptString(-23425, -5094);
        cache[5093] = decryptString(-23426, 8550);
        cache[5094] = decryptString(-23427, -12930);
        cache[5095] = decryptString(-23428, 9781);
        cache[5096] = decryptString(-23437, 23072);
        cache[5097] = decryptString(-23438, -30459);
        cache[5098] = decryptString(-23439, -8266);
        cache[5099] = decryptString(-23440, -14906);
        cache[5100] = decryptString(-23433, -15283);
        cache[5101] = decryptString(-23434, -6215);
        cache[5102] = decryptString(-23435, 8921);
        cache[5103] = decryptString(-23436, -2644);
        cache[5104] = decryptString(-23445, -15631);
        cache[5105] = decryptString(-23446, 327);
        cache[5106] = decryptString(-23447, -19945);
        cache[5107] = decryptString(-23448, -29811);
        cache[5108] = decryptString(-23441, -14319);
        cache[5109] = decryptString(-23442, -5280);
        cache[5110] = decryptString(-23443, -1457);
        cache[5111] = decryptString(-23444, -11508);
        cache[5112] = decryptString(-23453, -32246);
        cache[5113] = decryptString(-23454, 25435);
        cache[5114] = decryptString(-23455, 29126);
        cache[5115] = decryptString(-23456, 3482);
        cache[5116] = decryptString(-23449, -6590);
        cache[5117] = decryptString(-23450, -22127);
        cache[5118] = decryptString(-23451, 11116);
        cache[5119] = decryptString(-23452, -32505);
        cache[5120] = decryptString(-23653, 1211);
        cache[5121] = decryptString(-23654, 31766);
        cache[5122] = decryptString(-23655, -25440);
        cache[5123] = decryptString(-23656, -5399);
        cache[5124] = decryptString(-23649, 5509);
        cache[5125] = decryptString(-23650, 17829);
        cache[5126] = decryptString(-23651, 14945);
        cache[5127] = decryptString(-23652, -19737);
        cache[5128] = decryptString(-23661, 17552);
        cache[5129] = decryptString(-23662, -23669);
        cache[5130] = decryptString(-23663, -6413);
        cache[5131] = decryptString(-23664, -3097);
        cache[5132] = decryptString(-23657, -29867);
        cache[5133] = decryptString(-23658, 18793);
        cache[5134] = decryptString(-23659, 13034);
        cache[5135] = decryptString(-23660, 30710);
        cache[5136] = decryptString(-23669, 13756);
        cache[5137] = decryptString(-23670, -3826);
        cache[5138] = decryptString(-23671, -12562);
        cache[5139] = decryptString(-23672, 20681);
        cache[5140] = decryptString(-23665, -24826);
        cache[5141] = decryptString(-23666, 14513);
        cache[5142] = decryptString(-23667, 6751);
        cache[5143] = decryptString(-23668, 14908);
        cache[5144] = decryptString(-23677, 24058);
        cache[5145] = decryptString(-23678, -7667);
        cache[5146] = decryptString(-23679, 24261);
        cache[5147] = decryptString(-23680, -6171);
        cache[5148] = decryptString(-23673, -3726);
        cache[5149] = decryptString(-23674, -20503);
        cache[5150] = decryptString(-23675, -713);
        cache[5151] = decryptString(-23676, -25281);
        cache[5152] = decryptString(-23621, 30814);
        cache[5153] = decryptString(-23622, 12733);
        cache[5154] = decryptString(-23623, -20425);
        cache[5155] = decryptString(-23624, -30640);
        cache[5156] = decryptString(-23617, 26725);
        cache[5157] = decryptString(-23618, -4805);
        cache[5158] = decryptString(-23619, -32343);
        cache[5159] = decryptString(-23620, 25282);
        cache[5160] = decryptString(-23629, -5409);
        cache[5161] = decryptString(-23630, 23942);
        cache[5162] = decryptString(-23631, -16110);
        cache[5163] = decryptString(-23632, 7294);
        cache[5164] = decryptString(-23625, -30389);
        cache[5165] = decryptString(-23626, 119);
        cache[5166] = decryptString(-23627, -1080);
        cache[5167] = decryptString(-23628, 21998);
        cache[5168] = decryptString(-23637, -9219);
        cache[5169] = decryptString(-23638, 11497);
        cache[5170] = decryptString(-23639, -2825);
        cache[5171] = decryptString(-23640, -12894);
        cache[5172] = decryptString(-23633, 108);
        cache[5173] = decryptString(-23634, -12805);
        cache[5174] = decryptString(-23635, -12177);
        cache[5175] = decryptString(-23636, -3710);
        cache[5176] = decryptString(-23645, -20197);
        cache[5177] = decryptString(-23646, -14904);
        cache[5178] = decryptString(-23647, 32694);
        cache[5179] = decryptString(-23648, -21293);
        cache[5180] = decryptString(-23641, -27101);
        cache[5181] = decryptString(-23642, -21770);
        cache[5182] = decryptString(-23643, 21941);
        cache[5183] = decryptString(-23644, 28441);
        cache[5184] = decryptString(-23589, 30686);
        cache[5185] = decryptString(-23590, -32079);
        cache[5186] = decryptString(-23591, -27365);
        cache[5187] = decryptString(-23592, 5634);
        cache[5188] = decryptString(-23585, -15991);
        cache[5189] = decryptString(-23586, 3749);
        cache[5190] = decryptString(-23587, 26793);
        cache[5191] = decryptString(-23588, -13844);
        cache[5192] = decryptString(-23597, -2818);
        cache[5193] = decryptString(-23598, -14142);
        cache[5194] = decryptString(-23599, -27811);
        cache[5195] = decryptString(-23600, -1947);
        cache[5196] = decryptString(-23593, 13868);
        cache[5197] = decryptString(-23594, -32387);
        cache[5198] = decryptString(-23595, -2033);
        cache[5199] = decryptString(-23596, 3808);
        cache[5200] = decryptString(-23605, -5636);
        cache[5201] = decryptString(-23606, 24616);
        cache[5202] = decryptString(-23607, 5434);
        cache[5203] = decryptString(-23608, -4087);
        cache[5204] = decryptString(-23601, 18944);
        cache[5205] = decryptString(-23602, 30164);
        cache[5206] = decryptString(-23603, -4843);
        cache[5207] = decryptString(-23604, -842);
        cache[5208] = decryptString(-23613, 5857);
        cache[5209] = decryptString(-23614, 18536);
        cache[5210] = decryptString(-23615, -2906);
        cache[5211] = decryptString(-23616, 14098);
        cache[5212] = decryptString(-23609, 24564);
        cache[5213] = decryptString(-23610, -23928);
        cache[5214] = decryptString(-23611, -22088);
        cache[5215] = decryptString(-23612, -5710);
        cache[5216] = decryptString(-23557, 26697);
        cache[5217] = decryptString(-23558, -8228);
        cache[5218] = decryptString(-23559, 5138);
        cache[5219] = decryptString(-23560, 20309);
        cache[5220] = decryptString(-23553, -11791);
        cache[5221] = decryptString(-23554, -15765);
        cache[5222] = decryptString(-23555, 23955);
        cache[5223] = decryptString(-23556, 28490);
        cache[5224] = decryptString(-23565, 63);
        cache[5225] = decryptString(-23566, 590);
        cache[5226] = decryptString(-23567, -17940);
        cache[5227] = decryptString(-23568, 24780);
        cache[5228] = decryptString(-23561, -2281);
        cache[5229] = decryptString(-23562, 9405);
        cache[5230] = decryptString(-23563, -29167);
        cache[5231] = decryptString(-23564, 13639);
        cache[5232] = decryptString(-23573, 6809);
        cache[5233] = decryptString(-23574, -10525);
        cache[5234] = decryptString(-23575, -25176);
        cache[5235] = decryptString(-23576, 20901);
        cache[5236] = decryptString(-23569, 28319);
        cache[5237] = decryptString(-23570, -2928);
        cache[5238] = decryptString(-23571, -22207);
        cache[5239] = decryptString(-23572, 29754);
        cache[5240] = decryptString(-23581, -13163);
        cache[5241] = decryptString(-23582, -30504);
        cache[5242] = decryptString(-23583, -13722);
        cache[5243] = decryptString(-23584, 15644);
        cache[5244] = decryptString(-23577, -14865);
        cache[5245] = decryptString(-23578, 12247);
        cache[5246] = decryptString(-23579, -21772);
        cache[5247] = decryptString(-23580, 32146);
        cache[5248] = decryptString(-23781, -1299);
        cache[5249] = decryptString(-23782, 10969);
        cache[5250] = decryptString(-23783, 16907);
        cache[5251] = decryptString(-23784, 7342);
        cache[5252] = decryptString(-23777, 20390);
        cache[5253] = decryptString(-23778, -30878);
        cache[5254] = decryptString(-23779, 19728);
        cache[5255] = decryptString(-23780, -4809);
        cache[5256] = decryptString(-23789, 21213);
        cache[5257] = decryptString(-23790, -20445);
        cache[5258] = decryptString(-23791, -11902);
        cache[5259] = decryptString(-23792, 25601);
        cache[5260] = decryptString(-23785, -26723);
        cache[5261] = decryptString(-23786, -4033);
        cache[5262] = decryptString(-23787, 972);
        cache[5263] = decryptString(-23788, 24980);
        cache[5264] = decryptString(-23797, -6532);
        cache[5265] = decryptString(-23798, 26701);
        cache[5266] = decryptString(-23799, 3543);
        cache[5267] = decryptString(-23800, -21186);
        cache[5268] = decryptString(-23793, 383);
        cache[5269] = decryptString(-23794, 26414);
        cache[5270] = decryptString(-23795, -6988);
        cache[5271] = decryptString(-23796, 22512);
        cache[5272] = decryptString(-23805, -2078);
        cache[5273] = decryptString(-23806, -5605);
        cache[5274] = decryptString(-23807, 29790);
        cache[5275] = decryptString(-23808, 23672);
        cache[5276] = decryptString(-23801, -5202);
        cache[5277] = decryptString(-23802, -5963);
        cache[5278] = decryptString(-23803, 15730);
        cache[5279] = decryptString(-23804, 5111);
        cache[5280] = decryptString(-23749, 22786);
        cache[5281] = decryptString(-23750, 31389);
        cache[5282] = decryptString(-23751, -6895);
        cache[5283] = decryptString(-23752, -922);
        cache[5284] = decryptString(-23745, 95);
        cache[5285] = decryptString(-23746, -24034);
        cache[5286] = decryptString(-23747, -1482);
        cache[5287] = decryptString(-23748, -2779);
        cache[5288] = decryptString(-23757, -31915);
        cache[5289] = decryptString(-23758, 68);
        cache[5290] = decryptString(-23759, -32736);
        cache[5291] = decryptString(-23760, 24639);
        cache[5292] = decryptString(-23753, -4270);
        cache[5293] = decryptString(-23754, -25826);
        cache[5294] = decryptString(-23755, -24334);
        cache[5295] = decryptString(-23756, -10833);
        cache[5296] = decryptString(-23765, 5298);
        cache[5297] = decryptString(-23766, 21759);
        cache[5298] = decryptString(-23767, -31874);
        cache[5299] = decryptString(-23768, 10496);
        cache[5300] = decryptString(-23761, -23637);
        cache[5301] = decryptString(-23762, -23747);
        cache[5302] = decryptString(-23763, -16181);
        cache[5303] = decryptString(-23764, -1616);
        cache[5304] = decryptString(-23773, 7562);
        cache[5305] = decryptString(-23774, 1252);
        cache[5306] = decryptString(-23775, -20796);
        cache[5307] = decryptString(-23776, 31831);
        cache[5308] = decryptString(-23769, 2080);
        cache[5309] = decryptString(-23770, -14412);
        cache[5310] = decryptString(-23771, -20181);
        cache[5311] = decryptString(-23772, 5946);
        cache[5312] = decryptString(-23717, -21337);
        cache[5313] = decryptString(-23718, -23837);
        cache[5314] = decryptString(-23719, -16859);
        cache[5315] = decryptString(-23720, 24732);
        cache[5316] = decryptString(-23713, 19382);
        cache[5317] = decryptString(-23714, 1237);
        cache[5318] = decryptString(-23715, -15345);
        cache[5319] = decryptString(-23716, 16936);
        cache[5320] = decryptString(-23725, -5984);
        cache[5321] = decryptString(-23726, -32053);
        cache[5322] = decryptString(-23727, -30737);
        cache[5323] = decryptString(-23728, 14765);
        cache[5324] = decryptString(-23721, -10857);
        cache[5325] = decryptString(-23722, -4824);
        cache[5326] = decryptString(-23723, 13661);
        cache[5327] = decryptString(-23724, -26392);
        cache[5328] = decryptString(-23733, 15653);
        cache[5329] = decryptString(-23734, -25680);
        cache[5330] = decryptString(-23735, 24906);
        cache[5331] = decryptString(-23736, -18737);
        cache[5332] = decryptString(-23729, -8174);
        cache[5333] = decryptString(-23730, -7149);
        cache[5334] = decryptString(-23731, 28536);
        cache[5335] = decryptString(-23732, -3487);
        cache[5336] = decryptString(-23741, -12716);
        cache[5337] = decryptString(-23742, 24827);
        cache[5338] = decryptString(-23743, 1386);
        cache[5339] = decryptString(-23744, -2064);
        cache[5340] = decryptString(-23737, -644);
        cache[5341] = decryptString(-23738, 19745);
        cache[5342] = decryptString(-23739, -13166);
        cache[5343] = decryptString(-23740, 17648);
        cache[5344] = decryptString(-23685, 9339);
        cache[5345] = decryptString(-23686, 29024);
        cache[5346] = decryptString(-23687, -16374);
        cache[5347] = decryptString(-23688, 21594);
        cache[5348] = decryptString(-23681, -28377);
        cache[5349] = decryptString(-23682, 9299);
        cache[5350] = decryptString(-23683, -31717);
        cache[5351] = decryptString(-23684, 2297);
        cache[5352] = decryptString(-23693, 25529);
        cache[5353] = decryptString(-23694, 30557);
        cache[5354] = decryptString(-23695, -16635);
        cache[5355] = decryptString(-23696, 18416);
        cache[5356] = decryptString(-23689, 13978);
        cache[5357] = decryptString(-23690, 9623);
        cache[5358] = decryptString(-23691, 13609);
        cache[5359] = decryptString(-23692, 11919);
        cache[5360] = decryptString(-23701, 7930);
        cache[5361] = decryptString(-23702, -8310);
        cache[5362] = decryptString(-23703, -29155);
        cache[5363] = decryptString(-23704, -14076);
        cache[5364] = decryptString(-23697, 14250);
        cache[5365] = decryptString(-23698, 21220);
        cache[5366] = decryptString(-23699, 10097);
        cache[5367] = decryptString(-23700, 16681);
        cache[5368] = decryptString(-23709, 32291);
        cache[5369] = decryptString(-23710, 11682);
        cache[5370] = decryptString(-23711, 10862);
        cache[5371] = decryptString(-23712, -4582);
        cache[5372] = decryptString(-23705, -24069);
        cache[5373] = decryptString(-23706, 13681);
        cache[5374] = decryptString(-23707, -15372);
        cache[5375] = decryptString(-23708, -1880);
        cache[5376] = decryptString(-23909, 8767);
        cache[5377] = decryptString(-23910, 6665);
        cache[5378] = decryptString(-23911, -9311);
        cache[5379] = decryptString(-23912, 27899);
        cache[5380] = decryptString(-23905, -21209);
        cache[5381] = decryptString(-23906, 13354);
        cache[5382] = decryptString(-23907, 9126);
        cache[5383] = decryptString(-23908, -7033);
        cache[5384] = decryptString(-23917, 2828);
        cache[5385] = decryptString(-23918, -11694);
        cache[5386] = decryptString(-23919, 1836);
        cache[5387] = decryptString(-23920, -31705);
        cache[5388] = decryptString(-23913, 24190);
        cache[5389] = decryptString(-23914, 10629);
        cache[5390] = decryptString(-23915, 27467);
        cache[5391] = decryptString(-23916, 32423);
        cache[5392] = decryptString(-23925, 5123);
        cache[5393] = decryptString(-23926, -15383);
        cache[5394] = decryptString(-23927, 27421);
        cache[5395] = decryptString(-23928, -15158);
        cache[5396] = decryptString(-23921, -8875);
        cache[5397] = decryptString(-23922, 22419);
        cache[5398] = decryptString(-23923, 2882);
        cache[5399] = decryptString(-23924, -32063);
        cache[5400] = decryptString(-23933, -30662);
        cache[5401] = decryptString(-23934, 22091);
        cache[5402] = decryptString(-23935, -6535);
        cache[5403] = decryptString(-23936, -25911);
        cache[5404] = decryptString(-23929, -19167);
        cache[5405] = decryptString(-23930, 8128);
        cache[5406] = decryptString(-23931, 9179);
        cache[5407] = decryptString(-23932, 5385);
        cache[5408] = decryptString(-23877, -15653);
        cache[5409] = decryptString(-23878, 5086);
        cache[5410] = decryptString(-23879, -18645);
        cache[5411] = decryptString(-23880, -9546);
        cache[5412] = decryptString(-23873, 16667);
        cache[5413] = decryptString(-23874, -27598);
        cache[5414] = decryptString(-23875, -23560);
        cache[5415] = decryptString(-23876, -27298);
        cache[5416] = decryptString(-23885, 17131);
        cache[5417] = decryptString(-23886, 27020);
        cache[5418] = decryptString(-23887, -885);
        cache[5419] = decryptString(-23888, 10839);
        cache[5420] = decryptString(-23881, -7937);
        cache[5421] = decryptString(-23882, -25713);
        cache[5422] = decryptString(-23883, -10905);
        cache[5423] = decryptString(-23884, -29526);
        cache[5424] = decryptString(-23893, -26055);
        cache[5425] = decryptString(-23894, 5100);
        cache[5426] = decryptString(-23895, 21264);
        cache[5427] = decryptString(-23896, -12280);
        cache[5428] = decryptString(-23889, -24065);
        cache[5429] = decryptString(-23890, 12405);
        cache[5430] = decryptString(-23891, 11237);
        cache[5431] = decryptString(-23892, -23575);
        cache[5432] = decryptString(-23901, 12133);
        cache[5433] = decryptString(-23902, 9268);
        cache[5434] = decryptString(-23903, -9882);
        cache[5435] = decryptString(-23904, -9191);
        cache[5436] = decryptString(-23897, -4120);
        cache[5437] = decryptString(-23898, 14616);
        cache[5438] = decryptString(-23899, -30406);
        cache[5439] = decryptString(-23900, -20719);
        cache[5440] = decryptString(-23845, 16709);
        cache[5441] = decryptString(-23846, 3592);
        cache[5442] = decryptString(-23847, 6902);
        cache[5443] = decryptString(-23848, 24564);
        cache[5444] = decryptString(-23841, -25689);
        cache[5445] = decryptString(-23842, -29596);
        cache[5446] = decryptString(-23843, 19218);
        cache[5447] = decryptString(-23844, 3402);
        cache[5448] = decryptString(-23853, -3538);
        cache[5449] = decryptString(-23854, -785);
        cache[5450] = decryptString(-23855, -5094);
        cache[5451] = decryptString(-23856, -31303);
        cache[5452] = decryptString(-23849, -9250);
        cache[5453] = decryptString(-23850, 22551);
        cache[5454] = decryptString(-23851, -22829);
        cache[5455] = decryptString(-23852, -18912);
        cache[5456] = decryptString(-23861, -17496);
        cache[5457] = decryptString(-23862, 4498);
        cache[5458] = decryptString(-23863, 12452);
        cache[5459] = decryptString(-23864, 17806);
        cache[5460] = decryptString(-23857, -30142);
        cache[5461] = decryptString(-23858, 32672);
        cache[5462] = decryptString(-23859, -2642);
        cache[5463] = decryptString(-23860, -9354);
        cache[5464] = decryptString(-23869, -23138);
        cache[5465] = decryptString(-23870, -16624);
        cache[5466] = decryptString(-23871, 26818);
        cache[5467] = decryptString(-23872, 10035);
        cache[5468] = decryptString(-23865, 24873);
        cache[5469] = decryptString(-23866, 17416);
        cache[5470] = decryptString(-23867, -32725);
        cache[5471] = decryptString(-23868, -29947);
        cache[5472] = decryptString(-23813, 28561);
        cache[5473] = decryptString(-23814, 31098);
        cache[5474] = decryptString(-23815, -17759);
        cache[5475] = decryptString(-23816, 2266);
        cache[5476] = decryptString(-23809, -10457);
        cache[5477] = decryptString(-23810, -30371);
        cache[5478] = decryptString(-23811, -20438);
        cache[5479] = decryptString(-23812, -9347);
        cache[5480] = decryptString(-23821, -13644);
        cache[5481] = decryptString(-23822, 12413);
        cache[5482] = decryptString(-23823, -8896);
        cache[5483] = decryptString(-23824, -3539);
        cache[5484] = decryptString(-23817, -31855);
        cache[5485] = decryptString(-23818, 21147);
        cache[5486] = decryptString(-23819, 24712);
        cache[5487] = decryptString(-23820, -31607);
        cache[5488] = decryptString(-23829, 10993);
        cache[5489] = decryptString(-23830, -15063);
        cache[5490] = decryptString(-23831, 12125);
        cache[5491] = decryptString(-23832, 25306);
        cache[5492] = decryptString(-23825, 26995);
        cache[5493] = decryptString(-23826, 28945);
        cache[5494] = decryptString(-23827, -10954);
        cache[5495] = decryptString(-23828, 2652);
        cache[5496] = decryptString(-23837, -13559);
        cache[5497] = decryptString(-23838, -25669);
        cache[5498] = decryptString(-23839, 15542);
        cache[5499] = decryptString(-23840, -27075);
        cache[5500] = decryptString(-23833, 7923);
        cache[5501] = decryptString(-23834, -16922);
        cache[5502] = decryptString(-23835, 15869);
        cache[5503] = decryptString(-23836, 6359);
        cache[5504] = decryptString(-24037, 23011);
        cache[5505] = decryptString(-24038, 31535);
        cache[5506] = decryptString(-24039, -26042);
        cache[5507] = decryptString(-24040, -5360);
        cache[5508] = decryptString(-24033, 21439);
        cache[5509] = decryptString(-24034, 22640);
        cache[5510] = decryptString(-24035, 12474);
        cache[5511] = decryptString(-24036, 14560);
        cache[5512] = decryptString(-24045, 32713);
        cache[5513] = decryptString(-24046, -21931);
        cache[5514] = decryptString(-24047, -10211);
        cache[5515] = decryptString(-24048, -16733);
        cache[5516] = decryptString(-24041, -25222);
        cache[5517] = decryptString(-24042, 20454);
        cache[5518] = decryptString(-24043, 27804);
        cache[5519] = decryptString(-24044, 17612);
        cache[5520] = decryptString(-24053, -20606);
        cache[5521] = decryptString(-24054, 23353);
        cache[5522] = decryptString(-24055, -2286);
        cache[5523] = decryptString(-24056, -7818);
        cache[5524] = decryptString(-24049, -11633);
        cache[5525] = decryptString(-24050, -25439);
        cache[5526] = decryptString(-24051, 12066);
        cache[5527] = decryptString(-24052, -23729);
        cache[5528] = decryptString(-24061, -28301);
        cache[5529] = decryptString(-24062, -6166);
        cache[5530] = decryptString(-24063, 15864);
        cache[5531] = decryptString(-24064, -17273);
        cache[5532] = decryptString(-24057, -6546);
        cache[5533] = decryptString(-24058, 19935);
        cache[5534] = decryptString(-24059, -2314);
        cache[5535] = decryptString(-24060, -31067);
        cache[5536] = decryptString(-24005, 4336);
        cache[5537] = decryptString(-24006, -4715);
        cache[5538] = decryptString(-24007, -19590);
        cache[5539] = decryptString(-24008, 15887);
        cache[5540] = decryptString(-24001, 14376);
        cache[5541] = decryptString(-24002, 20421);
        cache[5542] = decryptString(-24003, -7639);
        cache[5543] = decryptString(-24004, 10101);
        cache[5544] = decryptString(-24013, 26665);
        cache[5545] = decryptString(-24014, 30634);
        cache[5546] = decryptString(-24015, 19574);
        cache[5547] = decryptString(-24016, -16611);
        cache[5548] = decryptString(-24009, 32708);
        cache[5549] = decryptString(-24010, -25975);
        cache[5550] = decryptString(-24011, 4227);
        cache[5551] = decryptString(-24012, 2490);
        cache[5552] = decryptString(-24021, -25247);
        cache[5553] = decryptString(-24022, 19191);
        cache[5554] = decryptString(-24023, -7993);
        cache[5555] = decryptString(-24024, -9259);
        cache[5556] = decryptString(-24017, 24923);
        cache[5557] = decryptString(-24018, -7384);
        cache[5558] = decryptString(-24019, -1966);
        cache[5559] = decryptString(-24020, -4071);
        cache[5560] = decryptString(-24029, -10092);
        cache[5561] = decryptString(-24030, -29045);
        cache[5562] = decryptString(-24031, -14539);
        cache[5563] = decryptString(-24032, -3590);
        cache[5564] = decryptString(-24025, -5299);
        cache[5565] = decryptString(-24026, -23916);
        cache[5566] = decryptString(-24027, 9789);
        cache[5567] = decryptString(-24028, -14843);
        cache[5568] = decryptString(-23973, -10923);
        cache[5569] = decryptString(-23974, 2665);
        cache[5570] = decryptString(-23975, 4423);
        cache[5571] = decryptString(-23976, 22231);
        cache[5572] = decryptString(-23969, -29378);
        cache[5573] = decryptString(-23970, 8545);
        cache[5574] = decryptString(-23971, 23735);
        cache[5575] = decryptString(-23972, 2574);
        cache[5576] = decryptString(-23981, -6926);
        cache[5577] = decryptString(-23982, 17137);
        cache[5578] = decryptString(-23983, -404);
        cache[5579] = decryptString(-23984, -20259);
        cache[5580] = decryptString(-23977, 22455);
        cache[5581] = decryptString(-23978, -23266);
        cache[5582] = decryptString(-23979, 13895);
        cache[5583] = decryptString(-23980, 18192);
        cache[5584] = decryptString(-23989, 31081);
        cache[5585] = decryptString(-23990, -7131);
        cache[5586] = decryptString(-23991, -29365);
        cache[5587] = decryptString(-23992, 26867);
        cache[5588] = decryptString(-23985, -20303);
        cache[5589] = decryptString(-23986, 20787);
        cache[5590] = decryptString(-23987, -27560);
        cache[5591] = decryptString(-23988, -1485);
        cache[5592] = decryptString(-23997, -21195);
        cache[5593] = decryptString(-23998, -10770);
        cache[5594] = decryptString(-23999, 14826);
        cache[5595] = decryptString(-24000, 21088);
        cache[5596] = decryptString(-23993, 30487);
        cache[5597] = decryptString(-23994, 1998);
        cache[5598] = decryptString(-23995, -4843);
        cache[5599] = decryptString(-23996, 4722);
        cache[5600] = decryptString(-23941, -326);
        cache[5601] = decryptString(-23942, -16956);
        cache[5602] = decryptString(-23943, 20004);
        cache[5603] = decryptString(-23944, -7749);
        cache[5604] = decryptString(-23937, -340);
        cache[5605] = decryptString(-23938, -1379);
        cache[5606] = decryptString(-23939, 24651);
        cache[5607] = decryptString(-23940, -6967);
        cache[5608] = decryptString(-23949, -28091);
        cache[5609] = decryptString(-23950, -14256);
        cache[5610] = decryptString(-23951, -17159);
        cache[5611] = decryptString(-23952, -29045);
        cache[5612] = decryptString(-23945, -23734);
        cache[5613] = decryptString(-23946, -2103);
        cache[5614] = decryptString(-23947, -5032);
        cache[5615] = decryptString(-23948, 11572);
        cache[5616] = decryptString(-23957, -21549);
        cache[5617] = decryptString(-23958, 1787);
        cache[5618] = decryptString(-23959, -5831);
        cache[5619] = decryptString(-23960, 20259);
        cache[5620] = decryptString(-23953, -9901);
        cache[5621] = decryptString(-23954, 30531);
        cache[5622] = decryptString(-23955, -15079);
        cache[5623] = decryptString(-23956, -23412);
        cache[5624] = decryptString(-23965, 13082);
        cache[5625] = decryptString(-23966, -23934);
        cache[5626] = decryptString(-23967, 21756);
        cache[5627] = decryptString(-23968, 240);
        cache[5628] = decryptString(-23961, 30773);
        cache[5629] = decryptString(-23962, 20361);
        cache[5630] = decryptString(-23963, 32046);
        cache[5631] = decryptString(-23964, 25016);
        cache[5632] = decryptString(-24165, -21329);
        cache[5633] = decryptString(-24166, -29762);
        cache[5634] = decryptString(-24167, -31635);
        cache[5635] = decryptString(-24168, -24147);
        cache[5636] = decryptString(-24161, -13926);
        cache[5637] = decryptString(-24162, 11568);
        cache[5638] = decryptString(-24163, -28597);
        cache[5639] = decryptString(-24164, -26259);
        cache[5640] = decryptString(-24173, -7093);
        cache[5641] = decryptString(-24174, 26671);
        cache[5642] = decryptString(-24175, -16626);
        cache[5643] = decryptString(-24176, 13204);
        cache[5644] = decryptString(-24169, 23394);
        cache[5645] = decryptString(-24170, 2237);
        cache[5646] = decryptString(-24171, 8384);
        cache[5647] = decryptString(-24172, -4867);
        cache[5648] = decryptString(-24181, -17650);
        cache[5649] = decryptString(-24182, -17406);
        cache[5650] = decryptString(-24183, -30368);
        cache[5651] = decryptString(-24184, -19270);
        cache[5652] = decryptString(-24177, 10231);
        cache[5653] = decryptString(-24178, -16391);
        cache[5654] = decryptString(-24179, -7263);
        cache[5655] = decryptString(-24180, -23768);
        cache[5656] = decryptString(-24189, 29889);
        cache[5657] = decryptString(-24190, 13070);
        cache[5658] = decryptString(-24191, 19226);
        cache[5659] = decryptString(-24192, 17089);
        cache[5660] = decryptString(-24185, -11799);
        cache[5661] = decryptString(-24186, 12394);
        cache[5662] = decryptString(-24187, -29424);
        cache[5663] = decryptString(-24188, 7821);
        cache[5664] = decryptString(-24133, 4919);
        cache[5665] = decryptString(-24134, 1180);
        cache[5666] = decryptString(-24135, -26569);
        cache[5667] = decryptString(-24136, 16788);
        cache[5668] = decryptString(-24129, 17950);
        cache[5669] = decryptString(-24130, 25279);
        cache[5670] = decryptString(-24131, 28613);
        cache[5671] = decryptString(-24132, 7896);
        cache[5672] = decryptString(-24141, 16341);
        cache[5673] = decryptString(-24142, 4386);
        cache[5674] = decryptString(-24143, 173);
        cache[5675] = decryptString(-24144, -4187);
        cache[5676] = decryptString(-24137, -18260);
        cache[5677] = decryptString(-24138, 25328);
        cache[5678] = decryptString(-24139, -18026);
        cache[5679] = decryptString(-24140, 2914);
        cache[5680] = decryptString(-24149, 17266);
        cache[5681] = decryptString(-24150, 24949);
        cache[5682] = decryptString(-24151, -14627);
        cache[5683] = decryptString(-24152, -31598);
        cache[5684] = decryptString(-24145, 26603);
        cache[5685] = decryptString(-24146, 17603);
        cache[5686] = decryptString(-24147, 3579);
        cache[5687] = decryptString(-24148, -8647);
        cache[5688] = decryptString(-24157, -23653);
        cache[5689] = decryptString(-24158, 17488);
        cache[5690] = decryptString(-24159, 11618);
        cache[5691] = decryptString(-24160, 8366);
        cache[5692] = decryptString(-24153, 24804);
        cache[5693] = decryptString(-24154, -27862);
        cache[5694] = decryptString(-24155, 1685);
        cache[5695] = decryptString(-24156, 27076);
        cache[5696] = decryptString(-24101, -4500);
        cache[5697] = decryptString(-24102, 24625);
        cache[5698] = decryptString(-24103, 24312);
        cache[5699] = decryptString(-24104, 25843);
        cache[5700] = decryptString(-24097, 5426);
        cache[5701] = decryptString(-24098, -13207);
        cache[5702] = decryptString(-24099, 30380);
        cache[5703] = decryptString(-24100, 7366);
        cache[5704] = decryptString(-24109, 23595);
        cache[5705] = decryptString(-24110, -14743);
        cache[5706] = decryptString(-24111, 32514);
        cache[5707] = decryptString(-24112, -9548);
        cache[5708] = decryptString(-24105, 22999);
        cache[5709] = decryptString(-24106, -5110);
        cache[5710] = decryptString(-24107, 8948);
        cache[5711] = decryptString(-24108, 18902);
        cache[5712] = decryptString(-24117, 24676);
        cache[5713] = decryptString(-24118, 11791);
        cache[5714] = decryptString(-24119, -28931);
        cache[5715] = decryptString(-24120, -30938);
        cache[5716] = decryptString(-24113, -7587);
        cache[5717] = decryptString(-24114, -30848);
        cache[5718] = decryptString(-24115, 13540);
        cache[5719] = decryptString(-24116, -4295);
        cache[5720] = decryptString(-24125, -26758);
        cache[5721] = decryptString(-24126, -31766);
        cache[5722] = decryptString(-24127, 22563);
        cache[5723] = decryptString(-24128, -30520);
        cache[5724] = decryptString(-24121, 5093);
        cache[5725] = decryptString(-24122, -26171);
        cache[5726] = decryptString(-24123, 19232);
        cache[5727] = decryptString(-24124, -30544);
        cache[5728] = decryptString(-24069, 21118);
        cache[5729] = decryptString(-24070, -16938);
        cache[5730] = decryptString(-24071, -29190);
        cache[5731] = decryptString(-24072, 12282);
        cache[5732] = decryptString(-24065, 25289);
        cache[5733] = decryptString(-24066, 22620);
        cache[5734] = decryptString(-24067, 1254);
        cache[5735] = decryptString(-24068, 31365);
        cache[5736] = decryptString(-24077, 17017);
        cache[5737] = decryptString(-24078, 3419);
        cache[5738] = decryptString(-24079, -30629);
        cache[5739] = decryptString(-24080, -16697);
        cache[5740] = decryptString(-24073, 31203);
        cache[5741] = decryptString(-24074, -2812);
        cache[5742] = decryptString(-24075, 20059);
        cache[5743] = decryptString(-24076, 24943);
        cache[5744] = decryptString(-24085, 27073);
        cache[5745] = decryptString(-24086, -19010);
        cache[5746] = decryptString(-24087, -11874);
        cache[5747] = decryptString(-24088, -12019);
        cache[5748] = decryptString(-24081, 7037);
        cache[5749] = decryptString(-24082, -2860);
        cache[5750] = decryptString(-24083, 26294);
        cache[5751] = decryptString(-24084, 23530);
        cache[5752] = decryptString(-24093, 27945);
        cache[5753] = decryptString(-24094, -6334);
        cache[5754] = decryptString(-24095, 1442);
        cache[5755] = decryptString(-24096, 25274);
        cache[5756] = decryptString(-24089, 31218);
        cache[5757] = decryptString(-24090, 32351);
        cache[5758] = decryptString(-24091, 9328);
        cache[5759] = decryptString(-24092, 8511);
        cache[5760] = decryptString(-24293, 28089);
        cache[5761] = decryptString(-24294, 26724);
        cache[5762] = decryptString(-24295, -21289);
        cache[5763] = decryptString(-24296, 25385);
        cache[5764] = decryptString(-24289, 987);
        cache[5765] = decryptString(-24290, -13755);
        cache[5766] = decryptString(-24291, 12617);
        cache[5767] = decryptString(-24292, 9972);
        cache[5768] = decryptString(-24301, -5906);
        cache[5769] = decryptString(-24302, 9887);
        cache[5770] = decryptString(-24303, 16264);
        cache[5771] = decryptString(-24304, 2987);
        cache[5772] = decryptString(-24297, -20501);
        cache[5773] = decryptString(-24298, -7035);
        cache[5774] = decryptString(-24299, 21950);
        cache[5775] = decryptString(-24300, 26808);
        cache[5776] = decryptString(-24309, -29648);
        cache[5777] = decryptString(-24310, 28016);
        cache[5778] = decryptString(-24311, -20876);
        cache[5779] = decryptString(-24312, -20483);
        cache[5780] = decryptString(-24305, -9525);
        cache[5781] = decryptString(-24306, -13323);
        cache[5782] = decryptString(-24307, -6097);
        cache[5783] = decryptString(-24308, -20467);
        cache[5784] = decryptString(-24317, 20015);
        cache[5785] = decryptString(-24318, -6357);
        cache[5786] = decryptString(-24319, -31317);
        cache[5787] = decryptString(-24320, -22742);
        cache[5788] = decryptString(-24313, 12878);
        cache[5789] = decryptString(-24314, 23106);
        cache[5790] = decryptString(-24315, -8542);
        cache[5791] = decryptString(-24316, 22289);
        cache[5792] = decryptString(-24261, 6459);
        cache[5793] = decryptString(-24262, -12814);
        cache[5794] = decryptString(-24263, -32668);
        cache[5795] = decryptString(-24264, -2170);
        cache[5796] = decryptString(-24257, -7550);
        cache[5797] = decryptString(-24258, 7443);
        cache[5798] = decryptString(-24259, 13087);
        cache[5799] = decryptString(-24260, -22213);
        cache[5800] = decryptString(-24269, -1298);
        cache[5801] = decryptString(-24270, -11030);
        cache[5802] = decryptString(-24271, -3606);
        cache[5803] = decryptString(-24272, -11581);
        cache[5804] = decryptString(-24265, -25607);
        cache[5805] = decryptString(-24266, 14188);
        cache[5806] = decryptString(-24267, 5238);
        cache[5807] = decryptString(-24268, -2234);
        cache[5808] = decryptString(-24277, 7976);
        cache[5809] = decryptString(-24278, -872);
        cache[5810] = decryptString(-24279, 24035);
        cache[5811] = decryptString(-24280, 3894);
        cache[5812] = decryptString(-24273, 16013);
        cache[5813] = decryptString(-24274, -23549);
        cache[5814] = decryptString(-24275, 25914);
        cache[5815] = decryptString(-24276, 31234);
        cache[5816] = decryptString(-24285, 28079);
        cache[5817] = decryptString(-24286, 16944);
        cache[5818] = decryptString(-24287, -14261);
        cache[5819] = decryptString(-24288, 6337);
        cache[5820] = decryptString(-24281, -18463);
        cache[5821] = decryptString(-24282, 12530);
        cache[5822] = decryptString(-24283, -27298);
        cache[5823] = decryptString(-24284, 17877);
        cache[5824] = decryptString(-24229, 19621);
        cache[5825] = decryptString(-24230, -4858);
        cache[5826] = decryptString(-24231, 28315);
        cache[5827] = decryptString(-24232, -20301);
        cache[5828] = decryptString(-24225, -3365);
        cache[5829] = decryptString(-24226, 20256);
        cache[5830] = decryptString(-24227, 7703);
        cache[5831] = decryptString(-24228, 17181);
        cache[5832] = decryptString(-24237, 3263);
        cache[5833] = decryptString(-24238, -12169);
        cache[5834] = decryptString(-24239, -30548);
        cache[5835] = decryptString(-24240, 266);
        cache[5836] = decryptString(-24233, -22324);
        cache[5837] = decryptString(-24234, 9240);
        cache[5838] = decryptString(-24235, -31469);
        cache[5839] = decryptString(-24236, 6414);
        cache[5840] = decryptString(-24245, 10289);
        cache[5841] = decryptString(-24246, -6113);
        cache[5842] = decryptString(-24247, -2848);
        cache[5843] = decryptString(-24248, 25461);
        cache[5844] = decryptString(-24241, -31002);
        cache[5845] = decryptString(-24242, -3464);
        cache[5846] = decryptString(-24243, 687);
        cache[5847] = decryptString(-24244, 10095);
        cache[5848] = decryptString(-24253, -28419);
        cache[5849] = decryptString(-24254, -11810);
        cache[5850] = decryptString(-24255, 4827);
        cache[5851] = decryptString(-24256, 19583);
        cache[5852] = decryptString(-24249, 24001);
        cache[5853] = decryptString(-24250, 357);
        cache[5854] = decryptString(-24251, 3999);
        cache[5855] = decryptString(-24252, -19214);
        cache[5856] = decryptString(-24197, -17684);
        cache[5857] = decryptString(-24198, -10049);
        cache[5858] = decryptString(-24199, -24764);
        // This is the highest index the method writes. If the array has fewer than 5860 elements,
        // an ArrayIndexOutOfBoundsException is thrown at the first write past the end, and every
        // slot before that point has already been set.
        cache[5859] = decryptString(-24200, -23551);
    }
  /**
   * Each slot holds either a String, meaning not yet resolved, or the Class, Field or Method
   * resolved for it. A resolved entry replaces the String, so later calls skip the lookup.
   */
  /**
   * Descriptor text for each slot, read only while that slot in cache is still a String.
   */
  private static final String[] classNames;
  private static final String[] decodedStrings;

  /**
   * Resolves a slot to a Class and caches it. Any failure is rethrown as a RuntimeException that
   * carries only the original exception's text, not the exception itself.
   */
  private static Class resolveClass(long v1, long v2) {
    int idx = decryptSlot(v1, v2);
    Object o = cache[idx];
    Class c;
    try {
      if (o instanceof String) {
        c = Class.forName(names[idx]);
        cache[idx] = c;
        return c;
      }
    } catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
    // A slot that already holds a Field or Method fails this cast with ClassCastException.
    c = (Class) o;
    return c;
  }

  /**
   * Only fields declared on c itself are searched. The type must be the identical Class object, so
   * a subtype or a boxed or primitive counterpart does not match. Returns null when nothing
   * matches.
   */
  private static Field findField(Class c, String name, Class type) {
    Field[] fields = c.getDeclaredFields();
    for (Field f : fields) {
      String n = f.getName();
      if (n.equals(name) && f.getType() == type)
        return f;
    }
    return null;
  }

  /**
   * Searches c and then its superinterfaces, recursively and depth-first. Superclasses are not
   * walked here; resolveField walks them.
   */
  private static Field findFieldDeep(Class c, String name, Class type) {
    Field f = findField(c, name, type);
    if (f != null)
      return f;

    Class[] interfaces = c.getInterfaces();
    if (interfaces != null)
      for (int i = 0; i < interfaces.length; i++) {
        f = findFieldDeep(interfaces[i], name, type);
        if (f != null)
          return f;
      }

    return null;
  }

  /**
   * Returns the cached Field for a slot, resolving and caching it on first use. Throws
   * RuntimeException naming the owner, type and field name when no match exists.
   */
  public static Field resolveField(long v1, long v2) {
    int idx = decryptSlot(v1, v2);
    Object o = cache[idx];

    if (o instanceof String) {
      String v3 = names[idx];
      int i0 = 0, i1, i2;

      // descriptor: owner, name and type separated by '\b'
      Class owner = resolveClass(Long.parseLong(v3.substring(i0, i1 = v3.indexOf('\b')), Character.MAX_RADIX), 0L);
      String name = v3.substring(++i1, i2 = v3.indexOf('\b', i1));
      Class type = resolveClass(Long.parseLong(v3.substring(++i2), Character.MAX_RADIX), 0L);

      // For each class, search its declared fields, then its interfaces depth-first, then step to
      // the superclass. The search stops after java.lang.Object has been searched.
      Class c = owner;
      while (true) {
        Field f = findField(c, name, type);
        if (f != null) {
          cache[idx] = f;
          return f;
        }
        Class[] interfaces = c.getInterfaces();
        if (interfaces != null)
          for (int i = 0; i < interfaces.length; i++) {
            f = findFieldDeep(interfaces[i], name, type);
            if (f != null) {
              cache[idx] = f;
              return f;
            }
          }
        if (c.getName().equals("java.lang.Object"))
          break;

        c = c.getSuperclass();
        // getSuperclass returns null for an interface or primitive owner. The walk then goes on
        // from the class at this fixed key.
        if (c == null)
          c = resolveClass(73938201934831L, 0L);
      }

      StringBuffer sb = new StringBuffer();

      sb.append("NoSuchFieldException in ");
      sb.append(owner.getName());
      sb.append(' ');
      sb.append(type.getName());
      sb.append(' ');
      sb.append(name);

      // Nothing is cached on failure, so every later call for this slot repeats the full search.
      throw new RuntimeException(sb.toString());
    }

    return (Field) o;
  }

  /**
   * Matches on name, the identical return type, and the same parameter count with identical
   * parameter types in order. Only methods declared on c are searched.
   */
  private static Method findMethod(Class c, String name, Class ret, int nParams, Class[] params) {
    Method[] fields = c.getDeclaredMethods();
    for (Method m : fields) {
      String n = m.getName();
      if (!n.equals(name) || m.getReturnType() != ret)
        continue;
      Class[] t = m.getParameterTypes();
      if (t.length != nParams)
        continue;
      int i = 0;
      for (; i < nParams; i++)
        if (t[i] != params[i])
          break;
      if (i == nParams)
        return m;
    }
    return null;
  }

  private static Method findMethodDeep(Class c, String name, Class ret, int nParams, Class[] params) {
    Method m = findMethod(c, name, ret, nParams, params);
    if (m != null)
      return m;

    Class[] interfaces = c.getInterfaces();
    if (interfaces != null)
      for (int i = 0; i < interfaces.length; i++) {
        m = findMethodDeep(interfaces[i], name, ret, nParams, params);
        if (m != null)
          return m;
      }

    return null;
  }

  /**
   * Returns the cached Method for a slot, resolving it on first use. The search order matters when
   * a superclass and an interface both declare a match.
   */
  public static Method resolveMethod(long v1, long v2) {
    int idx = decryptSlot(v1, v2);
    Object o = cache[idx];

    if (o instanceof String) {
      String v3 = names[idx];
      int i0 = 0, i1, i2;

      // owner
      Class owner = resolveClass(Long.parseLong(v3.substring(i0, i1 = v3.indexOf('\b')), Character.MAX_RADIX), 0L);

      // name
      String name = v3.substring(++i1, i2 = v3.indexOf('\b', i1));
      // The descriptor after the name must be a list of base-36 class keys, each ending in '\b',
      // including the last one. For example "a\brun\bb\bc\b" gives count 2: one parameter of key b
      // and a return type of key c. Without the trailing '\b' the substring below throws.
      int count = -1, i3 = i2;
      do {
        count++;
      } while ((i3 = v3.indexOf('\b', ++i3)) > -1);

      // parameters, then the return type last
      int nParams = count - 1;
      Class[] params = new Class[nParams];
      Class ret = null;
      i2++;
      int i;
      for (i = 0; i < count; i++) {
        int i4 = v3.indexOf('\b', i2);
        // ret is overwritten on every pass, so after the loop it holds the class of the last key.
        ret = resolveClass(Long.parseLong(v3.substring(i2, i4), Character.MAX_RADIX), 0L);
        if (i < nParams) {
          params[i] = ret;
        }
        i2 = ++i4;
      }

      // First pass: only declared methods along the superclass chain. A method found in a class
      // anywhere in that chain wins over any interface method, because interfaces are searched
      // only in the second pass.
      Class c = owner;
      while (true) {
        Method m = findMethod(c, name, ret, nParams, params);
        if (m != null) {
          cache[idx] = m;
          return m;
        }
        if (c.getName().equals("java.lang.Object"))
          break;
        c = c.getSuperclass();
        // getSuperclass returns null for an interface or primitive owner. The pass then goes on
        // from the class at this fixed key.
        if (c == null) {
          c = resolveClass(73938201934831L, 0L);
        }
      }

      // Second pass: for each class in the chain, search its interfaces depth-first, then move to
      // the superclass.
      c = owner;
      while (true) {
        Class[] interfaces = c.getInterfaces();
        if (interfaces != null)
          for (int j = 0; j < interfaces.length; j++) {
            Method m = findMethodDeep(interfaces[j], name, ret, nParams, params);
            if (m != null) {
              cache[idx] = m;
              return m;
            }
          }
        if (c.getName().equals("java.lang.Object"))
          break;
        c = c.getSuperclass();
        if (c == null)
          c = resolveClass(73938201934831L, 0L);
      }

      StringBuffer sb = new StringBuffer();

      sb.append("NoSuchMethodException in ");
      sb.append(owner.getName());
      sb.append(' ');
      sb.append(ret.getName());
      sb.append(' ');
      sb.append(name);
      sb.append('(');
      // Parameter names are separated by ", ". Zero parameters gives "name()".
      for (i = 0; i < nParams; ) {
        sb.append(params[i].getName());
        if (++i < nParams) {
          sb.append(", ");
        }
      }
      sb.append(')');

      throw new RuntimeException(sb.toString());
    }

    return (Method) o;
  }

  /**
   * Each overload copies its arguments into a new array in the same order, boxing primitives to
   * the wrapper type of the declared parameter: int to Integer, long to Long, char to Character,
   * short to Short, boolean to Boolean. The overload picked at the call site therefore decides the
   * boxed type. For example, pack(5) holds an Integer while pack(5L) holds a Long.
   */
  public static Object[] pack(Object arg0) {
    return new Object[] { arg0 };
  }

  public static Object[] pack(long arg0, Object arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(long arg0) {
    return new Object[] { arg0 };
  }

  /**
   * Returns a new zero-length array on every call.
   */
  public static Object[] pack() {
    return new Object[] { };
  }

  public static Object[] pack(Object arg0, Object arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(int arg0) {
    return new Object[] { arg0 };
  }

  public static Object[] pack(boolean arg0) {
    return new Object[] { arg0 };
  }

  public static Object[] pack(Object arg0, long arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, Object arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(Object arg0, Object arg1, char arg2, short arg3, Object arg4, int arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2, Object arg3, Object arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(long arg0, long arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(Object arg0, char arg1, Object arg2, short arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(char arg0, short arg1, Object arg2, int arg3, Object arg4, Object arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(char arg0, short arg1, Object arg2, Object arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(boolean arg0, long arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(Object arg0, boolean arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(char arg0, short arg1, Object arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, Object arg1, char arg2, Object arg3, short arg4, int arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(Object arg0, int arg1, Object arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(char arg0, Object arg1, short arg2, int arg3, Object arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(long arg0, Object arg1, long arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(long arg0, boolean arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(char arg0, Object arg1, Object arg2, short arg3, int arg4, Object arg5, Object arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(long arg0, Object arg1, boolean arg2, boolean arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, char arg1, Object arg2, Object arg3, short arg4, Object arg5, int arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2, Object arg3, boolean arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(long arg0, Object arg1, boolean arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(char arg0, Object arg1, short arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(char arg0, Object arg1, short arg2, Object arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(char arg0, Object arg1, short arg2, Object arg3, Object arg4, int arg5, Object arg6, Object arg7) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, int arg3, Object arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(char arg0, boolean arg1, short arg2, Object arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, int arg3, boolean arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, boolean arg1, boolean arg2, long arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, boolean arg1, long arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(char arg0, boolean arg1, short arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(long arg0, Object arg1, int arg2, Object arg3, long arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5, Object arg6, long arg7, boolean arg8) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 };
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, Object arg3, long arg4, long arg5, Object arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(Object arg0, Object arg1, char arg2, int arg3, short arg4, Object arg5, long arg6, Object arg7, int arg8, Object arg9) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, Object arg1, boolean arg2, Object arg3, long arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, Object arg1, char arg2, short arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, long arg5, Object arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, Object arg3, int arg4, Object arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, int arg4, long arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(long arg0, Object arg1, int arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(char arg0, short arg1, boolean arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, int arg3, Object arg4, long arg5, int arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(char arg0, Object arg1, Object arg2, int arg3, short arg4, Object arg5, long arg6, Object arg7, int arg8) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2, boolean arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(int arg0, int arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, int arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 };
  }

  public static Object[] pack(boolean arg0, boolean arg1, boolean arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(char arg0, Object arg1, boolean arg2, short arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, long arg1, boolean arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(char arg0, Object arg1, Object arg2, long arg3, long arg4, Object arg5, Object arg6, Object arg7, short arg8, int arg9) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9 };
  }

  public static Object[] pack(Object arg0, long arg1, long arg2, Object arg3, Object arg4, int arg5, Object arg6, Object arg7, Object arg8) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 };
  }

  public static Object[] pack(Object arg0, int arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(Object arg0, long arg1, long arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, boolean arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, int arg3, long arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }


    /**
     * The returned array holds the arguments in parameter order, so its length equals the number
     * of parameters and the k-th argument sits at index k. Each call builds a new array.
     * Primitives are boxed by their declared parameter type, not by the caller's expression type.
     * Object arguments are stored as given, null included.
     */
    public static Object[] pack(Object o1, Object o2, long l1, Object o3, Object o4, Object o5) {
        return new Object[] { o1, o2, l1, o3, o4, o5 };
    }

    public static Object[] pack(Object o1, Object o2, boolean b1, Object o3, Object o4, Object o5, long l1) {
        return new Object[] { o1, o2, b1, o3, o4, o5, l1 };
    }

    public static Object[] pack(boolean b, long l1, Object o) {
        // Autoboxing goes through valueOf, so equal booleans share the TRUE and FALSE instances.
        // Longs and ints share instances only within -128 to 127, so compare elements with equals,
        // not ==.
        return new Object[] { b, l1, o };
    }

    public static Object[] pack(Object o1, boolean b1, long l1, Object o2, Object o3) {
        return new Object[] { o1, b1, l1, o2, o3 };
    }

    /**
     * A call with two int arguments, such as pack(1, 2), fits both this overload and pack(int,
     * long) by widening. Neither is more specific, so the call fails to compile. Cast one argument
     * to long to pick which slot boxes to Long.
     */
    public static Object[] pack(long l1, int i1) {
        return new Object[] { l1, i1 };
    }

    public static Object[] pack(Object o1, char c1, Object o2, short s1, int i1, Object o3) {
        return new Object[] { o1, c1, o2, s1, i1, o3 };
    }

    public static Object[] pack(Object o1, char c1, short s1, Object o2, int i1) {
        return new Object[] { o1, c1, s1, o2, i1 };
    }

    public static Object[] pack(Object o1, Object o2, long l1, int i1, boolean b1, boolean b2) {
        return new Object[] { o1, o2, l1, i1, b1, b2 };
    }

    public static Object[] pack(int i1, Object o) {
        return new Object[] { i1, o };
    }

    public static Object[] pack(long l1, Object o1, Object o2, boolean b) {
        return new Object[] { l1, o1, o2, b };
    }

    public static Object[] pack(boolean b1, boolean b2) {
        return new Object[] { b1, b2 };
    }

    public static Object[] pack(char c1, Object o1, short s1, Object o2, int i1, Object o3, Object o4) {
        return new Object[] { c1, o1, s1, o2, i1, o3, o4 };
    }

    public static Object[] pack(char c1, Object o1, Object o2, short s1, int i1) {
        return new Object[] { c1, o1, o2, s1, i1 };
    }

    public static Object[] pack(Object o1, char c1, Object o2, short s1, Object o3, long l1, int i1, boolean b) {
        // The boolean is last, at index 7, after the long at 5 and the int at 6.
        return new Object[] { o1, c1, o2, s1, o3, l1, i1, b };
    }

    public static Object[] pack(char c, short s1, Object o1, Object o2, Object o3, int i1) {
        return new Object[] { c, s1, o1, o2, o3, i1 };
    }

    public static Object[] pack(Object o1, long l1, Object o2, Object o3, Object o4) {
        return new Object[] { o1, l1, o2, o3, o4 };
    }

    public static Object[] pack(long l1, boolean b1, boolean b2) {
        return new Object[] { l1, b1, b2 };
    }

    public static Object[] pack(char c1, boolean b1, short s1, int i1, boolean b2) {
        return new Object[] { c1, b1, s1, i1, b2 };
    }

    public static Object[] pack(Object o1, boolean b1, Object o2, long l1) {
        return new Object[] { o1, b1, o2, l1 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, boolean b, long l1) {
        return new Object[] { o1, o2, o3, b, l1 };
    }

    /**
     * Primitive arguments only reach this all-Object overload after the widening phase finds
     * nothing. For example, pack(true, 1, 'c') boxes to {Boolean, Integer, Character} here.
     */
    public static Object[] pack(Object o1, Object o2, Object o3) {
        return new Object[] { o1, o2, o3 };
    }

    public static Object[] pack(long l1, Object o1, Object o2, Object o3, Object o4) {
        return new Object[] { l1, o1, o2, o3, o4 };
    }

    public static Object[] pack(char c1, Object o1, short s1, int i1, Object o2, Object o3) {
        return new Object[] { c1, o1, s1, i1, o2, o3 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, char c1, short s1, int i) {
        return new Object[] { o1, o2, o3, o4, c1, s1, i };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, long l1, boolean b1, Object o4, boolean b2, Object o5, boolean b3) {
        // The three booleans land at indexes 4, 6 and 8, and the long lands at 3.
        return new Object[] { o1, o2, o3, l1, b1, o4, b2, o5, b3 };
    }

    public static Object[] pack(Object o, char c1, long l1, short s1, int i1) {
        return new Object[] { o, c1, l1, s1, i1 };
    }

    public static Object[] pack(Object o1, char c1, short s1, int i1, Object o2, Object o3) {
        return new Object[] { o1, c1, s1, i1, o2, o3 };
    }

    public static Object[] pack(Object o1, Object o2, char c1, short s1, Object o3, int i1, Object o4) {
        return new Object[] { o1, o2, c1, s1, o3, i1, o4 };
    }

    /**
     * Java tries widening before boxing, so pack(1, 2, 3) with int literals resolves here. It
     * yields {1L, 2L, 3L} as three Long elements, and reading them as Integer throws
     * ClassCastException.
     */
    public static Object[] pack(long l1, long l2, long l3) {
        return new Object[] { l1, l2, l3 };
    }

    public static Object[] pack(char c1, long l1, short s1, int i1) {
        return new Object[] { c1, l1, s1, i1 };
    }

    public static Object[] pack(Object o1, char c1, Object o2, short s1, Object o3, int i1) {
        return new Object[] { o1, c1, o2, s1, o3, i1 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, long l1, Object o4, int i1, Object o5, long l2) {
        // The two longs are at indexes 3 and 7, with the int at 5 between them.
        return new Object[] { o1, o2, o3, l1, o4, i1, o5, l2 };
    }

    public static Object[] pack(Object o1, Object o2, boolean b) {
        return new Object[] { o1, o2, b };
    }

    public static Object[] pack(char c1, short s1, Object o1, int i1, Object o2, boolean b1, Object o3) {
        return new Object[] { c1, s1, o1, i1, o2, b1, o3 };
    }

    public static Object[] pack(Object o1, long l1, Object o2, boolean b, Object o3) {
        return new Object[] { o1, l1, o2, b, o3 };
    }

    public static Object[] pack(long l1, Object o1, Object o2, Object o3, boolean b) {
        return new Object[] { l1, o1, o2, o3, b };
    }

    public static Object[] pack(Object o1, Object o2, long l1, Object o3, Object o4) {
        return new Object[] { o1, o2, l1, o3, o4 };
    }

    public static Object[] pack(Object o1, Object o2, boolean b1, Object o3, long l1, Object o4) {
        return new Object[] { o1, o2, b1, o3, l1, o4 };
    }

    public static Object[] pack(char c1, Object o1, boolean b1, Object o2, boolean b2, short s1, Object o3, int i1) {
        return new Object[] { c1, o1, b1, o2, b2, s1, o3, i1 };
    }

    public static Object[] pack(char c1, Object o1, boolean b1, Object o2, short s1, int i1) {
        return new Object[] { c1, o1, b1, o2, s1, i1 };
    }

    public static Object[] pack(Object o1, boolean b1, Object o2, Object o3, long l1, boolean b2, Object o4) {
        return new Object[] { o1, b1, o2, o3, l1, b2, o4 };
    }

    public static Object[] pack(char c1, short s1, Object o1, int i1, Object o2) {
        return new Object[] { c1, s1, o1, i1, o2 };
    }

    public static Object[] pack(boolean b1, long l1, boolean b2, Object o) {
        return new Object[] { b1, l1, b2, o };
    }

    public static Object[] pack(boolean b1, long l1, boolean b2, boolean b3) {
        return new Object[] { b1, l1, b2, b3 };
    }

    public static Object[] pack(char c1, boolean b1, short s1, int i1, Object o) {
        return new Object[] { c1, b1, s1, i1, o };
    }

    public static Object[] pack(char c1, short s1, boolean b, Object o1, int i1, Object o2, Object o3) {
        return new Object[] { c1, s1, b, o1, i1, o2, o3 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, long l1, Object o4, boolean b) {
        return new Object[] { o1, o2, o3, l1, o4, b };
    }

    public static Object[] pack(long l1, Object o1, Object o2, Object o3, int i1, Object o4, long l2) {
        return new Object[] { l1, o1, o2, o3, i1, o4, l2 };
    }

    public static Object[] pack(Object o1, boolean b1, Object o2) {
        return new Object[] { o1, b1, o2 };
    }

    /**
     * With thirteen slots, the char is at index 2, the boolean at 5, the short at 9 and the int at
     * 10. Moving any parameter shifts every later index that readers depend on.
     */
    public static Object[] pack(Object o1, Object o2, char c1, Object o3, Object o4, boolean b, Object o5, Object o6, Object o7, short s1, int i1, Object o8, Object o9) {
        return new Object[] { o1, o2, c1, o3, o4, b, o5, o6, o7, s1, i1, o8, o9 };
    }

    public static Object[] pack(char c1, Object o1, short s1, int i1, boolean b) {
        return new Object[] { c1, o1, s1, i1, b };
    }

    public static Object[] pack(Object o1, Object o2, boolean b, long l1) {
        return new Object[] { o1, o2, b, l1 };
    }

    public static Object[] pack(Object o1, char c1, short s1, Object o2, int i1, boolean b) {
        return new Object[] { o1, c1, s1, o2, i1, b };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, long l1) {
        return new Object[] { o1, o2, o3, o4, l1 };
    }

    /**
     * This overload is only chosen when the third argument is already a long. pack(o, 1, 2) goes
     * to the (Object, int, int) overload instead.
     */
    public static Object[] pack(Object o1, int i1, long l1) {
        return new Object[] { o1, i1, l1 };
    }

    /**
     * This overload is only chosen when the second argument is already a long, for example pack(o,
     * 1L, 2), which gives {o, 1L, 2}.
     */
    public static Object[] pack(Object o1, long l1, int i1) {
        return new Object[] { o1, l1, i1 };
    }

    /**
     * pack(o, 1, 2) resolves here rather than to (Object, int, long) or (Object, long, int),
     * because this overload is the most specific. Both numbers box to Integer. Removing this
     * overload would make that call ambiguous.
     */
    public static Object[] pack(Object o1, int i1, int i2) {
        return new Object[] { o1, i1, i2 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, boolean b) {
        return new Object[] { o1, o2, o3, b };
    }

    /**
     * Because every parameter is Object, any six arguments without a closer primitive match land
     * here with their own boxed types.
     */
    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6) {
        return new Object[] { o1, o2, o3, o4, o5, o6 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, char c1, short s1, int i1) {
        return new Object[] { o1, o2, o3, c1, s1, i1 };
    }

    public static Object[] pack(boolean b1, Object o1, Object o2, long l1) {
        return new Object[] { b1, o1, o2, l1 };
    }

    public static Object[] pack(Object o1, Object o2, char c1, short s1, int i1, Object o3) {
        return new Object[] { o1, o2, c1, s1, i1, o3 };
    }

    public static Object[] pack(Object o1, char c1, boolean b1, short s1, int i1) {
        return new Object[] { o1, c1, b1, s1, i1 };
    }

    public static Object[] pack(boolean b1, char c1, short s1, int i1) {
        return new Object[] { b1, c1, s1, i1 };
    }

    public static Object[] pack(Object o1, Object o2, char c1, short s1, boolean b1, Object o3, int i1) {
        return new Object[] { o1, o2, c1, s1, b1, o3, i1 };
    }

    public static Object[] pack(Object o1, Object o2, long l1, boolean b1) {
        return new Object[] { o1, o2, l1, b1 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, long l1, Object o5, Object o6, boolean b) {
        return new Object[] { o1, o2, o3, o4, l1, o5, o6, b };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, Object o5, long l1) {
        return new Object[] { o1, o2, o3, o4, o5, l1 };
    }

    public static Object[] pack(char c1, short s1, Object o1, Object o2, Object o3, Object o4, Object o5, int i1) {
        // The char and short lead at indexes 0 and 1, and the int trails at index 7 after five
        // Object slots.
        return new Object[] { c1, s1, o1, o2, o3, o4, o5, i1 };
    }

    public static Object[] pack(Object o1, Object o2, long l1, Object o3, Object o4, boolean b1) {
        return new Object[] { o1, o2, l1, o3, o4, b1 };
    }

    public static Object[] pack(Object o1, Object o2, int i1, int i2, boolean b1, long l1, Object o3) {
        return new Object[] { o1, o2, i1, i2, b1, l1, o3 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, int i1, boolean b1, Object o5) {
        return new Object[] { o1, o2, o3, o4, i1, b1, o5 };
    }

    public static Object[] pack(Object o, long l1, char c) {
        return new Object[] { o, l1, c };
    }

    public static Object[] pack(char c, Object o1, Object o2, short s1, Object o3, int i1, Object o4) {
        return new Object[] { c, o1, o2, s1, o3, i1, o4 };
    }

    public static Object[] pack(Object o1, char c1, Object o2, short s1, Object o3, int i1, Object o4) {
        return new Object[] { o1, c1, o2, s1, o3, i1, o4 };
    }

    public static Object[] pack(Object o1, int i1, int i2, long l1) {
        return new Object[] { o1, i1, i2, l1 };
    }

    public static Object[] pack(boolean b1, char c1, short s1, Object o1, int i1) {
        return new Object[] { b1, c1, s1, o1, i1 };
    }

    public static Object[] pack(Object o1, int i1, long l1, int i2) {
        return new Object[] { o1, i1, l1, i2 };
    }

    /**
     * Both char slots box to Character, and the short slot needs a cast from an int literal. For
     * example, pack('a', (short) 1, 2, 'b') gives {'a', (short) 1, 2, 'b'}.
     */
    public static Object[] pack(char c1, short s1, int i1, char c2) {
        return new Object[] { c1, s1, i1, c2 };
    }

    public static Object[] pack(Object o1, Object o2, int i1, int i2, int i3, int i4) {
        return new Object[] { o1, o2, i1, i2, i3, i4 };
    }

    public static Object[] pack(Object o1, int i1, Object o2, int i2, int i3) {
        return new Object[] { o1, i1, o2, i2, i3 };
    }

    /**
     * Method invocation never narrows an int constant, so pack(o, 5) cannot reach this overload.
     * Pass (byte) 5 to get a Byte element.
     */
    public static Object[] pack(Object o, byte i) {
        // The resulting element is a Byte, so a reader that unboxes it as Integer fails.
        return new Object[] { o, i };
    }

    /**
     * The last argument needs an explicit byte cast for the same reason. The element at index 3 is
     * then a Byte, not an Integer.
     */
    public static Object[] pack(Object o, int i1, int i2, byte i3) {
        return new Object[] { o, i1, i2, i3 };
    }

    public static Object[] pack(char c1, Object o1, int i1, short s1, int i2, int i3) {
        return new Object[] { c1, o1, i1, s1, i2, i3 };
    }

    public static Object[] pack(int i1, long l1, Object o) {
        return new Object[] { i1, l1, o };
    }

    public static Object[] pack(int i1, char c1, Object o1, short s1, int i2) {
        // The two int slots surround the char and short, so the Integer elements sit at indexes 0
        // and 4.
        return new Object[] { i1, c1, o1, s1, i2 };
    }

    public static Object[] pack(int i1, Object o1, char c1, short s1, int i2) {
        return new Object[] { i1, o1, c1, s1, i2 };
    }

    public static Object[] pack(char c1, Object o1, short s1, Object o2, Object o3, int i1) {
        return new Object[] { c1, o1, s1, o2, o3, i1 };
    }

    public static Object[] pack(int i1, Object o1, Object o2) {
        return new Object[] { i1, o1, o2 };
    }

    /**
     * This is the mirror of pack(long, int). For pack(1, 2) the order of the Long and Integer
     * elements depends on which argument the caller casts.
     */
    public static Object[] pack(int i1, long l1) {
        return new Object[] { i1, l1 };
    }

    public static Object[] pack(Object o1, char c1, short s1, int i1, int i2) {
        return new Object[] { o1, c1, s1, i1, i2 };
    }

    public static Object[] pack(char c1, int i1, short s1, int i2) {
        return new Object[] { c1, i1, s1, i2 };
    }

    public static Object[] pack(boolean b1, boolean b2, long l1) {
        return new Object[] { b1, b2, l1 };
    }

    public static Object[] pack(long l1, int i1, Object o1, Object o2) {
        return new Object[] { l1, i1, o1, o2 };
    }

    public static Object[] pack(int i1, int i2, int i3, Object o, long l1) {
        return new Object[] { i1, i2, i3, o, l1 };
    }

    public static Object[] pack(long l1, int i1, Object o1, Object o2, Object o3, int i2, Object o4) {
        return new Object[] { l1, i1, o1, o2, o3, i2, o4 };
    }

    public static Object[] pack(long l1, int i1, Object o1, Object o2, Object o3) {
        return new Object[] { l1, i1, o1, o2, o3 };
    }

    public static Object[] pack(int i1, int i2, Object o, long l1) {
        // The long comes last, at index 3. pack(1, 2, o, 3) widens the final int literal to Long.
        return new Object[] { i1, i2, o, l1 };
    }

    public static Object[] pack(int i1, char c1, int i2, Object o1, short s1, Object o2, int i3) {
        return new Object[] { i1, c1, i2, o1, s1, o2, i3 };
    }

    public static Object[] pack(char c1, int i1, short s1, int i2, Object o1, Object o2) {
        return new Object[] { c1, i1, s1, i2, o1, o2 };
    }

    public static Object[] pack(int i1, long l1, Object o, int i2) {
        return new Object[] { i1, l1, o, i2 };
    }

    public static Object[] pack(int i1, Object o, long l1) {
        return new Object[] { i1, o, l1 };
    }

    public static Object[] pack(int i1, Object o1, char c1, short s1, int i2, int i3) {
        return new Object[] { i1, o1, c1, s1, i2, i3 };
    }

    public static Object[] pack(long l1, int i1, int i2, int i3, Object o) {
        // The leading long and the three ints keep their own boxed types. For example, pack(1, 2,
        // 3, 4, o) gives {1L, 2, 3, 4, o}.
        return new Object[] { l1, i1, i2, i3, o };
    }

    public static Object[] pack(int i1, Object o1, long l1, Object o2) {
        return new Object[] { i1, o1, l1, o2 };
    }

    public static Object[] pack(char c1, short s1, int i1, int i2, int i3, int i4) {
        // The int at index 2 and the three following ints all box to Integer. Only the first two
        // elements differ in type, as Character and Short.
        return new Object[] { c1, s1, i1, i2, i3, i4 };
    }

    public static Object[] pack(int i1, int i2, int i3, Object o) {
        return new Object[] { i1, i2, i3, o };
    }

    public static Object[] pack(char c1, long l1) {
        // A char argument boxes to Character, not Integer. For example, pack('a', 1) gives {'a',
        // 1L}.
        return new Object[] { c1, l1 };
    }

    public static Object[] pack(char c1, Object o1, long l1, short s1, int i1) {
        return new Object[] { c1, o1, l1, s1, i1 };
    }

    public static Object[] pack(boolean b, int i1, long l1) {
        return new Object[] { b, i1, l1 };
    }

    public static Object[] pack(long l1, boolean b1, int i1, Object o) {
        return new Object[] { l1, b1, i1, o };
    }

    public static Object[] pack(boolean b1, Object o1, long l1) {
        return new Object[] { b1, o1, l1 };
    }

    public static Object[] pack(Object o1, long l1, int i1, int i2) {
        return new Object[] { o1, l1, i1, i2 };
    }

    public static Object[] pack(long l1, int i1, int i2) {
        // pack(1L, 2, 3) lands here, while pack(1, 2, 3) lands on the three-long overload instead.
        return new Object[] { l1, i1, i2 };
    }

    public static Object[] pack(int i1, Object o1, int i2) {
        return new Object[] { i1, o1, i2 };
    }

    public static Object[] pack(Object o1, char c1, int i1, short s1, int i2) {
        return new Object[] { o1, c1, i1, s1, i2 };
    }

    public static Object[] pack(Object o1, char c1, Object o2, int i1, short s1, int i2) {
        return new Object[] { o1, c1, o2, i1, s1, i2 };
    }

    public static Object[] pack(Object o1, Object o2, long l1, int i1) {
        return new Object[] { o1, o2, l1, i1 };
    }

    public static Object[] pack(char c1, int i1, Object o1, short s1, int i2) {
        return new Object[] { c1, i1, o1, s1, i2 };
    }

  /**
   * Each overload autoboxes its primitives and keeps the parameter order in the array. Callers
   * read values by position, so reordering parameters changes what every caller receives.
   */
  public static Object[] packArgs(final long first, final Object second, final byte third) {
    return new Object[]{first, second, third};
  }

  /**
   * The seven slots come back as Boolean, Integer, Long, Object, Integer, Integer, Byte, in that
   * order.
   */
  public static Object[] packArgs(final boolean first, final int second, final long third, final Object fourth, final int fifth,
                                  final int sixth, final byte seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] packArgs(final long first, final boolean second, final int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] packArgs(final long first, final Object second, final int third, final int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] packArgs(final byte first, final long second) {
    return new Object[]{first, second};
  }

  /**
   * A char argument is boxed as Character and a short argument as Short. Neither is widened to
   * Integer, so callers must cast to the exact wrapper type.
   */
  public static Object[] packArgs(final Object first, final int second, final char third, final short fourth, final int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] packArgs(final long first, final char second, final short third, final int fourth, final long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  /**
   * All three values are boxed as Integer; the Integer cache may return shared instances for small
   * values.
   */
  public static Object[] packArgs(final int first, final int second, final int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] packArgs(final Object first, final long second, final int third, final Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] packArgs(final long first, final Object second, final int third, final long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] packArgs(final Object first, final int second, final int third, final long fourth, final Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] packArgs(final Object first, final char second, final int third, final int fourth, final short fifth, final int sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] packArgs(final Object first, final long second, final int third, final int fourth, final Object fifth, final int sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] packArgs(final char first, final Object second, final char third, final short fourth, final int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  /**
   * The Object arguments are stored as given, with no copying, so null stays null in its slot.
   */
  public static Object[] packArgs(final int first, final Object second, final Object third, final Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  /**
   * decodedStrings and classNames are indexed by the same id. A null entry in decodedStrings means
   * that id has not been decoded yet, and once filled it is returned as is.
   */

  // Decodes the encrypted string at the given index once and caches the interned result.
  private static String decryptString(final int methodId, final int fieldId) {
    // Only the low 16 bits matter, so id = (methodId & 0xFFFF) ^ 0xB79B, in the range 0..65535.
    // For example, methodId 0xB79B gives 0 and 0xB79C gives 7. The result must be a valid index
    // into both classNames and decodedStrings, or an ArrayIndexOutOfBoundsException is thrown.
    final int id = (methodId ^ 0xFFFFB79B) & 0xFFFF;
    // There is no locking. Concurrent callers may both decode the same entry, and each then stores
    // an equal interned string.
    if (decodedStrings[id] == null) {
      // toCharArray returns a new array, so the in-place XOR below never alters the stored
      // classNames entry. Later calls with other keys still see the original text.
      final char name[] = classNames[id].toCharArray();
      int m, n1;
      // The selector is read from name[0] before the loop below rewrites it, so this switch must
      // stay ahead of the loop. Values 0..254 map through the explicit cases, and 255 takes the
      // default. An entry with no chars throws ArrayIndexOutOfBoundsException here.
      switch (name[0] & 0xFF) {
        case 0:
          m = 91;
          break;
        case 1:
          m = 136;
          break;
        case 2:
          m = 135;
          break;
        case 3:
          m = 10;
          break;
        case 4:
          m = 207;
          break;
        case 5:
          m = 116;
          break;
        case 6:
          m = 33;
          break;
        case 7:
          m = 254;
          break;
        case 8:
          m = 185;
          break;
        case 9:
          m = 231;
          break;
        case 10:
          m = 106;
          break;
        case 11:
          m = 252;
          break;
        case 12:
          m = 242;
          break;
        case 13:
          m = 22;
          break;
        case 14:
          m = 69;
          break;
        case 15:
          m = 229;
          break;
        case 16:
          m = 85;
          break;
        case 17:
          m = 187;
          break;
        case 18:
          m = 67;
          break;
        case 19:
          m = 225;
          break;
        case 20:
          m = 218;
          break;
        case 21:
          m = 250;
          break;
        case 22:
          m = 37;
          break;
        case 23:
          m = 174;
          break;
        case 24:
          m = 104;
          break;
        case 25:
          m = 39;
          break;
        case 26:
          m = 156;
          break;
        case 27:
          m = 51;
          break;
        case 28:
          m = 95;
          break;
        case 29:
          m = 154;
          break;
        case 30:
          m = 89;
          break;
        case 31:
          m = 48;
          break;
        case 32:
          m = 118;
          break;
        case 33:
          m = 248;
          break;
        case 34:
          m = 96;
          break;
        case 35:
          m = 134;
          break;
        case 36:
          m = 247;
          break;
        case 37:
          m = 226;
          break;
        case 38:
          m = 72;
          break;
        case 39:
          m = 189;
          break;
        case 40:
          m = 112;
          break;
        case 41:
          m = 80;
          break;
        case 42:
          m = 1;
          break;
        case 43:
          m = 2;
          break;
        case 44:
          m = 222;
          break;
        case 45:
          m = 175;
          break;
        case 46:
          m = 140;
          break;
        case 47:
          m = 198;
          break;
        case 48:
          m = 148;
          break;
        case 49:
          m = 212;
          break;
        case 50:
          m = 111;
          break;
        case 51:
          m = 144;
          break;
        case 52:
          m = 196;
          break;
        case 53:
          m = 70;
          break;
        case 54:
          m = 92;
          break;
        case 55:
          m = 97;
          break;
        case 56:
          m = 193;
          break;
        case 57:
          m = 219;
          break;
        case 58:
          m = 128;
          break;
        case 59:
          m = 61;
          break;
        case 60:
          m = 197;
          break;
        case 61:
          m = 7;
          break;
        case 62:
          m = 76;
          break;
        case 63:
          m = 204;
          break;
        case 64:
          m = 176;
          break;
        case 65:
          m = 27;
          break;
        case 66:
          m = 59;
          break;
        case 67:
          m = 155;
          break;
        case 68:
          m = 235;
          break;
        case 69:
          m = 68;
          break;
        case 70:
          m = 38;
          break;
        case 71:
          m = 141;
          break;
        case 72:
          m = 84;
          break;
        case 73:
          m = 232;
          break;
        case 74:
          m = 217;
          break;
        case 75:
          m = 180;
          break;
        case 76:
          m = 158;
          break;
        case 77:
          m = 127;
          break;
        case 78:
          m = 12;
          break;
        case 79:
          m = 178;
          break;
        case 80:
          m = 161;
          break;
        case 81:
          m = 203;
          break;
        case 82:
          m = 34;
          break;
        case 83:
          m = 20;
          break;
        case 84:
          m = 31;
          break;
        case 85:
          m = 119;
          break;
        case 86:
          m = 227;
          break;
        case 87:
          m = 182;
          break;
        case 88:
          m = 179;
          break;
        case 89:
          m = 168;
          break;
        case 90:
          m = 152;
          break;
        case 91:
          m = 81;
          break;
        case 92:
          m = 245;
          break;
        case 93:
          m = 159;
          break;
        case 94:
          m = 30;
          break;
        case 95:
          m = 194;
          break;
        case 96:
          m = 201;
          break;
        case 97:
          m = 122;
          break;
        case 98:
          m = 164;
          break;
        case 99:
          m = 230;
          break;
        case 100:
          m = 77;
          break;
        case 101:
          m = 153;
          break;
        case 102:
          m = 208;
          break;
        case 103:
          m = 216;
          break;
        case 104:
          m = 73;
          break;
        case 105:
          m = 166;
          break;
        case 106:
          m = 160;
          break;
        case 107:
          m = 13;
          break;
        case 108:
          m = 36;
          break;
        case 109:
          m = 133;
          break;
        case 110:
          m = 90;
          break;
        case 111:
          m = 243;
          break;
        case 112:
          m = 19;
          break;
        case 113:
          m = 132;
          break;
        case 114:
          m = 105;
          break;
        case 115:
          m = 79;
          break;
        case 116:
          m = 123;
          break;
        case 117:
          m = 210;
          break;
        case 118:
          m = 171;
          break;
        case 119:
          m = 125;
          break;
        case 120:
          m = 82;
          break;
        case 121:
          m = 115;
          break;
        case 122:
          m = 170;
          break;
        case 123:
          m = 150;
          break;
        case 124:
          m = 23;
          break;
        case 125:
          m = 228;
          break;
        case 126:
          m = 3;
          break;
        case 127:
          m = 129;
          break;
        case 128:
          m = 98;
          break;
        case 129:
          m = 101;
          break;
        case 130:
          m = 99;
          break;
        case 131:
          m = 42;
          break;
        case 132:
          m = 74;
          break;
        case 133:
          m = 40;
          break;
        case 134:
          m = 88;
          break;
        case 135:
          m = 124;
          break;
        case 136:
          m = 29;
          break;
        case 137:
          m = 103;
          break;
        case 138:
          m = 195;
          break;
        case 139:
          m = 200;
          break;
        case 140:
          m = 93;
          break;
        case 141:
          m = 209;
          break;
        case 142:
          m = 184;
          break;
        case 143:
          m = 17;
          break;
        case 144:
          m = 220;
          break;
        case 145:
          m = 102;
          break;
        case 146:
          m = 110;
          break;
        case 147:
          m = 234;
          break;
        case 148:
          m = 8;
          break;
        case 149:
          m = 35;
          break;
        case 150:
          m = 199;
          break;
        case 151:
          m = 9;
          break;
        case 152:
          m = 18;
          break;
        case 153:
          m = 183;
          break;
        case 154:
          m = 188;
          break;
        case 155:
          m = 206;
          break;
        case 156:
          m = 117;
          break;
        case 157:
          m = 45;
          break;
        case 158:
          m = 211;
          break;
        case 159:
          m = 145;
          break;
        case 160:
          m = 26;
          break;
        case 161:
          m = 191;
          break;
        case 162:
          m = 11;
          break;
        case 163:
          m = 190;
          break;
        case 164:
          m = 221;
          break;
        case 165:
          m = 240;
          break;
        case 166:
          m = 114;
          break;
        case 167:
          m = 214;
          break;
        case 168:
          m = 143;
          break;
        case 169:
          m = 233;
          break;
        case 170:
          m = 15;
          break;
        case 171:
          m = 169;
          break;
        case 172:
          m = 41;
          break;
        case 173:
          m = 63;
          break;
        case 174:
          m = 255;
          break;
        case 175:
          m = 151;
          break;
        case 176:
          m = 32;
          break;
        case 177:
          m = 157;
          break;
        case 178:
          m = 4;
          break;
        case 179:
          m = 131;
          break;
        case 180:
          m = 237;
          break;
        case 181:
          m = 55;
          break;
        case 182:
          m = 163;
          break;
        case 183:
          m = 25;
          break;
        case 184:
          m = 16;
          break;
        case 185:
          m = 120;
          break;
        case 186:
          m = 60;
          break;
        case 187:
          m = 49;
          break;
        case 188:
          m = 28;
          break;
        case 189:
          m = 83;
          break;
        case 190:
          m = 246;
          break;
        case 191:
          m = 181;
          break;
        case 192:
          m = 239;
          break;
        case 193:
          m = 21;
          break;
        case 194:
          m = 172;
          break;
        case 195:
          m = 238;
          break;
        case 196:
          m = 149;
          break;
        case 197:
          m = 53;
          break;
        case 198:
          m = 62;
          break;
        case 199:
          m = 24;
          break;
        case 200:
          m = 94;
          break;
        case 201:
          m = 46;
          break;
        case 202:
          m = 71;
          break;
        case 203:
          m = 43;
          break;
        case 204:
          m = 86;
          break;
        case 205:
          m = 130;
          break;
        case 206:
          m = 192;
          break;
        case 207:
          m = 44;
          break;
        case 208:
          m = 75;
          break;
        case 209:
          m = 58;
          break;
        case 210:
          m = 139;
          break;
        case 211:
          m = 56;
          break;
        case 212:
          m = 121;
          break;
        case 213:
          m = 50;
          break;
        case 214:
          m = 251;
          break;
        case 215:
          m = 173;
          break;
        case 216:
          m = 65;
          break;
        case 217:
          m = 109;
          break;
        case 218:
          m = 223;
          break;
        case 219:
          m = 100;
          break;
        case 220:
          m = 52;
          break;
        case 221:
          m = 186;
          break;
        case 222:
          m = 165;
          break;
        case 223:
          m = 126;
          break;
        case 224:
          m = 241;
          break;
        case 225:
          m = 113;
          break;
        case 226:
          m = 253;
          break;
        case 227:
          m = 147;
          break;
        case 228:
          m = 215;
          break;
        case 229:
          m = 6;
          break;
        case 230:
          m = 202;
          break;
        case 231:
          m = 57;
          break;
        case 232:
          m = 108;
          break;
        case 233:
          m = 236;
          break;
        case 234:
          m = 138;
          break;
        case 235:
          m = 162;
          break;
        case 236:
          m = 213;
          break;
        case 237:
          m = 224;
          break;
        case 238:
          m = 244;
          break;
        case 239:
          m = 205;
          break;
        case 240:
          m = 5;
          break;
        case 241:
          m = 14;
          break;
        case 242:
          m = 142;
          break;
        case 243:
          m = 47;
          break;
        case 244:
          m = 249;
          break;
        case 245:
          m = 87;
          break;
        case 246:
          m = 0;
          break;
        case 247:
          m = 54;
          break;
        case 248:
          m = 78;
          break;
        case 249:
          m = 146;
          break;
        case 250:
          m = 107;
          break;
        case 251:
          m = 167;
          break;
        case 252:
          m = 64;
          break;
        case 253:
          m = 66;
          break;
        case 254:
          m = 177;
          break;
        default:
          m = 137;
          break;
      }
      // This gives the starting key for even positions: (low byte of fieldId - m) mod 256, kept in
      // 0..255. For example, fieldId 0x1234 with m = 91 gives 52 - 91 = -39, which becomes 217.
      // Bits of fieldId above 16 are ignored.
      n1 = (fieldId & 0xFF) - m; if (n1 < 0) n1 += 256;
      // This gives the starting key for odd positions, taken from the second byte of fieldId in
      // the same way. With fieldId 0x1234 and m = 91 it gives 18 - 91 = -73, which becomes 183.
      int n2 = ((fieldId & 0xFFFF) >>> 8) - m; if (n2 < 0) n2 += 256;
      // Even positions are decoded with n1 and odd positions with n2. Each key changes only the
      // low 8 bits of a char, so the high bits pass through unchanged. After each step the key is
      // rotated right by 3 within 8 bits and XORed with the char just decoded. Every output char
      // therefore depends on all earlier chars of the same parity, and altering one stored char
      // changes every later char at that parity.
      for (int i = 0; i < name.length; i++) {
        if ((i % 2) == 0) {
          name[i] ^= n1;
          // The rotate must use the decoded char, not the stored one, because the encoding side
          // must have folded in the same value. For example, n1 = 217 (0b11011001) rotates to 59
          // (0b00111011), which is then XORed with the decoded char's low byte.
          n1 = (((n1 >>> 3) | (n1 << (8 - 3))) ^ name[i]) & 0xFF;
        } else {
          name[i] ^= n2;
          n2 = (((n2 >>> 3) | (n2 << (8 - 3))) ^ name[i]) & 0xFF;
        }
      }
      // Interning makes every call for this id return the canonical instance, so identity
      // comparison with an equal string literal holds.
      decodedStrings[id] = new String(name).intern();
    }
    return decodedStrings[id];
  }
}
