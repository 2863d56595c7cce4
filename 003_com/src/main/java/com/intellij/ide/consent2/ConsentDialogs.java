/*
 * Builds and shows the IDE's consent dialogs and starts consent requests that return futures. Most
 * work goes through methods and fields resolved by ArgPacker from a numeric id plus a 64-bit key,
 * and is run by invoke. Each public method catches any Throwable and rethrows it unchanged through
 * sneakyThrow. The show methods build a DialogWrapper, then call show on it, and some hide the
 * splash first. The request methods return futures that finish later, either through a supplier or
 * through a callback registered on the Swing event thread. The only shared state is a 15-entry
 * string table, unpacked once in the static initializer and decoded on first use by decryptString.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.ApplicationContext;
import com.intellij.ide.consent.model.SessionSubject;
import com.intellij.ide.remote.HelpService;
import com.intellij.ide.remote.ResultHolder;
import com.intellij.ide.remote.Session;
import com.intellij.ide.consent.remote.SessionParams;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentDialogs {
  /**
   * Filled once by the static initializer with 15 masked entries, indexed by decryptString.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache that runs alongside encryptedStrings: a slot stays null until decryptString first
   * decodes that index, and from then on the interned result is returned directly.
   */
  private static final String[] decryptedStrings;

  // Substitution table used by decryptString, indexed by the first character of an entry.
  private static final int[] KEY_TABLE = {
    102, 45, 150, 240, 124, 35, 153, 168, 212, 239,
    58, 2, 113, 188, 85, 84, 13, 52, 164, 44,
    174, 99, 187, 114, 39, 254, 49, 177, 230, 156,
    201, 165, 197, 202, 152, 111, 219, 175, 23, 65,
    242, 196, 4, 118, 216, 42, 139, 131, 0, 106,
    135, 54, 29, 146, 62, 88, 248, 178, 59, 67,
    183, 213, 63, 21, 50, 38, 159, 31, 241, 98,
    28, 61, 217, 78, 115, 237, 117, 25, 81, 162,
    225, 79, 158, 112, 214, 19, 200, 243, 66, 223,
    83, 18, 143, 185, 145, 235, 229, 205, 40, 51,
    140, 204, 129, 234, 194, 82, 161, 76, 33, 181,
    170, 151, 14, 57, 132, 231, 228, 108, 233, 193,
    15, 75, 71, 166, 95, 107, 5, 163, 199, 110,
    32, 70, 184, 26, 134, 17, 77, 74, 244, 12,
    34, 68, 250, 192, 103, 180, 245, 232, 155, 246,
    227, 100, 122, 138, 144, 189, 48, 55, 116, 224,
    93, 203, 96, 43, 9, 252, 7, 133, 97, 119,
    30, 6, 179, 207, 80, 137, 101, 109, 160, 90,
    211, 220, 176, 218, 24, 120, 1, 126, 60, 73,
    56, 94, 141, 210, 91, 3, 41, 208, 236, 173,
    127, 121, 123, 142, 16, 27, 64, 20, 255, 104,
    89, 69, 125, 10, 238, 191, 8, 206, 226, 215,
    36, 247, 92, 37, 222, 22, 172, 130, 86, 195,
    11, 221, 171, 169, 182, 251, 149, 209, 105, 154,
    253, 47, 190, 186, 198, 136, 249, 72, 53, 167,
    128, 87, 157, 147, 46, 148
  };

  // Unpacks the string table: each packed source holds length-prefixed chunks masked with a per-source seed.
  static {
    // Fixed capacity of 15, so both packed sources together must yield at most 15 chunks, or
    // table[count++] goes out of bounds.
    String[] table = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // The first chunk's length is fixed here; each later chunk is preceded in packed by one char
    // that holds its length.
    char chunkLength = '\u0012';
    // Starts at -1 so the increment at the top of the loop lands on 0 for the first chunk; for
    // later chunks the same increment steps over the length char.
    int offset = -1;
    int seed = 91;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // The mask repeats every 7 positions and is combined with the seed. For example, position
        // 9 gives case 2 and mask 80, and with seed 91 that char is XORed with 91 ^ 80 = 11.
        switch (position % 7) {
          case 0:
            mask = 88;
            break;
          case 1:
            mask = 16;
            break;
          case 2:
            mask = 80;
            break;
          case 3:
            mask = 61;
            break;
          case 4:
            mask = 105;
            break;
          case 5:
            mask = 24;
            break;
          default:
            mask = 104;
            break;
        }
        chars[position] = (char) (chars[position] ^ (seed ^ mask));
        position++;
      }
      while (position < chars.length);
      // Chunks are stored in read order across both sources, so an entry's index is its position
      // counted from the first chunk of the first source.
      table[count++] = new String(chars).intern();
      offset += chunkLength;
      // More data remains, so the next chunk's length char is read; the loop head then moves past
      // it.
      if (offset < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // When the first source is done, the second is loaded with its own first length and seed,
      // and lastPart makes the end of that source stop the loop.
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = ""
        .length();
      chunkLength = '\u0014';
      offset = -1;
      seed = 69;
      lastPart = true;
    }
    encryptedStrings = table;
    // Same size as the table, so every index has a cache slot.
    decryptedStrings = new String[15];
  }

  /**
   * The page passed on is read from a static field, not supplied by the caller; the service, the
   * derived key and the title go along with it to the resolved call.
   */
  public static void showDefaultPage(HelpService service, @NotNull @NlsSafe long key, @NotNull @NlsSafe String title) {
    try {
      // The callee gets the key XORed with a fixed constant, while the method and field lookups
      // here use the unaltered key.
      long derivedKey = key ^ 0x613edda4bedbL;
      // A null title first triggers the resolved call with code 0; the main call is only skipped
      // if that call throws.
      if (title == null) {
        invoke(null, ArgPacker.pack(0), ArgPacker.resolveMethod(4061850615143064581L, key));
      }
      invoke(null,
             ArgPacker.pack(service, ArgPacker.resolveField(4062142254662210679L, key).get(null), derivedKey, title),
             ArgPacker.resolveMethod(4061192358369918098L, key));
    }
    catch (Throwable t) {
      // sneakyThrow rethrows t as it is, checked or not, without wrapping it.
      throw sneakyThrow(t);
    }
  }

  public static void showEapConsent(@NotNull @NlsSafe String docId, char keyHigh, short keyMid, int keyLow) {
    try {
      // the three parts form one 64-bit call key
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long consentKey = key ^ 0x17c26b2902d3L;
      long dialogKey = key ^ 0x2c9563eafeacL;
      if (docId == null) {
        invoke(null, ArgPacker.pack(1), ArgPacker.resolveMethod(-7277271652515100838L, key));
      }
      // The consent is fetched with consentKey alone; docId is not used until the dialog is built.
      Consent consent = (Consent) invoke(null, ArgPacker.pack(consentKey), ArgPacker.resolveMethod(-7276719737868902506L, key));
      Object dialog = consent;
      // With a non-negative keyMid, a missing consent ends the method without showing anything;
      // otherwise the dialog is built from docId, dialogKey and that consent.
      if (keyMid >= 0) {
        if (dialog == null) {
          return;
        }
        dialog = invoke(null, ArgPacker.pack(docId, dialogKey, consent), ArgPacker.resolveMethod(-7277227447936278944L, key));
      }
      DialogWrapper wrapper = (DialogWrapper) dialog;
      // The splash is hidden only after the dialog object exists, so a failure while building the
      // dialog leaves the splash as it was.
      SplashManagerKt.hideSplash();
      wrapper.show();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * A no-argument resolved call first yields a version name, which is then passed as the fourth
   * argument after service, page and the derived key; there is no null check here.
   */
  public static void showPageForCurrentVersion(HelpService service, ConsentPage page, long key) {
    try {
      long derivedKey = key ^ 0x417d8c2a0429L;
      Object versionName = invoke(null, ArgPacker.pack(), ArgPacker.resolveMethod(-9034211465275982079L, key));
      invoke(null, ArgPacker.pack(service, page, derivedKey, versionName), ArgPacker.resolveMethod(-9030173904057547168L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The dialog is built by the resolved call with arguments in the order service, page, title,
   * derivedKey, and is shown after the splash is hidden. A null title uses code 2.
   */
  public static void showPage(HelpService service, ConsentPage page, @NotNull @NlsSafe long key, @NotNull @NlsSafe String title) {
    try {
      long derivedKey = key ^ 0x2da58677e8cdL;
      if (title == null) {
        invoke(null, ArgPacker.pack(2), ArgPacker.resolveMethod(-8753319116558214434L, key));
      }
      DialogWrapper wrapper = (DialogWrapper) invoke(null,
                                                     ArgPacker.pack(service, page, title, derivedKey),
                                                     ArgPacker.resolveMethod(-8753042510172241562L, key));
      SplashManagerKt.hideSplash();
      wrapper.show();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Works like showPageForCurrentVersion but for a handler: the version name fetched first is
   * appended after flag, the derived key and detail.
   */
  public static void showHandlerDialogForCurrentVersion(ConsentHandler handler, boolean flag, @Nullable String detail, long key) {
    try {
      long derivedKey = key ^ 0x5aa2d79ccb5aL;
      Object versionName = invoke(null, ArgPacker.pack(), ArgPacker.resolveMethod(-3135328914313647652L, key));
      invoke(null, ArgPacker.pack(handler, flag, derivedKey, detail, versionName), ArgPacker.resolveMethod(-3138234085613295062L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void showHandlerDialog(ConsentHandler handler,
                                       boolean flag,
                                       @Nullable long key,
                                       @Nullable @NotNull @NlsSafe String detail,
                                       @NotNull @NlsSafe String title) {
    try {
      // Two keys are derived from the caller's key: one for building the dialog and one for the
      // handler call.
      long dialogKey = key ^ 0x5fa1264d683fL;
      long handlerKey = key ^ 0x4bff6b54aa31L;
      if (title == null) {
        invoke(null, ArgPacker.pack(3), ArgPacker.resolveMethod(2246160434962613104L, key));
      }
      DialogWrapper wrapper = (DialogWrapper) invoke(null,
                                                     ArgPacker.pack(handler, dialogKey,
                                                                           ArgPacker.resolveField(2245434990890256368L, key).get(null),
                                                                           title),
                                                     ArgPacker.resolveMethod(2245637145203034619L, key));
      // The handler is given flag, handlerKey and detail after the wrapper exists but before show,
      // so that setup is in place when the dialog appears. Unlike showPage, this method does not
      // hide the splash.
      invoke(handler, ArgPacker.pack(flag, handlerKey, detail), ArgPacker.resolveMethod(2245534363818896019L, key));
      wrapper.show();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static CompletableFuture requestConsentAsync(@Nullable char keyHigh,
                                                      @Nullable String name,
                                                      HelpService service,
                                                      short keyMid,
                                                      SessionParams params,
                                                      int keyLow,
                                                      Map context) {
    try {
      // Worked example: keyHigh 1, keyMid -1 and keyLow -1 give 0x0001FFFFFFFFFFFF, because the
      // shifts zero-extend keyMid into bits 32-47 and keyLow into bits 0-31.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // The service call runs at once, with name, a derived key, params and context, and yields
      // the ResultHolder that the supplier reads later.
      ResultHolder result = (ResultHolder) invoke(service,
                                                  ArgPacker.pack(name, key ^ 0x46542e1349d3L, params, context),
                                                  ArgPacker.resolveMethod(-4601631910804970974L, key));
      // The Session is read from result inside the supplier, so that read happens when the
      // supplier runs, not during this method. Its fixed awaitKey does not depend on the caller's
      // key.
      Object[] supplyArgs = ArgPacker.pack((Supplier<Session>) () -> {
        try {
          long awaitKey = 96378224950151L;
          return (Session) invoke(result, ArgPacker.pack(), ArgPacker.resolveMethod(-4977944908079170051L, awaitKey));
        }
        catch (Throwable t) {
          // Supplier.get cannot declare checked exceptions, so sneakyThrow lets any Throwable
          // leave the lambda unchanged.
          throw sneakyThrow(t);
        }
      }, AppExecutorUtil.getAppExecutorService());
      // The supplier and the application executor service are passed together to the resolved
      // static call, and that call's result is returned as the future.
      return (CompletableFuture) invoke(null, supplyArgs, ArgPacker.resolveMethod(-4369633394803659291L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Forwards to a resolved static call with prompt true and no detail. The argument order matches
   * scheduleConsentUpdate's parameters and ends with the derived key.
   */
  public static CompletableFuture requestConsentFuture(HelpService service,
                                                       char keyHigh,
                                                       @NotNull @NlsSafe SessionParams params,
                                                       short keyMid,
                                                       @NotNull @NlsSafe String displayableName,
                                                       int keyLow,
                                                       Map context) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long derivedKey = key ^ 0x3e38f46e0241L;
      if (displayableName == null) {
        invoke(null, ArgPacker.pack(5), ArgPacker.resolveMethod(7478143832933055388L, key));
      }
      return (CompletableFuture) invoke(null,
                                        ArgPacker.pack(service, params, true, null, displayableName, context, derivedKey),
                                        ArgPacker.resolveMethod(7478016536484065016L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static CompletableFuture scheduleConsentUpdate(HelpService service,
                                                         SessionParams params,
                                                         boolean prompt,
                                                         @Nullable String detail,
                                                         @NotNull @NlsSafe String displayableName,
                                                         Map context,
                                                         long key) {
    try {
      // The null check on displayableName runs only for a positive key; with key 0 or below, a
      // null name passes on to the event-thread work.
      if (key > 0L && displayableName == null) {
        invoke(null, ArgPacker.pack(6), ArgPacker.resolveMethod(7315686415989127645L, key));
      }
      // The future is returned at once, still incomplete. This method never completes it; it is
      // only handed to the ResultCallback registered on the event thread.
      CompletableFuture future = new CompletableFuture<>();
      // Proxy creation, callback registration and the show call run later on the Swing event
      // thread, in that order. An exception there is rethrown on that thread and does not reach
      // the future through this code.
      SwingUtilities.invokeLater(() -> {
        try {
          long uiKey = 88668173359706L;
          long callbackKey = uiKey ^ 0x1e700649963bL;
          long registerKey = uiKey ^ 0xe37c18ea3c8L;
          // registerKey is split back into the char, short and int parts the registration call
          // takes: bits 48-63, 32-47 and 0-31. The char and short casts below keep exactly those
          // 16 bits each.
          int registerHigh = (int) (registerKey >>> 48);
          int registerMid = (int) (registerKey << 16 >>> 48);
          int registerLow = (int) (registerKey << 32 >>> 32);
          long showKey = uiKey ^ 0x4bd1b0c2c765L;
          ReflectiveProxy proxy = new ReflectiveProxy(service, params);
          // The callback is registered on the proxy before the show call, so a result produced
          // while showing can already reach the future.
          invoke(proxy,
                 ArgPacker.pack((char) registerHigh, (short) registerMid, registerLow, new ResultCallback(future, callbackKey)),
                 ArgPacker.resolveMethod(-2860575279758074127L, uiKey));
          invoke(null,
                 ArgPacker.pack(proxy, prompt, showKey, detail, displayableName),
                 ArgPacker.resolveMethod(-2860399520387095019L, uiKey));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      return future;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads the version name from the shadow ApplicationInfoImpl instance; it takes no key and makes
   * no reflective call.
   */
  @NlsSafe
  private static String getAppVersionName() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  private static boolean isConsentRequired(long key, Session session) {
    try {
      long argumentKey = key ^ 0x6bb2daef893dL;
      int argumentHigh = (int) (argumentKey >>> 48);
      int argumentMid = (int) (argumentKey << 16 >>> 48);
      int argumentLow = (int) (argumentKey << 32 >>> 32);
      // A non-null contexts decides whether the session is queried here; when contexts is null,
      // value is still the session itself.
      ApplicationContext[] contexts = ContextRegistry.contexts();
      Object value = session;
      if (contexts != null) {
        // A null session counts as requiring consent.
        if (value == null) {
          return true;
        }
        value = invoke(session, ArgPacker.pack(), ArgPacker.resolveMethod(8701334169931933882L, key));
      }
      if (key >= 0L) {
        if (contexts != null) {
          if (value == null) {
            return true;
          }
          value = invoke(session, ArgPacker.pack(), ArgPacker.resolveMethod(8701334169931933882L, key));
        }
        // Only on the non-negative key path is the value treated as a SessionSubject and asked for
        // the name.
        SessionSubject subject = (SessionSubject) value;
        value = invoke(subject, ArgPacker.pack(), ArgPacker.resolveMethod(8882225384431343283L, key));
      }
      String name = (String) value;
      // A missing name also counts as requiring consent, so the final session query runs only when
      // a name is present.
      if (name == null) {
        return true;
      }
      // The session's answer is fetched with argumentKey split into char, short and int parts,
      // using the same bit layout the public methods use to build keys.
      return (Boolean) invoke(session,
                              ArgPacker.pack((char) argumentHigh, (short) argumentMid, argumentLow),
                              ArgPacker.resolveMethod(8701426914281888791L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  static Consent findEapConsent(long key) {
    try {
      ApplicationContext[] contexts = ContextRegistry.contexts();
      List first = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
        .getFirst();
      Iterator iterator = (Iterator) invoke(first, ArgPacker.pack(), ArgPacker.resolveMethod(-7309131446602207326L, key));
      Object value = iterator;
      if (key < 0L || contexts != null) {
        Object[] hasNextArgs = contexts;
        if (key >= 0L) {
          hasNextArgs = ArgPacker.pack();
        }
        boolean hasNext = (Boolean) invoke(iterator, hasNextArgs, ArgPacker.resolveMethod(-7308267716451655659L, key));
        // An empty list gives null, and on its non-negative keyMid path showEapConsent then shows
        // nothing.
        if (!hasNext) {
          return null;
        }
        // Only the first element is taken; any further consents in the list are ignored.
        value = invoke(iterator, ArgPacker.pack(), ArgPacker.resolveMethod(-7309285071478389137L, key));
      }
      return (Consent) value;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Wraps the service and a SessionParams read from a static field in a ReflectiveProxy. The
   * dialog is then built by the resolved call with the derived key, page and title. A null title
   * uses code 7.
   */
  private static DialogWrapper createConsentDialog(HelpService service, ConsentPage page, @NotNull @NlsSafe String title, long key) {
    try {
      long derivedKey = key ^ 0x73a489a8195cL;
      if (title == null) {
        invoke(null, ArgPacker.pack(7), ArgPacker.resolveMethod(7946842363419079187L, key));
      }
      Object[] args = ArgPacker.pack(new ReflectiveProxy(service,
                                                                (SessionParams) ArgPacker.resolveField(7870215895348569151L, key).get(null)),
                                            derivedKey, page, title);
      return (DialogWrapper) invoke(null, args, ArgPacker.resolveMethod(7946943560435808408L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static DialogWrapper createDialogWrapper(ConsentHandler handler, long key, @NotNull @NlsSafe ConsentPage page, @NotNull @NlsSafe String title) {
    try {
      long derivedKey = key ^ 0x2f1ac79e67bbL;
      ApplicationContext[] contexts = ContextRegistry.contexts();
      // The title check runs only when contexts is non-null, and uses code 8.
      if (contexts != null && title == null) {
        invoke(null, ArgPacker.pack(8), ArgPacker.resolveMethod(8580668607883029327L, key));
      }
      // The ConsentDialog is built lazily inside the supplier, with a key fixed as a constant XOR.
      // It exists only once the resolved call invokes the supplier.
      Object[] args = ArgPacker.pack(title, derivedKey,
                                            (Supplier<DialogWrapper>) () -> new ConsentDialog(handler, page, title, 0xecefcd44f52L ^ 0x4fd8cfeecdf9L));
      return (DialogWrapper) invoke(null, args, ArgPacker.resolveMethod(8581682366855402346L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static DialogWrapper createConsentWrapper(@NotNull @NlsSafe String docID, long key, Consent consent) {
    try {
      long derivedKey = key ^ 0x44d049937502L;
      ApplicationContext[] contexts = ContextRegistry.contexts();
      if (contexts != null && docID == null) {
        invoke(null, ArgPacker.pack(9), ArgPacker.resolveMethod(7326727022296414710L, key));
      }
      // As in createDialogWrapper, the ConsentWrapper for docID and consent is built only when the
      // resolved call invokes the supplier.
      Object[] args = ArgPacker.pack(docID, derivedKey,
                                            (Supplier<DialogWrapper>) () -> new ConsentWrapper(docID, consent, 0x36bff5165428L ^ 0x64c17da5583L));
      return (DialogWrapper) invoke(null, args, ArgPacker.resolveMethod(7323180028310274515L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static DialogWrapper createWrapperFromSupplier(@NotNull @NlsSafe String docId, @NotNull long key, @NotNull Supplier wrappedDialog) {
    try {
      ApplicationContext[] contexts = ContextRegistry.contexts();
      // A null docId is reported with code 10 only for a non-negative key; a null supplier is
      // reported with code 11 only when contexts is non-null.
      if (key >= 0L && docId == null) {
        invoke(null, ArgPacker.pack(10), ArgPacker.resolveMethod(1202328850741644532L, key));
      }
      Object value = wrappedDialog;
      if (contexts != null) {
        if (value == null) {
          invoke(null, ArgPacker.pack(11), ArgPacker.resolveMethod(1202328850741644532L, key));
        }
        // The dialog comes from calling the supplier through a resolved call; when contexts is
        // null, the supplier object itself is cast below.
        value = invoke(wrappedDialog, ArgPacker.pack(), ArgPacker.resolveMethod(1385796277988946057L, key));
      }
      DialogWrapper ret = (DialogWrapper) value;
      // The fixed 600 by 500 size and the background of both the content panel and the root pane
      // are set before the title. Resizing is switched off, so that size holds.
      ret.setSize(600, 500);
      ret.getContentPanel().setBackground(JBColor.background());
      ret.getRootPane().setBackground(JBColor.background());
      ret.setResizable(false);
      // The title is a bundle message whose key comes from decryptString, with docId as its only
      // format argument. The int cast keeps the low 32 bits of key.
      ret.setTitle(IdeBundle.message(decryptString(68680680 - 17892, 68680680 - 22720, (int) key), new Object[]{docId}));
      // A WindowCloser that holds this wrapper is attached to the wrapper's window.
      ret.getWindow().addWindowListener(new WindowCloser(ret));
      return ret;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Session awaitConsentResult(ResultHolder result) {
    try {
      // Blocks the calling thread on result; a timeout or other failure surfaces unchecked through
      // sneakyThrow.
      long key = 124442893358259L;
      // wait for 30 sec
      return (Session) invoke(result,
                              ArgPacker.pack(30000L, TimeUnit.MILLISECONDS),
                              ArgPacker.resolveMethod(1575883281882421413L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static CompletionStage chainConsentFuture(HelpService service,
                                                    SessionParams params,
                                                    String displayableName,
                                                    Map context,
                                                    Session session) {
    try {
      long key = 97136356736419L;
      long checkKey = key ^ 0x725bb9bac777L;
      long scheduleKey = key ^ 0x3e279b67da31L;
      ApplicationContext[] contexts = ContextRegistry.contexts();
      // With contexts null, the consent check is skipped and the session goes straight to the
      // final call.
      if (contexts != null) {
        // The check receives checkKey and the session, the same parameter shape as
        // isConsentRequired.
        boolean required = (Boolean) invoke(null, ArgPacker.pack(checkKey, session), ArgPacker.resolveMethod(-4632181572864605597L, key));
        // When consent is required, detail is read from the session and the update is scheduled
        // with prompt false, unlike the true that requestConsentFuture passes.
        if (required) {
          Object detail = invoke(session, ArgPacker.pack(), ArgPacker.resolveMethod(-4634026218652478419L, key));
          return (CompletableFuture) invoke(null,
                                            ArgPacker.pack(service, params, false, detail, displayableName, context, scheduleKey),
                                            ArgPacker.resolveMethod(-4632162824252492152L, key));
        }
      }
      // When no consent is needed, the session is handed to a resolved static call whose future is
      // returned.
      return (CompletableFuture) invoke(null, ArgPacker.pack(session), ArgPacker.resolveMethod(-4633972091083617519L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Builds the message for a null argument at the given position and throws it.
  private static void reportNullArgument(int index) {
    long key = 13065973419530L;
    ApplicationContext[] contexts = ContextRegistry.contexts();
    // The format string takes three arguments, filled below by position.
    String format = decryptString(-682874700 - 15872, 682874700 + 14165, (int) key);
    Object[] formatArgs = new Object[3];
    // With contexts null, slots 0 and 2 stay null, and String.format prints each of them as the
    // text null.
    if (contexts != null) {
      // Code 11 picks a different first argument from every other code.
      formatArgs[0] = index == 11
                      ? decryptString(-682874700 - 15870, 682874700 + 18399, (int) key)
                      : decryptString(-682874700 - 15869, 682874700 + (char) -32559, (int) key);
    }
    formatArgs[1] = decryptString(-682874700 - 15875, -682874700 - 22060, (int) key);
    if (contexts != null) {
      // Codes 7 and 8 share one text, as do codes 10 and 11; code 0 and any code not listed fall
      // to default.
      switch (index) {
        case 1:
          formatArgs[2] = decryptString(-682874700 - 15873, -682874700 - 20683, (int) key);
          break;
        case 2:
          formatArgs[2] = decryptString(-682874700 - 15874, 682874700 + 30364, (int) key);
          break;
        case 3:
          formatArgs[2] = decryptString(-682874700 - 15863, 682874700 + (char) -32561, (int) key);
          break;
        case 4:
          formatArgs[2] = decryptString(-682874700 - 15864, 682874700 + 28998, (int) key);
          break;
        case 5:
          formatArgs[2] = decryptString(-682874700 - 15861, -682874700 - 27422, (int) key);
          break;
        case 6:
          formatArgs[2] = decryptString(-682874700 - 15862, 682874700 + 19680, (int) key);
          break;
        case 7:
        case 8:
          formatArgs[2] = decryptString(-682874700 - 15867, 682874700 + 17129, (int) key);
          break;
        case 9:
          formatArgs[2] = decryptString(-682874700 - 15868, -682874700 + -(char) -22735, (int) key);
          break;
        case 10:
        case 11:
          formatArgs[2] = decryptString(-682874700 - 15865, -682874700 - 15863, (int) key);
          break;
        default:
          formatArgs[2] = decryptString(-682874700 - 15876, 682874700 + (char) -25747, (int) key);
          break;
      }
    }
    // The method is void but always throws, so no caller carries on past it.
    throw new IllegalArgumentException(String.format(format, formatArgs));
  }

  // Decodes a table entry on first use and caches it.
  private static String decryptString(int id, int salt, int key) {
    // The mask keeps the low 16 bits, and the result must land in 0..14, or
    // encryptedStrings[index] throws.
    int index = (id ^ key ^ 0xffffa4bf) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      // The entry's first char, masked to a byte, picks a shift from KEY_TABLE, which is
      // subtracted from both starting keys.
      int shift = KEY_TABLE[chars[0] & 0xff];
      // evenKey starts from the low byte and oddKey from the second byte of salt ^ key, each kept
      // in 0..255 by the checks below. For example, a low byte of 5 with shift 10 gives -5,
      // corrected to 251.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use two separate key streams. After each char, its key is rotated
      // right by 3 within 8 bits and XORed with the decoded char (1 rotates to 32), so each output
      // depends on all earlier chars of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached, so later calls with the same index return the same instance without
      // decoding again.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Reflective call that rethrows the callee's own exception.
  private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
    try {
      // target is null for static methods, and the length of args must match the method's
      // parameters.
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwrapping lets callers see the callee's own exception instead of
      // InvocationTargetException; other reflective failures pass through unchanged.
      throw e.getTargetException();
    }
  }

  /**
   * T is inferred as RuntimeException at call sites, so checked throwables leave without being
   * declared. The RuntimeException return type lets callers write throw sneakyThrow(t), though the
   * method never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
