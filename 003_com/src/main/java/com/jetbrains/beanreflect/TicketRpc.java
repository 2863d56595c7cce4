/*
 * Ping, obtain-, prolong- and release-ticket requests are built and sent here, and replies are
 * checked before they are returned. Each public operation XORs the caller's tokenIndex with fixed
 * constants to derive keys. It resolves getters, setters and a send method through ArgPacker by
 * numeric id and tokenIndex, fills a request object, and passes it with the hostname to the
 * resolved static send method. sendRequest posts a request, pulls the response out of the reply,
 * and for OK responses runs a ticket check and compares the number at the ticket's start with a
 * reference value. Message text comes from a table unpacked in the static initializer and
 * decrypted per entry on first use by decode. Exceptions from reflectively called methods are
 * unwrapped and rethrown through sneakyThrow.
 */
package com.jetbrains.beanreflect;

import com.intellij.licensing.shared.util.LicensingException;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * All members are static, so the class is used without instances; the two string arrays are filled
 * once during class initialisation and shared by every call.
 */
public class TicketRpc extends ProtocolBase {
 /**
  * Entries produced by the static block; each is still encrypted and only becomes readable text
  * through decode, which picks an entry by slot.
  */
 private static final String[] encodedStrings;

 /**
  * Cache parallel to encodedStrings: slot i stays null until decode first decrypts entry i, then
  * holds the interned text so later calls skip the work.
  */
 private static final String[] decodedStrings;

 // Unpacks the encrypted string table; entries are decrypted lazily by decode().
 static {
  // Room for three entries; the packed text must hold at most three chunks, otherwise
  // strings[count++] runs past the end of the array.
  String[] strings = new String[3];
  int count = 0;
  String packed = "";
  int length = ""
    .length();
  // Length of the first chunk; every later chunk length is read from the character that follows
  // the previous chunk, which is why pos is advanced by one at the top of the outer loop.
  char chunk = 'K';
  int pos = -1;
  outer: while (true) {
   pos++;
   char[] chars = packed.substring(pos, pos + chunk).toCharArray();
   int charCount = chars.length;
   int index = 0;
   int limit = charCount;
   char[] buffer = chars;
   int mask = 100;
   int state;
   // state picks the next step: 0 rewrites the character at index, 1 checks whether the chunk is
   // finished; chunks of one character or less start by rewriting, longer ones start with the
   // check, which hands over to rewriting while index is below limit.
   if (charCount <= 1) {
    state = 0;
   } else {
    state = 1;
   }
   while (true) {
    if (state == 0) {
     int currentMask = mask;
     char[] target = buffer;
     int targetIndex = index;
     while (true) {
      char[] out = target;
      int outIndex = targetIndex;
      int maskValue = currentMask;
      char original = target[targetIndex];
      int salt;
      // The salt repeats with period 7 over the position in the chunk and is combined with mask
      // 100; at index 9, 9 % 7 = 2 gives salt 126, so the character is XORed with 100 ^ 126 = 26.
      switch (index % 7) {
       case 0:
        salt = 96;
        break;
       case 1:
        salt = 8;
        break;
       case 2:
        salt = 126;
        break;
       case 3:
        salt = 3;
        break;
       case 4:
        salt = 82;
        break;
       case 5:
        salt = 95;
        break;
       default:
        salt = 102;
        break;
      }
      out[outIndex] = (char) (original ^ (maskValue ^ salt));
      index++;
      // mask is only ever set to 100, so this break always runs and exactly one character is
      // rewritten per pass before control returns to the finish check.
      if (mask != 0) {
       break;
      }
      currentMask = mask;
      target = buffer;
      targetIndex = mask;
     }
     state = 1;
     continue;
    }
    int currentLimit = limit;
    char[] target = buffer;
    int targetMask = mask;
    limit = currentLimit;
    // Once index reaches the chunk length, every character has been rewritten and the chunk is
    // stored as one interned table entry.
    if (currentLimit <= index) {
     String decoded = new String(buffer).intern();
     int finalLimit = limit;
     strings[count++] = decoded;
     // More packed text remains: read the next chunk length and restart the outer loop, whose
     // pos++ steps over that length character before slicing.
     if ((pos += chunk) < length) {
      chunk = packed.charAt(pos);
      break;
     }
     // After the last chunk the table is published together with an empty cache of the same size,
     // three slots.
     encodedStrings = strings;
     decodedStrings = new String[3];
     break outer;
    }
    state = 0;
   }
  }
 }

 /**
  * Builds a PingRequest entirely through resolved methods, then sends it; the order of setter
  * calls follows the steps below, and the same tokenIndex feeds both every resolveMethod call and
  * every derived key.
  */
 public static PingResponse ping(String hostname, String appName, Map credantials, long tokenIndex) throws CryptoException, IOException {
  try {
   // Each xorKey is tokenIndex XORed with its own constant, so resolved methods receive a derived
   // value and never tokenIndex itself.
   long xorKey0 = tokenIndex ^ 0x3bb50fd032ffL;
   long xorKey1 = tokenIndex ^ 0x281f0c41dc6eL;
   long xorKey2 = tokenIndex ^ 0x6db19b05ddd0L;
   // A key can also travel as three parts: bits 48 to 63 as a char, bits 32 to 47 as a short and
   // bits 0 to 31 as an int; for the key 0x0001000200000003 the parts are 1, 2 and 3.
   int charPart0 = (int) (xorKey2 >>> 48);
   int shortPart0 = (int) (xorKey2 << 16 >>> 48);
   int intPart0 = (int) (xorKey2 << 32 >>> 32);
   long xorKey3 = tokenIndex ^ 0x6f23040fb9b1L;
   int charPart1 = (int) (xorKey3 >>> 48);
   int shortPart1 = (int) (xorKey3 << 16 >>> 48);
   int intPart1 = (int) (xorKey3 << 32 >>> 32);
   long xorKey4 = tokenIndex ^ 0x7108d07b3ef4L;
   PingRequest request = new PingRequest();
   Object[] firstValueArgs = ArgPacker.pack(xorKey0, appName);
   // resolveMethod maps a numeric id together with tokenIndex to a Method; invoking it with a null
   // target means the resolved method is static.
   Method firstValueGetter = ArgPacker.resolveMethod(3972476046235635343L, tokenIndex);
   Object firstValue;
   try {
    firstValue = firstValueGetter.invoke(null, firstValueArgs);
   } catch (InvocationTargetException e) {
    // Unwraps the reflection wrapper so the exception raised inside the invoked method itself is
    // what propagates to the outer catch.
    throw e.getTargetException();
   }
   Object[] firstSetterArgs = ArgPacker.pack(firstValue);
   Method firstSetter = ArgPacker.resolveMethod(3941310412794002642L, tokenIndex);
   try {
    // Setters are invoked on request, so each resolved setter must belong to PingRequest or one of
    // its supertypes, or invoke throws IllegalArgumentException.
    firstSetter.invoke(request, firstSetterArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] secondValueArgs = ArgPacker.pack(xorKey1);
   Method secondValueGetter = ArgPacker.resolveMethod(3941213188682257338L, tokenIndex);
   Object secondValue;
   try {
    secondValue = secondValueGetter.invoke(null, secondValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] secondSetterArgs = ArgPacker.pack(secondValue);
   Method secondSetter = ArgPacker.resolveMethod(3941457102306494797L, tokenIndex);
   try {
    secondSetter.invoke(request, secondSetterArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // The third value comes from xorKey2 split into char, short and int parts rather than from the
   // whole key.
   Object[] thirdValueArgs = ArgPacker.pack((char) charPart0, (short) shortPart0, intPart0);
   Method thirdValueGetter = ArgPacker.resolveMethod(3941380507262108440L, tokenIndex);
   Object thirdValue;
   try {
    thirdValue = thirdValueGetter.invoke(null, thirdValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] thirdSetterArgs = ArgPacker.pack(thirdValue);
   Method thirdSetter = ArgPacker.resolveMethod(3941567076296997311L, tokenIndex);
   try {
    thirdSetter.invoke(request, thirdSetterArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // appName is also stored on the request directly, in addition to feeding the first getter
   // together with xorKey0.
   Object[] fourthSetterArgs = ArgPacker.pack(appName);
   Method fourthSetter = ArgPacker.resolveMethod(3941525051414017738L, tokenIndex);
   try {
    fourthSetter.invoke(request, fourthSetterArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // The build number is not a caller argument here; it is fetched from a getter fed with the
   // parts of xorKey3.
   Object[] buildNumberArgs = ArgPacker.pack((char) charPart1, (short) shortPart1, intPart1);
   Method buildNumberGetter = ArgPacker.resolveMethod(3783746824923417131L, tokenIndex);
   String requestBuildNumber;
   try {
    requestBuildNumber = (String) buildNumberGetter.invoke(null, buildNumberArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   request.setBuildNumber(requestBuildNumber);
   Object[] longValueArgs = ArgPacker.pack();
   Method longValueGetter = ArgPacker.resolveMethod(3800042563883997954L, tokenIndex);
   long longValue;
   try {
    // The no-argument getter's Long result is unboxed, so a null return would throw
    // NullPointerException at this cast.
    longValue = (Long) longValueGetter.invoke(null, longValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] longSetterArgs = ArgPacker.pack(longValue);
   Method longSetter = ArgPacker.resolveMethod(3941716102978106918L, tokenIndex);
   try {
    longSetter.invoke(request, longSetterArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // The caller's credentials map goes to the setter as the single element of the argument array.
   Object[] mapSetterArgs = ArgPacker.pack(credantials);
   Method mapSetter = ArgPacker.resolveMethod(3941680370038820860L, tokenIndex);
   try {
    mapSetter.invoke(request, mapSetterArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // The send call takes hostname, the filled request and its own key; this (String, request,
   // long) shape matches sendRequest, and the result is cast to PingResponse, so any other
   // response type fails with ClassCastException.
   Object[] sendArgs = ArgPacker.pack(hostname, request, xorKey4);
   Method sendMethod = ArgPacker.resolveMethod(3941864729579182358L, tokenIndex);
   Object response;
   try {
    response = sendMethod.invoke(null, sendArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   return (PingResponse) response;
  } catch (Throwable thrown) {
   throw sneakyThrow(thrown);
  }
 }

 /**
  * Same reflective pattern as ping, except the request receives most fields through its
  * constructor, so the long value and all four strings must be fetched before the request object
  * can exist.
  */
 public static ObtainTicketResponse obtainTicket(String hostname, String appName, int installationTime, int memoryStatus, boolean dotNetVersion, long tokenIndex, Map credantials) throws CryptoException,
   IOException {
  try {
   long xorKey0 = tokenIndex ^ 0x5e05ade3b451L;
   long xorKey1 = tokenIndex ^ 0x80139365b7eL;
   int charPart0 = (int) (xorKey1 >>> 48);
   int shortPart0 = (int) (xorKey1 << 16 >>> 48);
   int intPart0 = (int) (xorKey1 << 32 >>> 32);
   long xorKey2 = tokenIndex ^ 0x4dafae725ac0L;
   long xorKey3 = tokenIndex ^ 0x562d6c82276L;
   int charPart1 = (int) (xorKey3 >>> 48);
   int shortPart1 = (int) (xorKey3 << 16 >>> 48);
   int intPart1 = (int) (xorKey3 << 32 >>> 32);
   long xorKey4 = tokenIndex ^ 0xa93a63c3f1fL;
   int charPart2 = (int) (xorKey4 >>> 48);
   int shortPart2 = (int) (xorKey4 << 16 >>> 48);
   int intPart2 = (int) (xorKey4 << 32 >>> 32);
   long xorKey5 = tokenIndex ^ 0x14b87248b85aL;
   // The no-argument long value is fetched first because it is the first constructor argument.
   Object[] longValueArgs = ArgPacker.pack();
   Method longValueGetter = ArgPacker.resolveMethod(-5615404737125409364L, tokenIndex);
   long longValue;
   try {
    longValue = (Long) longValueGetter.invoke(null, longValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // The first string is derived from appName and xorKey0; the next three come from xorKey1 in
   // parts, xorKey2 whole and xorKey3 in parts, in that order.
   Object[] firstValueArgs = ArgPacker.pack(xorKey0, appName);
   Method firstValueGetter = ArgPacker.resolveMethod(-5652171076949768159L, tokenIndex);
   String firstValue;
   try {
    firstValue = (String) firstValueGetter.invoke(null, firstValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] secondValueArgs = ArgPacker.pack((char) charPart0, (short) shortPart0, intPart0);
   Method secondValueGetter = ArgPacker.resolveMethod(-5756448043919325770L, tokenIndex);
   String secondValue;
   try {
    secondValue = (String) secondValueGetter.invoke(null, secondValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] thirdValueArgs = ArgPacker.pack(xorKey2);
   Method thirdValueGetter = ArgPacker.resolveMethod(-5756614950255717100L, tokenIndex);
   String thirdValue;
   try {
    thirdValue = (String) thirdValueGetter.invoke(null, thirdValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] fourthValueArgs = ArgPacker.pack((char) charPart1, (short) shortPart1, intPart1);
   Method fourthValueGetter = ArgPacker.resolveMethod(-5607954374558630080L, tokenIndex);
   String fourthValue;
   try {
    fourthValue = (String) fourthValueGetter.invoke(null, fourthValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // Constructor order matters: the caller's installationTime, memoryStatus and dotNetVersion sit
   // between appName and the four fetched strings.
   ObtainTicketRequest request = new ObtainTicketRequest(longValue, appName, installationTime, memoryStatus, dotNetVersion, firstValue, secondValue, thirdValue, fourthValue);
   // The build number is set after construction from the parts of xorKey4, then credentials are
   // attached before sending.
   Object[] buildNumberArgs = ArgPacker.pack((char) charPart2, (short) shortPart2, intPart2);
   Method buildNumberGetter = ArgPacker.resolveMethod(-5607839154984383355L, tokenIndex);
   String requestBuildNumber;
   try {
    requestBuildNumber = (String) buildNumberGetter.invoke(null, buildNumberArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   request.setBuildNumber(requestBuildNumber);
   Object[] mapSetterArgs = ArgPacker.pack(credantials);
   Method mapSetter = ArgPacker.resolveMethod(-5756219516321740462L, tokenIndex);
   try {
    mapSetter.invoke(request, mapSetterArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // Sent with xorKey5; the reply is cast to ObtainTicketResponse.
   Object[] sendArgs = ArgPacker.pack(hostname, request, xorKey5);
   Method sendMethod = ArgPacker.resolveMethod(-5757231283704504392L, tokenIndex);
   Object response;
   try {
    response = sendMethod.invoke(null, sendArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   return (ObtainTicketResponse) response;
  } catch (Throwable thrown) {
   throw sneakyThrow(thrown);
  }
 }

 /**
  * Mirrors obtainTicket, except the first fetched string is derived from buildNumber rather than
  * appName, and the request carries appName and buildNumber instead of the installation fields.
  */
 public static ProlongTicketResponse prolongTicket(String hostname, String appName, String buildNumber, long tokenIndex, Map credantials) throws CryptoException, IOException {
  try {
   long xorKey0 = tokenIndex ^ 0x43d10485fcb8L;
   long xorKey1 = tokenIndex ^ 0x15d590501397L;
   int charPart0 = (int) (xorKey1 >>> 48);
   int shortPart0 = (int) (xorKey1 << 16 >>> 48);
   int intPart0 = (int) (xorKey1 << 32 >>> 32);
   long xorKey2 = tokenIndex ^ 0x507b07141229L;
   long xorKey3 = tokenIndex ^ 0x18b67fae6a9fL;
   int charPart1 = (int) (xorKey3 >>> 48);
   int shortPart1 = (int) (xorKey3 << 16 >>> 48);
   int intPart1 = (int) (xorKey3 << 32 >>> 32);
   long xorKey4 = tokenIndex ^ 0x17470f5a77f6L;
   int charPart2 = (int) (xorKey4 >>> 48);
   int shortPart2 = (int) (xorKey4 << 16 >>> 48);
   int intPart2 = (int) (xorKey4 << 32 >>> 32);
   long xorKey5 = tokenIndex ^ 0x96cdb2ef0b3L;
   Object[] longValueArgs = ArgPacker.pack();
   Method longValueGetter = ArgPacker.resolveMethod(-361678921034476219L, tokenIndex);
   long longValue;
   try {
    longValue = (Long) longValueGetter.invoke(null, longValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // buildNumber, not appName, is paired with xorKey0 here.
   Object[] firstValueArgs = ArgPacker.pack(xorKey0, buildNumber);
   Method firstValueGetter = ArgPacker.resolveMethod(-475576648984805176L, tokenIndex);
   String firstValue;
   try {
    firstValue = (String) firstValueGetter.invoke(null, firstValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] secondValueArgs = ArgPacker.pack((char) charPart0, (short) shortPart0, intPart0);
   Method secondValueGetter = ArgPacker.resolveMethod(-507252180003844769L, tokenIndex);
   String secondValue;
   try {
    secondValue = (String) secondValueGetter.invoke(null, secondValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] thirdValueArgs = ArgPacker.pack(xorKey2);
   Method thirdValueGetter = ArgPacker.resolveMethod(-507366447527731715L, tokenIndex);
   String thirdValue;
   try {
    thirdValue = (String) thirdValueGetter.invoke(null, thirdValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] fourthValueArgs = ArgPacker.pack((char) charPart1, (short) shortPart1, intPart1);
   Method fourthValueGetter = ArgPacker.resolveMethod(-376729097302968407L, tokenIndex);
   String fourthValue;
   try {
    fourthValue = (String) fourthValueGetter.invoke(null, fourthValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // appName precedes buildNumber in this constructor; releaseTicket passes the two the other way
   // round, so each call's order must stay as it stands.
   ProlongTicketRequest request = new ProlongTicketRequest(longValue, appName, buildNumber, firstValue, secondValue, thirdValue, fourthValue);
   Object[] buildNumberArgs = ArgPacker.pack((char) charPart2, (short) shortPart2, intPart2);
   Method buildNumberGetter = ArgPacker.resolveMethod(-376637894375816084L, tokenIndex);
   String requestBuildNumber;
   try {
    requestBuildNumber = (String) buildNumberGetter.invoke(null, buildNumberArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // The caller's buildNumber already went into the constructor; setBuildNumber then receives the
   // value fetched from xorKey4's parts.
   request.setBuildNumber(requestBuildNumber);
   Object[] mapSetterArgs = ArgPacker.pack(credantials);
   Method mapSetter = ArgPacker.resolveMethod(-507551001383894597L, tokenIndex);
   try {
    mapSetter.invoke(request, mapSetterArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // Sent with xorKey5; the reply is cast to ProlongTicketResponse.
   Object[] sendArgs = ArgPacker.pack(hostname, request, xorKey5);
   Method sendMethod = ArgPacker.resolveMethod(-508016762749413551L, tokenIndex);
   Object response;
   try {
    response = sendMethod.invoke(null, sendArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   return (ProlongTicketResponse) response;
  } catch (Throwable thrown) {
   throw sneakyThrow(thrown);
  }
 }

 /**
  * Same steps as prolongTicket, with tokenIndex taken as the second parameter and a
  * ReleaseTicketRequest built from the fetched values.
  */
 public static ReleaseTicketResponse releaseTicket(String hostname, long tokenIndex, String appName, String buildNumber, Map credantials) throws CryptoException, IOException {
  try {
   long xorKey0 = tokenIndex ^ 0xfe524015b02L;
   long xorKey1 = tokenIndex ^ 0x59e1b0d4b42dL;
   int charPart0 = (int) (xorKey1 >>> 48);
   int shortPart0 = (int) (xorKey1 << 16 >>> 48);
   int intPart0 = (int) (xorKey1 << 32 >>> 32);
   long xorKey2 = tokenIndex ^ 0x1c4f2790b593L;
   long xorKey3 = tokenIndex ^ 0x54825f2acd25L;
   int charPart1 = (int) (xorKey3 >>> 48);
   int shortPart1 = (int) (xorKey3 << 16 >>> 48);
   int intPart1 = (int) (xorKey3 << 32 >>> 32);
   long xorKey4 = tokenIndex ^ 0x5b732fded04cL;
   int charPart2 = (int) (xorKey4 >>> 48);
   int shortPart2 = (int) (xorKey4 << 16 >>> 48);
   int intPart2 = (int) (xorKey4 << 32 >>> 32);
   long xorKey5 = tokenIndex ^ 0x4558fbaa5709L;
   Object[] longValueArgs = ArgPacker.pack();
   Method longValueGetter = ArgPacker.resolveMethod(6719725529206551295L, tokenIndex);
   long longValue;
   try {
    longValue = (Long) longValueGetter.invoke(null, longValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] firstValueArgs = ArgPacker.pack(xorKey0, buildNumber);
   Method firstValueGetter = ArgPacker.resolveMethod(6835379817740691314L, tokenIndex);
   String firstValue;
   try {
    firstValue = (String) firstValueGetter.invoke(null, firstValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] secondValueArgs = ArgPacker.pack((char) charPart0, (short) shortPart0, intPart0);
   Method secondValueGetter = ArgPacker.resolveMethod(6867898036175022821L, tokenIndex);
   String secondValue;
   try {
    secondValue = (String) secondValueGetter.invoke(null, secondValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] thirdValueArgs = ArgPacker.pack(xorKey2);
   Method thirdValueGetter = ArgPacker.resolveMethod(6867766039026661959L, tokenIndex);
   String thirdValue;
   try {
    thirdValue = (String) thirdValueGetter.invoke(null, thirdValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   Object[] fourthValueArgs = ArgPacker.pack((char) charPart1, (short) shortPart1, intPart1);
   Method fourthValueGetter = ArgPacker.resolveMethod(6737344179861934099L, tokenIndex);
   String fourthValue;
   try {
    fourthValue = (String) fourthValueGetter.invoke(null, fourthValueArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // buildNumber comes before appName in this constructor, the reverse of prolongTicket.
   ReleaseTicketRequest request = new ReleaseTicketRequest(longValue, buildNumber, appName, firstValue, secondValue, thirdValue, fourthValue);
   Object[] buildNumberArgs = ArgPacker.pack((char) charPart2, (short) shortPart2, intPart2);
   Method buildNumberGetter = ArgPacker.resolveMethod(6737285951212741590L, tokenIndex);
   String requestBuildNumber;
   try {
    requestBuildNumber = (String) buildNumberGetter.invoke(null, buildNumberArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   request.setBuildNumber(requestBuildNumber);
   Object[] mapSetterArgs = ArgPacker.pack(credantials);
   Method mapSetter = ArgPacker.resolveMethod(6867599352233862657L, tokenIndex);
   try {
    mapSetter.invoke(request, mapSetterArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // Sent with xorKey5; the reply is cast to ReleaseTicketResponse.
   Object[] sendArgs = ArgPacker.pack(hostname, request, xorKey5);
   Method sendMethod = ArgPacker.resolveMethod(6866130458307211499L, tokenIndex);
   Object response;
   try {
    response = sendMethod.invoke(null, sendArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   return (ReleaseTicketResponse) response;
  } catch (Throwable thrown) {
   throw sneakyThrow(thrown);
  }
 }

 /**
  * Posts data through a resolved static method and reads the response from a field of the reply.
  * Non-OK responses, or any response when checks are disabled, return at once. An OK response must
  * pass a resolved ticket check and an ordering test of the ticket's leading number against a
  * reference value before it is returned.
  */
 @NotNull
 public static AbstractFloatingResponse sendRequest(String buildNumber, AbstractRequest data, long tokenIndex) throws CryptoException, IOException {
  try {
   long xorKey0 = tokenIndex ^ 0xc48adf617fbL;
   long xorKey1 = tokenIndex ^ 0x3fbff3371ca6L;
   int charPart0 = (int) (xorKey1 >>> 48);
   int shortPart0 = (int) (xorKey1 << 16 >>> 48);
   int intPart0 = (int) (xorKey1 << 32 >>> 32);
   // Read once up front; when set, the response is returned before the ticket is even fetched.
   int checksDisabled = CryptoException.checksDisabled() ? 1 : 0;
   // The first parameter, the data object and xorKey0 are handed to the posting method in that
   // order.
   Object[] postArgs = ArgPacker.pack(xorKey0, buildNumber, data);
   Method postMethod = ArgPacker.resolveMethod(594599151349839181L, tokenIndex);
   Object reply;
   try {
    reply = postMethod.invoke(null, postArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   // resolveField yields a field of the reply's type; the value read from it is the response that
   // is returned or checked below.
   AbstractFloatingResponse response = (AbstractFloatingResponse) ArgPacker.resolveField(771759098540518180L,
     tokenIndex).get(reply);
   int skipChecks = checksDisabled;
   AbstractFloatingResponse checkedResponse;
   try {
    if (false) {
     throw (CryptoException) null;
    }
    checkedResponse = response;
    if (skipChecks != 0) {
     return checkedResponse;
    }
    // Non-OK responses are returned unverified, so only successful replies have their ticket
    // checked.
    if (checkedResponse.getResponseCode() != ResponseCode.OK) {
     checkedResponse = response;
     return checkedResponse;
    }
   } catch (CryptoException exception) {
    throw passThrough(exception);
   }
   Object[] ticketArgs = ArgPacker.pack();
   Method ticketGetter = ArgPacker.resolveMethod(594649525153926791L, tokenIndex);
   String ticket;
   try {
    // The ticket text is read from the response through a resolved no-argument getter.
    ticket = (String) ticketGetter.invoke(response, ticketArgs);
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
   CryptoException failure;
   rejection: {
    String ticketText;
    int separator;
    separatorSelection: {
     verification: {
      try {
       if (false) {
        throw (CryptoException) null;
       }
       ticketText = ticket;
       // skipChecks is always 0 here because any other value returned earlier, so separator starts
       // as 0.
       separator = skipChecks;
       // A negative tokenIndex leaves both this block and the verification block, keeping
       // separator as set just above.
       if (tokenIndex < 0L) {
        break separatorSelection;
       }
       if (separator != 0) {
        break verification;
       }
       // A null ticket on an OK response jumps straight to the final CryptoException.
       if (ticketText == null) {
        break rejection;
       }
      } catch (CryptoException exception) {
       throw passThrough(exception);
      }
      Object[] detailArgs = ArgPacker.pack();
      Method detailGetter = ArgPacker.resolveMethod(594690054588738502L, tokenIndex);
      String detail;
      try {
       detail = (String) detailGetter.invoke(response, detailArgs);
      } catch (InvocationTargetException e) {
       throw e.getTargetException();
      }
      // The check receives the ticket, xorKey1 in three parts, the detail string and an empty
      // ErrorDetail array; it returns nothing, and any failure it throws propagates out of
      // sendRequest.
      Object[] checkArgs = ArgPacker.pack(ticket, (char) charPart0, (short) shortPart0, detail, intPart0,
        new ErrorDetail[]{});
      Method checkMethod = ArgPacker.resolveMethod(754384059730793810L, tokenIndex);
      try {
       checkMethod.invoke(null, checkArgs);
       ticketText = ticket;
      } catch (InvocationTargetException e) {
       throw e.getTargetException();
      }
     }
     // 58 is the code of ':', so the number before the first colon is parsed; for the ticket
     // "1234:rest", ticketTime is 1234.
     separator = 58;
    }
    // The ticket starts with a number terminated by the separator character.
    long ticketTime = Long.parseLong(ticket.substring(0, ticketText.indexOf(separator)));
    // Holds the sign of ticketTime against referenceTime as -1, 0 or 1, found by comparison rather
    // than subtraction so extreme values cannot overflow.
    int comparison;
    expiryCheck: {
     try {
      Object[] referenceArgs = ArgPacker.pack();
      Method referenceGetter = ArgPacker.resolveMethod(740850509053732342L, tokenIndex);
      long referenceTime;
      try {
       // The reference value comes from a resolved no-argument static getter and is unboxed from
       // Long.
       referenceTime = (Long) referenceGetter.invoke(null, referenceArgs);
      } catch (InvocationTargetException e) {
       throw e.getTargetException();
      }
      comparison = ticketTime < referenceTime ? -1 : ticketTime == referenceTime ? 0 : 1;
      // With a negative tokenIndex the raw comparison is kept, so only a ticket value equal to the
      // reference lets the response through.
      if (tokenIndex < 0L) {
       break expiryCheck;
      }
      // A ticket value below the reference, such as 1000 against 1500, is rejected with a decoded
      // message.
      if (comparison < 0) {
       throw new CryptoException(decode(1472440380 + (char) -13064, -1472440380 + -(char) -22683, (int) tokenIndex));
      }
     } catch (CryptoException exception) {
      throw passThrough(exception);
     }
     try {
      if (false) {
       throw (CryptoException) null;
      }
      // Otherwise comparison is reset to skipChecks, which is 0 here, so a ticket value of 2000
      // against 1500 passes the test below.
      comparison = skipChecks;
     } catch (CryptoException exception) {
      failure = exception;
      throw passThrough(failure);
     }
    }
    try {
     if (false) {
      throw (CryptoException) null;
     }
     // Only a zero comparison returns the response; any other value falls out of the rejection
     // block to the final throw.
     if (comparison == 0) {
      checkedResponse = response;
      return checkedResponse;
     }
    } catch (CryptoException exception) {
     failure = exception;
     throw passThrough(failure);
    }
   }
   try {
    // Reached for a null ticket or a non-zero comparison; the message is another decoded table
    // entry.
    throw new CryptoException(decode(1472440380 + (char) -13063, 1472440380 + (char) -18160, (int) tokenIndex));
   } catch (CryptoException exception) {
    failure = exception;
   }
   throw passThrough(failure);
  } catch (Throwable thrown) {
   throw sneakyThrow(thrown);
  }
 }

 /**
  * Picks one of two resolved static getters by comparing a decoded table entry with buildNumber;
  * when checks are disabled, the decoded entry itself is returned.
  */
 public static String resolveValue(long tokenIndex, String buildNumber) {
  try {
   long xorKey0 = tokenIndex ^ 0x7f66ae1e8f08L;
   int charPart0 = (int) (xorKey0 >>> 48);
   int shortPart0 = (int) (xorKey0 << 16 >>> 48);
   int intPart0 = (int) (xorKey0 << 32 >>> 32);
   long xorKey1 = tokenIndex ^ 0x5768658e8c8aL;
   boolean checksDisabled = CryptoException.checksDisabled();
   String result;
   fallback: {
    LicensingException failure;
    try {
     // decode turns the two computed constants and the low 32 bits of tokenIndex into a table slot
     // and its decryption key.
     result = decode(-2005895280 + -(char) -429, 2006026350 - (char) -6233, (int) tokenIndex);
     if (checksDisabled) {
      return result;
     }
     // A null buildNumber never equals the decoded text, so it takes the fallback as well.
     if (!result.equals(buildNumber)) {
      break fallback;
     }
    } catch (LicensingException exception) {
     try {
      throw passThrough(exception);
     } catch (LicensingException rethrown) {
      failure = rethrown;
      throw passThrough(failure);
     }
    }
    try {
     // On a match the result comes from a getter fed with xorKey0 split into char, short and int
     // parts.
     Object[] matchArgs = ArgPacker.pack((char) charPart0, (short) shortPart0, intPart0);
     Method matchGetter = ArgPacker.resolveMethod(309066342500497934L, tokenIndex);
     try {
      return (String) matchGetter.invoke(null, matchArgs);
     } catch (InvocationTargetException e) {
      throw e.getTargetException();
     }
    } catch (LicensingException exception) {
     failure = exception;
    }
    throw passThrough(failure);
   }
   // On a mismatch the whole xorKey1 is passed instead, and that getter's string is returned.
   Object[] fallbackArgs = ArgPacker.pack(xorKey1);
   Method fallbackGetter = ArgPacker.resolveMethod(468057765659023001L, tokenIndex);
   try {
    result = (String) fallbackGetter.invoke(null, fallbackArgs);
    return result;
   } catch (InvocationTargetException e) {
    throw e.getTargetException();
   }
  } catch (Throwable thrown) {
   throw sneakyThrow(thrown);
  }
 }

 /**
  * Returns its argument unchanged, so throw passThrough(e) rethrows the same exception object with
  * its original stack trace.
  */
 private static Exception passThrough(Exception e) {
  return e;
 }

 // Decrypts one entry of the string table on first use and caches it.
 private static String decode(int id, int salt, int key) {
  // Mixes id with key and a constant and keeps 16 bits; the result must fall inside the
  // three-entry table or the array access throws ArrayIndexOutOfBoundsException.
  int slot = (id ^ key ^ 0x7ef0) & 0xffff;
  // Only the first call for a slot decrypts; later calls return the cached string, whatever salt
  // and key they pass.
  if (decodedStrings[slot] == null) {
   char[] chars = encodedStrings[slot].toCharArray();
   int shift;
   // The low byte of the first stored char selects one of 256 offsets: values 0 to 254 have their
   // own case, and 255 falls to default.
   switch (chars[0] & 0xff) {
    case 0:
     shift = 83;
     break;
    case 1:
     shift = 190;
     break;
    case 2:
     shift = 146;
     break;
    case 3:
     shift = 136;
     break;
    case 4:
     shift = 211;
     break;
    case 5:
     shift = 105;
     break;
    case 6:
     shift = 8;
     break;
    case 7:
     shift = 200;
     break;
    case 8:
     shift = 229;
     break;
    case 9:
     shift = 154;
     break;
    case 10:
     shift = 56;
     break;
    case 11:
     shift = 253;
     break;
    case 12:
     shift = 66;
     break;
    case 13:
     shift = 99;
     break;
    case 14:
     shift = 88;
     break;
    case 15:
     shift = 33;
     break;
    case 16:
     shift = 232;
     break;
    case 17:
     shift = 110;
     break;
    case 18:
     shift = 6;
     break;
    case 19:
     shift = 237;
     break;
    case 20:
     shift = 182;
     break;
    case 21:
     shift = 59;
     break;
    case 22:
     shift = 187;
     break;
    case 23:
     shift = 60;
     break;
    case 24:
     shift = 224;
     break;
    case 25:
     shift = 135;
     break;
    case 26:
     shift = 233;
     break;
    case 27:
     shift = 2;
     break;
    case 28:
     shift = 64;
     break;
    case 29:
     shift = 239;
     break;
    case 30:
     shift = 32;
     break;
    case 31:
     shift = 50;
     break;
    case 32:
     shift = 55;
     break;
    case 33:
     shift = 79;
     break;
    case 34:
     shift = 117;
     break;
    case 35:
     shift = 25;
     break;
    case 36:
     shift = 150;
     break;
    case 37:
     shift = 189;
     break;
    case 38:
     shift = 11;
     break;
    case 39:
     shift = 151;
     break;
    case 40:
     shift = 249;
     break;
    case 41:
     shift = 143;
     break;
    case 42:
     shift = 202;
     break;
    case 43:
     shift = 162;
     break;
    case 44:
     shift = 100;
     break;
    case 45:
     shift = 98;
     break;
    case 46:
     shift = 42;
     break;
    case 47:
     shift = 183;
     break;
    case 48:
     shift = 114;
     break;
    case 49:
     shift = 251;
     break;
    case 50:
     shift = 179;
     break;
    case 51:
     shift = 21;
     break;
    case 52:
     shift = 37;
     break;
    case 53:
     shift = 139;
     break;
    case 54:
     shift = 156;
     break;
    case 55:
     shift = 125;
     break;
    case 56:
     shift = 90;
     break;
    case 57:
     shift = 148;
     break;
    case 58:
     shift = 169;
     break;
    case 59:
     shift = 65;
     break;
    case 60:
     shift = 153;
     break;
    case 61:
     shift = 157;
     break;
    case 62:
     shift = 128;
     break;
    case 63:
     shift = 16;
     break;
    case 64:
     shift = 97;
     break;
    case 65:
     shift = 4;
     break;
    case 66:
     shift = 112;
     break;
    case 67:
     shift = 198;
     break;
    case 68:
     shift = 159;
     break;
    case 69:
     shift = 160;
     break;
    case 70:
     shift = 203;
     break;
    case 71:
     shift = 111;
     break;
    case 72:
     shift = 34;
     break;
    case 73:
     shift = 223;
     break;
    case 74:
     shift = 194;
     break;
    case 75:
     shift = 28;
     break;
    case 76:
     shift = 152;
     break;
    case 77:
     shift = 250;
     break;
    case 78:
     shift = 38;
     break;
    case 79:
     shift = 193;
     break;
    case 80:
     shift = 133;
     break;
    case 81:
     shift = 53;
     break;
    case 82:
     shift = 130;
     break;
    case 83:
     shift = 78;
     break;
    case 84:
     shift = 73;
     break;
    case 85:
     shift = 231;
     break;
    case 86:
     shift = 177;
     break;
    case 87:
     shift = 0;
     break;
    case 88:
     shift = 41;
     break;
    case 89:
     shift = 68;
     break;
    case 90:
     shift = 89;
     break;
    case 91:
     shift = 5;
     break;
    case 92:
     shift = 96;
     break;
    case 93:
     shift = 82;
     break;
    case 94:
     shift = 236;
     break;
    case 95:
     shift = 94;
     break;
    case 96:
     shift = 13;
     break;
    case 97:
     shift = 48;
     break;
    case 98:
     shift = 106;
     break;
    case 99:
     shift = 217;
     break;
    case 100:
     shift = 241;
     break;
    case 101:
     shift = 70;
     break;
    case 102:
     shift = 181;
     break;
    case 103:
     shift = 141;
     break;
    case 104:
     shift = 206;
     break;
    case 105:
     shift = 118;
     break;
    case 106:
     shift = 197;
     break;
    case 107:
     shift = 9;
     break;
    case 108:
     shift = 171;
     break;
    case 109:
     shift = 85;
     break;
    case 110:
     shift = 214;
     break;
    case 111:
     shift = 167;
     break;
    case 112:
     shift = 178;
     break;
    case 113:
     shift = 199;
     break;
    case 114:
     shift = 93;
     break;
    case 115:
     shift = 149;
     break;
    case 116:
     shift = 115;
     break;
    case 117:
     shift = 101;
     break;
    case 118:
     shift = 3;
     break;
    case 119:
     shift = 225;
     break;
    case 120:
     shift = 129;
     break;
    case 121:
     shift = 19;
     break;
    case 122:
     shift = 228;
     break;
    case 123:
     shift = 84;
     break;
    case 124:
     shift = 107;
     break;
    case 125:
     shift = 243;
     break;
    case 126:
     shift = 218;
     break;
    case 127:
     shift = 219;
     break;
    case 128:
     shift = 67;
     break;
    case 129:
     shift = 230;
     break;
    case 130:
     shift = 23;
     break;
    case 131:
     shift = 176;
     break;
    case 132:
     shift = 221;
     break;
    case 133:
     shift = 209;
     break;
    case 134:
     shift = 74;
     break;
    case 135:
     shift = 191;
     break;
    case 136:
     shift = 127;
     break;
    case 137:
     shift = 43;
     break;
    case 138:
     shift = 132;
     break;
    case 139:
     shift = 246;
     break;
    case 140:
     shift = 109;
     break;
    case 141:
     shift = 24;
     break;
    case 142:
     shift = 1;
     break;
    case 143:
     shift = 31;
     break;
    case 144:
     shift = 213;
     break;
    case 145:
     shift = 212;
     break;
    case 146:
     shift = 52;
     break;
    case 147:
     shift = 81;
     break;
    case 148:
     shift = 145;
     break;
    case 149:
     shift = 14;
     break;
    case 150:
     shift = 147;
     break;
    case 151:
     shift = 15;
     break;
    case 152:
     shift = 180;
     break;
    case 153:
     shift = 35;
     break;
    case 154:
     shift = 26;
     break;
    case 155:
     shift = 254;
     break;
    case 156:
     shift = 87;
     break;
    case 157:
     shift = 215;
     break;
    case 158:
     shift = 122;
     break;
    case 159:
     shift = 164;
     break;
    case 160:
     shift = 51;
     break;
    case 161:
     shift = 47;
     break;
    case 162:
     shift = 71;
     break;
    case 163:
     shift = 126;
     break;
    case 164:
     shift = 17;
     break;
    case 165:
     shift = 18;
     break;
    case 166:
     shift = 116;
     break;
    case 167:
     shift = 29;
     break;
    case 168:
     shift = 163;
     break;
    case 169:
     shift = 234;
     break;
    case 170:
     shift = 222;
     break;
    case 171:
     shift = 124;
     break;
    case 172:
     shift = 12;
     break;
    case 173:
     shift = 46;
     break;
    case 174:
     shift = 207;
     break;
    case 175:
     shift = 158;
     break;
    case 176:
     shift = 155;
     break;
    case 177:
     shift = 170;
     break;
    case 178:
     shift = 120;
     break;
    case 179:
     shift = 220;
     break;
    case 180:
     shift = 40;
     break;
    case 181:
     shift = 172;
     break;
    case 182:
     shift = 175;
     break;
    case 183:
     shift = 242;
     break;
    case 184:
     shift = 144;
     break;
    case 185:
     shift = 54;
     break;
    case 186:
     shift = 226;
     break;
    case 187:
     shift = 252;
     break;
    case 188:
     shift = 61;
     break;
    case 189:
     shift = 121;
     break;
    case 190:
     shift = 103;
     break;
    case 191:
     shift = 92;
     break;
    case 192:
     shift = 255;
     break;
    case 193:
     shift = 119;
     break;
    case 194:
     shift = 161;
     break;
    case 195:
     shift = 196;
     break;
    case 196:
     shift = 168;
     break;
    case 197:
     shift = 165;
     break;
    case 198:
     shift = 7;
     break;
    case 199:
     shift = 104;
     break;
    case 200:
     shift = 58;
     break;
    case 201:
     shift = 185;
     break;
    case 202:
     shift = 248;
     break;
    case 203:
     shift = 204;
     break;
    case 204:
     shift = 205;
     break;
    case 205:
     shift = 210;
     break;
    case 206:
     shift = 86;
     break;
    case 207:
     shift = 244;
     break;
    case 208:
     shift = 49;
     break;
    case 209:
     shift = 166;
     break;
    case 210:
     shift = 134;
     break;
    case 211:
     shift = 188;
     break;
    case 212:
     shift = 113;
     break;
    case 213:
     shift = 76;
     break;
    case 214:
     shift = 75;
     break;
    case 215:
     shift = 140;
     break;
    case 216:
     shift = 91;
     break;
    case 217:
     shift = 184;
     break;
    case 218:
     shift = 72;
     break;
    case 219:
     shift = 174;
     break;
    case 220:
     shift = 208;
     break;
    case 221:
     shift = 192;
     break;
    case 222:
     shift = 138;
     break;
    case 223:
     shift = 245;
     break;
    case 224:
     shift = 57;
     break;
    case 225:
     shift = 44;
     break;
    case 226:
     shift = 27;
     break;
    case 227:
     shift = 36;
     break;
    case 228:
     shift = 123;
     break;
    case 229:
     shift = 102;
     break;
    case 230:
     shift = 201;
     break;
    case 231:
     shift = 80;
     break;
    case 232:
     shift = 20;
     break;
    case 233:
     shift = 238;
     break;
    case 234:
     shift = 216;
     break;
    case 235:
     shift = 62;
     break;
    case 236:
     shift = 10;
     break;
    case 237:
     shift = 142;
     break;
    case 238:
     shift = 137;
     break;
    case 239:
     shift = 95;
     break;
    case 240:
     shift = 240;
     break;
    case 241:
     shift = 63;
     break;
    case 242:
     shift = 30;
     break;
    case 243:
     shift = 39;
     break;
    case 244:
     shift = 227;
     break;
    case 245:
     shift = 77;
     break;
    case 246:
     shift = 173;
     break;
    case 247:
     shift = 69;
     break;
    case 248:
     shift = 195;
     break;
    case 249:
     shift = 235;
     break;
    case 250:
     shift = 247;
     break;
    case 251:
     shift = 45;
     break;
    case 252:
     shift = 131;
     break;
    case 253:
     shift = 186;
     break;
    case 254:
     shift = 22;
     break;
    default:
     shift = 108;
     break;
   }
   int offset = shift;
   int mixed;
   // Each position parity has its own 8-bit key: even positions start from the low byte of salt ^
   // key, odd ones from the next byte, each minus offset and wrapped into 0..255; a low byte of 10
   // with offset 20 gives 246.
   int evenKey = ((mixed = salt ^ key) & 0xff) - offset;
   if (evenKey < 0) {
    evenKey += 256;
   }
   int oddKey = ((mixed & 0xffff) >>> 8) - offset;
   if (oddKey < 0) {
    oddKey += 256;
   }
   // Every char, including the first one that chose the offset, is XORed; the key then rotates
   // right by 3 within 8 bits and mixes in the decoded char, so each output depends on all earlier
   // outputs of the same parity; rotating 0x01 gives 0x20.
   for (int pos = 0; pos < chars.length; pos++) {
    int parity = pos % 2;
    int at = pos;
    char ch = chars[at];
    if (parity == 0) {
     chars[at] = (char) (ch ^ evenKey);
     evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
    } else {
     chars[at] = (char) (ch ^ oddKey);
     oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
    }
   }
   // The decrypted text is interned and cached in the same slot the lookup used.
   decodedStrings[slot] = new String(chars).intern();
  }
  return decodedStrings[slot];
 }

 // Rethrows any throwable without declaring it.
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
  // T is inferred as RuntimeException at each call and the cast is erased, so the original
  // throwable leaves unchanged; the declared return type only lets callers write throw
  // sneakyThrow(x) so the compiler sees the path end.
  throw (T) thrown;
 }
}
