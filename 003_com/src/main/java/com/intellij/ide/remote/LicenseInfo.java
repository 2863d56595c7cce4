/*
 * Turns a licensing response into a SessionException, and attaches a product code when one can be
 * found for that response. createLicense is the entry point. It splits a long argument into the
 * char, short and int parts that the constructors take, and it picks the detail text. It then
 * calls a method resolved at run time through ArgPacker to get a product code, and returns a
 * LicenseInfo when that code is non-null or a plain SessionException otherwise. Many member calls
 * and field reads are resolved through ArgPacker by a long key; reflection wrappers are unwrapped,
 * and any throwable is passed on unchanged by rethrow. Strings come from a table filled once by
 * the static initializer and decoded on demand by decode, which caches each result.
 */
package com.intellij.ide.remote;

import com.intellij.ide.licensing.SessionException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds one product code string to what the SessionException constructor already takes: a message,
 * an optional detail, and a char, short and int key triple.
 */
public final class LicenseInfo extends SessionException {
  /**
   * Assigned once in the constructor from the namespaces argument and final afterwards;
   * getProductCode does not name it but reads through a field resolved by key.
   */
  private final @NotNull String productCode;

  /**
   * The char, short and int arguments are not handed to the superclass as they arrive: they are
   * packed, mixed by constructorKey, and split again. Only describeLine, details and namespaces
   * pass through unchanged, the first two to the superclass and the last into productCode.
   */
  public LicenseInfo(@NlsContexts.DetailedDescription @NotNull char processorIndex,
                     @NlsContexts.DetailedDescription @Nullable short isSatisfied,
                     @NlsContexts.DetailedDescription @NotNull String describeLine,
                     @NlsContexts.DetailedDescription @Nullable String details,
                     @NotNull String namespaces, int coreCount) {
    // constructorKey is computed three times with the same inputs, so each call gives the same
    // long, and the three shifts cut it into its top 16, middle 16 and low 32 bits. For example,
    // with 1, 2 and 3 the packed value 0x0001000200000003 becomes 0x00011b2041be55f4 after mixing,
    // so super receives char 1, short 0x1b20 and int 0x41be55f4.
    super(describeLine, details,
          (char)(constructorKey(processorIndex, isSatisfied, coreCount) >>> 48),
          (short)(constructorKey(processorIndex, isSatisfied, coreCount) << 16 >>> 48),
          (int)(constructorKey(processorIndex, isSatisfied, coreCount) << 32 >>> 32));
    productCode = namespaces;
  }

  // Packs the three key parts into one long and mixes it with the constructor's constant
  private static long constructorKey(char keyHigh, short keyMiddle, int keyLow) {
    // The layout is lossless. The char fills bits 48 to 63. The short is widened, shifted to the
    // top to drop its sign extension, then moved down into bits 32 to 47. The int is zero-extended
    // into bits 0 to 31 by shifting up 32 and back down unsigned. The constant has no bits above
    // bit 47, so the char part always passes through the XOR unchanged.
    return ((long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32) ^ 0x1b2241be55f7L;
  }

  /**
   * The three parameters act only as a lookup key; the string returned is whatever the resolved
   * field holds on this instance. A wrong key or a non-String value surfaces as the original
   * throwable, through rethrow.
   */
  public @NotNull String getProductCode(char keyHigh, short keyMiddle, int keyLow) {
    try {
      // Same packing as constructorKey but without the XOR, so the key reaches ArgPacker exactly
      // as the caller split it.
      long key = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      // The resolved object is read with this as the receiver, so the field it names must be an
      // instance field reachable from LicenseInfo.
      return (String)ArgPacker.resolveField(2689947212946893055L, key).get(this);
    }
    catch (Throwable e) {
      // rethrow lets checked exceptions from the reflective lookup escape without a throws clause
      // and without being wrapped.
      throw rethrow(e);
    }
  }

  /**
   * Returns the result of a method on this instance chosen by the key, so its text depends on that
   * resolved method rather than on any field read here. The result may be null.
   */
  public @NlsContexts.DetailedDescription @Nullable String describe(char keyHigh, short keyMiddle, int keyLow) {
    try {
      // The key is packed the same way as in getProductCode; the method lookup gets the plain key
      // and the argument array gets a mixed copy.
      long key = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      // The only argument the resolved method receives is the key XORed with a constant, packed by
      // ArgPacker into the array that invoke needs.
      Object[] arguments = ArgPacker.pack(key ^ 0x2144eeda98cL);
      Method method = ArgPacker.resolveMethod(-7434145681375504546L, key);
      try {
        return (String)method.invoke(this, arguments);
      }
      catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException means callers see the resolved method's own
        // exception; the outer catch then rethrows it unchanged.
        throw e.getTargetException();
      }
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * The long parameter carries three separate keys, each recovered by XOR with its own constant:
   * one for the product-code lookup and two three-part splits, one for each possible result type.
   * The result is never null. It is a LicenseInfo when the lookup yields a product code, otherwise
   * a plain SessionException with the same description and detail.
   */
  public static @NotNull SessionException createLicense(@NlsContexts.DetailedDescription @NotNull String description,
                                                        @NotNull long response,
                                                        @NotNull AbstractResponse abstractResponse) {
    try {
      // This derived key is passed as the first argument of the product-code lookup, next to the
      // response itself.
      long reasonKey = response ^ 0x423db932d296L;
      // Split into the parts the LicenseInfo constructor takes. For example, if response XOR the
      // constant is 0x0001000200000003, the three values are char 1, short 2 and int 3. The int
      // goes into the constructor's last parameter, not beside the short.
      char deactivated = (char)((response ^ 0x7a846b9bbcefL) >>> 48);
      short pageId = (short)((response ^ 0x7a846b9bbcefL) << 16 >>> 48);
      int packageSet = (int)((response ^ 0x7a846b9bbcefL) << 32 >>> 32);
      // A second split with a different constant, used only if no product code is found and a
      // plain SessionException is built.
      char d0 = (char)((response ^ 0x61a62a25e918L) >>> 48);
      short d1 = (short)((response ^ 0x61a62a25e918L) << 16 >>> 48);
      int d2 = (int)((response ^ 0x61a62a25e918L) << 32 >>> 32);
      // The flag decides how blank messages are handled below. It is read once, so both uses
      // within this call see the same value.
      boolean enabled = RuntimeFlags.isEnabled();
      SessionException result;
      // When the flag is set, the response message is used as is, even if it is empty or only
      // spaces. Otherwise StringUtil.isEmptyOrSpaces turns null, empty and whitespace-only
      // messages into null, so no blank detail reaches the exception.
      String expireDate = enabled ? abstractResponse.getMessage() :
                          StringUtil.isEmptyOrSpaces(abstractResponse.getMessage()) ? null :
                          abstractResponse.getMessage();
      Object[] arguments = ArgPacker.pack(reasonKey, abstractResponse);
      // The method is resolved with the full response long while its first argument is the derived
      // reasonKey. It is invoked with a null receiver, so it must be static.
      Method method = ArgPacker.resolveMethod(6649034655077609435L, response);
      String productCode;
      try {
        // The cast requires the resolved method to return a String or null; anything else throws
        // ClassCastException, which is rethrown like any other failure.
        productCode = (String)method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A non-null product code is the only thing that selects LicenseInfo. Even an empty string
      // counts, because only null is tested here.
      if (productCode != null) result = new LicenseInfo(deactivated, pageId, description, expireDate, productCode, packageSet);
      else result = new SessionException(description, expireDate, d0, d1, d2);
      return result;
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Returns null or a string, following the branches below. With the check enabled and a
   * non-negative code, a trial response yields its rejection reason's name. A license response
   * goes through a resolved boolean check and then decode. With the check disabled, the result
   * rests on the sign of code and whether the response is a trial response.
   */
  private static @Nullable String getRejectionReason(@NotNull long code, @NotNull AbstractResponse response) {
    try {
      // These three parts are packed in the same char, short, int order that isLicenseAccepted
      // expects, and are passed to the resolved check further down.
      char code1 = (char)((code ^ 0x6c0bce6b3038L) >>> 48);
      short code2 = (short)((code ^ 0x6c0bce6b3038L) << 16 >>> 48);
      int code3 = (int)((code ^ 0x6c0bce6b3038L) << 32 >>> 32);
      // Read once, so both checked branches below see the same value within one call.
      boolean checked = RuntimeFlags.isChecked();
      // Holds the match flag first, then the key of the string to return
      int matchedCode = response instanceof ObtainTrialResponse ? 1 : 0;
      // A trial response is only examined on this path; with a negative code, matchedCode keeps
      // the trial flag into the next block.
      if (code >= 0 && checked) {
        if (matchedCode != 0) {
          ObtainTrialResponse obtainTrialResponse = (ObtainTrialResponse)response;
          Object[] arguments = ArgPacker.pack();
          // A no-argument method resolved by code is invoked on the trial response; its result
          // must be a TrialRejectedReason or null.
          Method method = ArgPacker.resolveMethod(-8155988111998355145L, code);
          TrialRejectedReason reason;
          try {
            reason = (TrialRejectedReason)method.invoke(obtainTrialResponse, arguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A trial response without a rejection reason gives null rather than falling through to
          // the license checks.
          if (reason == null) {
            return null;
          }
          // name() returns the constant's declared name, so the caller receives that identifier
          // text.
          return reason.name();
        }
        // Only reached for non-trial responses; from here matchedCode records whether the response
        // is a license response.
        matchedCode = response instanceof ObtainLicenseResponse ? 1 : 0;
      }
      if (checked) {
        // A response that matched neither type above stops here with null, before any cast to
        // ObtainLicenseResponse.
        if (matchedCode == 0) {
          return null;
        }
        // The argument order, char, response, short, int, matches isLicenseAccepted; the method is
        // invoked with a null receiver, so it must be static.
        Object[] arguments = ArgPacker.pack(code1, (ObtainLicenseResponse)response, code2, code3);
        Method method = ArgPacker.resolveMethod(-8155798617828327167L, code);
        try {
          matchedCode = ((Boolean)method.invoke(null, arguments)).booleanValue() ? 1 : 0;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // For positive codes a failed match returns null. A passed match replaces matchedCode with a
      // fixed value, so decode's table index then depends only on that value and the code.
      if (code > 0) {
        if (matchedCode == 0) {
          return null;
        }
        // (char) of a negative literal wraps into 0 to 65535 before negation, so the sum is a
        // fixed int.
        matchedCode = -1564844730 + -(char)-25753;
      }
      // decode uses the low 16 bits of matchedCode XOR the truncated code XOR its own constant as
      // the table index; that index must land in 0 to 12.
      return decode(matchedCode, -1564844730 + -(char)-32217, (int)code);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }


  /**
   * Runs a three-step reflective chain. A static method gets a decoded string, a second method on
   * that result gets the response message, and a third, taking no arguments, on that result gives
   * the Boolean returned. Any failure in the chain is logged and reported as false instead of
   * propagating.
   */
  private static boolean isLicenseAccepted(char old1, ObtainLicenseResponse response, short old2, int old3) {
    try {
      // Rebuilds the single key from the three parts with the same layout as constructorKey,
      // without XOR.
      long key = (long)old1 << 48 | (long)old2 << 48 >>> 16 | (long)old3 << 32 >>> 32;
      try {
        // The decoded string is the only argument of the first call; decode is keyed with the low
        // 32 bits of the rebuilt key.
        Object[] arguments = ArgPacker.pack(decode(1825805100 - (char)-24250, 1825805100 - (char)-9310, (int)key));
        Method method = ArgPacker.resolveMethod(-4690110684536516580L, key);
        Object first;
        try {
          // Invoked with a null receiver, so the resolved method must be static; its result
          // becomes the receiver of the next call.
          first = method.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The response message is passed as is, even when null or blank, to the method invoked on
        // the first result.
        Object[] messageArguments = ArgPacker.pack(response.getMessage());
        Method messageMethod = ArgPacker.resolveMethod(-4932890099182102889L, key);
        Object second;
        try {
          second = messageMethod.invoke(first, messageArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] resultArguments = ArgPacker.pack();
        Method resultMethod = ArgPacker.resolveMethod(-4934517124028215215L, key);
        try {
          // The Boolean is unboxed on return; a null result throws NullPointerException here,
          // which the catch below turns into a logged false.
          return (Boolean)resultMethod.invoke(second, resultArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable e) {
        ((Logger)ArgPacker.resolveField(-4916572488101541678L, key).get(null)).error(e);
        // Every throwable from the chain, including unwrapped target exceptions, ends here. The
        // outer catch is reached only if resolving the logger field or logging itself fails.
        return false;
      }
    }
    catch (Throwable e) {
      // Failures while logging are not swallowed but passed on unchanged.
      throw rethrow(e);
    }
  }

  /**
   * T is erased, so the cast is not checked and the original throwable is thrown as is, checked or
   * not, without wrapping. It never returns normally; the RuntimeException return type lets
   * callers write throw rethrow(e) so the compiler treats that path as ending.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

    /**
     * Filled once by the static initializer with 13 entries that are still encoded; decode reads
     * an entry only when its cache slot is empty.
     */
    private static final String[] strings;
    /**
     * Same size as strings and indexed the same way. A slot stays null until decode first fills
     * it, and is then returned on every later call.
     */
    private static final String[] stringCache;

    // Decodes the string table: two segments of length-prefixed pieces, each with its own mask
    static {
        // Thirteen slots, the total number of pieces across both segments; a piece beyond that
        // would throw ArrayIndexOutOfBoundsException.
        String[] decoded = new String[13];
        int len100 = 0;
        String text = "";
        int textLength = "".length();
        // The first piece of each segment has its length preset here; each later piece is preceded
        // by one char in the text holding its length.
        char len = 30;
        int mask = 123;
        boolean lastSegment = false;
        // Starting at -1 lets the increment at the top of the loop land on 0 for the first piece
        // and, later, step past each length char.
        int x = -1;
        while (true) {
            x ++;
            // Takes exactly len chars after the current position; a length that runs past the
            // segment's end throws StringIndexOutOfBoundsException.
            String newStr = text.substring(x, x + len);
            char[]  chars = newStr.toCharArray();
            int x2 = 0;
            int max2 = chars.length;
            do {
                // The key cycles through seven values by position within the piece, so a char's
                // mask depends on both the segment mask and its index mod 7.
                int num3 = x2 % 7;
                int num4;
                if(num3 == 0){
                    num4 = 48;
                } else if (num3 == 1){
                    num4 = 26;
                }else if (num3 ==2){
                    num4 = 28;
                }else if (num3 == 3){
                    num4 = 30;
                }else if (num3 == 4){
                    num4 = 36;
                }else if (num3 == 5){
                    num4 = 20;
                }else {
                    num4 = 21;

                }
                // XOR with mask ^ num4 is its own inverse, so the same loop would re-encode a
                // decoded piece.
                chars[x2] =  (char)(chars[x2] ^ (mask ^ num4));
                x2 ++;
            } while (max2 > x2);
            String element = new String(chars);
            // Pieces are stored in the order they appear, the first segment before the second;
            // interning means equal pieces share one instance.
            decoded[len100++] = element.intern();
            // Moves past the piece. If text remains, the char there is the next piece's length,
            // and the loop's increment then skips that char.
            if ((x += len) < textLength) {
                len = text.charAt(x);
                continue;
            }
            // The second segment ends the loop; after the first, the state is reset below for the
            // second pass.
            if (lastSegment) {
                break;
            }
            // The second segment gets its own preset first length and its own mask, and x is reset
            // so the next increment starts at 0.
            text = "";
            textLength = "".length();
            len = 17;
            x = -1;
            mask = 96;
            lastSegment = true;
        }
        strings = decoded;
        stringCache = new String[13];
    }


    /**
     * Returns the decoded string for the slot chosen by str1 and key, decoding it only on the
     * first request for that slot; str2 matters only on that first request, when it seeds the two
     * masks. Later calls return the cached instance whatever str2 is.
     */
    private static String decode(int str1, int str2, int key) {
        // Only the low 16 bits select the slot, and the result must fall in 0 to 12 or the array
        // access throws.
        int len = ((str1 ^ key ^ 0x4b9a) & 0x0000FFFF);
        if (stringCache[len] == null) {
            char[]  newStr = strings[len].toCharArray();
            // The low byte of the first stored char picks the base mask, so each string carries
            // its own mask selector in its first position.
            int st = newStr[0] & 0x000000FF;
            int baseMask1;
            // Maps each byte value to a base mask. The low byte is at most 255 and 0 to 254 are
            // listed, so default is taken only for 255.
            switch (st) {
                case 0:
                    baseMask1  = 74;
                    break;
                case 1:
                    baseMask1  = 95;
                    break;
                case 2:
                    baseMask1  = 4;
                    break;
                case 3:
                    baseMask1  = 199;
                    break;
                case 4:
                    baseMask1  = 40;
                    break;
                case 5:
                    baseMask1  = 2;
                    break;
                case 6:
                    baseMask1  = 68;
                    break;
                case 7:
                    baseMask1  = 51;
                    break;
                case 8:
                    baseMask1  = 59;
                    break;
                case 9:
                    baseMask1  = 200;
                    break;
                case 10:
                    baseMask1  = 21;
                    break;
                case 11:
                    baseMask1  = 6;
                    break;
                case 12:
                    baseMask1  = 1;
                    break;
                case 13:
                    baseMask1  = 180;
                    break;
                case 14:
                    baseMask1  = 9;
                    break;
                case 15:
                    baseMask1  = 30;
                    break;
                case 16:
                    baseMask1  = 174;
                    break;
                case 17:
                    baseMask1  = 56;
                    break;
                case 18:
                    baseMask1  = 128;
                    break;
                case 19:
                    baseMask1  = 41;
                    break;
                case 20:
                    baseMask1  = 102;
                    break;
                case 21:
                    baseMask1  = 20;
                    break;
                case 22:
                    baseMask1  = 101;
                    break;
                case 23:
                    baseMask1  = 89;
                    break;
                case 24:
                    baseMask1  = 240;
                    break;
                case 25:
                    baseMask1  = 197;
                    break;
                case 26:
                    baseMask1  = 119;
                    break;
                case 27:
                    baseMask1  = 131;
                    break;
                case 28:
                    baseMask1  = 33;
                    break;
                case 29:
                    baseMask1  = 45;
                    break;
                case 30:
                    baseMask1  = 84;
                    break;
                case 31:
                    baseMask1  = 108;
                    break;
                case 32:
                    baseMask1  = 170;
                    break;
                case 33:
                    baseMask1  = 195;
                    break;
                case 34:
                    baseMask1  = 142;
                    break;
                case 35:
                    baseMask1  = 205;
                    break;
                case 36:
                    baseMask1  = 160;
                    break;
                case 37:
                    baseMask1  = 229;
                    break;
                case 38:
                    baseMask1  = 165;
                    break;
                case 39:
                    baseMask1  = 115;
                    break;
                case 40:
                    baseMask1  = 34;
                    break;
                case 41:
                    baseMask1  = 13;
                    break;
                case 42:
                    baseMask1  = 39;
                    break;
                case 43:
                    baseMask1  = 87;
                    break;
                case 44:
                    baseMask1  = 123;
                    break;
                case 45:
                    baseMask1  = 154;
                    break;
                case 46:
                    baseMask1  = 162;
                    break;
                case 47:
                    baseMask1  = 44;
                    break;
                case 48:
                    baseMask1  = 159;
                    break;
                case 49:
                    baseMask1  = 98;
                    break;
                case 50:
                    baseMask1  = 28;
                    break;
                case 51:
                    baseMask1  = 29;
                    break;
                case 52:
                    baseMask1  = 241;
                    break;
                case 53:
                    baseMask1  = 52;
                    break;
                case 54:
                    baseMask1  = 175;
                    break;
                case 55:
                    baseMask1  = 120;
                    break;
                case 56:
                    baseMask1  = 100;
                    break;
                case 57:
                    baseMask1  = 183;
                    break;
                case 58:
                    baseMask1  = 193;
                    break;
                case 59:
                    baseMask1  = 214;
                    break;
                case 60:
                    baseMask1  = 121;
                    break;
                case 61:
                    baseMask1  = 112;
                    break;
                case 62:
                    baseMask1  = 113;
                    break;
                case 63:
                    baseMask1  = 106;
                    break;
                case 64:
                    baseMask1  = 153;
                    break;
                case 65:
                    baseMask1  = 167;
                    break;
                case 66:
                    baseMask1  = 91;
                    break;
                case 67:
                    baseMask1  = 61;
                    break;
                case 68:
                    baseMask1  = 192;
                    break;
                case 69:
                    baseMask1  = 211;
                    break;
                case 70:
                    baseMask1  = 136;
                    break;
                case 71:
                    baseMask1  = 201;
                    break;
                case 72:
                    baseMask1  = 57;
                    break;
                case 73:
                    baseMask1  = 245;
                    break;
                case 74:
                    baseMask1  = 140;
                    break;
                case 75:
                    baseMask1  = 155;
                    break;
                case 76:
                    baseMask1  = 97;
                    break;
                case 77:
                    baseMask1  = 172;
                    break;
                case 78:
                    baseMask1  = 124;
                    break;
                case 79:
                    baseMask1  = 7;
                    break;
                case 80:
                    baseMask1  = 221;
                    break;
                case 81:
                    baseMask1  = 251;
                    break;
                case 82:
                    baseMask1  = 209;
                    break;
                case 83:
                    baseMask1  = 173;
                    break;
                case 84:
                    baseMask1  = 64;
                    break;
                case 85:
                    baseMask1  = 31;
                    break;
                case 86:
                    baseMask1  = 49;
                    break;
                case 87:
                    baseMask1  = 184;
                    break;
                case 88:
                    baseMask1  = 210;
                    break;
                case 89:
                    baseMask1  = 231;
                    break;
                case 90:
                    baseMask1  = 38;
                    break;
                case 91:
                    baseMask1  = 77;
                    break;
                case 92:
                    baseMask1  = 161;
                    break;
                case 93:
                    baseMask1  = 204;
                    break;
                case 94:
                    baseMask1  = 164;
                    break;
                case 95:
                    baseMask1  = 62;
                    break;
                case 96:
                    baseMask1  = 48;
                    break;
                case 97:
                    baseMask1  = 83;
                    break;
                case 98:
                    baseMask1  = 58;
                    break;
                case 99:
                    baseMask1  = 208;
                    break;
                case 100:
                    baseMask1  = 129;
                    break;
                case 101:
                    baseMask1  = 249;
                    break;
                case 102:
                    baseMask1  = 248;
                    break;
                case 103:
                    baseMask1  = 19;
                    break;
                case 104:
                    baseMask1  = 202;
                    break;
                case 105:
                    baseMask1  = 239;
                    break;
                case 106:
                    baseMask1  = 190;
                    break;
                case 107:
                    baseMask1  = 71;
                    break;
                case 108:
                    baseMask1  = 158;
                    break;
                case 109:
                    baseMask1  = 96;
                    break;
                case 110:
                    baseMask1  = 32;
                    break;
                case 111:
                    baseMask1  = 35;
                    break;
                case 112:
                    baseMask1  = 105;
                    break;
                case 113:
                    baseMask1  = 135;
                    break;
                case 114:
                    baseMask1  = 169;
                    break;
                case 115:
                    baseMask1  = 166;
                    break;
                case 116:
                    baseMask1  = 224;
                    break;
                case 117:
                    baseMask1  = 53;
                    break;
                case 118:
                    baseMask1  = 137;
                    break;
                case 119:
                    baseMask1  = 198;
                    break;
                case 120:
                    baseMask1  = 10;
                    break;
                case 121:
                    baseMask1  = 147;
                    break;
                case 122:
                    baseMask1  = 54;
                    break;
                case 123:
                    baseMask1  = 55;
                    break;
                case 124:
                    baseMask1  = 244;
                    break;
                case 125:
                    baseMask1  = 152;
                    break;
                case 126:
                    baseMask1  = 176;
                    break;
                case 127:
                    baseMask1  = 90;
                    break;
                case 128:
                    baseMask1  = 213;
                    break;
                case 129:
                    baseMask1  = 5;
                    break;
                case 130:
                    baseMask1  = 157;
                    break;
                case 131:
                    baseMask1  = 17;
                    break;
                case 132:
                    baseMask1  = 219;
                    break;
                case 133:
                    baseMask1  = 80;
                    break;
                case 134:
                    baseMask1  = 156;
                    break;
                case 135:
                    baseMask1  = 186;
                    break;
                case 136:
                    baseMask1  = 243;
                    break;
                case 137:
                    baseMask1  = 69;
                    break;
                case 138:
                    baseMask1  = 187;
                    break;
                case 139:
                    baseMask1  = 75;
                    break;
                case 140:
                    baseMask1  = 181;
                    break;
                case 141:
                    baseMask1  = 236;
                    break;
                case 142:
                    baseMask1  = 247;
                    break;
                case 143:
                    baseMask1  = 92;
                    break;
                case 144:
                    baseMask1  = 85;
                    break;
                case 145:
                    baseMask1  = 11;
                    break;
                case 146:
                    baseMask1  = 134;
                    break;
                case 147:
                    baseMask1  = 194;
                    break;
                case 148:
                    baseMask1  = 138;
                    break;
                case 149:
                    baseMask1  = 226;
                    break;
                case 150:
                    baseMask1  = 111;
                    break;
                case 151:
                    baseMask1  = 191;
                    break;
                case 152:
                    baseMask1  = 206;
                    break;
                case 153:
                    baseMask1  = 150;
                    break;
                case 154:
                    baseMask1  = 218;
                    break;
                case 155:
                    baseMask1  = 103;
                    break;
                case 156:
                    baseMask1  = 107;
                    break;
                case 157:
                    baseMask1  = 234;
                    break;
                case 158:
                    baseMask1  = 188;
                    break;
                case 159:
                    baseMask1  = 3;
                    break;
                case 160:
                    baseMask1  = 46;
                    break;
                case 161:
                    baseMask1  = 16;
                    break;
                case 162:
                    baseMask1  = 233;
                    break;
                case 163:
                    baseMask1  = 26;
                    break;
                case 164:
                    baseMask1  = 42;
                    break;
                case 165:
                    baseMask1  = 235;
                    break;
                case 166:
                    baseMask1  = 0;
                    break;
                case 167:
                    baseMask1  = 94;
                    break;
                case 168:
                    baseMask1  = 126;
                    break;
                case 169:
                    baseMask1  = 246;
                    break;
                case 170:
                    baseMask1  = 22;
                    break;
                case 171:
                    baseMask1  = 122;
                    break;
                case 172:
                    baseMask1  = 163;
                    break;
                case 173:
                    baseMask1  = 125;
                    break;
                case 174:
                    baseMask1  = 252;
                    break;
                case 175:
                    baseMask1  = 14;
                    break;
                case 176:
                    baseMask1  = 216;
                    break;
                case 177:
                    baseMask1  = 127;
                    break;
                case 178:
                    baseMask1  = 60;
                    break;
                case 179:
                    baseMask1  = 37;
                    break;
                case 180:
                    baseMask1  = 8;
                    break;
                case 181:
                    baseMask1  = 212;
                    break;
                case 182:
                    baseMask1  = 104;
                    break;
                case 183:
                    baseMask1  = 66;
                    break;
                case 184:
                    baseMask1  = 78;
                    break;
                case 185:
                    baseMask1  = 146;
                    break;
                case 186:
                    baseMask1  = 230;
                    break;
                case 187:
                    baseMask1  = 93;
                    break;
                case 188:
                    baseMask1  = 67;
                    break;
                case 189:
                    baseMask1  = 144;
                    break;
                case 190:
                    baseMask1  = 82;
                    break;
                case 191:
                    baseMask1  = 255;
                    break;
                case 192:
                    baseMask1  = 86;
                    break;
                case 193:
                    baseMask1  = 132;
                    break;
                case 194:
                    baseMask1  = 43;
                    break;
                case 195:
                    baseMask1  = 242;
                    break;
                case 196:
                    baseMask1  = 182;
                    break;
                case 197:
                    baseMask1  = 171;
                    break;
                case 198:
                    baseMask1  = 254;
                    break;
                case 199:
                    baseMask1  = 141;
                    break;
                case 200:
                    baseMask1  = 143;
                    break;
                case 201:
                    baseMask1  = 70;
                    break;
                case 202:
                    baseMask1  = 23;
                    break;
                case 203:
                    baseMask1  = 189;
                    break;
                case 204:
                    baseMask1  = 203;
                    break;
                case 205:
                    baseMask1  = 179;
                    break;
                case 206:
                    baseMask1  = 215;
                    break;
                case 207:
                    baseMask1  = 217;
                    break;
                case 208:
                    baseMask1  = 207;
                    break;
                case 209:
                    baseMask1  = 110;
                    break;
                case 210:
                    baseMask1  = 148;
                    break;
                case 211:
                    baseMask1  = 114;
                    break;
                case 212:
                    baseMask1  = 133;
                    break;
                case 213:
                    baseMask1  = 109;
                    break;
                case 214:
                    baseMask1  = 24;
                    break;
                case 215:
                    baseMask1  = 79;
                    break;
                case 216:
                    baseMask1  = 88;
                    break;
                case 217:
                    baseMask1  = 117;
                    break;
                case 218:
                    baseMask1  = 232;
                    break;
                case 219:
                    baseMask1  = 222;
                    break;
                case 220:
                    baseMask1  = 228;
                    break;
                case 221:
                    baseMask1  = 63;
                    break;
                case 222:
                    baseMask1  = 12;
                    break;
                case 223:
                    baseMask1  = 196;
                    break;
                case 224:
                    baseMask1  = 76;
                    break;
                case 225:
                    baseMask1  = 18;
                    break;
                case 226:
                    baseMask1  = 145;
                    break;
                case 227:
                    baseMask1  = 15;
                    break;
                case 228:
                    baseMask1  = 185;
                    break;
                case 229:
                    baseMask1  = 25;
                    break;
                case 230:
                    baseMask1  = 65;
                    break;
                case 231:
                    baseMask1  = 253;
                    break;
                case 232:
                    baseMask1  = 250;
                    break;
                case 233:
                    baseMask1  = 225;
                    break;
                case 234:
                    baseMask1  = 99;
                    break;
                case 235:
                    baseMask1  = 116;
                    break;
                case 236:
                    baseMask1  = 178;
                    break;
                case 237:
                    baseMask1  = 223;
                    break;
                case 238:
                    baseMask1  = 27;
                    break;
                case 239:
                    baseMask1  = 237;
                    break;
                case 240:
                    baseMask1  = 73;
                    break;
                case 241:
                    baseMask1  = 177;
                    break;
                case 242:
                    baseMask1  = 72;
                    break;
                case 243:
                    baseMask1  = 149;
                    break;
                case 244:
                    baseMask1  = 139;
                    break;
                case 245:
                    baseMask1  = 238;
                    break;
                case 246:
                    baseMask1  = 50;
                    break;
                case 247:
                    baseMask1  = 47;
                    break;
                case 248:
                    baseMask1  = 227;
                    break;
                case 249:
                    baseMask1  = 36;
                    break;
                case 250:
                    baseMask1  = 168;
                    break;
                case 251:
                    baseMask1  = 81;
                    break;
                case 252:
                    baseMask1  = 220;
                    break;
                case 253:
                    baseMask1  = 130;
                    break;
                case 254:
                    baseMask1  = 151;
                    break;
                default :
                    baseMask1  = 118;
                    break;
            }
            int finalMask = (int)(baseMask1 );
            // The low byte of str2 ^ key minus the base mask, wrapped into 0 to 255. For example,
            // a low byte of 16 with base mask 74 gives -58, and adding 256 makes it 198.
            int mask = (int) (((int)((str2 ^ key) & 0x000000FF) - finalMask));
            if ((mask < 0)) {
                mask = (int)(mask + 256);
            }
            // The second mask uses bits 8 to 15 of str2 ^ key in the same way, so even and odd
            // positions start from different masks.
            int mask1 = (int)(((int)(((str2 ^ key) & 0x0000FFFF) >>> 8) - finalMask));
            if ((mask1 < 0)) {
                mask1 = (int)(mask1 + 256);
            }
            // Even positions use mask and odd positions use mask1. Each mask is updated only from
            // the chars in its own positions, so a wrong char changes every later char in the same
            // position class.
            for (int i = 0; i < newStr.length; i++) {
                st = (int)(i % 2);
                if ((st == 0)) {
                    newStr[i] = (char)((char)(newStr[i]) ^ mask);
                    // (mask >>> 3) | (mask << 5), masked to 8 bits, is a right rotation by 3
                    // within a byte, and it is XORed with the char just decoded. For example, mask
                    // 0x81 rotates to 0x30, and after decoding 'a' (0x61) the next even mask is
                    // 0x51.
                    mask = (int)((((int)((mask >>> 3) | (mask << 5)) ^ newStr[i])) & 0x000000FF);
                }
                else {
                    newStr[i] = (char)((char)(newStr[i]) ^ mask1);
                    mask1 = (int)((((int)((mask1 >>> 3) | (mask1 << 5)) ^ newStr[i])) & 0x000000FF);
                }
            }
            // Interned and stored, so each slot is decoded once and later calls return the same
            // String instance.
            stringCache[len] = new String(newStr).intern();
        }
        return stringCache[len];
    }
}
