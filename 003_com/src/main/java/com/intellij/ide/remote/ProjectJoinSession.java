package com.intellij.ide.remote;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.licensing.ApplicationInfoSource;
import com.intellij.ide.licensing.Callback;
import com.intellij.ide.licensing.ClientSession;
import com.intellij.ide.licensing.PluginLinkBuilder;
import com.intellij.ide.dialogs.ApplicationConsumer;
import com.intellij.ide.dialogs.ApplicationHost;
import com.intellij.ide.dialogs.LinkFormatter;
import com.intellij.ide.dialogs.PluginState;
import com.intellij.ide.dialogs.SessionConfig;
import com.intellij.ide.session.ClientInfo;
import com.intellij.ide.session.FileSession;
import com.intellij.ide.session.RemoteTarget;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.entries.content.CellContent;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;

import com.jetbrains.codeWithMe.model.ArgPacker;
import com.intellij.openapi.util.Pair;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Overrides that take three key parts rebuild the long as high char in bits 48 to 63, short in
 * bits 32 to 47 and int in bits 0 to 31, and the split used before a call is the inverse. For
 * example 0x0001000200000003L splits into char 1, short 2 and int 3, and those parts recombine to
 * the same long. The short is shifted left 48 then logically right 16, so a negative short still
 * lands only in bits 32 to 47 with no sign bits above.
 */
public class ProjectJoinSession extends ProjectContext {
  /**
   * Assigned once at the end of the static initializer: a decoded table entry concatenated with a
   * suffix string returned by a reflective call.
   */
  private static final String decodedToken;
  /**
   * Encoded string table filled by the static initializer; decodeString reads an entry from it on
   * first use.
   */
  private static final String[] strings;
  /**
   * Decoded forms of the table entries, same length as the table; an entry stays null until
   * decodeString first decodes it.
   */
  private static final String[] decodedCache;

  // Builds the encoded string table and the derived token.
  static {
    try {
      // This key is passed to ArgPacker for every lookup in the initializer and is also the salt
      // for the final decodeString call; suffixKey is the argument given to the suffix method.
      long key = 91833956924386L;
      long suffixKey = key ^ 0x7f79f3968b43L;
      // The table has fourteen slots and index counts how many have been filled, so the chunks of
      // both source strings together must number exactly fourteen.
      String[] table = new String[14];
      int index = 0;
      String source = "";
      int length = "".length();
      // ch holds the length of the next chunk to cut from source; the first chunk is 26 chars
      // long, and after each chunk the char that follows it gives the next length.
      char ch = '\u001a';
      int pos = -1;
      // The outer loop cuts one chunk per pass and the inner loops transform it char by char
      // before it is stored.
      outer: while (true) {
        int mode = 36;
        pos++;
        // pos was advanced past the length char, so the chunk is the ch chars that follow it.
        String chunk = source.substring(pos, pos + ch);
        // phase is -1 while the first source string is read and becomes 0 for the second; the
        // switch below uses it to tell which one has just ended.
        int phase = -1;
        while (true) {
          int phase1 = phase;
          int phase2 = phase;
          char[] chars = chunk.toCharArray();
          int count = chars.length;
          int idx = 0;
          int end = count;
          char[] chars1 = chars;
          int mode1 = mode;
          int more;
          // A chunk of one char or less skips the per-char transform and goes straight to the
          // store step.
          if (count <= 1) {
            more = 0;
          } else {
            more = 1;
          }
          while (true) {
            if (more != 0) {
              int end1 = end;
              char[] chars2 = chars1;
              int mode2 = mode1;
              end = end1;
              // Once idx reaches the chunk length, every char has been transformed and the chunk
              // is interned and stored.
              if (end1 <= idx) {
                String text = new String(chars1).intern();
                int end2 = end;
                switch (phase1) {
                  case 0:
                    // With phase 0 the entry belongs to the second source; if chars remain, the
                    // next length is read and the loop continues, otherwise the tables are
                    // published.
                    table[index++] = text;
                    if ((pos += ch) < length) {
                      ch = source.charAt(pos);
                      break;
                    }
                    // The table becomes visible to decodeString only here, after all fourteen
                    // slots are filled, and the cache array is created at the same size.
                    strings = table;
                    decodedCache = new String[14];
                    // Reads a static field resolved by id and calls a method on its value with
                    // suffixKey; the string it returns is appended to the decoded entry below.
                    Object holder = ArgPacker.resolveField(8792572224225113350L, key).get(null);
                    Object[] suffixArgs = ArgPacker.pack(suffixKey);
                    Method suffixMethod = ArgPacker.resolveMethod(8833520444900757932L, key);
                    String suffix;
                    try {
                      suffix = (String) suffixMethod.invoke(holder, suffixArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    // decodeString needs strings and decodedCache, which is why this runs only
                    // after both are assigned.
                    decodedToken = decodeString(-1033749090 + -(char)-7050, 1033749090 + (char)-9240, (int) key) + suffix + "";
                    break outer;
                  default:
                    // In the first phase the chunk is stored and, if more chars remain, the outer
                    // loop cuts the next one.
                    table[index++] = text;
                    if ((pos += ch) < length) {
                      ch = source.charAt(pos);
                      continue outer;
                    }
                    // When the first source is used up, the loop switches to the second source
                    // with chunk length 25, and mode becomes 92 for it below.
                    source = "";
                    length = "".length();
                    ch = '\u0019';
                    pos = -1;
                    break;
                }
                mode = 92;
                pos++;
                chunk = source.substring(pos, pos + ch);
                phase = 0;
                break;
              }
              more = 0;
              continue;
            }
            int mode3 = mode1;
            char[] chars3 = chars1;
            int idx1 = idx;
            while (true) {
              char[] buffer = chars3;
              int at = idx1;
              int xorKey = mode3;
              char current = chars3[idx1];
              int salt;
              // The XOR key for a char is mode XOR a salt picked by the char's position modulo 7.
              // For example with mode 36 at position 3 the salt is 16, so the char is XORed with
              // 36 ^ 16 = 52.
              switch (idx % 7) {
                case 0:
                  salt = 90;
                  break;
                case 1:
                  salt = 45;
                  break;
                case 2:
                  salt = 97;
                  break;
                case 3:
                  salt = 16;
                  break;
                case 4:
                  salt = 27;
                  break;
                case 5:
                  salt = 94;
                  break;
                default:
                  salt = 81;
                  break;
              }

              // XOR is its own inverse, so applying the same mode and salt again would give back
              // the stored chars.
              buffer[at] = (char)(current ^ (xorKey ^ salt));
              ++idx;
              // With a nonzero mode each pass transforms one char and then returns to the bounds
              // check above, so the chunk is walked one char at a time until idx reaches its end.
              if (mode1 != 0) {
                more = 1;
                break;
              }

              mode3 = mode1;
              chars3 = chars1;
              idx1 = mode1;
            }
          }
        }
      }
    } catch (Throwable ex) {
      // Any failure is rethrown unchecked; an exception escaping a static initializer is wrapped
      // by the JVM in ExceptionInInitializerError, and the class then cannot be used.
      throw sneakyThrow(ex);
    }
  }

  /**
   * Result of the reflective builder call made in the constructor, which is given a RemoteTarget
   * named after the target session.
   */
  private final PluginLinkBuilder session;
  private final ClientSession target;
  /**
   * Set by the constructor to the given date, or to the current time when that date is null and
   * the bypass flag is off.
   */
  private final Date startedAt;
  private final int level;
  private final String userName;
  /**
   * Holds the collection returned by a static method that the constructor calls with the caller's
   * items.
   */
  private final Collection<ClientInfo> items;
  private final String label;
  private volatile boolean cancelled;
  /**
   * Future passed in by the caller; its element type is a Project.
   */
  private final Future<? extends Project> pending;
  /**
   * Consumer of a project and a boolean, stored as passed to the constructor.
   */
  private final BiConsumer<? super Project, Boolean> onDone;
  /**
   * Consumer of a project and a LicensingFacade, stored as passed to the constructor.
   */
  private final BiConsumer<? super Project, ? super LicensingFacade> onLicensed;
  /**
   * Not final, because the constructor assigns it through a field resolved by id rather than
   * directly.
   */
  private @NotNull File cacheDir;
  private final String path;

  /**
   * The key is never stored; it only derives the keys for the super call and for the reflective
   * calls below. The raw Collection, Future and BiConsumer parameters are assigned to generic
   * fields without checks, so callers must pass values of the declared element types.
   */
  public ProjectJoinSession(
      final ClientSession target,
      final Date date,
      final int level,
      final long key,
      final String userName,
      final String path,
      final Collection items,
      final String label,
      final Future future,
      final BiConsumer onDone,
      @NotNull final BiConsumer onLicensed,
      @NotNull final File cacheDir
  ) {
    // The key XORed with one constant is split into char, short and int for the base constructor,
    // and the SessionDescriptor pairs the user name with the target session.
    super((char)(int)((key ^ 0x17148bf0d7e7L) >>> 48),
        new SessionDescriptor(userName, target),
        (short)(int)((key ^ 0x17148bf0d7e7L) << 16 >>> 48),
        (int)((key ^ 0x17148bf0d7e7L) << 32 >>> 32));
    // nameKey is split into the three parts that the name method on the target takes as arguments.
    long nameKey = key ^ 0x1bd83dfd91bdL;
    int nameHi = (int)(nameKey >>> 48);
    int nameMid = (int)(nameKey << 16 >>> 48);
    int nameLo = (int)(nameKey << 32 >>> 32);
    // remoteKey goes into the RemoteTarget and builderKey is the second argument of the builder
    // call.
    long remoteKey = key ^ 0x4171670ef397L;
    long builderKey = key ^ 0x7c2026db0a88L;
    boolean bypass = FeatureFlags.isBypassed();
    // A null cache directory ends construction before any field is set; throwFailure with code 0
    // builds a message and throws, which is an IllegalArgumentException when the feature flag is
    // on.
    if (cacheDir == null) {
      throwFailure(0);
    }

    try {
      // A boolean field resolved by id is set to true before any other field is assigned.
      ArgPacker.resolveField(-4802814511327905363L, key).setBoolean(this, true);
      this.target = target;
      Date start = date;
      // With the bypass flag off, a null date is replaced by the current time; with it on, the
      // given date, null or not, is kept.
      if (!bypass) {
        start = start != null ? date : new Date();
      }

      this.startedAt = start;
      this.level = level;
      this.userName = userName;
      this.path = path;
      this.label = label;
      // The items go through a static method resolved by id and the field keeps that method's
      // result, cast to Collection.
      Object[] copyArgs = ArgPacker.pack(items);
      Method copyMethod = ArgPacker.resolveMethod(-4822612668294526094L, key);

      Collection copied;
      try {
        copied = (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      this.items = copied;
      this.pending = future;
      // The target name comes from a method on the target session called with the three nameKey
      // parts.
      Object[] nameArgs = ArgPacker.pack((char)nameHi, (short)nameMid, nameLo);
      Method nameMethod = ArgPacker.resolveMethod(-4811518418754883373L, key);

      String targetName;
      try {
        targetName = (String) nameMethod.invoke(target, nameArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // The builder is produced by a method on this session given a RemoteTarget built from the
      // name and remoteKey, plus builderKey; its result becomes the session field.
      Object[] builderArgs = ArgPacker.pack(new RemoteTarget(targetName, remoteKey), builderKey);
      Method builderMethod = ArgPacker.resolveMethod(-4802711937842455139L, key);

      PluginLinkBuilder builder;
      try {
        builder = (PluginLinkBuilder) builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      this.session = builder;
      this.onDone = onDone;
      this.onLicensed = onLicensed;
      // The cache directory is stored through a field resolved by id as the last step, after the
      // consumers.
      ArgPacker.resolveField(-4802658895002663040L, key).set(this, cacheDir);
    } catch (Throwable ex) {
      // Failures from any step, including the callee exceptions unwrapped above, leave the
      // constructor unchecked.
      throw sneakyThrow(ex);
    }
  }

  @Override
  protected boolean isReady(final long key) {
    try {
      return ArgPacker.resolveField(-3249175206274197987L, key).getBoolean(this);
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  @Override
  public PluginLinkBuilder getSession(final long key) {
    try {
      return (PluginLinkBuilder) ArgPacker.resolveField(-6241829266372830922L, key).get(this);
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  /**
   * Builds a SessionLinkBuilder bound to this session and the given formatter, with the key XORed
   * by a constant; nothing is cached, so each call gives a new builder.
   */
  private PluginLinkBuilder createSession(
      final LinkFormatter formatter, final long key
  ) {
    return new SessionLinkBuilder(key ^ 0x537be9f3d6e8L, this, formatter);
  }

  @NotNull
  @Override
  protected ApplicationInfoSource createView(final long key) {
    try {
      long viewKey = key ^ 0x7b449c6a81ffL;
      return new SessionInfoSource(
          (char)(int)(viewKey >>> 48),
          this,
          (ClientSession)ArgPacker.resolveField(8658118261233807799L, key).get(this),
          ArgPacker.resolveField(8657098338552998249L, key).getInt(this),
          (short)(int)(viewKey << 16 >>> 48),
          String.valueOf(ArgPacker.resolveField(8657098338552998249L, key).getInt(this)),
          (String)ArgPacker.resolveField(8657133161037817491L, key).get(this),
          this,
          (int)(viewKey << 32 >>> 32),
          (File)ArgPacker.resolveField(8658615915726815984L, key).get(this)
      );
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  @NotNull
  @Override
  protected ApplicationHost createRequest(
      final long key,
      @NotNull final ClientSession src,
      @NotNull final PluginState fileSession,
      final SessionConfig context,
      @Nullable final Callback failRegistration,
      @Nullable final String zoneId
  ) {
    try {
      long hostKey = key ^ 0x687e04b44fdaL;
      int hostHi = (int)(hostKey >>> 48);
      int hostMid = (int)(hostKey << 16 >>> 48);
      int hostLo = (int)(hostKey << 32 >>> 32);
      try {
        // A null file session calls a static failure method resolved by id with code 1; the
        // parameter is marked NotNull, but the check runs anyway.
        if (fileSession == null) {
          Object[] failureArgs = ArgPacker.pack(1);
          Method failureMethod = ArgPacker.resolveMethod(-8620933773968873523L, key);
          try {
            failureMethod.invoke(null, failureArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      } catch (IllegalArgumentException ex) {
        throw unwrapError(ex);
      }

      try {
        // A missing config is rejected with code 2 only when the key is positive; with a zero or
        // negative key a null config reaches the handler.
        if (key > 0L && context == null) {
          Object[] failureArgs = ArgPacker.pack(2);
          Method failureMethod = ArgPacker.resolveMethod(-8620933773968873523L, key);
          try {
            failureMethod.invoke(null, failureArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      } catch (IllegalArgumentException ex) {
        throw unwrapError(ex);
      }

      return new RemoteApplicationHandler(
          this,
          (char)hostHi,
          (String)ArgPacker.resolveField(-8620591419241608006L, key).get(this),
          (short)hostMid,
          src,
          fileSession,
          context,
          failRegistration,
          zoneId,
          hostLo
      );
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  @Override
  public void onReady(@NotNull final char keyHigh, final short keyMid, final int keyLow, @NotNull final Callback callback) {
    try {
      // For example keyHigh 1, keyMid 2 and keyLow 3 give key 0x0001000200000003L; each sub-key
      // below is this key XORed with its own constant.
      long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      long viewKey = key ^ 0x6c542ac26fb7L;
      long monitorKey = key ^ 0x6f0ae92a8b84L;
      long statusKey = key ^ 0x2b4ff0ebc319L;
      // Sub-keys that feed calls taking three parts are split here the same way the method's own
      // key arrives.
      int statusHi = (int)(statusKey >>> 48);
      int statusMid = (int)(statusKey << 16 >>> 48);
      int statusLo = (int)(statusKey << 32 >>> 32);
      long entriesKey = key ^ 0x2edca5ae427cL;
      int entriesHi = (int)(entriesKey >>> 48);
      int entriesMid = (int)(entriesKey << 16 >>> 48);
      int entriesLo = (int)(entriesKey << 32 >>> 32);
      long contentKey = key ^ 0x4b2bc281034aL;
      long recordKey = key ^ 0x89d7f53f38aL;
      long checkKey = key ^ 0x64f9f209a787L;
      int checkHi = (int)(checkKey >>> 48);
      int checkMid = (int)(checkKey << 16 >>> 48);
      int checkLo = (int)(checkKey << 32 >>> 32);
      long stateKey = key ^ 0x26a494a1d204L;
      long scheduleKey = key ^ 0x590748c9fc73L;
      int scheduleHi = (int)(scheduleKey >>> 48);
      int scheduleMid = (int)(scheduleKey << 16 >>> 48);
      int scheduleLo = (int)(scheduleKey << 32 >>> 32);
      long delayKey = key ^ 0x4cbc735f9886L;
      int delayHi = (int)(delayKey >>> 48);
      int delayMid = (int)(delayKey << 16 >>> 48);
      int delayLo = (int)(delayKey << 32 >>> 32);
      long timerKey = key ^ 0x65876fd3de67L;
      // The bypass flag, read once as 0 or 1, decides which checks below are skipped and is reused
      // as a probe argument on one path.
      int bypass = FeatureFlags.isBypassed() ? 1 : 0;
      Callback readyCallback;
      // The labelled blocks replace if-else chains: leaving prepared skips the monitor setup, and
      // leaving callbackChecked goes on to it.
      prepared: {
        callbackChecked: {
          IllegalArgumentException error;
          try {
            readyCallback = callback;
            // With the bypass flag on, the null check and the view and monitor creation are all
            // skipped and the callback is notified directly.
            if (bypass != 0) {
              break prepared;
            }
            try {
              // A null callback calls the failure method with code 3; the check runs only when the
              // bypass flag is off.
              if (readyCallback == null) {
                Object[] failureArgs = ArgPacker.pack(3);
                Method failureMethod = ArgPacker.resolveMethod(5629900632274969008L, key);
                try {
                  failureMethod.invoke(null, failureArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
              // A non-null callback leaves the checking block and continues to the view and
              // monitor setup.
              break callbackChecked;
            } catch (IllegalArgumentException ex) {
              error = ex;
            }
          } catch (IllegalArgumentException ex) {
            try {
              throw unwrapError(ex);
            } catch (IllegalArgumentException rethrown) {
              error = rethrown;
            }
          }
          // Reached only after an IllegalArgumentException; since unwrapError returns its
          // argument, the first such exception is what finally escapes.
          throw unwrapError(error);
        }
        // The view comes from a method on this session called with viewKey and is cast to
        // ApplicationInfoSource.
        Object[] viewArgs = ArgPacker.pack(viewKey);
        Method viewMethod = ArgPacker.resolveMethod(5641053745248985141L, key);
        ApplicationInfoSource view;
        try {
          view = (ApplicationInfoSource) viewMethod.invoke(this, viewArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // The monitor wraps this session and the view and is stored in a field by id, so the
        // status code below can read it back from that field.
        SessionMonitor createdMonitor = new SessionMonitor(this, monitorKey, view);
        ArgPacker.resolveField(5642378536529673476L, key).set(this, createdMonitor);
        readyCallback = callback;
      }

      // The callback is notified with no arguments; what happens next depends on whether this call
      // throws.
      try {
        Object[] notifyArgs = ArgPacker.pack();
        Method notifyMethod = ArgPacker.resolveMethod(5646898189462388208L, key);
        Callback notified = readyCallback;
        try {
          notifyMethod.invoke(notified, notifyArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } catch (Throwable failure) {
        // The Iterable is a lambda, so every iterator() call resolves the source again and maps it
        // afresh; entries are built on demand, not stored.
        Object[] statusArgs = ArgPacker.pack((char)statusHi, (short)statusMid, (Iterable<Object>)() -> {
          try {
            // The lambda uses its own fixed key, so the field and method it resolves do not depend
            // on the key given to onReady.
            long iterKey = 96640270177096L;
            // A stored field value and a derived key are passed to a static method whose result is
            // the source for mapping.
            Object[] sourceArgs = ArgPacker.pack(
                ArgPacker.resolveField(-7880975684267016089L, iterKey).get(this), iterKey ^ 0x2c90d5d55e8cL
            );
            Method sourceMethod = ArgPacker.resolveMethod(-7880882487635488891L, iterKey);
            Object source;
            try {
              source = sourceMethod.invoke(null, sourceArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            // Each ClientInfo becomes a SessionEntry holding this session, the info and a
            // FileSession built from the info, a string field and a file field.
            Object[] mapArgs = ArgPacker.pack(source, (Function<ClientInfo, SessionEntry>)info -> {
              try {
                long entryKey = 75347135232804L;
                return new SessionEntry(
                    entryKey ^ 0x684723bf1084L,
                    this,
                    info,
                    new FileSession(
                        info,
                        (String)ArgPacker.resolveField(-374317758679260039L, entryKey).get(this),
                        entryKey ^ 0x4689f0e542aaL,
                        (File)ArgPacker.resolveField(-377209413148852198L, entryKey).get(this)
                    )
                );
              } catch (Throwable ex) {
                throw sneakyThrow(ex);
              }
            });
            Method mapMethod = ArgPacker.resolveMethod(-7859831311756498535L, iterKey);
            try {
              // A static method given the source and the mapper returns the Iterator handed back
              // by this Iterable.
              return (Iterator) mapMethod.invoke(null, mapArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable ex) {
            throw sneakyThrow(ex);
          }
        }, statusLo);
        // The status is computed by a method on this session called with statusKey's first two
        // parts, the lazy entries and its low part.
        Method statusMethod = ArgPacker.resolveMethod(5645270625685236158L, key);
        CheckResult computed;
        try {
          computed = (CheckResult) statusMethod.invoke(this, statusArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        CheckResult status = computed;
        // The entry collection comes from another method on this session, called with a true flag
        // and a null argument between the entriesKey parts.
        Object[] entriesArgs = ArgPacker.pack((char)entriesHi, true, (short)entriesMid, null, entriesLo);
        Method entriesMethod = ArgPacker.resolveMethod(5646963055648117361L, key);
        Collection entryList;
        try {
          entryList = (Collection) entriesMethod.invoke(this, entriesArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Collection entries = entryList;
        // A boolean field is set to true after the status and entries are computed and before the
        // monitor is read.
        ArgPacker.resolveField(5646831293751191777L, key).setBoolean(this, true);
        // The monitor is read back from the field set during preparation, and its content is
        // fetched with contentKey; the content may be null.
        Object monitor = ArgPacker.resolveField(5642378536529673476L, key).get(this);
        Object[] contentArgs = ArgPacker.pack(contentKey);
        Method contentMethod = ArgPacker.resolveMethod(5642475376463541972L, key);
        CellContent content;
        try {
          content = (CellContent) contentMethod.invoke(monitor, contentArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        IllegalArgumentException checkError;
        IllegalArgumentException finalError;
        failed: {
          CheckResult checked;
          int flag;
          flagReady: {
            setFlag: {
              recorded: {
                IllegalArgumentException error;
                try {
                  checked = status;
                  flag = bypass;
                  // A char is never negative, so this comparison never jumps.
                  if (keyHigh < '\0') {
                    break flagReady;
                  }
                  // With the bypass flag on, recording is skipped and checkHi becomes the probe
                  // flag below.
                  if (flag != 0) {
                    break setFlag;
                  }
                  // A record is made only when the status is the same object as a static
                  // CheckResult field and the monitor gave content.
                  if (checked != (CheckResult)ArgPacker.resolveField(5645359743398839740L, key).get(null)
                      || content == null) {
                    break recorded;
                  }
                } catch (IllegalArgumentException ex) {
                  try {
                    throw unwrapError(ex);
                  } catch (IllegalArgumentException rethrown) {
                    try {
                      throw unwrapError(rethrown);
                    } catch (IllegalArgumentException last) {
                      error = last;
                      throw unwrapError(error);
                    }
                  }
                }
                try {
                  // The tracker field receives the monitor's id, recordKey, the content and the
                  // current time.
                  Object tracker = ArgPacker.resolveField(5647082197427355323L, key).get(this);
                  Object currentMonitor = ArgPacker.resolveField(5642378536529673476L, key).get(this);
                  Object[] idArgs = ArgPacker.pack();
                  Method idMethod = ArgPacker.resolveMethod(5642574360124573942L, key);
                  Object id;
                  try {
                    id = idMethod.invoke(currentMonitor, idArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  Object[] recordArgs = ArgPacker.pack(id, recordKey, content, new Date());
                  Method recordMethod = ArgPacker.resolveMethod(5673167854377078736L, key);
                  try {
                    recordMethod.invoke(tracker, recordArgs);
                    break recorded;
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                } catch (IllegalArgumentException ex) {
                  error = ex;
                }
                throw unwrapError(error);
              }
              // Reached when recording is skipped or has finished; checked is the status in every
              // case.
              checked = status;
            }
            try {
              // The first probe argument becomes checkHi, replacing the bypass value held in flag.
              flag = (char)checkHi;
            } catch (IllegalArgumentException ex) {
              checkError = ex;
              break failed;
            }
          }
          scheduled: {
            IllegalArgumentException error;
            periodic: {
              boolean shouldReport;
              evaluated: {
                try {
                  // The status is probed with the flag and checkKey's other two parts, and the
                  // Boolean it returns decides between the report path and the timer path.
                  Object[] checkArgs = ArgPacker.pack((char)flag, (short)checkMid, checkLo);
                  Method checkMethod = ArgPacker.resolveMethod(5642638162986450412L, key);
                  CheckResult probed = checked;
                  try {
                    shouldReport = (Boolean) checkMethod.invoke(probed, checkArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  // With the bypass flag on, the probe result alone decides; the second test on
                  // the entries is skipped.
                  if (bypass != 0) {
                    break evaluated;
                  }
                  // A false probe with the bypass flag off goes straight to the timer path.
                  if (!shouldReport) {
                    break periodic;
                  }
                } catch (IllegalArgumentException ex) {
                  checkError = ex;
                  break failed;
                }
                try {
                  Object[] emptyArgs = ArgPacker.pack();
                  Method emptyMethod = ArgPacker.resolveMethod(5642293616844628806L, key);
                  try {
                    // A true probe is refined by a no-argument Boolean method on the entry
                    // collection, whose result replaces shouldReport.
                    shouldReport = (Boolean) emptyMethod.invoke(entries, emptyArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                } catch (IllegalArgumentException ex) {
                  finalError = ex;
                  throw unwrapError(finalError);
                }
              }
              try {
                // Report path: a state method on this session is called with a static field value
                // and stateKey, then a feedback consumer is scheduled.
                if (shouldReport) {
                  Object[] stateArgs = ArgPacker.pack(ArgPacker.resolveField(5643085069826355378L, key).get(null), stateKey);
                  Method stateMethod = ArgPacker.resolveMethod(5643252915491154264L, key);
                  try {
                    stateMethod.invoke(this, stateArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  // A static scheduling method gets scheduleKey's three parts, a field of this
                  // session and the consumer that the application runs later.
                  Object[] scheduleArgs = ArgPacker.pack((char)scheduleHi, (short)scheduleMid, scheduleLo,
                      ArgPacker.resolveField(5629988587354589857L, key).get(this),
                      (ApplicationConsumer)application -> {
                        try {
                          // The consumer derives its keys from its own constant, not from
                          // onReady's key, because it runs later and independently.
                          long feedbackKey = 35400594469037L;
                          long enabledKey = feedbackKey ^ 0x7f20bea0038dL;
                          int enabledHi = (int)(enabledKey >>> 48);
                          int enabledMid = (int)(enabledKey << 16 >>> 48);
                          int enabledLo = (int)(enabledKey << 32 >>> 32);
                          long settingsKey = feedbackKey ^ 0x8e722d4b989L;
                          long eapKey = feedbackKey ^ 0x6b7dd964d1f3L;
                          long finishKey = feedbackKey ^ 0x1da5f416208aL;
                          // With the bypass flag on, the consumer skips all checks and only runs
                          // the finish call.
                          boolean skip = FeatureFlags.isBypassed();
                          ProjectJoinSession self;
                          // The labels make the finish call run on every exit: once after a normal
                          // end below, and once in the catch before the failure is rethrown.
                          finish: {
                            done: {
                              try {
                                IllegalArgumentException consentError;
                                consentFailed: {
                                  IllegalArgumentException settingsError;
                                  settingsFailed: {
                                    IllegalArgumentException enabledError;
                                    enabledFailed: {
                                      IllegalArgumentException checkFailure;
                                      try {
                                        self = this;
                                        if (skip) {
                                          break finish;
                                        }
                                        try {
                                          Object[] enabledArgs = ArgPacker.pack((char)enabledHi, (short)enabledMid, enabledLo);
                                          Method enabledMethod = ArgPacker.resolveMethod(-5682228626124103951L, feedbackKey);
                                          ProjectJoinSession caller = self;
                                          boolean enabled;
                                          try {
                                            // A Boolean method on this session, given enabledKey's
                                            // three parts, gates the rest; when it is false the
                                            // consumer goes straight to finish.
                                            enabled = (Boolean) enabledMethod.invoke(caller, enabledArgs);
                                          } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                          }
                                          if (enabled) {
                                            try {
                                              self = this;
                                              if (!skip) {
                                                try {
                                                  Object[] settingsArgs = ArgPacker.pack(settingsKey);
                                                  Method settingsMethod = ArgPacker.resolveMethod(-5681315095650756807L, feedbackKey);
                                                  ProjectJoinSession owner = self;
                                                  Object settings;
                                                  try {
                                                    // The settings object comes from a method on this
                                                    // session called with settingsKey, and the flag is
                                                    // read from a Boolean method on it.
                                                    settings = settingsMethod.invoke(owner, settingsArgs);
                                                  } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                  }
                                                  Object[] eapArgs = ArgPacker.pack(eapKey);
                                                  Method eapMethod = ArgPacker.resolveMethod(-5681809364469860212L, feedbackKey);
                                                  boolean eap;
                                                  try {
                                                    eap = (Boolean) eapMethod.invoke(settings, eapArgs);
                                                  } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                  }
                                                  try {
                                                    // The runnable is posted only when the settings flag
                                                    // is true and the second value of the consent pair
                                                    // for EAP feedback is true.
                                                    if (eap && (Boolean) ConsentOptions.getInstance()
                                                        .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                        .getSecond()) {
                                                      // The runnable calls a method on this session with
                                                      // reportKey XORed by a constant and true, using its
                                                      // own fixed key.
                                                      Object[] feedbackArgs = ArgPacker.pack((Runnable)() -> {
                                                        try {
                                                          long reportKey = 31019996750764L;
                                                          Object[] reportArgs = ArgPacker.pack(reportKey ^ 0xe5034be1b3fL, true);
                                                          Method reportMethod = ArgPacker.resolveMethod(2461131134837603902L, reportKey);
                                                          try {
                                                            reportMethod.invoke(this, reportArgs);
                                                            return;
                                                          } catch (InvocationTargetException ex) {
                                                            throw ex.getTargetException();
                                                          }
                                                        } catch (Throwable ex) {
                                                          throw sneakyThrow(ex);
                                                        }
                                                      }, ModalityState.nonModal());
                                                      Method feedbackMethod = ArgPacker.resolveMethod(-5678568645503439626L, feedbackKey);
                                                      try {
                                                        // A method resolved by id on the application
                                                        // receives the runnable and the modality state.
                                                        feedbackMethod.invoke(application, feedbackArgs);
                                                      } catch (InvocationTargetException ex) {
                                                        throw ex.getTargetException();
                                                      }
                                                    }
                                                    break done;
                                                  } catch (IllegalArgumentException ex) {
                                                    consentError = ex;
                                                    break consentFailed;
                                                  }
                                                } catch (IllegalArgumentException ex) {
                                                  settingsError = ex;
                                                  break settingsFailed;
                                                }
                                              }
                                              break finish;
                                            } catch (IllegalArgumentException ex) {
                                              enabledError = ex;
                                              break enabledFailed;
                                            }
                                          }
                                          break done;
                                        } catch (IllegalArgumentException ex) {
                                          checkFailure = ex;
                                        }
                                      } catch (IllegalArgumentException ex) {
                                        try {
                                          throw unwrapError(ex);
                                        } catch (IllegalArgumentException rethrown) {
                                          checkFailure = rethrown;
                                        }
                                      }
                                      try {
                                        throw unwrapError(checkFailure);
                                      } catch (IllegalArgumentException ex) {
                                        enabledError = ex;
                                      }
                                    }
                                    try {
                                      throw unwrapError(enabledError);
                                    } catch (IllegalArgumentException ex) {
                                      settingsError = ex;
                                    }
                                  }
                                  try {
                                    throw unwrapError(settingsError);
                                  } catch (IllegalArgumentException ex) {
                                    consentError = ex;
                                  }
                                }
                                throw unwrapError(consentError);
                              } catch (Throwable problem) {
                                Object[] finishArgs = ArgPacker.pack(finishKey);
                                Method finishMethod = ArgPacker.resolveMethod(-5671299818147669425L, feedbackKey);
                                try {
                                  finishMethod.invoke(this, finishArgs);
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                                throw problem;
                              }
                            }
                            self = this;
                          }
                          // Normal exit: the finish call runs once, with finishKey, on this
                          // session.
                          Object[] finishArgs = ArgPacker.pack(finishKey);
                          Method finishMethod = ArgPacker.resolveMethod(-5671299818147669425L, feedbackKey);
                          ProjectJoinSession caller = self;
                          try {
                            finishMethod.invoke(caller, finishArgs);
                            return;
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                        } catch (Throwable ex) {
                          throw sneakyThrow(ex);
                        }
                      });
                  // The consumer is scheduled through a static method; if that call throws, the
                  // callee's exception propagates.
                  Method scheduleMethod = ArgPacker.resolveMethod(5629842463917020733L, key);
                  try {
                    scheduleMethod.invoke(null, scheduleArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  // With the bypass flag off the method is done after scheduling feedback; with it
                  // on, it goes on to the timer path as well.
                  if (bypass == 0) {
                    break scheduled;
                  }
                }
              } catch (IllegalArgumentException ex) {
                try {
                  throw unwrapError(ex);
                } catch (IllegalArgumentException rethrown) {
                  error = rethrown;
                  throw unwrapError(error);
                }
              }
            }
            // Timer path: a delay from a static method is clamped and passed to the tracker with
            // this session and timerKey.
            try {
              Object tracker = ArgPacker.resolveField(5647082197427355323L, key).get(this);
              Object[] delayArgs = ArgPacker.pack((char)delayHi, (short)delayMid, delayLo);
              Method delayMethod = ArgPacker.resolveMethod(5647135374961575585L, key);
              long delay;
              try {
                delay = (Long) delayMethod.invoke(null, delayArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              // The delay is kept between 5000 and 900000: 1000 becomes 5000, 2000000 becomes
              // 900000, and 60000 stays 60000.
              Object[] timerArgs = ArgPacker.pack(Math.min(Math.max(5000L, delay), 900000L), this, timerKey);
              Method timerMethod = ArgPacker.resolveMethod(5639827045106089513L, key);
              try {
                timerMethod.invoke(tracker, timerArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              // The follow-up consumer is scheduled through the same static method and arguments
              // as the feedback consumer, but with its own body.
              Object[] flowArgs = ArgPacker.pack((char)scheduleHi, (short)scheduleMid, scheduleLo,
                  ArgPacker.resolveField(5629988587354589857L, key).get(this),
                  (ApplicationConsumer)application -> {
                    try {
                      // The follow-up uses its own constant key; keys for calls taking three parts
                      // are split here, the rest are passed whole.
                      long flowKey = 113996357965426L;
                      long enabledKey = flowKey ^ 0x38bf3117a552L;
                      int enabledHi = (int)(enabledKey >>> 48);
                      int enabledMid = (int)(enabledKey << 16 >>> 48);
                      int enabledLo = (int)(enabledKey << 32 >>> 32);
                      long attachKey = flowKey ^ 0x276255ad1524L;
                      long applicableKey = flowKey ^ 0x4f05d0ea8f82L;
                      int applicableHi = (int)(applicableKey >>> 48);
                      int applicableMid = (int)(applicableKey << 16 >>> 48);
                      int applicableLo = (int)(applicableKey << 32 >>> 32);
                      long resetKey = flowKey ^ 0x5304ab298bb2L;
                      long expiredKey = flowKey ^ 0x1159cd81fe31L;
                      int expiredHi = (int)(expiredKey >>> 48);
                      int expiredMid = (int)(expiredKey << 16 >>> 48);
                      int expiredLo = (int)(expiredKey << 32 >>> 32);
                      long detailKey = flowKey ^ 0x64f250c6aafaL;
                      long entryContentKey = flowKey ^ 0x3e8bfd095afcL;
                      long entryTargetKey = flowKey ^ 0x2f74f89cb1c3L;
                      long messageKey = flowKey ^ 0x467dd1f99f8cL;
                      long showKey = flowKey ^ 0x67e06cba8269L;
                      int showHi = (int)(showKey >>> 48);
                      int showMid = (int)(showKey << 16 >>> 48);
                      int showLo = (int)(showKey << 32 >>> 32);
                      boolean skip = FeatureFlags.isBypassed();
                      IllegalArgumentException flowError;
                      IllegalArgumentException lastError;
                      flowFailed: {
                        IllegalArgumentException attachError;
                        attachFailed: {
                          pendingCheck: {
                            ProjectJoinSession self;
                            attach: {
                              IllegalArgumentException stepError;
                              IllegalArgumentException nextError;
                              enabledCheckFailed: {
                                try {
                                  // When the status is a given static CheckResult, the consumer
                                  // only attaches the application and returns.
                                  if (status != (CheckResult)ArgPacker.resolveField(1720780436581531651L, flowKey).get(null)) {
                                    break pendingCheck;
                                  }
                                  self = this;
                                  // With the bypass flag on, attaching happens without the Boolean
                                  // check.
                                  if (skip) {
                                    break attach;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  try {
                                    throw unwrapError(ex);
                                  } catch (IllegalArgumentException rethrown) {
                                    stepError = rethrown;
                                    break enabledCheckFailed;
                                  }
                                }
                                try {
                                  try {
                                    Object[] callArgs = ArgPacker.pack((char)enabledHi, (short)enabledMid, enabledLo);
                                    Method callMethod = ArgPacker.resolveMethod(1728235140282759214L, flowKey);
                                    ProjectJoinSession owner = self;
                                    boolean matches;
                                    try {
                                      matches = (Boolean) callMethod.invoke(owner, callArgs);
                                    } catch (InvocationTargetException ex) {
                                      throw ex.getTargetException();
                                    }
                                    // If the Boolean check on this session is false, the consumer
                                    // ends here without showing anything.
                                    if (!matches) {
                                      return;
                                    }
                                    self = this;
                                    break attach;
                                  } catch (IllegalArgumentException ex) {
                                    stepError = ex;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  nextError = ex;
                                  throw unwrapError(nextError);
                                }
                              }
                              try {
                                throw unwrapError(stepError);
                              } catch (IllegalArgumentException ex) {
                                nextError = ex;
                              }
                              throw unwrapError(nextError);
                            }
                            try {
                              // The attach method on this session receives attachKey and the
                              // application; after it the consumer returns unless the bypass flag
                              // is on.
                              Object[] callArgs = ArgPacker.pack(attachKey, application);
                              Method callMethod = ArgPacker.resolveMethod(1722537953959697720L, flowKey);
                              ProjectJoinSession owner = self;
                              try {
                                callMethod.invoke(owner, callArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              if (!skip) {
                                return;
                              }
                            } catch (IllegalArgumentException ex) {
                              attachError = ex;
                              break attachFailed;
                            }
                          }
                          resolved: {
                            ProjectJoinSession self;
                            resetState: {
                              try {
                                try {
                                  self = this;
                                  // With the bypass flag on, the applicability check is skipped
                                  // and the reset call below runs at once.
                                  if (skip) {
                                    break resetState;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  attachError = ex;
                                  break attachFailed;
                                }
                                // Applicability is decided by a method on this session given the
                                // status and the entry collection between applicableKey's parts.
                                Object[] callArgs = ArgPacker.pack((char)applicableHi, status, (short)applicableMid, entries, applicableLo);
                                Method callMethod = ArgPacker.resolveMethod(1721631690586557845L, flowKey);
                                ProjectJoinSession owner = self;
                                boolean matches;
                                try {
                                  matches = (Boolean) callMethod.invoke(owner, callArgs);
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                                // If it does not apply, the consumer moves on to searching the
                                // entries for a target.
                                if (!matches) {
                                  break resolved;
                                }
                              } catch (IllegalArgumentException ex) {
                                flowError = ex;
                                break flowFailed;
                              }
                              try {
                                self = this;
                              } catch (IllegalArgumentException ex) {
                                lastError = ex;
                                throw unwrapError(lastError);
                              }
                            }
                            // Reset path: a static field value and resetKey go to a method on this
                            // session, and the consumer returns unless the bypass flag is on.
                            Object[] callArgs = ArgPacker.pack(ArgPacker.resolveField(1722123664465799428L, flowKey).get(null), resetKey);
                            Method callMethod = ArgPacker.resolveMethod(1722249727698923758L, flowKey);
                            ProjectJoinSession owner = self;
                            try {
                              callMethod.invoke(owner, callArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            if (!skip) {
                              return;
                            }
                          }
                          // The target stays null unless the search below finds an entry.
                          ClientSession entryTarget = null;
                          searched: {
                            boolean matches;
                            expiredChecked: {
                              IllegalArgumentException stepError;
                              try {
                                // The search runs only if a Boolean method on the status, given
                                // expiredKey's parts, returns true.
                                Object[] callArgs = ArgPacker.pack((char)expiredHi, (short)expiredMid, expiredLo);
                                Method callMethod = ArgPacker.resolveMethod(1727368103464461402L, flowKey);
                                try {
                                  matches = (Boolean) callMethod.invoke(status, callArgs);
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                                if (skip) {
                                  break expiredChecked;
                                }
                                if (!matches) {
                                  break searched;
                                }
                              } catch (IllegalArgumentException ex) {
                                try {
                                  throw unwrapError(ex);
                                } catch (IllegalArgumentException rethrown) {
                                  stepError = rethrown;
                                  throw unwrapError(stepError);
                                }
                              }
                              try {
                                // The monitor's content must also be a DetailedCellContent; any
                                // other content, or null, skips the search.
                                matches = content instanceof DetailedCellContent;
                                break expiredChecked;
                              } catch (IllegalArgumentException ex) {
                                stepError = ex;
                              }
                              throw unwrapError(stepError);
                            }
                            scan: {
                              detailChecked: {
                                IllegalArgumentException stepError;
                                try {
                                  if (skip) {
                                    break detailChecked;
                                  }
                                  if (!matches) {
                                    break scan;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  try {
                                    throw unwrapError(ex);
                                  } catch (IllegalArgumentException rethrown) {
                                    stepError = rethrown;
                                    throw unwrapError(stepError);
                                  }
                                }
                                try {
                                  // The cast holds because the instanceof test just passed, except
                                  // when the bypass flag skipped it.
                                  DetailedCellContent detailed = (DetailedCellContent) content;
                                  Object[] callArgs = ArgPacker.pack(detailKey);
                                  Method callMethod = ArgPacker.resolveMethod(1722141261256995556L, flowKey);
                                  try {
                                    // The detailed content then has to return true from its own
                                    // Boolean method called with detailKey.
                                    matches = (Boolean) callMethod.invoke(detailed, callArgs);
                                    break detailChecked;
                                  } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                  }
                                } catch (IllegalArgumentException ex) {
                                  stepError = ex;
                                }
                                throw unwrapError(stepError);
                              }
                              if (!matches) {
                                break searched;
                              }
                            }
                            Object[] callArgs = ArgPacker.pack();
                            Method callMethod = ArgPacker.resolveMethod(1670262818691614818L, flowKey);
                            Iterator iterator;
                            try {
                              // The entries are walked through iterator, hasNext and next, each
                              // resolved by id and called reflectively.
                              iterator = (Iterator) callMethod.invoke(entries, callArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            while (true) {
                              Object[] hasNextArgs = ArgPacker.pack();
                              Method hasNextMethod = ArgPacker.resolveMethod(1668481269780262305L, flowKey);
                              boolean hasNext;
                              try {
                                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              if (!hasNext) {
                                break;
                              }
                              Object[] nextArgs = ArgPacker.pack();
                              Method nextMethod = ArgPacker.resolveMethod(1667528200749812699L, flowKey);
                              Object next;
                              try {
                                next = nextMethod.invoke(iterator, nextArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              SessionEntry entry = (SessionEntry) next;
                              SessionEntry candidate;
                              found: {
                                IllegalArgumentException stepError;
                                IllegalArgumentException nextError;
                                entryFailed: {
                                  try {
                                    // With the bypass flag on the consumer returns as soon as
                                    // there is a first entry, and nothing is shown.
                                    if (skip) {
                                      return;
                                    }
                                    candidate = entry;
                                    if (skip) {
                                      break found;
                                    }
                                  } catch (IllegalArgumentException ex) {
                                    try {
                                      throw unwrapError(ex);
                                    } catch (IllegalArgumentException rethrown) {
                                      stepError = rethrown;
                                      break entryFailed;
                                    }
                                  }
                                  try {
                                    try {
                                      Object[] probeArgs = ArgPacker.pack(entryContentKey);
                                      Method probeMethod = ArgPacker.resolveMethod(1727250121537040226L, flowKey);
                                      SessionEntry probe = candidate;
                                      CellContent entryContent;
                                      try {
                                        entryContent = (CellContent) probeMethod.invoke(probe, probeArgs);
                                      } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                      }
                                      // Entries whose own content is not null are passed over, so
                                      // the first entry with null content wins.
                                      if (entryContent != null) {
                                        continue;
                                      }
                                      candidate = entry;
                                      break found;
                                    } catch (IllegalArgumentException ex) {
                                      stepError = ex;
                                    }
                                  } catch (IllegalArgumentException ex) {
                                    nextError = ex;
                                    throw unwrapError(nextError);
                                  }
                                }
                                try {
                                  throw unwrapError(stepError);
                                } catch (IllegalArgumentException ex) {
                                  nextError = ex;
                                }
                                throw unwrapError(nextError);
                              }
                              // The target of the chosen entry is taken and the loop stops. With
                              // entries A with content, then B and C without, the target is B's.
                              Object[] targetArgs = ArgPacker.pack(entryTargetKey);
                              Method targetMethod = ArgPacker.resolveMethod(1722341616740702289L, flowKey);
                              SessionEntry probe = candidate;
                              try {
                                entryTarget = (ClientSession) targetMethod.invoke(probe, targetArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              break;
                            }
                          }
                          // The config is one of three static values: one when the status matches
                          // the first constant, another when it matches the second, and the third
                          // otherwise.
                          SessionConfig config;
                          configured: {
                            CheckResult actual;
                            CheckResult expected;
                            compared: {
                              notFirst: {
                                IllegalArgumentException stepError;
                                try {
                                  actual = status;
                                  expected = (CheckResult)ArgPacker.resolveField(1720667041709901903L, flowKey).get(null);
                                  // With the bypass flag on the first comparison is skipped, and
                                  // the status is compared with the first constant in the test
                                  // below instead.
                                  if (skip) {
                                    break compared;
                                  }
                                  if (actual != expected) {
                                    break notFirst;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  try {
                                    throw unwrapError(ex);
                                  } catch (IllegalArgumentException rethrown) {
                                    stepError = rethrown;
                                    throw unwrapError(stepError);
                                  }
                                }
                                try {
                                  config = (SessionConfig)ArgPacker.resolveField(1721525081830156066L, flowKey).get(null);
                                  break configured;
                                } catch (IllegalArgumentException ex) {
                                  stepError = ex;
                                }
                                throw unwrapError(stepError);
                              }
                              actual = status;
                              expected = (CheckResult)ArgPacker.resolveField(1722398730125360970L, flowKey).get(null);
                            }
                            try {
                              if (actual == expected) {
                                config = (SessionConfig)ArgPacker.resolveField(1727021637780514554L, flowKey).get(null);
                                break configured;
                              }
                            } catch (IllegalArgumentException ex) {
                              throw unwrapError(ex);
                            }
                            config = (SessionConfig)ArgPacker.resolveField(1726077259804366037L, flowKey).get(null);
                          }
                          SessionConfig chosenConfig = config;
                          ClientSession chosenTarget;
                          PluginState state;
                          Pair message;
                          messageReady: {
                            noMessage: {
                              boolean matches;
                              messageChecked: {
                                IllegalArgumentException stepError;
                                try {
                                  chosenTarget = entryTarget;
                                  // The plugin state is always the same static field value; the
                                  // target is the one found by the search, or null.
                                  state = (PluginState)ArgPacker.resolveField(1726004606285748002L, flowKey).get(null);
                                  Object[] callArgs = ArgPacker.pack((char)expiredHi, (short)expiredMid, expiredLo);
                                  Method callMethod = ArgPacker.resolveMethod(1727368103464461402L, flowKey);
                                  try {
                                    // A message is built only when the expiry test is false and
                                    // the Boolean check on this session is true; otherwise message
                                    // is null.
                                    matches = (Boolean) callMethod.invoke(status, callArgs);
                                  } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                  }
                                  if (skip) {
                                    break messageChecked;
                                  }
                                  if (matches) {
                                    break noMessage;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  try {
                                    throw unwrapError(ex);
                                  } catch (IllegalArgumentException rethrown) {
                                    stepError = rethrown;
                                    throw unwrapError(stepError);
                                  }
                                }
                                try {
                                  Object[] callArgs = ArgPacker.pack((char)enabledHi, (short)enabledMid, enabledLo);
                                  Method callMethod = ArgPacker.resolveMethod(1728235140282759214L, flowKey);
                                  try {
                                    matches = (Boolean) callMethod.invoke(this, callArgs);
                                    break messageChecked;
                                  } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                  }
                                } catch (IllegalArgumentException ex) {
                                  stepError = ex;
                                }
                                throw unwrapError(stepError);
                              }
                              try {
                                if (matches) {
                                  // The text comes from a static method given messageKey, a
                                  // decoded string and an empty argument array.
                                  Object[] callArgs = ArgPacker.pack(messageKey,
                                      decodeString(-664000620 - -3365, 664000620 - 4405, (int)flowKey),
                                      new Object[]{});
                                  Method callMethod = ArgPacker.resolveMethod(1663533027450658286L, flowKey);
                                  String text;
                                  try {
                                    text = (String) callMethod.invoke(null, callArgs);
                                  } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                  }
                                  // The pair holds no first element and the text as its second.
                                  message = new Pair<>(null, text);
                                  break messageReady;
                                }
                              } catch (IllegalArgumentException ex) {
                                throw unwrapError(ex);
                              }
                            }
                            message = null;
                          }
                          Pair chosenMessage = message;
                          // Every chosen value and the application go to the show method on this
                          // session, which ends the consumer.
                          Object[] showArgs = ArgPacker.pack((char)showHi, application,
                              (short)showMid, chosenTarget, state, showLo, chosenConfig, chosenMessage);
                          Method showMethod = ArgPacker.resolveMethod(1721661592569110003L, flowKey);
                          try {
                            showMethod.invoke(this, showArgs);
                            return;
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                        }
                        // These rethrow chains only pass on the first IllegalArgumentException
                        // caught, since unwrapError returns its argument.
                        try {
                          throw unwrapError(attachError);
                        } catch (IllegalArgumentException ex) {
                          flowError = ex;
                        }
                      }
                      try {
                        throw unwrapError(flowError);
                      } catch (IllegalArgumentException ex) {
                        lastError = ex;
                      }
                      throw unwrapError(lastError);
                    } catch (Throwable ex) {
                      throw sneakyThrow(ex);
                    }
                  });
              Method flowMethod = ArgPacker.resolveMethod(5629842463917020733L, key);
              try {
                flowMethod.invoke(null, flowArgs);
                break scheduled;
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (IllegalArgumentException ex) {
              error = ex;
            }
            throw unwrapError(error);
          }
          // In the failure path, once scheduling is done, the original throwable from the callback
          // is thrown again.
          throw failure;
        }
        // checkError reaches here only when assigning or probing the flag threw; it is rethrown
        // unchanged.
        try {
          throw unwrapError(checkError);
        } catch (IllegalArgumentException ex) {
          finalError = ex;
        }
        throw unwrapError(finalError);
      }
      // Normal path: the callback call returned, so the same status, entries and content steps run
      // and the method then returns.
      Object[] statusArgs = ArgPacker.pack((char)statusHi, (short)statusMid, (Iterable<Object>)() -> {
        try {
          long iterKey = 96640270177096L;
          Object[] sourceArgs = ArgPacker.pack(
              ArgPacker.resolveField(-7880975684267016089L, iterKey).get(this), iterKey ^ 0x2c90d5d55e8cL
          );
          Method sourceMethod = ArgPacker.resolveMethod(-7880882487635488891L, iterKey);
          Object source;
          try {
            source = sourceMethod.invoke(null, sourceArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] mapArgs = ArgPacker.pack(source, (Function<ClientInfo, SessionEntry>)info -> {
            try {
              long entryKey = 75347135232804L;
              return new SessionEntry(
                  entryKey ^ 0x684723bf1084L,
                  this,
                  info,
                  new FileSession(
                      info,
                      (String)ArgPacker.resolveField(-374317758679260039L, entryKey).get(this),
                      entryKey ^ 0x4689f0e542aaL,
                      (File)ArgPacker.resolveField(-377209413148852198L, entryKey).get(this)
                  )
              );
            } catch (Throwable ex) {
              throw sneakyThrow(ex);
            }
          });
          Method mapMethod = ArgPacker.resolveMethod(-7859831311756498535L, iterKey);
          try {
            return (Iterator) mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable ex) {
          throw sneakyThrow(ex);
        }
      }, statusLo);
      Method statusMethod = ArgPacker.resolveMethod(5645270625685236158L, key);
      CheckResult computed;
      try {
        computed = (CheckResult) statusMethod.invoke(this, statusArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      CheckResult status = computed;
      // The entry collection is built exactly as in the failure path, with the same flag and null
      // argument.
      Object[] entriesArgs = ArgPacker.pack((char)entriesHi, true, (short)entriesMid, null, entriesLo);
      Method entriesMethod = ArgPacker.resolveMethod(5646963055648117361L, key);
      Collection entryList;
      try {
        entryList = (Collection) entriesMethod.invoke(this, entriesArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Collection entries = entryList;
      // The same boolean field is set to true before the monitor content is read.
      ArgPacker.resolveField(5646831293751191777L, key).setBoolean(this, true);
      Object monitor = ArgPacker.resolveField(5642378536529673476L, key).get(this);
      Object[] contentArgs = ArgPacker.pack(contentKey);
      Method contentMethod = ArgPacker.resolveMethod(5642475376463541972L, key);
      CellContent content;
      try {
        content = (CellContent) contentMethod.invoke(monitor, contentArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      IllegalArgumentException outerError;
      outerFailed: {
        IllegalArgumentException innerError;
        innerFailed: {
          CheckResult checked;
          int flag;
          flagSet: {
            assignFlag: {
              logged: {
                IllegalArgumentException logError;
                shouldLog: {
                  IllegalArgumentException matchError;
                  try {
                    checked = status;
                    flag = bypass;
                    // A positive keyLow skips recording and also skips the assignment below, so
                    // the probe's first argument is then the bypass value, 0 or 1, instead of
                    // checkHi.
                    if (keyLow > 0) {
                      break flagSet;
                    }
                    // With the bypass flag on, recording is skipped and the flag is set to checkHi
                    // below.
                    if (flag != 0) {
                      break assignFlag;
                    }
                    try {
                      // Recording follows the same rule as the failure path: the status must be
                      // the static CheckResult field and the content must be non-null.
                      if (checked == (CheckResult)ArgPacker.resolveField(5645359743398839740L, key).get(null)
                          && content != null) {
                        break shouldLog;
                      }
                      break logged;
                    } catch (IllegalArgumentException ex) {
                      matchError = ex;
                    }
                  } catch (IllegalArgumentException ex) {
                    try {
                      throw unwrapError(ex);
                    } catch (IllegalArgumentException rethrown) {
                      matchError = rethrown;
                    }
                  }
                  try {
                    throw unwrapError(matchError);
                  } catch (IllegalArgumentException ex) {
                    logError = ex;
                    throw unwrapError(logError);
                  }
                }
                try {
                  // The record carries the monitor's id, recordKey, the content and the current
                  // time.
                  Object tracker = ArgPacker.resolveField(5647082197427355323L, key).get(this);
                  Object currentMonitor = ArgPacker.resolveField(5642378536529673476L, key).get(this);
                  Object[] idArgs = ArgPacker.pack();
                  Method idMethod = ArgPacker.resolveMethod(5642574360124573942L, key);
                  Object id;
                  try {
                    id = idMethod.invoke(currentMonitor, idArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  Object[] recordArgs = ArgPacker.pack(id, recordKey, content, new Date());
                  Method recordMethod = ArgPacker.resolveMethod(5673167854377078736L, key);
                  try {
                    recordMethod.invoke(tracker, recordArgs);
                    break logged;
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                } catch (IllegalArgumentException ex) {
                  logError = ex;
                }
                throw unwrapError(logError);
              }
              checked = status;
            }
            try {
              // Reached after recording or when it is skipped; a positive keyLow jumps past this
              // step.
              flag = (char)checkHi;
            } catch (IllegalArgumentException ex) {
              innerError = ex;
              break innerFailed;
            }
          }
          IllegalArgumentException scheduleError;
          scheduleFailed: {
            timed: {
              boolean shouldReport;
              try {
                // The same probe decides between reporting and the timer, and here the bypass flag
                // alone decides whether the entry test runs.
                Object[] checkArgs = ArgPacker.pack((char)flag, (short)checkMid, checkLo);
                Method checkMethod = ArgPacker.resolveMethod(5642638162986450412L, key);
                CheckResult probed = checked;
                try {
                  shouldReport = (Boolean) checkMethod.invoke(probed, checkArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // With the bypass flag off, a false probe leads to the timer, and a true probe is
                // replaced by the entry collection's Boolean result.
                if (bypass == 0) {
                  try {
                    if (!shouldReport) {
                      break timed;
                    }
                    Object[] emptyArgs = ArgPacker.pack();
                    Method emptyMethod = ArgPacker.resolveMethod(5642293616844628806L, key);
                    try {
                      shouldReport = (Boolean) emptyMethod.invoke(entries, emptyArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  } catch (IllegalArgumentException ex) {
                    outerError = ex;
                    break outerFailed;
                  }
                }
              } catch (IllegalArgumentException ex) {
                innerError = ex;
                break innerFailed;
              }
              try {
                // When reporting, the state call and feedback scheduling match the failure path.
                if (shouldReport) {
                  try {
                    Object[] stateArgs = ArgPacker.pack(ArgPacker.resolveField(5643085069826355378L, key).get(null), stateKey);
                    Method stateMethod = ArgPacker.resolveMethod(5643252915491154264L, key);
                    try {
                      stateMethod.invoke(this, stateArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    Object[] scheduleArgs = ArgPacker.pack((char)scheduleHi, (short)scheduleMid, scheduleLo,
                        ArgPacker.resolveField(5629988587354589857L, key).get(this),
                        (ApplicationConsumer)application -> {
                          try {
                            long feedbackKey = 35400594469037L;
                            long enabledKey = feedbackKey ^ 0x7f20bea0038dL;
                            int enabledHi = (int)(enabledKey >>> 48);
                            int enabledMid = (int)(enabledKey << 16 >>> 48);
                            int enabledLo = (int)(enabledKey << 32 >>> 32);
                            long settingsKey = feedbackKey ^ 0x8e722d4b989L;
                            long eapKey = feedbackKey ^ 0x6b7dd964d1f3L;
                            long finishKey = feedbackKey ^ 0x1da5f416208aL;
                            // The feedback consumer is the same as in the failure path: it checks
                            // its gate, the settings flag and the EAP feedback consent, and then
                            // always calls the finish method.
                            boolean skip = FeatureFlags.isBypassed();
                            ProjectJoinSession self;
                            finish: {
                              done: {
                                try {
                                  IllegalArgumentException consentError;
                                  consentFailed: {
                                    IllegalArgumentException settingsError;
                                    settingsFailed: {
                                      IllegalArgumentException enabledError;
                                      enabledFailed: {
                                        IllegalArgumentException checkFailure;
                                        try {
                                          self = this;
                                          if (skip) {
                                            break finish;
                                          }
                                          try {
                                            Object[] enabledArgs = ArgPacker.pack((char)enabledHi, (short)enabledMid, enabledLo);
                                            Method enabledMethod = ArgPacker.resolveMethod(-5682228626124103951L, feedbackKey);
                                            ProjectJoinSession caller = self;
                                            boolean enabled;
                                            try {
                                              enabled = (Boolean) enabledMethod.invoke(caller, enabledArgs);
                                            } catch (InvocationTargetException ex) {
                                              throw ex.getTargetException();
                                            }
                                            if (enabled) {
                                              try {
                                                self = this;
                                                if (!skip) {
                                                  try {
                                                    Object[] settingsArgs = ArgPacker.pack(settingsKey);
                                                    Method settingsMethod = ArgPacker.resolveMethod(-5681315095650756807L, feedbackKey);
                                                    ProjectJoinSession owner = self;
                                                    Object settings;
                                                    try {
                                                      settings = settingsMethod.invoke(owner, settingsArgs);
                                                    } catch (InvocationTargetException ex) {
                                                      throw ex.getTargetException();
                                                    }
                                                    Object[] eapArgs = ArgPacker.pack(eapKey);
                                                    Method eapMethod = ArgPacker.resolveMethod(-5681809364469860212L, feedbackKey);
                                                    boolean eap;
                                                    try {
                                                      eap = (Boolean) eapMethod.invoke(settings, eapArgs);
                                                    } catch (InvocationTargetException ex) {
                                                      throw ex.getTargetException();
                                                    }
                                                    try {
                                                      if (eap && (Boolean) ConsentOptions.getInstance()
                                                          .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                          .getSecond()) {
                                                        Object[] feedbackArgs = ArgPacker.pack((Runnable)() -> {
                                                          try {
                                                            long reportKey = 31019996750764L;
                                                            Object[] reportArgs = ArgPacker.pack(reportKey ^ 0xe5034be1b3fL, true);
                                                            Method reportMethod = ArgPacker.resolveMethod(2461131134837603902L, reportKey);
                                                            try {
                                                              reportMethod.invoke(this, reportArgs);
                                                              return;
                                                            } catch (InvocationTargetException ex) {
                                                              throw ex.getTargetException();
                                                            }
                                                          } catch (Throwable ex) {
                                                            throw sneakyThrow(ex);
                                                          }
                                                        }, ModalityState.nonModal());
                                                        Method feedbackMethod = ArgPacker.resolveMethod(-5678568645503439626L, feedbackKey);
                                                        try {
                                                          feedbackMethod.invoke(application, feedbackArgs);
                                                        } catch (InvocationTargetException ex) {
                                                          throw ex.getTargetException();
                                                        }
                                                      }
                                                      break done;
                                                    } catch (IllegalArgumentException ex) {
                                                      consentError = ex;
                                                      break consentFailed;
                                                    }
                                                  } catch (IllegalArgumentException ex) {
                                                    settingsError = ex;
                                                    break settingsFailed;
                                                  }
                                                }
                                                break finish;
                                              } catch (IllegalArgumentException ex) {
                                                enabledError = ex;
                                                break enabledFailed;
                                              }
                                            }
                                            break done;
                                          } catch (IllegalArgumentException ex) {
                                            checkFailure = ex;
                                          }
                                        } catch (IllegalArgumentException ex) {
                                          try {
                                            throw unwrapError(ex);
                                          } catch (IllegalArgumentException rethrown) {
                                            checkFailure = rethrown;
                                          }
                                        }
                                        try {
                                          throw unwrapError(checkFailure);
                                        } catch (IllegalArgumentException ex) {
                                          enabledError = ex;
                                        }
                                      }
                                      try {
                                        throw unwrapError(enabledError);
                                      } catch (IllegalArgumentException ex) {
                                        settingsError = ex;
                                      }
                                    }
                                    try {
                                      throw unwrapError(settingsError);
                                    } catch (IllegalArgumentException ex) {
                                      consentError = ex;
                                    }
                                  }
                                  throw unwrapError(consentError);
                                } catch (Throwable problem) {
                                  Object[] finishArgs = ArgPacker.pack(finishKey);
                                  Method finishMethod = ArgPacker.resolveMethod(-5671299818147669425L, feedbackKey);
                                  try {
                                    finishMethod.invoke(this, finishArgs);
                                  } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                  }
                                  throw problem;
                                }
                              }
                              self = this;
                            }
                            Object[] finishArgs = ArgPacker.pack(finishKey);
                            Method finishMethod = ArgPacker.resolveMethod(-5671299818147669425L, feedbackKey);
                            ProjectJoinSession caller = self;
                            try {
                              finishMethod.invoke(caller, finishArgs);
                              return;
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                          } catch (Throwable ex) {
                            throw sneakyThrow(ex);
                          }
                        });
                    Method scheduleMethod = ArgPacker.resolveMethod(5629842463917020733L, key);
                    try {
                      scheduleMethod.invoke(null, scheduleArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    // With the bypass flag off the method returns after scheduling feedback; with
                    // it on, the timer path also runs.
                    if (bypass == 0) {
                      return;
                    }
                  } catch (IllegalArgumentException ex) {
                    scheduleError = ex;
                    break scheduleFailed;
                  }
                }
              } catch (IllegalArgumentException ex) {
                try {
                  throw unwrapError(ex);
                } catch (IllegalArgumentException rethrown) {
                  scheduleError = rethrown;
                  break scheduleFailed;
                }
              }
            }
            // The timer path reads the tracker again, clamps the delay to between 5 seconds and 15
            // minutes in milliseconds, and registers this session with it.
            try {
              Object tracker = ArgPacker.resolveField(5647082197427355323L, key).get(this);
              Object[] delayArgs = ArgPacker.pack((char)delayHi, (short)delayMid, delayLo);
              Method delayMethod = ArgPacker.resolveMethod(5647135374961575585L, key);
              long delay;
              try {
                delay = (Long) delayMethod.invoke(null, delayArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              // For example a delay of 300000 stays 300000, while 0 becomes 5000.
              Object[] timerArgs = ArgPacker.pack(Math.min(Math.max(5000L, delay), 900000L), this, timerKey);
              Method timerMethod = ArgPacker.resolveMethod(5639827045106089513L, key);
              try {
                timerMethod.invoke(tracker, timerArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              // The follow-up consumer has the same logic as in the failure path: attach, reset,
              // or a search for a target followed by the show call.
              Object[] flowArgs = ArgPacker.pack((char)scheduleHi, (short)scheduleMid, scheduleLo,
                  ArgPacker.resolveField(5629988587354589857L, key).get(this),
                  (ApplicationConsumer)application -> {
                    try {
                      long flowKey = 113996357965426L;
                      long enabledKey = flowKey ^ 0x38bf3117a552L;
                      int enabledHi = (int)(enabledKey >>> 48);
                      int enabledMid = (int)(enabledKey << 16 >>> 48);
                      int enabledLo = (int)(enabledKey << 32 >>> 32);
                      long attachKey = flowKey ^ 0x276255ad1524L;
                      long applicableKey = flowKey ^ 0x4f05d0ea8f82L;
                      int applicableHi = (int)(applicableKey >>> 48);
                      int applicableMid = (int)(applicableKey << 16 >>> 48);
                      int applicableLo = (int)(applicableKey << 32 >>> 32);
                      long resetKey = flowKey ^ 0x5304ab298bb2L;
                      long expiredKey = flowKey ^ 0x1159cd81fe31L;
                      int expiredHi = (int)(expiredKey >>> 48);
                      int expiredMid = (int)(expiredKey << 16 >>> 48);
                      int expiredLo = (int)(expiredKey << 32 >>> 32);
                      long detailKey = flowKey ^ 0x64f250c6aafaL;
                      long entryContentKey = flowKey ^ 0x3e8bfd095afcL;
                      long entryTargetKey = flowKey ^ 0x2f74f89cb1c3L;
                      long messageKey = flowKey ^ 0x467dd1f99f8cL;
                      long showKey = flowKey ^ 0x67e06cba8269L;
                      int showHi = (int)(showKey >>> 48);
                      int showMid = (int)(showKey << 16 >>> 48);
                      int showLo = (int)(showKey << 32 >>> 32);
                      boolean skip = FeatureFlags.isBypassed();
                      IllegalArgumentException flowError;
                      IllegalArgumentException lastError;
                      flowFailed: {
                        IllegalArgumentException attachError;
                        attachFailed: {
                          pendingCheck: {
                            ProjectJoinSession self;
                            attach: {
                              IllegalArgumentException stepError;
                              IllegalArgumentException nextError;
                              enabledCheckFailed: {
                                try {
                                  // A status equal to the first constant only attaches the
                                  // application, after the Boolean gate unless the bypass flag is
                                  // on.
                                  if (status != (CheckResult)ArgPacker.resolveField(1720780436581531651L, flowKey).get(null)) {
                                    break pendingCheck;
                                  }
                                  self = this;
                                  if (skip) {
                                    break attach;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  try {
                                    throw unwrapError(ex);
                                  } catch (IllegalArgumentException rethrown) {
                                    stepError = rethrown;
                                    break enabledCheckFailed;
                                  }
                                }
                                try {
                                  try {
                                    Object[] callArgs = ArgPacker.pack((char)enabledHi, (short)enabledMid, enabledLo);
                                    Method callMethod = ArgPacker.resolveMethod(1728235140282759214L, flowKey);
                                    ProjectJoinSession owner = self;
                                    boolean matches;
                                    try {
                                      matches = (Boolean) callMethod.invoke(owner, callArgs);
                                    } catch (InvocationTargetException ex) {
                                      throw ex.getTargetException();
                                    }
                                    if (!matches) {
                                      return;
                                    }
                                    self = this;
                                    break attach;
                                  } catch (IllegalArgumentException ex) {
                                    stepError = ex;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  nextError = ex;
                                  throw unwrapError(nextError);
                                }
                              }
                              try {
                                throw unwrapError(stepError);
                              } catch (IllegalArgumentException ex) {
                                nextError = ex;
                              }
                              throw unwrapError(nextError);
                            }
                            try {
                              Object[] callArgs = ArgPacker.pack(attachKey, application);
                              Method callMethod = ArgPacker.resolveMethod(1722537953959697720L, flowKey);
                              ProjectJoinSession owner = self;
                              try {
                                callMethod.invoke(owner, callArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              if (!skip) {
                                return;
                              }
                            } catch (IllegalArgumentException ex) {
                              attachError = ex;
                              break attachFailed;
                            }
                          }
                          resolved: {
                            ProjectJoinSession self;
                            resetState: {
                              try {
                                try {
                                  self = this;
                                  if (skip) {
                                    break resetState;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  attachError = ex;
                                  break attachFailed;
                                }
                                // Applicability depends on both the status and the entries; a true
                                // result resets state and ends the consumer.
                                Object[] callArgs = ArgPacker.pack((char)applicableHi, status, (short)applicableMid, entries, applicableLo);
                                Method callMethod = ArgPacker.resolveMethod(1721631690586557845L, flowKey);
                                ProjectJoinSession owner = self;
                                boolean matches;
                                try {
                                  matches = (Boolean) callMethod.invoke(owner, callArgs);
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                                if (!matches) {
                                  break resolved;
                                }
                              } catch (IllegalArgumentException ex) {
                                flowError = ex;
                                break flowFailed;
                              }
                              try {
                                self = this;
                              } catch (IllegalArgumentException ex) {
                                lastError = ex;
                                throw unwrapError(lastError);
                              }
                            }
                            Object[] callArgs = ArgPacker.pack(ArgPacker.resolveField(1722123664465799428L, flowKey).get(null), resetKey);
                            Method callMethod = ArgPacker.resolveMethod(1722249727698923758L, flowKey);
                            ProjectJoinSession owner = self;
                            try {
                              callMethod.invoke(owner, callArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            if (!skip) {
                              return;
                            }
                          }
                          ClientSession entryTarget = null;
                          searched: {
                            boolean matches;
                            expiredChecked: {
                              IllegalArgumentException stepError;
                              try {
                                // The entries are searched only when the expiry test passes and
                                // the content is detailed and passes its own test.
                                Object[] callArgs = ArgPacker.pack((char)expiredHi, (short)expiredMid, expiredLo);
                                Method callMethod = ArgPacker.resolveMethod(1727368103464461402L, flowKey);
                                try {
                                  matches = (Boolean) callMethod.invoke(status, callArgs);
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                                if (skip) {
                                  break expiredChecked;
                                }
                                if (!matches) {
                                  break searched;
                                }
                              } catch (IllegalArgumentException ex) {
                                try {
                                  throw unwrapError(ex);
                                } catch (IllegalArgumentException rethrown) {
                                  stepError = rethrown;
                                  throw unwrapError(stepError);
                                }
                              }
                              try {
                                matches = content instanceof DetailedCellContent;
                                break expiredChecked;
                              } catch (IllegalArgumentException ex) {
                                stepError = ex;
                              }
                              throw unwrapError(stepError);
                            }
                            scan: {
                              detailChecked: {
                                IllegalArgumentException stepError;
                                try {
                                  if (skip) {
                                    break detailChecked;
                                  }
                                  if (!matches) {
                                    break scan;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  try {
                                    throw unwrapError(ex);
                                  } catch (IllegalArgumentException rethrown) {
                                    stepError = rethrown;
                                    throw unwrapError(stepError);
                                  }
                                }
                                try {
                                  DetailedCellContent detailed = (DetailedCellContent) content;
                                  Object[] callArgs = ArgPacker.pack(detailKey);
                                  Method callMethod = ArgPacker.resolveMethod(1722141261256995556L, flowKey);
                                  try {
                                    matches = (Boolean) callMethod.invoke(detailed, callArgs);
                                    break detailChecked;
                                  } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                  }
                                } catch (IllegalArgumentException ex) {
                                  stepError = ex;
                                }
                                throw unwrapError(stepError);
                              }
                              if (!matches) {
                                break searched;
                              }
                            }
                            Object[] callArgs = ArgPacker.pack();
                            Method callMethod = ArgPacker.resolveMethod(1670262818691614818L, flowKey);
                            Iterator iterator;
                            try {
                              iterator = (Iterator) callMethod.invoke(entries, callArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            while (true) {
                              Object[] hasNextArgs = ArgPacker.pack();
                              Method hasNextMethod = ArgPacker.resolveMethod(1668481269780262305L, flowKey);
                              boolean hasNext;
                              try {
                                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              if (!hasNext) {
                                break;
                              }
                              Object[] nextArgs = ArgPacker.pack();
                              Method nextMethod = ArgPacker.resolveMethod(1667528200749812699L, flowKey);
                              Object next;
                              try {
                                next = nextMethod.invoke(iterator, nextArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              SessionEntry entry = (SessionEntry) next;
                              SessionEntry candidate;
                              found: {
                                IllegalArgumentException stepError;
                                IllegalArgumentException nextError;
                                entryFailed: {
                                  try {
                                    if (skip) {
                                      return;
                                    }
                                    candidate = entry;
                                    if (skip) {
                                      break found;
                                    }
                                  } catch (IllegalArgumentException ex) {
                                    try {
                                      throw unwrapError(ex);
                                    } catch (IllegalArgumentException rethrown) {
                                      stepError = rethrown;
                                      break entryFailed;
                                    }
                                  }
                                  try {
                                    try {
                                      Object[] probeArgs = ArgPacker.pack(entryContentKey);
                                      Method probeMethod = ArgPacker.resolveMethod(1727250121537040226L, flowKey);
                                      SessionEntry probe = candidate;
                                      CellContent entryContent;
                                      try {
                                        entryContent = (CellContent) probeMethod.invoke(probe, probeArgs);
                                      } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                      }
                                      // As above, the first entry with null content gives the
                                      // target.
                                      if (entryContent != null) {
                                        continue;
                                      }
                                      candidate = entry;
                                      break found;
                                    } catch (IllegalArgumentException ex) {
                                      stepError = ex;
                                    }
                                  } catch (IllegalArgumentException ex) {
                                    nextError = ex;
                                    throw unwrapError(nextError);
                                  }
                                }
                                try {
                                  throw unwrapError(stepError);
                                } catch (IllegalArgumentException ex) {
                                  nextError = ex;
                                }
                                throw unwrapError(nextError);
                              }
                              Object[] targetArgs = ArgPacker.pack(entryTargetKey);
                              Method targetMethod = ArgPacker.resolveMethod(1722341616740702289L, flowKey);
                              SessionEntry probe = candidate;
                              try {
                                entryTarget = (ClientSession) targetMethod.invoke(probe, targetArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              break;
                            }
                          }
                          // The config is picked by comparing the status with two constants in
                          // turn, with a third value as the fallback.
                          SessionConfig config;
                          configured: {
                            CheckResult actual;
                            CheckResult expected;
                            compared: {
                              notFirst: {
                                IllegalArgumentException stepError;
                                try {
                                  actual = status;
                                  expected = (CheckResult)ArgPacker.resolveField(1720667041709901903L, flowKey).get(null);
                                  if (skip) {
                                    break compared;
                                  }
                                  if (actual != expected) {
                                    break notFirst;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  try {
                                    throw unwrapError(ex);
                                  } catch (IllegalArgumentException rethrown) {
                                    stepError = rethrown;
                                    throw unwrapError(stepError);
                                  }
                                }
                                try {
                                  config = (SessionConfig)ArgPacker.resolveField(1721525081830156066L, flowKey).get(null);
                                  break configured;
                                } catch (IllegalArgumentException ex) {
                                  stepError = ex;
                                }
                                throw unwrapError(stepError);
                              }
                              actual = status;
                              expected = (CheckResult)ArgPacker.resolveField(1722398730125360970L, flowKey).get(null);
                            }
                            try {
                              if (actual == expected) {
                                config = (SessionConfig)ArgPacker.resolveField(1727021637780514554L, flowKey).get(null);
                                break configured;
                              }
                            } catch (IllegalArgumentException ex) {
                              throw unwrapError(ex);
                            }
                            config = (SessionConfig)ArgPacker.resolveField(1726077259804366037L, flowKey).get(null);
                          }
                          SessionConfig chosenConfig = config;
                          ClientSession chosenTarget;
                          PluginState state;
                          Pair message;
                          messageReady: {
                            noMessage: {
                              boolean matches;
                              messageChecked: {
                                IllegalArgumentException stepError;
                                try {
                                  chosenTarget = entryTarget;
                                  state = (PluginState)ArgPacker.resolveField(1726004606285748002L, flowKey).get(null);
                                  // The message is present only when the expiry test fails and the
                                  // Boolean gate passes.
                                  Object[] callArgs = ArgPacker.pack((char)expiredHi, (short)expiredMid, expiredLo);
                                  Method callMethod = ArgPacker.resolveMethod(1727368103464461402L, flowKey);
                                  try {
                                    matches = (Boolean) callMethod.invoke(status, callArgs);
                                  } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                  }
                                  if (skip) {
                                    break messageChecked;
                                  }
                                  if (matches) {
                                    break noMessage;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  try {
                                    throw unwrapError(ex);
                                  } catch (IllegalArgumentException rethrown) {
                                    stepError = rethrown;
                                    throw unwrapError(stepError);
                                  }
                                }
                                try {
                                  Object[] callArgs = ArgPacker.pack((char)enabledHi, (short)enabledMid, enabledLo);
                                  Method callMethod = ArgPacker.resolveMethod(1728235140282759214L, flowKey);
                                  try {
                                    matches = (Boolean) callMethod.invoke(this, callArgs);
                                    break messageChecked;
                                  } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                  }
                                } catch (IllegalArgumentException ex) {
                                  stepError = ex;
                                }
                                throw unwrapError(stepError);
                              }
                              try {
                                if (matches) {
                                  Object[] callArgs = ArgPacker.pack(messageKey,
                                      decodeString(-664000620 - -3365, 664000620 - 4405, (int)flowKey),
                                      new Object[]{});
                                  Method callMethod = ArgPacker.resolveMethod(1663533027450658286L, flowKey);
                                  String text;
                                  try {
                                    text = (String) callMethod.invoke(null, callArgs);
                                  } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                  }
                                  message = new Pair<>(null, text);
                                  break messageReady;
                                }
                              } catch (IllegalArgumentException ex) {
                                throw unwrapError(ex);
                              }
                            }
                            message = null;
                          }
                          Pair chosenMessage = message;
                          // The show call receives the split showKey, the application, the target,
                          // the state, the config and the message.
                          Object[] showArgs = ArgPacker.pack((char)showHi, application,
                              (short)showMid, chosenTarget, state, showLo, chosenConfig, chosenMessage);
                          Method showMethod = ArgPacker.resolveMethod(1721661592569110003L, flowKey);
                          try {
                            showMethod.invoke(this, showArgs);
                            return;
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                        }
                        try {
                          throw unwrapError(attachError);
                        } catch (IllegalArgumentException ex) {
                          flowError = ex;
                        }
                      }
                      try {
                        throw unwrapError(flowError);
                      } catch (IllegalArgumentException ex) {
                        lastError = ex;
                      }
                      throw unwrapError(lastError);
                    } catch (Throwable ex) {
                      throw sneakyThrow(ex);
                    }
                  });
              Method flowMethod = ArgPacker.resolveMethod(5629842463917020733L, key);
              try {
                flowMethod.invoke(null, flowArgs);
                // The normal path ends once the follow-up consumer is scheduled.
                return;
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (IllegalArgumentException ex) {
              scheduleError = ex;
            }
          }
          // Reached only when an IllegalArgumentException was caught during scheduling; it is
          // rethrown unchanged.
          throw unwrapError(scheduleError);
        }
        try {
          throw unwrapError(innerError);
        } catch (IllegalArgumentException ex) {
          outerError = ex;
        }
      }
      // Only an IllegalArgumentException from assigning or probing the flag reaches here.
      throw unwrapError(outerError);
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  @Override
  @Nullable
  protected CheckResult checkStatus(final ApplicationInfoSource source, final char keyHigh, final short keyMid, final int keyLow, final boolean refresh) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      long targetKey = key ^ 0x9b282efa847L;
      long validKey = key ^ 0x4ec5e50bec45L;
      long allowedKey = key ^ 0x42cf4afdffedL;
      int allowedHi = (int)(allowedKey >>> 48);
      int allowedMid = (int)(allowedKey << 16 >>> 48);
      int allowedLo = (int)(allowedKey << 32 >>> 32);
      long scheduleKey = key ^ 0x56d70cabff7aL;
      int scheduleHi = (int)(scheduleKey >>> 48);
      int scheduleMid = (int)(scheduleKey << 16 >>> 48);
      int scheduleLo = (int)(scheduleKey << 32 >>> 32);
      // XOR with zero leaves the key unchanged, so the base call receives the same three parts
      // that came in.
      long superKey = key ^ 0L;
      int superHi = (int)(superKey >>> 48);
      int superMid = (int)(superKey << 16 >>> 48);
      int superLo = (int)(superKey << 32 >>> 32);
      boolean bypass = FeatureFlags.isBypassed();
      Object[] targetArgs = ArgPacker.pack(targetKey);
      // The session target comes from the info source, through a method called with targetKey.
      Method targetMethod = ArgPacker.resolveMethod(5600314597430388302L, key);
      ClientSession sessionTarget;
      boolean skip;
      try {
        sessionTarget = (ClientSession) targetMethod.invoke(source, targetArgs);
        skip = bypass;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      ProjectContext context;
      delegate: {
        allowed: {
          boolean valid;
          decided: {
            IllegalArgumentException checkError;
            IllegalArgumentException lastError;
            failedCheck: {
              try {
                Object[] validArgs = ArgPacker.pack(validKey);
                Method validMethod = ArgPacker.resolveMethod(5560518850317131171L, key);
                try {
                  // Validity is a Boolean method on the target called with validKey.
                  valid = (Boolean) validMethod.invoke(sessionTarget, validArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // With the bypass flag on, validity alone decides: an invalid target schedules the
                // update and a valid one goes to the base class.
                if (skip) {
                  break decided;
                }
                // An invalid target leaves the block and goes straight to the base check.
                if (!valid) {
                  break allowed;
                }
              } catch (IllegalArgumentException ex) {
                try {
                  throw unwrapError(ex);
                } catch (IllegalArgumentException rethrown) {
                  checkError = rethrown;
                  break failedCheck;
                }
              }
              try {
                try {
                  // context always ends up as this session; it is only the receiver for the calls
                  // below.
                  context = this;
                  if (skip) {
                    break delegate;
                  }
                } catch (IllegalArgumentException ex) {
                  checkError = ex;
                  break failedCheck;
                }
                Object[] allowedArgs = ArgPacker.pack((char)allowedHi, (short)allowedMid, allowedLo);
                Method allowedMethod = ArgPacker.resolveMethod(5567740809556320913L, key);
                ProjectJoinSession self = (ProjectJoinSession) context;
                try {
                  // For a valid target, valid is replaced by a Boolean method on this session
                  // given allowedKey's parts.
                  valid = (Boolean) allowedMethod.invoke(self, allowedArgs);
                  break decided;
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (IllegalArgumentException ex) {
                lastError = ex;
                throw unwrapError(lastError);
              }
            }
            try {
              throw unwrapError(checkError);
            } catch (IllegalArgumentException ex) {
              lastError = ex;
            }
            throw unwrapError(lastError);
          }
          try {
            // When the result is false, an update runnable is scheduled and a static CheckResult
            // field is returned without calling the base class.
            if (!valid) {
              Object[] scheduleArgs = ArgPacker.pack((char)scheduleHi, (short)scheduleMid, scheduleLo,
                  ArgPacker.resolveField(5559890667639146920L, key).get(this),
                  (ApplicationConsumer)application -> {
                    try {
                      long runKey = 119981106897572L;
                      // The runnable uses its own fixed key; it gets an owner object from this
                      // session and then updates it.
                      Object[] runArgs = ArgPacker.pack((Runnable)() -> {
                        try {
                          long refreshKey = 59643334148477L;
                          long ownerKey = refreshKey ^ 0x3e2909c769f7L;
                          long updateKey = refreshKey ^ 0x2c650984d349L;
                          Object[] ownerArgs = ArgPacker.pack(ownerKey);
                          Method ownerMethod = ArgPacker.resolveMethod(-4569872151950741952L, refreshKey);
                          Object owner;
                          try {
                            owner = ownerMethod.invoke(this, ownerArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          // The update gets updateKey, the session target, false and the caller's
                          // refresh flag.
                          Object[] updateArgs = ArgPacker.pack(updateKey, sessionTarget, false, refresh);
                          Method updateMethod = ArgPacker.resolveMethod(-4541121455507932184L, refreshKey);
                          try {
                            updateMethod.invoke(owner, updateArgs);
                            return;
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                        } catch (Throwable ex) {
                          throw sneakyThrow(ex);
                        }
                      });
                      Method runMethod = ArgPacker.resolveMethod(-6683187792945319697L, runKey);
                      try {
                        // The application receives the runnable through a method resolved by id
                        // with its own key.
                        runMethod.invoke(application, runArgs);
                        return;
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                    } catch (Throwable ex) {
                      throw sneakyThrow(ex);
                    }
                  });
              // Scheduling uses a static method given scheduleKey's parts, a field of this session
              // and the consumer.
              Method scheduleMethod = ArgPacker.resolveMethod(5559755539456267572L, key);
              try {
                scheduleMethod.invoke(null, scheduleArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              return (CheckResult)ArgPacker.resolveField(5574905212122438332L, key).get(null);
            }
          } catch (IllegalArgumentException ex) {
            throw unwrapError(ex);
          }
        }
        // Both the invalid-target path and the permitted path arrive here and delegate to the base
        // implementation.
        context = this;
      }
      // The call goes through superCheckStatus because a lambda or cast receiver cannot call super
      // directly.
      return ((ProjectJoinSession) context).superCheckStatus(source, (char)superHi, (short)superMid, superLo, refresh);
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  @Override
  protected final void onStart(final long key) {
    try {
      long notifyKey = key ^ 0x61a0478401d1L;
      Object[] notifyArgs = ArgPacker.pack(
          (char)(int)(notifyKey >>> 48),
          (short)(int)(notifyKey << 16 >>> 48),
          (int)(notifyKey << 32 >>> 32),
          false
      );
      Method notifyMethod = ArgPacker.resolveMethod(-6575558985679529483L, key);

      try {
        notifyMethod.invoke(this, notifyArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  @Override
  protected final void onStop(final long key) {
    try {
      long notifyKey = key ^ 0x13c02da900ddL;
      Object[] notifyArgs = ArgPacker.pack(
          (char)(int)(notifyKey >>> 48),
          (short)(int)(notifyKey << 16 >>> 48),
          (int)(notifyKey << 32 >>> 32),
          true
      );
      Method notifyMethod = ArgPacker.resolveMethod(-6506969665412228871L, key);

      try {
        notifyMethod.invoke(this, notifyArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  /**
   * Passes the project and the result flag to a consumer field on the application's event queue,
   * and swallows any failure along the way.
   */
  private void notifyProject(final char keyHigh, final short keyMid, final int keyLow, final boolean result) {
    long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
    // checked decides whether a null project or application ends the method quietly.
    boolean checked = FeatureFlags.isEnabled();

    try {
      // A method resolved by id is called on a stored field value with a 10 millisecond argument,
      // and its result is cast to Project.
      Object future = ArgPacker.resolveField(-6529945005931240992L, key).get(this);
      Object[] waitArgs = ArgPacker.pack(10L, TimeUnit.MILLISECONDS);
      Method waitMethod = ArgPacker.resolveMethod(-6530073799655915608L, key);

      Object resolved;
      try {
        resolved = waitMethod.invoke(future, waitArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      Project project = (Project) resolved;
      Project current;
      try {
        current = project;
        // When the flag is on, a null project ends the method before isDisposed is called.
        if (checked) {
          if (current == null) {
            return;
          }

          current = project;
        }
      } catch (Throwable ex) {
        throw unwrapError(ex);
      }

      // A disposed project gets no notification.
      if (!current.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        Application app;
        try {
          app = application;
          // keyMid is a signed short, so a value of zero or with its top bit set, such as 0x8000,
          // ends the method without notifying.
          if (keyMid <= 0) {
            return;
          }

          if (checked) {
            if (app == null) {
              return;
            }

            app = application;
          }
        } catch (Throwable ex) {
          throw unwrapError(ex);
        }

        // The runnable checks disposal again, because the project may be disposed between
        // scheduling and running.
        Object[] runArgs = ArgPacker.pack((Runnable)(() -> {
          try {
            long consumerKey = 72046486373375L;

            try {
              if (!project.isDisposed()) {
                // The consumer field is called with the project and the result boxed as a Boolean.
                Object consumer = ArgPacker.resolveField(4762328071974414688L, consumerKey).get(this);
                Object[] consumerArgs = ArgPacker.pack(project, Boolean.valueOf(result));
                Method consumerMethod = ArgPacker.resolveMethod(4798871112131862695L, consumerKey);

                try {
                  consumerMethod.invoke(consumer, consumerArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
            } catch (IllegalArgumentException ex) {
              throw unwrapError(ex);
            }
          } catch (Throwable ex) {
            throw sneakyThrow(ex);
          }
        }), ModalityState.nonModal());
        Method runMethod = ArgPacker.resolveMethod(-6549961675284367138L, key);
        Application receiver = app;

        try {
          // The runnable is posted through a method resolved by id on the application.
          runMethod.invoke(receiver, runArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
    } catch (Throwable ex) {
      // Failures while notifying the project are ignored.
    }
  }

  @NotNull
  @Override
  public Deferred getDeferredResult(final long key) {
    try {
      // superKey equals key, since XOR with zero changes nothing.
      long superKey = key ^ 0L;
      long mapKey = key ^ 0x7e3e2a258838L;
      boolean enabled = FeatureFlags.isEnabled();
      // The base result is fetched before any readiness check, so it is requested on every call.
      Deferred result = super.getDeferredResult(superKey);
      boolean checked = enabled;
      IllegalArgumentException outerError;
      IllegalArgumentException lastError;
      failed: {
        passthrough: {
          boolean ready;
          evaluated: {
            IllegalArgumentException error;
            try {
              // The first readiness value comes from a no-argument Boolean method on a holder
              // field.
              Object holder = ArgPacker.resolveField(-7943624817516751550L, key).get(this);
              Object[] firstArgs = ArgPacker.pack();
              Method firstMethod = ArgPacker.resolveMethod(-7977205213579082234L, key);
              try {
                ready = (Boolean) firstMethod.invoke(holder, firstArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              // With the flag off only the first value is used: true returns the base result,
              // false maps it.
              if (!checked) {
                break evaluated;
              }
              // With the flag on, a false first value returns the base result, and a true one is
              // checked again with a second method.
              if (!ready) {
                break passthrough;
              }
            } catch (IllegalArgumentException ex) {
              try {
                throw unwrapError(ex);
              } catch (IllegalArgumentException rethrown) {
                error = rethrown;
                throw unwrapError(error);
              }
            }
            try {
              Object holder = ArgPacker.resolveField(-7943624817516751550L, key).get(this);
              Object[] secondArgs = ArgPacker.pack();
              Method secondMethod = ArgPacker.resolveMethod(-7939984362210580494L, key);
              try {
                // The second Boolean from the same holder replaces ready; true passes the base
                // result through, false maps it.
                ready = (Boolean) secondMethod.invoke(holder, secondArgs);
                break evaluated;
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (IllegalArgumentException ex) {
              error = ex;
            }
            throw unwrapError(error);
          }
          try {
            if (ready) {
              break passthrough;
            }
          } catch (IllegalArgumentException ex) {
            outerError = ex;
            break failed;
          }
          try {
            // A static method is given GlobalScope, the base Deferred, mapKey and a function, and
            // returns the mapped Deferred.
            Object[] mapArgs = ArgPacker.pack(GlobalScope.INSTANCE, result, mapKey,
                (Function<Object, Object>)value -> {
                  try {
                    long notifyKey = 28266119404522L;
                    boolean active = FeatureFlags.isEnabled();
                    Object current;
                    notified: {
                      try {
                        // With the flag off the value is returned untouched and no consumer is
                        // called.
                        current = value;
                        if (!active) {
                          return current;
                        }
                        // Only LicensingFacade values trigger the consumer; any other value passes
                        // through unchanged.
                        if (!(current instanceof LicensingFacade)) {
                          break notified;
                        }
                      } catch (Throwable ex) {
                        throw unwrapError(ex);
                      }
                      try {
                        // The project comes from a no-argument method on a holder field, called
                        // with the lambda's own fixed key.
                        Object projectHolder = ArgPacker.resolveField(-7345450765602529649L, notifyKey).get(this);
                        Object[] projectArgs = ArgPacker.pack();
                        Method projectMethod = ArgPacker.resolveMethod(-7346484973339938666L, notifyKey);
                        Object resolved;
                        try {
                          resolved = projectMethod.invoke(projectHolder, projectArgs);
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                        Project project = (Project) resolved;
                        Application application = ApplicationManager.getApplication();
                        // The runnable gives the consumer field the project and the facade.
                        Object[] runArgs = ArgPacker.pack((Runnable)() -> {
                          try {
                            long consumerKey = 43267166436197L;
                            Object consumer = ArgPacker.resolveField(-392624561116498451L, consumerKey).get(this);
                            Object[] consumerArgs = ArgPacker.pack(project, (LicensingFacade)value);
                            Method consumerMethod = ArgPacker.resolveMethod(-431390060358707139L, consumerKey);
                            try {
                              consumerMethod.invoke(consumer, consumerArgs);
                              return;
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                          } catch (Throwable ex) {
                            throw sneakyThrow(ex);
                          }
                        }, ModalityState.any());
                        Method runMethod = ArgPacker.resolveMethod(-7316499602197018703L, notifyKey);
                        try {
                          runMethod.invoke(application, runArgs);
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      } catch (Throwable ex) {
                        // Failures while passing the license on are ignored.
                      }
                    }
                    // The mapping never changes the value; forwarding the facade is its only side
                    // effect.
                    current = value;
                    return current;
                  } catch (Throwable ex) {
                    throw sneakyThrow(ex);
                  }
                });
            Method mapMethod = ArgPacker.resolveMethod(-7939853479388037662L, key);
            Deferred mapped;
            try {
              mapped = (Deferred) mapMethod.invoke(null, mapArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            // A null mapped Deferred with a positive key calls the failure method with code 5.
            if (key > 0L && mapped == null) {
              Object[] failureArgs = ArgPacker.pack(5);
              Method failureMethod = ArgPacker.resolveMethod(-7943712774615007661L, key);
              try {
                failureMethod.invoke(null, failureArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            return mapped;
          } catch (IllegalArgumentException ex) {
            throw unwrapError(ex);
          }
        }
        try {
          try {
            // A non-null base result is returned as is.
            if (result != null) {
              return result;
            }
          } catch (IllegalArgumentException ex) {
            outerError = ex;
            break failed;
          }
          // A null base result calls the failure method with code 4, and the null is returned only
          // if that call returns normally.
          Object[] failureArgs = ArgPacker.pack(4);
          Method failureMethod = ArgPacker.resolveMethod(-7943712774615007661L, key);
          try {
            failureMethod.invoke(null, failureArgs);
            return result;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (IllegalArgumentException ex) {
          lastError = ex;
          throw unwrapError(lastError);
        }
      }
      try {
        throw unwrapError(outerError);
      } catch (IllegalArgumentException ex) {
        lastError = ex;
      }
      throw unwrapError(lastError);
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  @Override
  protected void dispose(final char keyHigh, final short keyMid, final int keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      long clearKey = key ^ 0x18ea73b62035L;
      long releaseKey = key ^ 0x50ff50bbf2e2L;
      // superKey equals key, so the base dispose gets the same three parts.
      long superKey = key ^ 0L;
      int superHi = (int)(superKey >>> 48);
      int superMid = (int)(superKey << 16 >>> 48);
      int superLo = (int)(superKey << 32 >>> 32);
      boolean enabled = FeatureFlags.isEnabled();

      try {
        // The flag field is set to false first, before anything is released.
        ArgPacker.resolveField(-7226386058884784317L, key).setBoolean(this, false);
        Object holder = ArgPacker.resolveField(-7221726585838188006L, key).get(this);
        // The holder is cleared by a method given clearKey and null.
        Object[] clearArgs = ArgPacker.pack(clearKey, null);
        Method clearMethod = ArgPacker.resolveMethod(-7210169271537110048L, key);

        try {
          clearMethod.invoke(holder, clearArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }

        // The SmartList gathers the objects to release so that one static call can release them
        // together.
        SmartList list = new SmartList();
        SessionMonitor monitor = (SessionMonitor)ArgPacker.resolveField(-7216539839213770608L, key).get(this);
        collected: {
          addPending: {
            IllegalArgumentException error;
            try {
              // With the flag off the method returns here, before the release step.
              if (!enabled) {
                return;
              }
              try {
                // A char is never negative, so this branch is always taken and the second field is
                // added after the monitor.
                if (keyHigh >= '\0') {
                  // A null monitor is not added, so the list holds only the second field's value.
                  if (monitor != null) {
                    Object[] addArgs = ArgPacker.pack(monitor);
                    Method addMethod = ArgPacker.resolveMethod(-7205762673813801690L, key);
                    try {
                      addMethod.invoke(list, addArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  }
                  break addPending;
                }
                break collected;
              } catch (IllegalArgumentException ex) {
                error = ex;
              }
            } catch (IllegalArgumentException ex) {
              try {
                throw unwrapError(ex);
              } catch (IllegalArgumentException rethrown) {
                error = rethrown;
              }
            }
            throw unwrapError(error);
          }
          // The second field's value is added whether or not the monitor was present.
          Object[] addArgs = ArgPacker.pack(ArgPacker.resolveField(-7221127089952363015L, key).get(this));
          Method addMethod = ArgPacker.resolveMethod(-7226351874915866250L, key);
          try {
            addMethod.invoke(list, addArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }

        // A static method releases the whole list, given releaseKey.
        Object[] releaseArgs = ArgPacker.pack(list, releaseKey);
        Method releaseMethod = ArgPacker.resolveMethod(-7236402103899735968L, key);

        try {
          releaseMethod.invoke(null, releaseArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } catch (Throwable failure) {
        super.dispose((char)superHi, (short)superMid, superLo);
        throw failure;
      }
      super.dispose((char)superHi, (short)superMid, superLo);
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  // Builds the failure message for the given code and throws it.
  private static void throwFailure(final int code) {
    try {
      // The fixed key is the salt for every decodeString call here.
      long key = 30354825479955L;
      boolean enabled = FeatureFlags.isEnabled();
      String format;
      formatChosen: {
        try {
          // Codes 4 and 5 share one format string and all other codes share another.
          switch (code) {
            case 4:
            case 5:
              break;
            default:
              format = decodeString(-2003404950 - -(char)-20880, -2003404950 - -(char)-21322, (int)key);
              break formatChosen;
          }
        } catch (IllegalArgumentException ex) {
          throw unwrapError(ex);
        }
        format = decodeString(-2003404950 - -(char)-20879, -2003404950 - -(char)-4897, (int)key);
      }

      // With the flag on, codes 4 and 5 get two values and every other code gets three; with it
      // off, the array size is the code itself.
      int size;
      sized: {
        IllegalArgumentException sizeError;
        try {
          size = code;
          if (!enabled) {
            break sized;
          }
          switch (size) {
            case 4:
            case 5:
              size = 2;
              break sized;
            default:
              break;
          }
        } catch (IllegalArgumentException ex) {
          try {
            throw unwrapError(ex);
          } catch (IllegalArgumentException rethrown) {
            sizeError = rethrown;
            throw unwrapError(sizeError);
          }
        }
        try {
          size = 3;
          break sized;
        } catch (IllegalArgumentException ex) {
          sizeError = ex;
        }
        throw unwrapError(sizeError);
      }

      Object[] values;
      firstSet: {
        IllegalArgumentException stateError;
        stateCase: {
          IllegalArgumentException thirdError;
          stateFailed: {
            thirdCase: {
              IllegalArgumentException secondError;
              thirdFailed: {
                secondCase: {
                  IllegalArgumentException firstError;
                  secondFailed: {
                    firstCase: {
                      IllegalArgumentException defaultError;
                      defaultFailed: {
                        try {
                          values = new Object[size];
                          if (!enabled) {
                            break firstSet;
                          }
                          // The code picks the first value: 1, 2 and 3 each have their own string,
                          // 4 and 5 share one, and any other code, such as 0, falls to the default
                          // string below.
                          switch (code) {
                            case 1:
                              break firstCase;
                            case 2:
                              break secondCase;
                            case 3:
                              break thirdCase;
                            case 4:
                            case 5:
                              break stateCase;
                            default:
                              break;
                          }
                        } catch (IllegalArgumentException ex) {
                          try {
                            throw unwrapError(ex);
                          } catch (IllegalArgumentException rethrown) {
                            defaultError = rethrown;
                            break defaultFailed;
                          }
                        }
                        // Default first value, used for code 0 from the constructor and any code
                        // outside 1 to 5.
                        try {
                          try {
                            values[0] = decodeString(-2003404950 - -(char)-20878, 2003404950 - (char)-6421, (int)key);
                            if (!enabled) {
                              break firstCase;
                            }
                            break firstSet;
                          } catch (IllegalArgumentException ex) {
                            defaultError = ex;
                          }
                        } catch (IllegalArgumentException ex) {
                          firstError = ex;
                          break secondFailed;
                        }
                      }
                      try {
                        throw unwrapError(defaultError);
                      } catch (IllegalArgumentException ex) {
                        firstError = ex;
                        break secondFailed;
                      }
                    }
                    try {
                      try {
                        // First value for code 1.
                        values[0] = decodeString(-2003404950 - -(char)-20877, -2003404950 - -(char)-24970, (int)key);
                        if (!enabled) {
                          break secondCase;
                        }
                        break firstSet;
                      } catch (IllegalArgumentException ex) {
                        firstError = ex;
                      }
                    } catch (IllegalArgumentException ex) {
                      secondError = ex;
                      break thirdFailed;
                    }
                  }
                  try {
                    throw unwrapError(firstError);
                  } catch (IllegalArgumentException ex) {
                    secondError = ex;
                    break thirdFailed;
                  }
                }
                try {
                  try {
                    // First value for code 2.
                    values[0] = decodeString(-2003404950 - -(char)-20876, 2003404950 - (char)-10035, (int)key);
                    if (!enabled) {
                      break thirdCase;
                    }
                    break firstSet;
                  } catch (IllegalArgumentException ex) {
                    secondError = ex;
                  }
                } catch (IllegalArgumentException ex) {
                  thirdError = ex;
                  break stateFailed;
                }
              }
              try {
                throw unwrapError(secondError);
              } catch (IllegalArgumentException ex) {
                thirdError = ex;
                break stateFailed;
              }
            }
            try {
              try {
                // First value for code 3.
                values[0] = decodeString(-2003404950 - -(char)-20875, 2003404950 - (char)-13916, (int)key);
                if (!enabled) {
                  break stateCase;
                }
                break firstSet;
              } catch (IllegalArgumentException ex) {
                thirdError = ex;
              }
            } catch (IllegalArgumentException ex) {
              stateError = ex;
              throw unwrapError(stateError);
            }
          }
          try {
            throw unwrapError(thirdError);
          } catch (IllegalArgumentException ex) {
            stateError = ex;
            throw unwrapError(stateError);
          }
        }
        try {
          // First value shared by codes 4 and 5.
          values[0] = decodeString(-2003404950 - -(char)-20890, -2003404950 - -(char)-12665, (int)key);
          break firstSet;
        } catch (IllegalArgumentException ex) {
          stateError = ex;
        }
        throw unwrapError(stateError);
      }

      secondSet: {
        IllegalArgumentException argError;
        try {
          // Codes other than 4 and 5 share one second value, and codes 4 and 5 share another.
          switch (code) {
            case 4:
            case 5:
              break;
            default:
              values[1] = decodeString(-2003404950 - -(char)-20889, 2003404950 - (char)-2872, (int)key);
              if (!enabled) {
                break;
              }
              break secondSet;
          }
        } catch (IllegalArgumentException ex) {
          try {
            throw unwrapError(ex);
          } catch (IllegalArgumentException rethrown) {
            argError = rethrown;
            throw unwrapError(argError);
          }
        }
        try {
          values[1] = decodeString(-2003404950 - -(char)-20888, 2003404950 - (char)-18317, (int)key);
          break secondSet;
        } catch (IllegalArgumentException ex) {
          argError = ex;
        }
        throw unwrapError(argError);
      }

      thirdSet: {
        IllegalArgumentException argError;
        IllegalArgumentException lastError;
        lastFailed: {
          thirdArg: {
            IllegalArgumentException caseError;
            argFailed: {
              try {
                // Third values: codes 1 and 2 share one, code 3 has its own, the default code has
                // another, and codes 4 and 5 have none because their array holds two values.
                switch (code) {
                  case 1:
                  case 2:
                    break;
                  case 3:
                    break thirdArg;
                  case 4:
                  case 5:
                    break thirdSet;
                  default:
                    values[2] = decodeString(-2003404950 - -(char)-20887, 2003404950 - (char)-28988, (int)key);
                    if (!enabled) {
                      break;
                    }
                    break thirdSet;
                }
              } catch (IllegalArgumentException ex) {
                try {
                  throw unwrapError(ex);
                } catch (IllegalArgumentException rethrown) {
                  caseError = rethrown;
                  break argFailed;
                }
              }
              try {
                try {
                  values[2] = decodeString(-2003404950 - -(char)-20886, 2003404950 - (char)-7166, (int)key);
                  if (!enabled) {
                    break thirdArg;
                  }
                  break thirdSet;
                } catch (IllegalArgumentException ex) {
                  caseError = ex;
                }
              } catch (IllegalArgumentException ex) {
                argError = ex;
                break lastFailed;
              }
            }
            try {
              throw unwrapError(caseError);
            } catch (IllegalArgumentException ex) {
              argError = ex;
              break lastFailed;
            }
          }
          try {
            try {
              values[2] = decodeString(-2003404950 - -(char)-20885, 2003404950 - (char)-6517, (int)key);
              break thirdSet;
            } catch (IllegalArgumentException ex) {
              argError = ex;
            }
          } catch (IllegalArgumentException ex) {
            lastError = ex;
            throw unwrapError(lastError);
          }
        }
        try {
          throw unwrapError(argError);
        } catch (IllegalArgumentException ex) {
          lastError = ex;
        }
        throw unwrapError(lastError);
      }

      RuntimeException exception;
      built: {
        String message;
        try {
          // For example code 2 formats three values and throws IllegalArgumentException, while
          // code 5 formats two values and throws IllegalStateException.
          message = String.format(format, values);
          switch (code) {
            case 4:
            case 5:
              break;
            default:
              exception = new IllegalArgumentException(message);
              break built;
          }
        } catch (IllegalArgumentException ex) {
          throw unwrapError(ex);
        }
        exception = new IllegalStateException(message);
      }

      throw exception;
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  /**
   * Returns its argument unchanged, so throw unwrapError(ex) rethrows the same exception, and the
   * chains of catch-and-rethrow around it pass on the first IllegalArgumentException as is.
   */
  private static Throwable unwrapError(Throwable error) {
    return error;
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int id, int mask, int salt) {
    // The slot number is id ^ salt ^ 0x22cb masked to 16 bits, and it must fall in 0 to 13, the
    // size of both tables.
    int idx = (id ^ salt ^ 0x22cb) & 0xffff;
    // Each entry is decoded at most once per slot and is then served from the cache.
    if (decodedCache[idx] == null) {
      char[] arr = strings[idx].toCharArray();
      int key;
      // The low byte of the entry's first char picks one of 256 key values from this table.
      switch (arr[0] & 0xff) {
        case 0: key = 253; break;
        case 1: key = 8; break;
        case 2: key = 25; break;
        case 3: key = 122; break;
        case 4: key = 74; break;
        case 5: key = 226; break;
        case 6: key = 204; break;
        case 7: key = 28; break;
        case 8: key = 254; break;
        case 9: key = 247; break;
        case 10: key = 186; break;
        case 11: key = 194; break;
        case 12: key = 208; break;
        case 13: key = 111; break;
        case 14: key = 71; break;
        case 15: key = 50; break;
        case 16: key = 192; break;
        case 17: key = 171; break;
        case 18: key = 100; break;
        case 19: key = 76; break;
        case 20: key = 44; break;
        case 21: key = 83; break;
        case 22: key = 235; break;
        case 23: key = 220; break;
        case 24: key = 136; break;
        case 25: key = 174; break;
        case 26: key = 242; break;
        case 27: key = 96; break;
        case 28: key = 234; break;
        case 29: key = 162; break;
        case 30: key = 77; break;
        case 31: key = 217; break;
        case 32: key = 88; break;
        case 33: key = 165; break;
        case 34: key = 126; break;
        case 35: key = 70; break;
        case 36: key = 201; break;
        case 37: key = 130; break;
        case 38: key = 128; break;
        case 39: key = 137; break;
        case 40: key = 112; break;
        case 41: key = 212; break;
        case 42: key = 117; break;
        case 43: key = 225; break;
        case 44: key = 63; break;
        case 45: key = 118; break;
        case 46: key = 190; break;
        case 47: key = 92; break;
        case 48: key = 236; break;
        case 49: key = 54; break;
        case 50: key = 113; break;
        case 51: key = 129; break;
        case 52: key = 196; break;
        case 53: key = 156; break;
        case 54: key = 41; break;
        case 55: key = 176; break;
        case 56: key = 231; break;
        case 57: key = 46; break;
        case 58: key = 211; break;
        case 59: key = 1; break;
        case 60: key = 153; break;
        case 61: key = 60; break;
        case 62: key = 124; break;
        case 63: key = 127; break;
        case 64: key = 42; break;
        case 65: key = 95; break;
        case 66: key = 24; break;
        case 67: key = 173; break;
        case 68: key = 10; break;
        case 69: key = 146; break;
        case 70: key = 108; break;
        case 71: key = 140; break;
        case 72: key = 56; break;
        case 73: key = 188; break;
        case 74: key = 103; break;
        case 75: key = 121; break;
        case 76: key = 84; break;
        case 77: key = 30; break;
        case 78: key = 58; break;
        case 79: key = 19; break;
        case 80: key = 182; break;
        case 81: key = 29; break;
        case 82: key = 73; break;
        case 83: key = 33; break;
        case 84: key = 215; break;
        case 85: key = 218; break;
        case 86: key = 168; break;
        case 87: key = 23; break;
        case 88: key = 255; break;
        case 89: key = 180; break;
        case 90: key = 78; break;
        case 91: key = 125; break;
        case 92: key = 14; break;
        case 93: key = 104; break;
        case 94: key = 13; break;
        case 95: key = 94; break;
        case 96: key = 12; break;
        case 97: key = 222; break;
        case 98: key = 40; break;
        case 99: key = 119; break;
        case 100: key = 151; break;
        case 101: key = 97; break;
        case 102: key = 249; break;
        case 103: key = 68; break;
        case 104: key = 66; break;
        case 105: key = 195; break;
        case 106: key = 52; break;
        case 107: key = 164; break;
        case 108: key = 53; break;
        case 109: key = 115; break;
        case 110: key = 203; break;
        case 111: key = 183; break;
        case 112: key = 197; break;
        case 113: key = 200; break;
        case 114: key = 47; break;
        case 115: key = 248; break;
        case 116: key = 243; break;
        case 117: key = 239; break;
        case 118: key = 148; break;
        case 119: key = 178; break;
        case 120: key = 80; break;
        case 121: key = 22; break;
        case 122: key = 85; break;
        case 123: key = 20; break;
        case 124: key = 152; break;
        case 125: key = 36; break;
        case 126: key = 87; break;
        case 127: key = 154; break;
        case 128: key = 18; break;
        case 129: key = 199; break;
        case 130: key = 98; break;
        case 131: key = 11; break;
        case 132: key = 241; break;
        case 133: key = 51; break;
        case 134: key = 216; break;
        case 135: key = 116; break;
        case 136: key = 185; break;
        case 137: key = 21; break;
        case 138: key = 123; break;
        case 139: key = 65; break;
        case 140: key = 17; break;
        case 141: key = 110; break;
        case 142: key = 16; break;
        case 143: key = 3; break;
        case 144: key = 138; break;
        case 145: key = 207; break;
        case 146: key = 205; break;
        case 147: key = 210; break;
        case 148: key = 229; break;
        case 149: key = 191; break;
        case 150: key = 223; break;
        case 151: key = 93; break;
        case 152: key = 9; break;
        case 153: key = 187; break;
        case 154: key = 2; break;
        case 155: key = 170; break;
        case 156: key = 224; break;
        case 157: key = 160; break;
        case 158: key = 213; break;
        case 159: key = 89; break;
        case 160: key = 209; break;
        case 161: key = 157; break;
        case 162: key = 81; break;
        case 163: key = 141; break;
        case 164: key = 26; break;
        case 165: key = 251; break;
        case 166: key = 27; break;
        case 167: key = 214; break;
        case 168: key = 55; break;
        case 169: key = 43; break;
        case 170: key = 57; break;
        case 171: key = 139; break;
        case 172: key = 245; break;
        case 173: key = 132; break;
        case 174: key = 75; break;
        case 175: key = 72; break;
        case 176: key = 244; break;
        case 177: key = 35; break;
        case 178: key = 232; break;
        case 179: key = 193; break;
        case 180: key = 149; break;
        case 181: key = 59; break;
        case 182: key = 233; break;
        case 183: key = 6; break;
        case 184: key = 240; break;
        case 185: key = 147; break;
        case 186: key = 64; break;
        case 187: key = 120; break;
        case 188: key = 184; break;
        case 189: key = 159; break;
        case 190: key = 181; break;
        case 191: key = 15; break;
        case 192: key = 144; break;
        case 193: key = 150; break;
        case 194: key = 82; break;
        case 195: key = 179; break;
        case 196: key = 48; break;
        case 197: key = 175; break;
        case 198: key = 69; break;
        case 199: key = 62; break;
        case 200: key = 163; break;
        case 201: key = 31; break;
        case 202: key = 114; break;
        case 203: key = 45; break;
        case 204: key = 32; break;
        case 205: key = 177; break;
        case 206: key = 91; break;
        case 207: key = 143; break;
        case 208: key = 4; break;
        case 209: key = 49; break;
        case 210: key = 67; break;
        case 211: key = 102; break;
        case 212: key = 134; break;
        case 213: key = 79; break;
        case 214: key = 172; break;
        case 215: key = 90; break;
        case 216: key = 5; break;
        case 217: key = 106; break;
        case 218: key = 109; break;
        case 219: key = 39; break;
        case 220: key = 142; break;
        case 221: key = 101; break;
        case 222: key = 131; break;
        case 223: key = 135; break;
        case 224: key = 237; break;
        case 225: key = 37; break;
        case 226: key = 161; break;
        case 227: key = 202; break;
        case 228: key = 61; break;
        case 229: key = 99; break;
        case 230: key = 227; break;
        case 231: key = 238; break;
        case 232: key = 167; break;
        case 233: key = 0; break;
        case 234: key = 38; break;
        case 235: key = 34; break;
        case 236: key = 107; break;
        case 237: key = 252; break;
        case 238: key = 250; break;
        case 239: key = 133; break;
        case 240: key = 228; break;
        case 241: key = 206; break;
        case 242: key = 145; break;
        case 243: key = 246; break;
        case 244: key = 166; break;
        case 245: key = 155; break;
        case 246: key = 86; break;
        case 247: key = 219; break;
        case 248: key = 169; break;
        case 249: key = 7; break;
        case 250: key = 105; break;
        case 251: key = 221; break;
        case 252: key = 158; break;
        case 253: key = 230; break;
        case 254: key = 198; break;
        default: key = 189; break;
      }

      int k0 = key;
      // The two starting keys come from the low and high bytes of mask ^ salt, each reduced by k0
      // modulo 256. For example, with mask ^ salt equal to 0x1234 and k0 equal to 0x40, hi is 0x34
      // - 0x40 + 256 = 244 and lo is 0x12 - 0x40 + 256 = 210.
      int k1 = mask ^ salt;
      int hi = (k1 & 0xff) - k0;
      if (hi < 0) hi += 256;
      int lo = ((k1 & 0xffff) >>> 8) - k0;
      if (lo < 0) lo += 256;

      // Even positions use hi and odd positions use lo, so the two keys move independently.
      for (int i = 0; i < arr.length; i++) {
        if (i % 2 == 0) {
          arr[i] = (char)(arr[i] ^ hi);
          // After each char the key is rotated right by 3 within 8 bits and XORed with the decoded
          // char; for example 0x81 rotates to 0x30 before the XOR.
          hi = (hi >>> 3 | hi << 5) ^ arr[i];
          hi &= 0xff;
        } else {
          arr[i] = (char)(arr[i] ^ lo);
          lo = (lo >>> 3 | lo << 5) ^ arr[i];
          lo &= 0xff;
        }
      }
      // The decoded string is interned and cached, so later calls with the same slot return that
      // same instance.
      decodedCache[idx] = new String(arr).intern();
    }
    return decodedCache[idx];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased at runtime, so the cast performs no check and the original throwable, checked or
    // not, is thrown; the RuntimeException return type lets callers write throw sneakyThrow(ex).
    throw (T) thrown;
  }

  // Gives callers inside this class access to the base implementation.
  private CheckResult superCheckStatus(ApplicationInfoSource source, char keyHigh, short keyMid, int keyLow, boolean refresh) {
    // The key parts and refresh flag are forwarded unchanged to the base implementation.
    return super.checkStatus(source, keyHigh, keyMid, keyLow, refresh);
  }
}
