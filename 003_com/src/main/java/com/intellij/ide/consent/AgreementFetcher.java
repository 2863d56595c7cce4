package com.intellij.ide.consent;

import com.intellij.ide.licensing.ApplicationContext;
import com.intellij.ide.licensing.ChannelHandle;
import com.intellij.ide.remote.LicensedProduct;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.model.cell.CellContent;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.beanreflect.CryptoException;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fetches the content of an end user agreement.
 */
public class AgreementFetcher {

  private static final Logger log;

  @NotNull private final String productCode;
  @NotNull private final String agreementName;
  private final long buildDate;
  private final boolean eap;

  private static final String agreementTag;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  /**
   * Prepares fetcher for corresponding agreement which is getting requested
   * @param productCode - product code
   * @param agreement - agreement name
   */
  public AgreementFetcher(@NotNull String productCode, @NotNull String agreement) {
    long key = 2529403441626L;
    this.productCode = productCode;
    this.agreementName = agreement;
    final ApplicationInfoEx info = ApplicationInfoImpl.getShadowInstance();
    buildDate = Long.parseLong(new SimpleDateFormat(decodeString(-332262450 - 24621, -332262450 - 23338, (int) key), Locale.US).format(info.getMajorReleaseBuildDate().getTime()));
    eap = info.isEAP();
  }

  @NotNull
  private Version getAcceptedVersion() {
    return EndUserAgreement.getAcceptedVersion(agreementName);
  }

  /**
   * Requests fresh content of the accepted agreement unless its version is unknown.
   */
  public void refreshAgreement() {
    long key = 90918141900689L;
    long contextKey = key ^ 0xec5424f57ecL;
    long channelKey = key ^ 0x6ec0af5ddf62L;
    int channelKeyHigh = (int) (channelKey >>> 48);
    int channelKeyMiddle = (int) (channelKey << 16 >>> 48);
    int channelKeyLow = (int) (channelKey << 32 >>> 32);
    long contentKey = key ^ 0x1c17ad3b3116L;
    long providerKey = key ^ 0x1fc391995b0dL;
    long clientKey = key ^ 0x132998f35f44L;
    long fallbackKey = key ^ 0x6fb7970c2f34L;
    int fallbackKeyHigh = (int) (fallbackKey >>> 48);
    int fallbackKeyMiddle = (int) (fallbackKey << 16 >>> 48);
    int fallbackKeyLow = (int) (fallbackKey << 32 >>> 32);
    long territoryKey = key ^ 0x793e695e1481L;
    int territoryKeyHigh = (int) (territoryKey >>> 48);
    int territoryKeyMiddle = (int) (territoryKey << 16 >>> 48);
    int territoryKeyLow = (int) (territoryKey << 32 >>> 32);
    final Version version = getAcceptedVersion();
    if (version.isUnknown()) {
      return;
    }
    log.info(decodeString(-2020837260 - -(char) -25225, -2020706190 + -(char) -587, (int) key) + agreementName + decodeString(-2020837260 - -(char) -25228, -2020837260 - -(char) -6249, (int) key));

    try {
      String territory = null;
      Object[] contextArgs = ArgPacker.pack(contextKey);
      Method contextMethod = ArgPacker.resolveMethod(3955391126150875003L, key);
      final ApplicationContext applicationContext;
      try {
        applicationContext = (ApplicationContext) contextMethod.invoke(null, contextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] channelArgs = ArgPacker.pack((char) channelKeyHigh, (short) channelKeyMiddle, channelKeyLow);
      Method channelMethod = ArgPacker.resolveMethod(3895944986495655156L, key);
      final ChannelHandle channelHandle;
      try {
        channelHandle = (ChannelHandle) channelMethod.invoke(applicationContext, channelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentArgs = ArgPacker.pack(contentKey);
      Method contentMethod = ArgPacker.resolveMethod(3957387000334483978L, key);
      final CellContent cellContent;
      try {
        cellContent = (CellContent) contentMethod.invoke(channelHandle, contentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] providerArgs = ArgPacker.pack(providerKey);
      Method providerMethod = ArgPacker.resolveMethod(3909247942780921748L, key);
      final Object clientProvider;
      try {
        clientProvider = providerMethod.invoke(null, providerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientArgs = ArgPacker.pack(clientKey);
      Method clientMethod = ArgPacker.resolveMethod(3899710759822631176L, key);
      final Object client;
      try {
        client = clientMethod.invoke(clientProvider, clientArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] versionArgs = ArgPacker.pack();
      Method versionMethod = ArgPacker.resolveMethod(3891523899116133366L, key);
      String clientVersion;
      try {
        clientVersion = (String) versionMethod.invoke(client, versionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (cellContent instanceof LicensedProduct) {
        final LicensedProduct licensedProduct = (LicensedProduct)cellContent;
        if (clientVersion == null) {
          Object[] fallbackArgs = ArgPacker.pack((char) fallbackKeyHigh, (short) fallbackKeyMiddle, fallbackKeyLow);
          Method fallbackMethod = ArgPacker.resolveMethod(3917834724170245175L, key);
          try {
            clientVersion = (String) fallbackMethod.invoke(licensedProduct, fallbackArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] territoryArgs = ArgPacker.pack((char) territoryKeyHigh, (short) territoryKeyMiddle, territoryKeyLow);
        Method territoryMethod = ArgPacker.resolveMethod(3874330548685974659L, key);
        try {
          territory = (String) territoryMethod.invoke(licensedProduct, territoryArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      requestAgreement(version, territory, clientVersion);
    }
    catch (Throwable ignored) {
      // failures while fetching the agreement are ignored
    }
  }

  /**
   * Requests the agreement content for the given version and stores it when the response carries content.
   * @param version - version of requested agreement
   * @param territory - territory for which requested agreement has to fit
   */
  private void requestAgreement(@NotNull Version version, @Nullable String territory, @Nullable String clientVersion) throws IOException, CryptoException {
    long key = 53317036082526L;
    long requestKey = key ^ 0x66c01932ac20L;
    String errorMessage = null;
    try {
      try {
        Object[] requestArgs = ArgPacker.pack(productCode, agreementName, version.toString(), requestKey, territory, clientVersion, null, buildDate, eap);
        Method requestMethod = ArgPacker.resolveMethod(353553102812932663L, key);
        final ObtainAgreementResponse result;
        try {
          result = (ObtainAgreementResponse) requestMethod.invoke(null, requestArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] codeArgs = ArgPacker.pack();
        Method codeMethod = ArgPacker.resolveMethod(101901546516684486L, key);
        final ResponseCode code;
        try {
          code = (ResponseCode) codeMethod.invoke(result, codeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if(code == ResponseCode.OK) {
          Object[] contentArgs = ArgPacker.pack();
          Method contentMethod = ArgPacker.resolveMethod(102059827381319968L, key);
          final String agreementContent;
          try {
            agreementContent = (String) contentMethod.invoke(result, contentArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if(agreementContent != null && !agreementContent.isEmpty()) {
            log.info(decodeString(-687986430 - -(char) -476, 687855360 + (char) -1874, (int) key) + agreementName + decodeString(-687986430 - -(char) -481, -687855360 + -(char) -14884, (int) key));
            EndUserAgreement.updateContent(agreementName, agreementContent);
          } else {
            log.info(decodeString(-687986430 - -(char) -482, 687855360 + (char) -5053, (int) key) + agreementName + decodeString(-687986430 - -(char) -479, -687855360 + -(char) -19942, (int) key));
          }
        } else {
          Object[] messageArgs = ArgPacker.pack();
          Method messageMethod = ArgPacker.resolveMethod(101964813097068888L, key);
          try {
            errorMessage = (String) messageMethod.invoke(result, messageArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IOException | CryptoException e) {
        errorMessage = e.getMessage();
        throw e;
      }
    }
    catch (Throwable e) {
      if (errorMessage != null) {
        log.info(decodeString(-687986430 - -(char) -470, -687855360 + -(char) -3512, (int) key) + agreementName + decodeString(-687986430 - -(char) -467, 687855360 + (char) -9845, (int) key) + errorMessage);
      }
      throw rethrowUnchecked(e);
    }
    if (errorMessage != null) {
      log.info(decodeString(-687986430 - -(char) -480, 687855360 + (char) -16241, (int) key) + agreementName + decodeString(-687986430 - -(char) -469, -687855360 + -(char) -12702, (int) key) + errorMessage);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }

    private static String decodeString(int selector, int salt, int key) {
        final int offset = (selector ^ key ^ 0x227b) & 0xFFFF;
        if (decodedStrings[offset] == null) {
            final char[] bits = encodedStrings[offset].toCharArray();
            final int shift;
            switch (bits[0] & 0xFF) {
                case 0:
                    shift = 14;
                    break;
                case 1:
                    shift = 194;
                    break;
                case 2:
                    shift = 242;
                    break;
                case 3:
                    shift = 83;
                    break;
                case 4:
                    shift = 236;
                    break;
                case 5:
                    shift = 63;
                    break;
                case 6:
                    shift = 45;
                    break;
                case 7:
                    shift = 189;
                    break;
                case 8:
                    shift = 74;
                    break;
                case 9:
                    shift = 104;
                    break;
                case 10:
                    shift = 11;
                    break;
                case 11:
                    shift = 148;
                    break;
                case 12:
                    shift = 101;
                    break;
                case 13:
                    shift = 97;
                    break;
                case 14:
                    shift = 245;
                    break;
                case 15:
                    shift = 177;
                    break;
                case 16:
                    shift = 238;
                    break;
                case 17:
                    shift = 6;
                    break;
                case 18:
                    shift = 159;
                    break;
                case 19:
                    shift = 184;
                    break;
                case 20:
                    shift = 188;
                    break;
                case 21:
                    shift = 161;
                    break;
                case 22:
                    shift = 173;
                    break;
                case 23:
                    shift = 157;
                    break;
                case 24:
                    shift = 237;
                    break;
                case 25:
                    shift = 40;
                    break;
                case 26:
                    shift = 147;
                    break;
                case 27:
                    shift = 248;
                    break;
                case 28:
                    shift = 152;
                    break;
                case 29:
                    shift = 224;
                    break;
                case 30:
                    shift = 130;
                    break;
                case 31:
                    shift = 249;
                    break;
                case 32:
                    shift = 30;
                    break;
                case 33:
                    shift = 1;
                    break;
                case 34:
                    shift = 31;
                    break;
                case 35:
                    shift = 61;
                    break;
                case 36:
                    shift = 144;
                    break;
                case 37:
                    shift = 225;
                    break;
                case 38:
                    shift = 247;
                    break;
                case 39:
                    shift = 126;
                    break;
                case 40:
                    shift = 110;
                    break;
                case 41:
                    shift = 71;
                    break;
                case 42:
                    shift = 217;
                    break;
                case 43:
                    shift = 243;
                    break;
                case 44:
                    shift = 215;
                    break;
                case 45:
                    shift = 141;
                    break;
                case 46:
                    shift = 168;
                    break;
                case 47:
                    shift = 145;
                    break;
                case 48:
                    shift = 232;
                    break;
                case 49:
                    shift = 197;
                    break;
                case 50:
                    shift = 163;
                    break;
                case 51:
                    shift = 132;
                    break;
                case 52:
                    shift = 181;
                    break;
                case 53:
                    shift = 208;
                    break;
                case 54:
                    shift = 103;
                    break;
                case 55:
                    shift = 32;
                    break;
                case 56:
                    shift = 169;
                    break;
                case 57:
                    shift = 21;
                    break;
                case 58:
                    shift = 185;
                    break;
                case 59:
                    shift = 111;
                    break;
                case 60:
                    shift = 219;
                    break;
                case 61:
                    shift = 77;
                    break;
                case 62:
                    shift = 75;
                    break;
                case 63:
                    shift = 87;
                    break;
                case 64:
                    shift = 192;
                    break;
                case 65:
                    shift = 56;
                    break;
                case 66:
                    shift = 67;
                    break;
                case 67:
                    shift = 120;
                    break;
                case 68:
                    shift = 114;
                    break;
                case 69:
                    shift = 85;
                    break;
                case 70:
                    shift = 92;
                    break;
                case 71:
                    shift = 246;
                    break;
                case 72:
                    shift = 146;
                    break;
                case 73:
                    shift = 33;
                    break;
                case 74:
                    shift = 210;
                    break;
                case 75:
                    shift = 251;
                    break;
                case 76:
                    shift = 154;
                    break;
                case 77:
                    shift = 172;
                    break;
                case 78:
                    shift = 123;
                    break;
                case 79:
                    shift = 222;
                    break;
                case 80:
                    shift = 68;
                    break;
                case 81:
                    shift = 70;
                    break;
                case 82:
                    shift = 205;
                    break;
                case 83:
                    shift = 228;
                    break;
                case 84:
                    shift = 18;
                    break;
                case 85:
                    shift = 86;
                    break;
                case 86:
                    shift = 116;
                    break;
                case 87:
                    shift = 235;
                    break;
                case 88:
                    shift = 41;
                    break;
                case 89:
                    shift = 143;
                    break;
                case 90:
                    shift = 19;
                    break;
                case 91:
                    shift = 42;
                    break;
                case 92:
                    shift = 223;
                    break;
                case 93:
                    shift = 253;
                    break;
                case 94:
                    shift = 213;
                    break;
                case 95:
                    shift = 57;
                    break;
                case 96:
                    shift = 212;
                    break;
                case 97:
                    shift = 54;
                    break;
                case 98:
                    shift = 109;
                    break;
                case 99:
                    shift = 129;
                    break;
                case 100:
                    shift = 34;
                    break;
                case 101:
                    shift = 142;
                    break;
                case 102:
                    shift = 190;
                    break;
                case 103:
                    shift = 95;
                    break;
                case 104:
                    shift = 82;
                    break;
                case 105:
                    shift = 229;
                    break;
                case 106:
                    shift = 193;
                    break;
                case 107:
                    shift = 44;
                    break;
                case 108:
                    shift = 180;
                    break;
                case 109:
                    shift = 5;
                    break;
                case 110:
                    shift = 2;
                    break;
                case 111:
                    shift = 167;
                    break;
                case 112:
                    shift = 121;
                    break;
                case 113:
                    shift = 78;
                    break;
                case 114:
                    shift = 4;
                    break;
                case 115:
                    shift = 170;
                    break;
                case 116:
                    shift = 27;
                    break;
                case 117:
                    shift = 91;
                    break;
                case 118:
                    shift = 214;
                    break;
                case 119:
                    shift = 199;
                    break;
                case 120:
                    shift = 149;
                    break;
                case 121:
                    shift = 196;
                    break;
                case 122:
                    shift = 81;
                    break;
                case 123:
                    shift = 122;
                    break;
                case 124:
                    shift = 29;
                    break;
                case 125:
                    shift = 99;
                    break;
                case 126:
                    shift = 10;
                    break;
                case 127:
                    shift = 36;
                    break;
                case 128:
                    shift = 138;
                    break;
                case 129:
                    shift = 216;
                    break;
                case 130:
                    shift = 106;
                    break;
                case 131:
                    shift = 244;
                    break;
                case 132:
                    shift = 73;
                    break;
                case 133:
                    shift = 9;
                    break;
                case 134:
                    shift = 112;
                    break;
                case 135:
                    shift = 60;
                    break;
                case 136:
                    shift = 48;
                    break;
                case 137:
                    shift = 230;
                    break;
                case 138:
                    shift = 20;
                    break;
                case 139:
                    shift = 153;
                    break;
                case 140:
                    shift = 55;
                    break;
                case 141:
                    shift = 128;
                    break;
                case 142:
                    shift = 204;
                    break;
                case 143:
                    shift = 23;
                    break;
                case 144:
                    shift = 176;
                    break;
                case 145:
                    shift = 250;
                    break;
                case 146:
                    shift = 156;
                    break;
                case 147:
                    shift = 26;
                    break;
                case 148:
                    shift = 160;
                    break;
                case 149:
                    shift = 38;
                    break;
                case 150:
                    shift = 69;
                    break;
                case 151:
                    shift = 124;
                    break;
                case 152:
                    shift = 162;
                    break;
                case 153:
                    shift = 88;
                    break;
                case 154:
                    shift = 46;
                    break;
                case 155:
                    shift = 133;
                    break;
                case 156:
                    shift = 17;
                    break;
                case 157:
                    shift = 252;
                    break;
                case 158:
                    shift = 13;
                    break;
                case 159:
                    shift = 200;
                    break;
                case 160:
                    shift = 52;
                    break;
                case 161:
                    shift = 16;
                    break;
                case 162:
                    shift = 191;
                    break;
                case 163:
                    shift = 39;
                    break;
                case 164:
                    shift = 179;
                    break;
                case 165:
                    shift = 59;
                    break;
                case 166:
                    shift = 134;
                    break;
                case 167:
                    shift = 174;
                    break;
                case 168:
                    shift = 175;
                    break;
                case 169:
                    shift = 100;
                    break;
                case 170:
                    shift = 186;
                    break;
                case 171:
                    shift = 108;
                    break;
                case 172:
                    shift = 62;
                    break;
                case 173:
                    shift = 65;
                    break;
                case 174:
                    shift = 125;
                    break;
                case 175:
                    shift = 150;
                    break;
                case 176:
                    shift = 227;
                    break;
                case 177:
                    shift = 118;
                    break;
                case 178:
                    shift = 84;
                    break;
                case 179:
                    shift = 155;
                    break;
                case 180:
                    shift = 79;
                    break;
                case 181:
                    shift = 140;
                    break;
                case 182:
                    shift = 209;
                    break;
                case 183:
                    shift = 43;
                    break;
                case 184:
                    shift = 98;
                    break;
                case 185:
                    shift = 96;
                    break;
                case 186:
                    shift = 202;
                    break;
                case 187:
                    shift = 218;
                    break;
                case 188:
                    shift = 49;
                    break;
                case 189:
                    shift = 211;
                    break;
                case 190:
                    shift = 182;
                    break;
                case 191:
                    shift = 119;
                    break;
                case 192:
                    shift = 53;
                    break;
                case 193:
                    shift = 241;
                    break;
                case 194:
                    shift = 22;
                    break;
                case 195:
                    shift = 0;
                    break;
                case 196:
                    shift = 12;
                    break;
                case 197:
                    shift = 115;
                    break;
                case 198:
                    shift = 165;
                    break;
                case 199:
                    shift = 136;
                    break;
                case 200:
                    shift = 7;
                    break;
                case 201:
                    shift = 137;
                    break;
                case 202:
                    shift = 127;
                    break;
                case 203:
                    shift = 107;
                    break;
                case 204:
                    shift = 117;
                    break;
                case 205:
                    shift = 94;
                    break;
                case 206:
                    shift = 201;
                    break;
                case 207:
                    shift = 93;
                    break;
                case 208:
                    shift = 113;
                    break;
                case 209:
                    shift = 25;
                    break;
                case 210:
                    shift = 80;
                    break;
                case 211:
                    shift = 47;
                    break;
                case 212:
                    shift = 89;
                    break;
                case 213:
                    shift = 102;
                    break;
                case 214:
                    shift = 240;
                    break;
                case 215:
                    shift = 221;
                    break;
                case 216:
                    shift = 231;
                    break;
                case 217:
                    shift = 105;
                    break;
                case 218:
                    shift = 234;
                    break;
                case 219:
                    shift = 187;
                    break;
                case 220:
                    shift = 255;
                    break;
                case 221:
                    shift = 64;
                    break;
                case 222:
                    shift = 171;
                    break;
                case 223:
                    shift = 28;
                    break;
                case 224:
                    shift = 139;
                    break;
                case 225:
                    shift = 203;
                    break;
                case 226:
                    shift = 220;
                    break;
                case 227:
                    shift = 58;
                    break;
                case 228:
                    shift = 158;
                    break;
                case 229:
                    shift = 90;
                    break;
                case 230:
                    shift = 24;
                    break;
                case 231:
                    shift = 206;
                    break;
                case 232:
                    shift = 3;
                    break;
                case 233:
                    shift = 15;
                    break;
                case 234:
                    shift = 37;
                    break;
                case 235:
                    shift = 35;
                    break;
                case 236:
                    shift = 76;
                    break;
                case 237:
                    shift = 198;
                    break;
                case 238:
                    shift = 164;
                    break;
                case 239:
                    shift = 183;
                    break;
                case 240:
                    shift = 66;
                    break;
                case 241:
                    shift = 72;
                    break;
                case 242:
                    shift = 239;
                    break;
                case 243:
                    shift = 207;
                    break;
                case 244:
                    shift = 51;
                    break;
                case 245:
                    shift = 178;
                    break;
                case 246:
                    shift = 254;
                    break;
                case 247:
                    shift = 135;
                    break;
                case 248:
                    shift = 226;
                    break;
                case 249:
                    shift = 195;
                    break;
                case 250:
                    shift = 233;
                    break;
                case 251:
                    shift = 151;
                    break;
                case 252:
                    shift = 166;
                    break;
                case 253:
                    shift = 131;
                    break;
                case 254:
                    shift = 50;
                    break;
                default:
                    shift = 8;
                    break;
            }
            final int base = shift;
            final int seed = salt ^ key;
            int evenKey = (seed & 0xFF) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xFFFF) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < bits.length; ++i) {
                if (i % 2 == 0) {
                    bits[i] = (char) (bits[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ bits[i]) & 0xFF;
                } else {
                    bits[i] = (char) (bits[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ bits[i]) & 0xFF;
                }
            }
            decodedStrings[offset] = new String(bits).intern();
        }
        return decodedStrings[offset];
    }

    static {
        final long key = 139616181616599L;
        final String[] strings = new String[23];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\b';
        int position = -1;
        int mask = 95;
        boolean lastBlock = false;
        // unpacks the string table from two packed blocks of length-prefixed chunks
        while (true) {
            position++;
            final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                final int salt;
                switch (index % 7) {
                    case 0:
                        salt = 24;
                        break;
                    case 1:
                        salt = 6;
                        break;
                    case 2:
                        salt = 15;
                        break;
                    case 3:
                        salt = 27;
                        break;
                    case 4:
                        salt = 38;
                        break;
                    case 5:
                        salt = 105;
                        break;
                    default:
                        salt = 113;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u000f';
            position = -1;
            mask = 15;
            lastBlock = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[23];
        agreementTag = decodeString(-320283206, 320285875, (int) key);
        log = Logger.getInstance(decodeString(-320335080 - -(char) -13681, -320335080 - -(char) -32725, (int) key));
    }
}
