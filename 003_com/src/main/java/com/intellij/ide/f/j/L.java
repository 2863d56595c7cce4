/*
 * Supplies the dialogs, description lines, link targets and single message texts that the C
 * interface requires. Every visible string comes from a method that ArgPacker resolves from a
 * fixed id and a runtime long key, which is then invoked reflectively. Table entries returned by
 * a() serve as keys for those lookups and, in one place, as literal text; a() decodes entries of
 * the table the static initializer builds and caches them in b. Four of the five dialog methods
 * run their dialog on the event dispatch thread and block until it finishes. In three of them the
 * button index decides whether BrowserUtil opens a link derived from the session. Failures surface
 * unchecked through sneakyThrow, except where a dialog step's catch discards them.
 */
package com.intellij.ide.f.j;

import com.intellij.M.j.M;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.f.C;
import com.intellij.ide.f.Q;
import com.intellij.ide.f.t;
import com.intellij.ide.f.M.MP;
import com.intellij.ide.f.M.MS;
import com.intellij.ide.f.M.fL;
import com.intellij.ide.f.M.fo;
import com.intellij.ide.f.M.sw;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Instances hold one object passed to the constructor. Every other method works from its
 * arguments, the static string table, and values read reflectively from this instance. Most public
 * methods XOR a long argument with fixed constants to derive the keys they pack into reflective
 * calls, and pass that argument cast to int as the third argument of a(). Inside the dialog
 * lambdas, a local seed plays the same role.
 */
public class L implements C {
  protected MJ M;
  /**
   * Encoded entries in the order the static initializer produced them. a() reads an entry only the
   * first time its index is requested and never writes here.
   */
  private static final String[] a;
  /**
   * Decoded entries, parallel to a and of the same length. A null slot means the index has not
   * been requested yet; a() fills it once and returns the cached value afterwards.
   */
  private static final String[] b;

  // Decodes the encoded string table; decoded entries are cached in b.
  static {
    // The table holds 48 entries, matching b. count advances once per chunk, so both blocks
    // together must yield at most 48 chunks.
    String[] table = new String[48];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk of the current block. The length of each later chunk is the
    // character stored just after the previous chunk.
    char chunkLength = '<';
    // Starts one before the block because the loop increments it first; for later chunks that same
    // increment skips over the length character.
    int position = -1;
    // XOR seed for the first block; the reset below gives the second block a seed of its own.
    int seed = 122;
    boolean lastBlock = false;
    while (true) {
      position++;
      // Takes exactly chunkLength characters starting at position, so the data must hold a full
      // chunk after every length character.
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period seven over the character index, so positions 2 and 9 of a
        // chunk get the same mask. The index restarts at zero for every chunk.
        switch (index % 7) {
          case 0:
            mask = 39;
            break;
          case 1:
            mask = 5;
            break;
          case 2:
            mask = 81;
            break;
          case 3:
            mask = 25;
            break;
          case 4:
            mask = 74;
            break;
          case 5:
            mask = 27;
            break;
          default:
            mask = 124;
            break;
        }
        // Each character is XORed with the block seed combined with the positional mask. Applying
        // the same XOR again would restore the stored form.
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets identical decoded entries share one String instance. Entries land in the
      // table in the order their chunks appear: first block, then second.
      table[count++] = new String(chars).intern();
      // Moves past the chunk just decoded. If data remains, the character there is the next
      // chunk's length and the loop continues in the same block.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Reaching the end of the second block ends decoding; reaching the end of the first block
      // falls through to load the second.
      if (lastBlock) {
        break;
      }
      // Reset for the second block: new data, a new starting length, position back to minus one,
      // and a different seed. lastBlock is set so that the next end of data stops the loop.
      data = "";
      dataLength = "".length();
      chunkLength = '\u001c';
      position = -1;
      seed = 51;
      lastBlock = true;
    }
    // a is published only after both blocks finish, and a() cannot run before class initialization
    // completes, so no reader sees a partly filled table.
    a = table;
    // Starts with every slot null; a() fills slots lazily.
    b = new String[48];
  }

  /**
   * Stores session into a field of this instance that ArgPacker resolves from a fixed id and the
   * given key. Any throwable from resolving or setting that field leaves the constructor through
   * sneakyThrow, so construction can fail with a checked exception that the signature does not
   * declare.
   */
  public L(long key, MJ session) {
    try {
      // the field is assigned reflectively
      ArgPacker.resolveField(3109345665703033763L, key).set(this, session);
    } catch (Throwable thrown) {
      // The throw keyword only lets the block end in a throw statement; sneakyThrow itself never
      // returns and rethrows thrown unchanged.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Shows a modal error dialog whose message and title come from two localized lookups keyed by
   * fixed table entries. No component is passed in, so the shared root frame serves as parent.
   */
  @Override
  public void M(t clientSession, long errorId) {
    // The outer catch discards anything that reaches it from scheduling or running the dialog,
    // including what sneakyThrow rethrows inside the lambda. A failed lookup therefore means no
    // dialog and a normal return.
    try {
      // invokeAndWaitIfNeeded runs the lambda directly when already on the event dispatch thread;
      // otherwise it posts the lambda there and blocks. Because the dialog is modal, it has been
      // closed by the time this call returns.
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long seed = 20552401975695L;
          // bundleKey is the seed XORed with a fixed constant and is packed first in both lookups
          // below. The seed cast to int is the decoding key handed to a().
          long bundleKey = seed ^ 0x3361330bf071L;
          Frame rootFrame = JOptionPane.getRootFrame();
          // The third packed value is an argument array. It is empty here, whereas the date line
          // in the list-building method passes its formatted date in that slot.
          Object[] messageArgs = ArgPacker.pack(bundleKey,
                                     a(-983418210 + -(char) -21970, 983418210 + (char) -23612, (int) seed), new Object[0]);
          // Resolved afresh for each lookup. The message and title lookups use the same id and
          // seed and differ only in the table key.
          Method messageGetter = ArgPacker.resolveMethod(8713193579538936339L, seed);
          String message;
          try {
            // The receiver is null, which only works if the resolved method is static. The String
            // cast fails at once if the method returns another type.
            message = (String) messageGetter.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so that the caller sees the exception the getter
            // actually threw, not InvocationTargetException.
            throw e.getTargetException();
          }
          Object[] titleArgs = ArgPacker.pack(bundleKey,
                                   a(-983418210 + -(char) -21971, 983418210 + 25258, (int) seed), new Object[0]);
          Method titleGetter = ArgPacker.resolveMethod(8713193579538936339L, seed);
          String title;
          try {
            title = (String) titleGetter.invoke(null, titleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Blocks until the dialog is dismissed. The error icon marks the dialog as a failure
          // notice, and the message comes before the title in the argument order.
          Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
    } catch (Throwable e) {
    }
  }

  /**
   * Shows the same kind of modal error dialog as the two-argument overload, using its own seed and
   * its own pair of table keys, again parented to the shared root frame.
   */
  @Override
  public void M(t clientSession, long errorId, com.intellij.ide.f.M.L throwable) {
    // Unlike the two-argument overload, this method has no catch of its own around the dialog
    // step, so whatever that step lets through reaches the caller.
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      try {
        long seed = 9561881778733L;
        long bundleKey = seed ^ 0x2962450493d3L;
        boolean flag = Ma.f();
        Throwable cause = throwable.getCause();

        final String text = flag || cause != null
          ? cause.getMessage()
          : throwable.getMessage();

        Frame rootFrame = JOptionPane.getRootFrame();
        Object[] messageArgs = ArgPacker.pack(bundleKey,
                                   a(-1284617070 - -(char) -22722, -1284617070 - -13513, (int) seed), new Object[]{});
        // Both lookups in this overload resolve the same method id with the same seed; only the
        // table key passed through a() differs between message and title.
        Method messageGetter = ArgPacker.resolveMethod(1966209803335143857L, seed);
        String message;
        try {
          message = (String) messageGetter.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] titleArgs = ArgPacker.pack(bundleKey,
                                 a(-1284617070 - -(char) -22721, 1284617070 - 13660, (int) seed), new Object[0]);
        Method titleGetter = ArgPacker.resolveMethod(1966209803335143857L, seed);
        String title;
        try {
          title = (String) titleGetter.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Arguments are message first, then title, the same order as in the two-argument overload.
        Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    });
  }

  /**
   * Builds the lines of a status description for details. When the flag from Ma.M() is set and
   * details is not an fL, the lines come from one StringBuilder that is split at the end.
   * Otherwise details is treated as an fL, and lines are added one by one to description, which is
   * passed through a static method before being returned. The comments below trace a positive
   * revisionId; zero or negative ids leave several blocks early and take other exits.
   */
  @Override
  public List M(t clientSession, long revisionId, M details) {
    try {
      // Each per-call key is revisionId XORed with a fixed constant, so all of them change
      // together with revisionId. The same revisionId cast to int is the decoding key passed to
      // a().
      long handlerKey = revisionId ^ 0x6135f135361bL;
      long nameKey = revisionId ^ 0xee7b24f83a9L;
      long stampKey = revisionId ^ 0x3d6710a0b109L;
      long queryKey = revisionId ^ 0x42c59364c2f4L;
      long requestKey = revisionId ^ 0x10d50409f4f6L;
      long bundleKey = revisionId ^ 0x3cb8a2dfaf6L;
      long dateKey = revisionId ^ 0x35e2f20f42f9L;
      long lookupKey = revisionId ^ 0x3a1db01c7571L;
      long textKey = revisionId ^ 0xadbf1ed31beL;
      // The text key is split into three parts, packed later as char, short and int. For a text
      // key of 0x0001000200000003, the shifts give a high part of 1 (bits 48 to 63), a mid part of
      // 2 (bits 32 to 47) and a low part of 3 (bits 0 to 31).
      int textKeyHigh = (int) (textKey >>> 48);
      int textKeyMid = (int) (textKey << 16 >>> 48);
      int textKeyLow = (int) (textKey << 32 >>> 32);
      // Split the same way as the text key. The three parts feed the first check on details.
      long firstCheckKey = revisionId ^ 0x5b9c5c8f9701L;
      int firstCheckHigh = (int) (firstCheckKey >>> 48);
      int firstCheckMid = (int) (firstCheckKey << 16 >>> 48);
      int firstCheckLow = (int) (firstCheckKey << 32 >>> 32);
      long secondCheckKey = revisionId ^ 0x2bc3c790be7bL;
      long thirdCheckKey = revisionId ^ 0x3bfc881a8fcbL;
      // Read once, so every later test in this call sees the same value.
      boolean enabled = Ma.M();
      List description = new ArrayList<>();

      // Inside this block enabled is already known to be true, so each later test of enabled here
      // takes its true arm. Details that are fL instances always go to the lower path.
      if (enabled && !(details instanceof fL)) {
        StringBuilder builder = new StringBuilder();
        Object[] dateArgs = ArgPacker.pack(dateKey);
        Method dateGetter = ArgPacker.resolveMethod(8143913732152281759L, revisionId);
        Date sessionDate;
        try {
          // The date getter is invoked on details itself. A null date means no date-based lines
          // are written, and the note check below runs instead.
          sessionDate = (Date) dateGetter.invoke(details, dateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        M source;
        int textHigh;
        textLookup: {
          defaultKey: {
            linesBuilt: {
              dateLines: {
                // Exits to the note check when there is no date or revisionId is not positive; the
                // date lines below need both.
                if (revisionId <= 0L || sessionDate == null) {
                  break dateLines;
                }
                // Because enabled is true, the negation makes marker true exactly when details is
                // not an sw. marker then chooses which variant of each check line is used.
                boolean marker = details instanceof sw;
                if (enabled) {
                  marker = !marker;
                }
                // dateFormat is only a table key. The formatted date reaches the text as the
                // single element of formatArgs, packed as the third lookup argument.
                String dateFormat = a(2085061560 + 5922, -2085061560 - 11232, (int) revisionId);
                Object[] formatArgs = new Object[1];
                Object[] formatDateArgs = ArgPacker.pack(sessionDate);
                // The formatter is invoked statically with the date alone. Its String result
                // becomes the single substitution value of the date line.
                Method formatter = ArgPacker.resolveMethod(8107795265875701639L, revisionId);
                String formattedDate;
                try {
                  formattedDate = (String) formatter.invoke(null, formatDateArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                formatArgs[0] = formattedDate;
                // dateLine is built here but appended only when neither check below succeeds and
                // marker is true.
                Object[] dateLineArgs = ArgPacker.pack(bundleKey, dateFormat, formatArgs);
                Method dateLineGetter = ArgPacker.resolveMethod(8245048373972301972L, revisionId);
                String dateLine;
                try {
                  dateLine = (String) dateLineGetter.invoke(null, dateLineArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                int state;
                dateDone: {
                  dateAppended: {
                    dateCheck: {
                      boolean proceed;
                      secondLine: {
                        afterCheck: {
                          recheck: {
                            // The first check is invoked on details with the three parts of
                            // firstCheckKey; state records its answer as 1 or 0.
                            Object[] checkArgs = ArgPacker.pack((char) firstCheckHigh, (short) firstCheckMid, firstCheckLow);
                            Method check = ArgPacker.resolveMethod(8150025282168517483L, revisionId);
                            try {
                              state = ((Boolean) check.invoke(details, checkArgs)).booleanValue() ? 1 : 0;
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                            proceed = enabled;
                            if (revisionId < 0L) {
                              break secondLine;
                            }
                            if (!proceed) {
                              break afterCheck;
                            }
                            // A false first check jumps to the recheck block, which queries
                            // details again, this time with secondCheckKey.
                            if (state == 0) {
                              break recheck;
                            }
                            // On a true first check, one of two lines is appended, with the first
                            // key used when marker is true. Control then leaves through
                            // dateAppended, so neither the second check nor the date line runs.
                            String lineKey = marker
                              ? a(2085061560 + 5925, -2085061560 - 29755, (int) revisionId)
                              : a(2085061560 + 5924, -2085061560 - 19881, (int) revisionId);
                            Object[] lineArgs = ArgPacker.pack(bundleKey, lineKey, new Object[0]);
                            Method lineGetter = ArgPacker.resolveMethod(8245048373972301972L, revisionId);
                            String line;
                            try {
                              line = (String) lineGetter.invoke(null, lineArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                            builder.append(line);
                            // state becomes 1 because enabled is true. On the positive-id path the
                            // method therefore exits through dateAppended, and state is set to 1
                            // again before the note check is skipped.
                            state = enabled ? 1 : 0;
                            if (revisionId >= 0L) {
                              if (state == 0) {
                                break recheck;
                              }
                              break dateAppended;
                            }
                            break dateDone;
                          }
                          // Reached only when the first check is false. The second check's answer
                          // replaces state and decides whether a second-line variant is appended.
                          Object[] recheckArgs = ArgPacker.pack(secondCheckKey);
                          Method recheckMethod = ArgPacker.resolveMethod(8150063607508942089L, revisionId);
                          try {
                            state = ((Boolean) recheckMethod.invoke(details, recheckArgs)).booleanValue() ? 1 : 0;
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        }
                        if (revisionId < 0L) {
                          break dateCheck;
                        }
                        proceed = enabled;
                      }
                      secondAppend: {
                        if (!proceed) {
                          break dateCheck;
                        }
                        // A false second check leaves to the fallback below, where marker alone
                        // decides whether the date line is appended.
                        if (state == 0) {
                          break secondAppend;
                        }
                        // Second-line variants mirror the first: marker chooses between two keys.
                        // After appending, the positive-id path exits through dateAppended without
                        // adding the date line.
                        String lineKey = marker
                          ? a(2085061560 + 5927, 2085061560 + 707, (int) revisionId)
                          : a(2085061560 + 5926, 2085061560 + 20850, (int) revisionId);
                        Object[] lineArgs = ArgPacker.pack(bundleKey, lineKey, new Object[0]);
                        Method lineGetter = ArgPacker.resolveMethod(8245048373972301972L, revisionId);
                        String line;
                        try {
                          line = (String) lineGetter.invoke(null, lineArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        builder.append(line);
                        state = enabled ? 1 : 0;
                        if (revisionId <= 0L) {
                          break dateDone;
                        }
                        if (state != 0) {
                          break dateAppended;
                        }
                      }
                      // Both checks are false here, so state takes the value of marker and the
                      // date line is appended only when details is not an sw. Example: a positive
                      // id, details not an sw and both checks false leave only the date line in
                      // builder.
                      state = marker ? 1 : 0;
                    }
                    if (revisionId <= 0L) {
                      break dateDone;
                    }
                    if (state != 0) {
                      // On the positive-id path builder is still empty at this point, because the
                      // two check lines and the date line exclude one another.
                      builder.append(dateLine);
                    }
                  }
                  if (revisionId < 0L) {
                    break dateLines;
                  }
                  state = enabled ? 1 : 0;
                }
                // For positive ids state was just set to 1, so a dated description always skips
                // the note check; notes are considered only when no date lines were written.
                if (state != 0) {
                  break linesBuilt;
                }
              }
              source = details;
              textHigh = enabled ? 1 : 0;
              if (revisionId < 0L) {
                break textLookup;
              }
              if (!enabled) {
                break defaultKey;
              }
              // Reached without a date. A third check on details, using thirdCheckKey, decides
              // whether the note line is appended before the main text.
              Object[] noteArgs = ArgPacker.pack(thirdCheckKey);
              Method noteCheck = ArgPacker.resolveMethod(8149474656041666208L, revisionId);
              boolean hasNote;
              try {
                hasNote = (Boolean) noteCheck.invoke(source, noteArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNote) {
                break linesBuilt;
              }
              Object[] noteTextArgs = ArgPacker.pack(bundleKey,
                                          a(2085061560 + 5913, 2085061560 + 28904, (int) revisionId), new Object[0]);
              Method noteTextGetter = ArgPacker.resolveMethod(8245048373972301972L, revisionId);
              String noteText;
              try {
                noteText = (String) noteTextGetter.invoke(null, noteTextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              builder.append(noteText);
            }
            source = details;
          }
          // textHigh is reset to the high part of the text key, so on the positive-id path the
          // text getter below receives the full split key.
          textHigh = (char) textKeyHigh;
        }
        // The main text comes from source, which is details on every path shown, using the split
        // text key.
        Object[] textArgs = ArgPacker.pack((char) textHigh, (short) textKeyMid, textKeyLow);
        Method textGetter = ArgPacker.resolveMethod(8158937796288749391L, revisionId);
        String message;
        try {
          message = (String) textGetter.invoke(source, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object result;
        done: {
          convert: {
            StringBuilder joinedText;
            joined: {
              plain: {
                result = message;
                // A null or empty message leaves builder unchanged, so the result is just the
                // lines built above.
                if (!enabled) {
                  break convert;
                }
                if (result == null) {
                  break plain;
                }
                if (message.isEmpty()) {
                  break plain;
                }
                // With enabled true, separate ends up true when builder already holds text. A
                // separator entry then goes between the existing lines and the message, while an
                // empty builder gets the message with no separator. Example: a date line plus a
                // message yields date line, separator, message.
                boolean separate = builder.isEmpty();
                if (enabled) {
                  separate = !separate;
                }
                boolean appendMessage;
                separator: {
                  appendMessage = separate;
                  withSeparator: {
                    if (revisionId < 0L || !enabled) {
                      break separator;
                    }
                    if (!appendMessage) {
                      break withSeparator;
                    }
                    // The separator is a decoded table entry appended as text, not a lookup key.
                    builder.append(a(2085061560 + 5912, 2085061560 + 15754, (int) revisionId));
                  }
                  if (revisionId > 0L) {
                    joinedText = builder.append(message);
                    if (!enabled) {
                      break joined;
                    }
                  }
                  appendMessage = separate;
                }
                if (!appendMessage) {
                  break plain;
                }
                result = message;
                if (revisionId < 0L) {
                  break done;
                }
                if (message.endsWith("")) {
                  break plain;
                }
                builder.append("");
              }
              joinedText = builder;
            }
            result = joinedText.toString();
          }
          // The joined text goes to a static splitter, and whatever it returns becomes the result.
          Object[] splitArgs = ArgPacker.pack(result);
          Method splitter = ArgPacker.resolveMethod(8164358190596799699L, revisionId);
          try {
            result = splitter.invoke(null, splitArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The cast relies on the splitter returning a List.
        return (List) result;
      }

      // This path is also taken when enabled is false, and the cast then requires details to be an
      // fL regardless of its type. A ClassCastException leaves through the outer catch and
      // sneakyThrow.
      fL entry = (fL) details;
      Object[] handlerArgs = ArgPacker.pack(handlerKey);
      Method handlerGetter = ArgPacker.resolveMethod(8246790605756591141L, revisionId);
      MP handler;
      try {
        // The handler comes from the entry and serves both queries below. Each query is packed
        // with requestKey and a freshly built request object.
        handler = (MP) handlerGetter.invoke(entry, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      matched: {
        Boolean expected = Boolean.TRUE;
        Object[] nameArgs = ArgPacker.pack(nameKey);
        Method nameGetter = ArgPacker.resolveMethod(8249619889064302918L, revisionId);
        String name;
        try {
          name = (String) nameGetter.invoke(clientSession, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] stampArgs = ArgPacker.pack(stampKey);
        Method stampGetter = ArgPacker.resolveMethod(8248257486443506858L, revisionId);
        Date stamp;
        try {
          stamp = (Date) stampGetter.invoke(entry, stampArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The first query combines the session name, queryKey and the entry's stamp date in an MS
        // request.
        Object[] queryArgs = ArgPacker.pack(requestKey, new MS(name, queryKey, stamp));
        Method query = ArgPacker.resolveMethod(8246854053541181730L, revisionId);
        Object answer;
        try {
          answer = query.invoke(handler, queryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Comparing through Boolean.TRUE.equals treats a null or non-Boolean answer as false. Only
        // a true answer adds the first notice, and only while enabled is set.
        boolean equals = expected.equals(answer);
        if (!enabled || !equals) {
          break matched;
        }
        Object[] noticeArgs = ArgPacker.pack(bundleKey,
                                  a(2085061560 + 5921, 2085061560 + 30289, (int) revisionId), new Object[0]);
        Method noticeGetter = ArgPacker.resolveMethod(8245048373972301972L, revisionId);
        Object notice;
        try {
          notice = noticeGetter.invoke(null, noticeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The notice is appended to description through the resolved method; the Boolean that
        // method returns is read and dropped.
        Object[] addArgs = ArgPacker.pack(notice);
        Method adder = ArgPacker.resolveMethod(8261782266825792638L, revisionId);
        try {
          ((Boolean) adder.invoke(description, addArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The date is read from details again here, independently of the upper path, because the
      // expiry notice below needs it.
      Object[] dateArgs = ArgPacker.pack(dateKey);
      Method dateGetter = ArgPacker.resolveMethod(8143913732152281759L, revisionId);
      Date sessionDate;
      try {
        sessionDate = (Date) dateGetter.invoke(details, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = ArgPacker.pack(nameKey);
      Method nameGetter = ArgPacker.resolveMethod(8249619889064302918L, revisionId);
      String name;
      try {
        name = (String) nameGetter.invoke(clientSession, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The second query asks the handler for a Date, using an fo request built from lookupKey and
      // the session name. The cast fails at once if the answer is of another type.
      Object[] lookupArgs = ArgPacker.pack(requestKey, new fo(lookupKey, name));
      Method lookup = ArgPacker.resolveMethod(8246854053541181730L, revisionId);
      Object found;
      try {
        found = lookup.invoke(handler, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date expiry = (Date) found;
      Object text;
      textRead: {
        noNotice: {
          text = expiry;
          // While enabled is set, the expiry notice needs both dates: a null expiry or a null
          // session date skips to the text lookup without a notice. With enabled false, only
          // expiry is tested.
          if (revisionId >= 0L && enabled) {
            if (text == null) {
              break noNotice;
            }
            text = sessionDate;
          }
          if (revisionId <= 0L) {
            break textRead;
          }
          if (text == null) {
            break noNotice;
          }
          // The current time is the receiver and expiry the argument of the comparison method. Its
          // Boolean answer chooses which of two notice keys is used.
          Date now = new Date();
          Object[] compareArgs = ArgPacker.pack(expiry);
          Method comparison = ArgPacker.resolveMethod(8158806169004585855L, revisionId);
          boolean passed;
          try {
            passed = (Boolean) comparison.invoke(now, compareArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Exactly one of these two notices is added per call on this path, after the handler
          // notice if that one was added.
          String noticeKey = passed
            ? a(2085061560 + 5920, 2085061560 + 4789, (int) revisionId)
            : a(2085061560 + 5923, 2085061560 + 16168, (int) revisionId);
          Object[] noticeArgs = ArgPacker.pack(bundleKey, noticeKey, new Object[]{});
          Method noticeGetter = ArgPacker.resolveMethod(8245048373972301972L, revisionId);
          String notice;
          try {
            notice = (String) noticeGetter.invoke(null, noticeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] addArgs = ArgPacker.pack(notice);
          Method adder = ArgPacker.resolveMethod(8261782266825792638L, revisionId);
          try {
            adder.invoke(description, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // After any notices, the text getter on details supplies the free text, using the same
        // split key as the upper path.
        Object[] textArgs = ArgPacker.pack((char) textKeyHigh, (short) textKeyMid, textKeyLow);
        Method textGetter = ArgPacker.resolveMethod(8158937796288749391L, revisionId);
        try {
          text = textGetter.invoke(details, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String message = (String) text;
      Object lines;
      done: {
        noText: {
          lines = message;
          if (revisionId < 0L) {
            break done;
          }
          // A null or empty text adds no line, because StringUtil.isEmpty treats both cases the
          // same.
          if (StringUtil.isEmpty((String) lines)) {
            break noText;
          }
          String line = enabled && message.endsWith("") ? message : message + "";
          Object[] addArgs = ArgPacker.pack(line);
          Method adder = ArgPacker.resolveMethod(8261782266825792638L, revisionId);
          try {
            adder.invoke(description, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // description is passed to a static method, and that method's result, not description
        // itself, is what this method returns.
        Object[] listArgs = ArgPacker.pack(description);
        Method listCopier = ArgPacker.resolveMethod(8192673820634485825L, revisionId);
        try {
          lines = listCopier.invoke(null, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (List) lines;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Asks the user a question in a two-button dialog, then returns the Q read from a static field
   * resolved by id and stamp. The link to open is resolved before the dialog: with report it is
   * built from a session value, otherwise a default link is fetched.
   */
  @Override
  public Q M(t clientSession, boolean report, boolean shutdown, long stamp) {
    try {
      long sessionKey = stamp ^ 0x545c730eaa2fL;
      long linkKey = stamp ^ 0x6f422cd89e42L;
      long defaultLinkKey = stamp ^ 0x24628be42b42L;
      // A one-element array lets the lambda hand back the exit code, since a lambda cannot assign
      // a local variable. The value stays at minus one if the dialog never reports a choice.
      int[] result = {-1};
      String link;
      if (report) {
        // The owner object is read from a field of this instance. The link builder is called on it
        // with linkKey and a value read from clientSession, in that order.
        Object owner = ArgPacker.resolveField(6413867618149288327L, stamp).get(this);
        Object[] sessionArgs = ArgPacker.pack(sessionKey);
        Method sessionGetter = ArgPacker.resolveMethod(6627842002240008384L, stamp);
        Object sessionValue;
        try {
          sessionValue = sessionGetter.invoke(clientSession, sessionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] linkArgs = ArgPacker.pack(linkKey, sessionValue);
        Method linkBuilder = ArgPacker.resolveMethod(6414059812121221641L, stamp);
        try {
          link = (String) linkBuilder.invoke(owner, linkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object owner = ArgPacker.resolveField(6413867618149288327L, stamp).get(this);
        Object[] linkArgs = ArgPacker.pack(defaultLinkKey);
        Method linkGetter = ArgPacker.resolveMethod(6414023637872342664L, stamp);
        try {
          link = (String) linkGetter.invoke(owner, linkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      try {
        // Anything that reaches the outer catch is discarded, which leaves result at minus one.
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            long seed = 43209389028191L;
            long productKey = seed ^ 0x15656f0e3207L;
            long bundleKey = seed ^ 0x69c71dd3aa1L;
            long dialogKey = seed ^ 0x52f86c0f9ffeL;
            boolean enabled = Ma.M();
            Object[] productArgs = ArgPacker.pack(productKey, clientSession, report);
            Method productGetter = ArgPacker.resolveMethod(-5705329036672909763L, seed);
            String productName;
            try {
              productName = (String) productGetter.invoke(null, productArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            boolean choice = report;
            String titleKey;
            // enabled and the two flags choose one of four title keys. With enabled set, report
            // and shutdown together index the four; without it, report alone chooses between the
            // two lower keys.
            if (enabled && choice) {
              titleKey = shutdown
                ? a(-2018084790 - -(char) -7610, -2018084790 - -(char) -10990, (int) seed)
                : a(-2018084790 - -(char) -7609, -2018084790 - -(char) -27064, (int) seed);
            } else {
              if (enabled) {
                choice = shutdown;
              }
              titleKey = choice
                ? a(-2018084790 - -(char) -7580, 2018084790 - (char) -21567, (int) seed)
                : a(-2018084790 - -(char) -7579, -2018084790 - -(char) -20614, (int) seed);
            }
            Object[] titleArgs = ArgPacker.pack(bundleKey, titleKey, new Object[]{});
            Method titleGetter = ArgPacker.resolveMethod(-5603798895961884477L, seed);
            String title;
            try {
              title = (String) titleGetter.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String message;
            messageChosen: {
              // With enabled set, shutdown selects the shutdown message and stops there.
              // Otherwise, or when enabled is clear, the general message is fetched, overwriting
              // the first one if both lookups ran.
              if (shutdown) {
                Object[] messageArgs = ArgPacker.pack(bundleKey,
                                           a(-2018084790 - -(char) -7587, -2018084790 - -(char) -19850, (int) seed),
                                           new Object[]{});
                Method messageGetter = ArgPacker.resolveMethod(-5603798895961884477L, seed);
                try {
                  message = (String) messageGetter.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (enabled) {
                  break messageChosen;
                }
              }
              Object[] messageArgs = ArgPacker.pack(bundleKey,
                                         a(-2018084790 - -(char) -7590, -2018084790 - -(char) -13930, (int) seed),
                                         new Object[]{});
              Method messageGetter = ArgPacker.resolveMethod(-5603798895961884477L, seed);
              try {
                message = (String) messageGetter.invoke(null, messageArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Two button labels, fetched and passed to the dialog in display order.
            String[] options = new String[2];
            Object[] firstArgs = ArgPacker.pack(bundleKey,
                                     a(-2018084790 - -(char) -7589, 2018084790 - (char) -22431, (int) seed), new Object[0]);
            Method firstGetter = ArgPacker.resolveMethod(-5603798895961884477L, seed);
            String first;
            try {
              first = (String) firstGetter.invoke(null, firstArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[0] = first;
            Object[] secondArgs = ArgPacker.pack(bundleKey,
                                      a(-2018084790 - -(char) -7583, 2018084790 - (char) -6669, (int) seed), new Object[0]);
            Method secondGetter = ArgPacker.resolveMethod(-5603798895961884477L, seed);
            String second;
            try {
              second = (String) secondGetter.invoke(null, secondArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[1] = second;
            // Me receives the root frame, message, title, options, dialogKey, 0 and the error
            // icon. An event carrying report and shutdown is logged after the dialog is built and
            // before it is shown.
            Me dialog = new Me(JOptionPane.getRootFrame(), message, title, options, dialogKey, 0, Messages.getErrorIcon());

            ((EventId2) ArgPacker.resolveField(-5705709246223385362L, seed).get(null)).log(report, shutdown);

            Object[] showArgs = ArgPacker.pack();
            Method show = ArgPacker.resolveMethod(-5705640869513617786L, seed);
            try {
              show.invoke(dialog, showArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Read only after the show call has returned.
            result[0] = dialog.getExitCode();
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      } catch (Throwable e) {
      }

      int exitCode = result[0];
      // The link opens only for a non-negative stamp and an exit code of 1. A failed dialog step
      // leaves minus one and opens nothing.
      if (stamp >= 0L && exitCode == 1) {
        BrowserUtil.browse(link);
      }
      // The returned Q comes from a static field and does not depend on the answer.
      return (Q) ArgPacker.resolveField(6413371366681911512L, stamp).get(null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Shows a question dialog and turns the chosen button index into a boolean. With enabled and
   * asResult both set, a three-button dialog comes first, and choosing its second button opens a
   * session link. Otherwise a two-button dialog is shown. keepAnswer decides whether the final
   * index is read as it is or inverted.
   */
  @Override
  public boolean M(long errorId, t clientSession, boolean asResult, boolean connectionLostDueToError) {
    // Read before the dialog is scheduled; it affects only how the final index becomes a boolean.
    boolean keepAnswer = Ma.f();
    // Ref carries the chosen index out of the lambda and holds whatever the last dialog that ran
    // stored in it.
    Ref ref = new Ref();

    try {
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long seed = 101895781013814L;
          long productKey = seed ^ 0x6e856292586eL;
          long bundleKey = seed ^ 0x7d7c7c4150c8L;
          long sessionKey = seed ^ 0x705044232997L;
          long linkKey = seed ^ 0x681e5158bf3dL;
          boolean enabled = Ma.M();
          Object[] productArgs = ArgPacker.pack(productKey, clientSession, asResult);
          Method productGetter = ArgPacker.resolveMethod(-2685303609528167340L, seed);
          String productName;
          try {
            productName = (String) productGetter.invoke(null, productArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Title selection follows the pattern of the report dialog. With enabled set, asResult
          // and connectionLostDueToError index four keys; without it, asResult alone chooses
          // between the lower two.
          int choice = asResult ? 1 : 0;
          String titleKey;
          if (enabled && choice != 0) {
            titleKey = connectionLostDueToError
              ? a(-1976928810 - -(char) -17629, -1976928810 - -(char) -20129, (int) seed)
              : a(-1976928810 - -(char) -17630, -1976928810 - -(char) -4315, (int) seed);
          } else {
            if (enabled) {
              choice = connectionLostDueToError ? 1 : 0;
            }
            titleKey = choice != 0
              ? a(-1976928810 - -(char) -17679, 1976928810 - (char) -10098, (int) seed)
              : a(-1976928810 - -(char) -17680, -1976928810 - -(char) -10281, (int) seed);
          }
          Object[] titleArgs = ArgPacker.pack(bundleKey, titleKey, new Object[]{});
          Method titleGetter = ArgPacker.resolveMethod(-2859164023227985238L, seed);
          String title;
          try {
            title = (String) titleGetter.invoke(null, titleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The question text depends only on connectionLostDueToError and is shared by both
          // dialogs.
          String questionKey = connectionLostDueToError
            ? a(-1976928810 - -(char) -17681, 1976928810 - (char) -3606, (int) seed)
            : a(-1976928810 - -(char) -17682, 1976928810 - (char) -25593, (int) seed);
          Object[] questionArgs = ArgPacker.pack(bundleKey, questionKey, new Object[]{});
          Method questionGetter = ArgPacker.resolveMethod(-2859164023227985238L, seed);
          String question;
          try {
            question = (String) questionGetter.invoke(null, questionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // answer starts as asResult so the branches below can test it before any dialog has run.
          int answer = asResult ? 1 : 0;
          twoButtons: {
            askHost: {
              // Without enabled, the three-button dialog is skipped and answer keeps the value of
              // asResult. With enabled set but asResult false, control goes straight to the
              // two-button dialog.
              if (!enabled) {
                break askHost;
              }
              if (answer == 0) {
                break twoButtons;
              }
              // Three labels in display order; the default button index passed to showDialog is 0.
              Frame rootFrame = JOptionPane.getRootFrame();
              String[] options = new String[3];
              Object[] firstArgs = ArgPacker.pack(bundleKey,
                                       a(-1976928810 - -(char) -17683, 1976928810 - (char) -14251, (int) seed),
                                       new Object[0]);
              Method firstGetter = ArgPacker.resolveMethod(-2859164023227985238L, seed);
              String first;
              try {
                first = (String) firstGetter.invoke(null, firstArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              options[0] = first;
              Object[] secondArgs = ArgPacker.pack(bundleKey,
                                        a(-1976928810 - -(char) -17684, 1976928810 - (char) -16768, (int) seed),
                                        new Object[0]);
              Method secondGetter = ArgPacker.resolveMethod(-2859164023227985238L, seed);
              String second;
              try {
                second = (String) secondGetter.invoke(null, secondArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              options[1] = second;
              Object[] thirdArgs = ArgPacker.pack(bundleKey,
                                       a(-1976928810 - -(char) -17685, 1976928810 - (char) -2533, (int) seed),
                                       new Object[0]);
              Method thirdGetter = ArgPacker.resolveMethod(-2859164023227985238L, seed);
              String third;
              try {
                third = (String) thirdGetter.invoke(null, thirdArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              options[2] = third;
              ref.set(Messages.showDialog(rootFrame, question, title, options, 0,
                                          Messages.getErrorIcon()));
              // The chosen index is stored in ref and also drives the branch below, so an early
              // return leaves ref holding that index for the final conversion.
              answer = (Integer) ref.get();
            }
            // Any index other than 1 ends the dialog step with that index; index 1 opens the
            // session link first.
            if (answer != 1) {
              return;
            }
            // The URL is built on the owner object read from this instance, with the session value
            // first and linkKey second, the reverse of the report dialog's packing order.
            Object owner = ArgPacker.resolveField(-2685686266434500033L, seed).get(this);
            Object[] sessionArgs = ArgPacker.pack(sessionKey);
            Method sessionGetter = ArgPacker.resolveMethod(-2863454681785404552L, seed);
            Object sessionValue;
            try {
              sessionValue = sessionGetter.invoke(clientSession, sessionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] urlArgs = ArgPacker.pack(sessionValue, linkKey);
            Method urlBuilder = ArgPacker.resolveMethod(-2685377751812370266L, seed);
            String url;
            try {
              url = (String) urlBuilder.invoke(owner, urlArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            BrowserUtil.browse(url);
            // With enabled set, the method stops after opening the link and ref keeps the value 1.
            // Without it, the two-button dialog still follows and overwrites ref.
            if (enabled) {
              return;
            }
          }

          // Two-button fallback with its own labels; its index replaces whatever ref held before.
          Frame parentWnd = JOptionPane.getRootFrame();
          String[] options = new String[2];
          Object[] firstArgs = ArgPacker.pack(bundleKey,
                                   a(-1976928810 - -(char) -17686, 1976928810 - (char) -19250, (int) seed),
                                   new Object[0]);
          Method firstGetter = ArgPacker.resolveMethod(-2859164023227985238L, seed);
          String first;
          try {
            first = (String) firstGetter.invoke(null, firstArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          options[0] = first;
          Object[] secondArgs = ArgPacker.pack(bundleKey,
                                    a(-1976928810 - -(char) -17671, -1976928810 - -(char) -23935, (int) seed),
                                    new Object[0]);
          Method secondGetter = ArgPacker.resolveMethod(-2859164023227985238L, seed);
          String second;
          try {
            second = (String) secondGetter.invoke(null, secondArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          options[1] = second;
          ref.set(Messages.showDialog(parentWnd, question, title, options, 0, Messages.getErrorIcon()));
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
    } catch (Throwable t) {
    }

    int result = (Integer) ref.get();
    // Only the lowest bit of the final value counts. With keepAnswer true, index 1 gives true and
    // index 2 gives false. With keepAnswer false, index 0 becomes 1 and gives true, while any
    // non-zero index becomes 0 and gives false.
    if (!keepAnswer) {
      result = result == 0 ? 1 : 0;
    }
    return (result & 1) != 0;
  }

  /**
   * Shows a two-button dialog whose title and message each come from one of four keys, then opens
   * a link unless the answer rules it out. The key choice depends on enabled, result,
   * guestJoinedHostSession and the sign of errorId; the comments below trace a positive id with
   * enabled set.
   */
  @Override
  public void M_3(long errorId, t clientSession, boolean result, boolean guestJoinedHostSession) {
    try {
      long productKey = errorId ^ 0x2872d57c936cL;
      long bundleKey = errorId ^ 0x3b8bcbaf9bcaL;
      long sessionKey = errorId ^ 0x36a7f3cde295L;
      long linkKey = errorId ^ 0xdb9ac1bd6f8L;
      long defaultLinkKey = errorId ^ 0x46990b2763f8L;
      boolean enabled = Ma.M();
      Object[] productArgs = ArgPacker.pack(productKey, clientSession, result);
      Method productGetter = ArgPacker.resolveMethod(1277232768535830358L, errorId);
      String productName;
      try {
        productName = (String) productGetter.invoke(null, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With a positive id and enabled set, a true result chooses one of two title keys by
      // guestJoinedHostSession. A false result falls through to the lower pair, where
      // guestJoinedHostSession chooses again. Without enabled, result alone chooses within the
      // lower pair.
      String action;
      actionChosen: {
        int choice;
        fallback: {
          byDetail: {
            choice = result ? 1 : 0;
            if (errorId <= 0L || !enabled) {
              break fallback;
            }
            if (choice == 0) {
              break byDetail;
            }
            int detail = guestJoinedHostSession ? 1 : 0;
            String actionKey;
            if (errorId >= 0L) {
              if (detail != 0) {
                actionKey = a(1036370490 + 14773, 1036370490 - 5252, (int) errorId);
              } else {
                actionKey = a(1036370490 + 14772, -1036370490 - 2353, (int) errorId);
              }
            } else {
              actionKey = a(detail, -1036370490 - 2353, (int) errorId);
            }
            Object[] actionArgs = ArgPacker.pack(bundleKey, actionKey, new Object[]{});
            Method actionGetter = ArgPacker.resolveMethod(1391739345542945192L, errorId);
            try {
              action = (String) actionGetter.invoke(null, actionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            break actionChosen;
          }
          choice = guestJoinedHostSession ? 1 : 0;
        }
        String actionKey;
        if (errorId >= 0L && choice != 0) {
          actionKey = a(1036370490 + 14767, -1036370490 - -5022, (int) errorId);
        } else {
          if (errorId >= 0L) {
            // choice is reused here to hold the first argument of a(), so in this branch it stops
            // being a flag.
            choice = 1036370490 + 14766;
          }
          actionKey = a(choice, -1036370490 - 1518, (int) errorId);
        }
        Object[] actionArgs = ArgPacker.pack(bundleKey, actionKey, new Object[]{});
        Method actionGetter = ArgPacker.resolveMethod(1391739345542945192L, errorId);
        try {
          action = (String) actionGetter.invoke(null, actionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The message text follows the same four-way rule as the title, with its own keys. Its tests
      // on the sign of errorId differ slightly, so an errorId of zero can take different branches
      // for the two texts.
      String actionLink;
      linkChosen: {
        int choice;
        fallback: {
          byDetail: {
            choice = result ? 1 : 0;
            if (errorId < 0L || !enabled) {
              break fallback;
            }
            if (choice == 0) {
              break byDetail;
            }
            int detail = guestJoinedHostSession ? 1 : 0;
            String linkTextKey;
            if (errorId > 0L) {
              if (detail != 0) {
                linkTextKey = a(1036370490 + 14769, -1036370490 - 14561, (int) errorId);
              } else {
                linkTextKey = a(1036370490 + 14768, -1036370490 - 5258, (int) errorId);
              }
            } else {
              linkTextKey = a(detail, -1036370490 - 5258, (int) errorId);
            }
            Object[] linkTextArgs = ArgPacker.pack(bundleKey, linkTextKey, new Object[]{});
            Method linkTextGetter = ArgPacker.resolveMethod(1391739345542945192L, errorId);
            try {
              actionLink = (String) linkTextGetter.invoke(null, linkTextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            break linkChosen;
          }
          choice = guestJoinedHostSession ? 1 : 0;
        }
        String linkTextKey;
        if (errorId > 0L && choice != 0) {
          linkTextKey = a(1036370490 + 14779, 1036370490 + 4962, (int) errorId);
        } else {
          if (errorId > 0L) {
            choice = 1036370490 + 14778;
          }
          linkTextKey = a(choice, 1036370490 + 1246, (int) errorId);
        }
        Object[] linkTextArgs = ArgPacker.pack(bundleKey, linkTextKey, new Object[]{});
        Method linkTextGetter = ArgPacker.resolveMethod(1391739345542945192L, errorId);
        try {
          actionLink = (String) linkTextGetter.invoke(null, linkTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Starts at 1 so that a failure inside the dialog block, which the catch discards, counts as
      // the second button; with a positive id and enabled set, that opens nothing.
      int remoteSession = 1;
      // Unlike the other dialog methods, this one calls Messages.showDialog on the calling thread
      // rather than handing the dialog to the event dispatch thread.
      try {
        Frame rootFrame = JOptionPane.getRootFrame();
        String[] options = new String[2];
        Object[] firstArgs = ArgPacker.pack(bundleKey,
                                 a(1036370490 + 14781, -1036370490 - -8010, (int) errorId), new Object[0]);
        Method firstGetter = ArgPacker.resolveMethod(1391739345542945192L, errorId);
        String first;
        try {
          first = (String) firstGetter.invoke(null, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        options[0] = first;
        Object[] secondArgs = ArgPacker.pack(bundleKey, a(1036370490 + 14780, 1036370490 + 8332, (int) errorId),
                                  new Object[0]);
        Method secondGetter = ArgPacker.resolveMethod(1391739345542945192L, errorId);
        String second;
        try {
          second = (String) secondGetter.invoke(null, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        options[1] = second;
        // actionLink is the message and action the title here; option 0 is the default button.
        remoteSession = Messages.showDialog(rootFrame, actionLink, action, options, 0, Messages.getErrorIcon());
      } catch (Throwable e) {
      }

      int target = remoteSession;
      // With a positive id and enabled set, any index other than 0 returns without opening a link.
      // Index 0 then opens the session link when result is true and the default link otherwise;
      // for example, index 0 with result false opens the default link. Otherwise the index itself
      // decides: non-zero opens the session link, 0 the default.
      if (errorId > 0L && enabled) {
        if (target != 0) {
          return;
        }
        target = result ? 1 : 0;
      }

      String url;
      // Both URLs come from the owner object read from this instance; only the session variant
      // needs a value from clientSession.
      if (target != 0) {
        Object owner = ArgPacker.resolveField(1276982040170332477L, errorId).get(this);
        Object[] sessionArgs = ArgPacker.pack(sessionKey);
        Method sessionGetter = ArgPacker.resolveMethod(1387304213250226298L, errorId);
        Object sessionValue;
        try {
          sessionValue = sessionGetter.invoke(clientSession, sessionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] urlArgs = ArgPacker.pack(linkKey, sessionValue);
        Method urlBuilder = ArgPacker.resolveMethod(1277108671450141363L, errorId);
        try {
          url = (String) urlBuilder.invoke(owner, urlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object owner = ArgPacker.resolveField(1276982040170332477L, errorId).get(this);
        Object[] urlArgs = ArgPacker.pack(defaultLinkKey);
        Method urlGetter = ArgPacker.resolveMethod(1277142676974976562L, errorId);
        try {
          url = (String) urlGetter.invoke(owner, urlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Opens whichever URL was chosen; nothing is returned to the caller.
      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns one localized message. With useMessageKey, the message is a pattern filled with a
   * product name that a static getter fetches, given clientSession and false. Otherwise a
   * different fixed entry is returned without parameters.
   */
  @Override
  public String j(t clientSession, boolean useMessageKey, long errorId) {
    try {
      long productKey = errorId ^ 0x463f168252fL;
      long bundleKey = errorId ^ 0x179aefbb2d89L;
      if (useMessageKey) {
        String pattern = a(433186350 - (char) -26500, -433186350 - -(char) -16521, (int) errorId);
        Object[] params = new Object[1];
        Object[] productArgs = ArgPacker.pack(productKey, clientSession, false);
        Method productGetter = ArgPacker.resolveMethod(-6342607047296177899L, errorId);
        String productName;
        try {
          productName = (String) productGetter.invoke(null, productArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        params[0] = productName;
        // params holds the product name as the pattern's only substitution value.
        Object[] messageArgs = ArgPacker.pack(bundleKey, pattern, params);
        Method messageGetter = ArgPacker.resolveMethod(-6551787897546002453L, errorId);
        try {
          return (String) messageGetter.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] messageArgs = ArgPacker.pack(bundleKey,
                                 a(433186350 - (char) -26501, -433186350 - -(char) -24486, (int) errorId), new Object[0]);
      Method messageGetter = ArgPacker.resolveMethod(-6551787897546002453L, errorId);
      try {
        return (String) messageGetter.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Formats the date in the long date style with English names, so the output does not change with
   * the default locale.
   */
  private static String M(Date sessionDate) {
    return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(sessionDate);
  }

  /**
   * Returns a link string from the owner object read from this instance: with useMessageKey, one
   * built from a session value read from clientSession; otherwise a default link.
   */
  @Override
  public String s(char errorRevisionIdHi, short errorRevisionIdMid, int errorRevisionIdLo, t clientSession, boolean useMessageKey) {
    try {
      // Rebuilds the 64-bit id from its parts: hi fills bits 48 to 63, mid bits 32 to 47 and lo
      // bits 0 to 31. The shift pairs on mid and lo remove the sign extension introduced by the
      // casts. Example: hi 1, mid 2, lo 3 give 0x0001000200000003, and a mid of minus one still
      // contributes only 0xFFFF in bits 32 to 47.
      long errorId = ((long) errorRevisionIdHi) << 48 | (((long) errorRevisionIdMid) << 48 >>> 16) | (((long) errorRevisionIdLo) << 32 >>> 32);
      long sessionKey = errorId ^ 0x284c6c4815ddL;
      long linkKey = errorId ^ 0x1352339e21b0L;
      long defaultLinkKey = errorId ^ 0x587294a294b0L;
      if (useMessageKey) {
        Object owner = ArgPacker.resolveField(-1805698750057941387L, errorId).get(this);
        Object[] sessionArgs = ArgPacker.pack(sessionKey);
        Method sessionGetter = ArgPacker.resolveMethod(-2015168146156335310L, errorId);
        Object sessionValue;
        try {
          sessionValue = sessionGetter.invoke(clientSession, sessionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] linkArgs = ArgPacker.pack(linkKey, sessionValue);
        Method linkBuilder = ArgPacker.resolveMethod(-1805611971930839557L, errorId);
        try {
          return (String) linkBuilder.invoke(owner, linkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object owner = ArgPacker.resolveField(-1805698750057941387L, errorId).get(this);
      Object[] linkArgs = ArgPacker.pack(defaultLinkKey);
      Method linkGetter = ArgPacker.resolveMethod(-1805577776605935238L, errorId);
      try {
        return (String) linkGetter.invoke(owner, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns null when useMessageKey is set. Otherwise it asks the owner object read from this
   * instance for a text built from a title, which a method invoked on this instance supplies, and
   * from the three parts of formatKey.
   */
  @Override
  public String M(t clientSession, long errorRevisionId, boolean useMessageKey) {
    try {
      long titleKey = errorRevisionId ^ 0xe466527707bL;
      long formatKey = errorRevisionId ^ 0x2a96f9d2b1b1L;
      // formatKey is split like the other composite keys: stamp takes bits 48 to 63, type bits 32
      // to 47 and category bits 0 to 31.
      int stamp = (int) (formatKey >>> 48);
      int type = (int) (formatKey << 16 >>> 48);
      int category = (int) (formatKey << 32 >>> 32);

      if (useMessageKey) {
        return null;
      }
      Object owner = ArgPacker.resolveField(-7876021483526520265L, errorRevisionId).get(this);
      Object[] titleArgs = ArgPacker.pack(titleKey);
      Method titleGetter = ArgPacker.resolveMethod(-7876546740279438385L, errorRevisionId);
      Object title;
      try {
        // The title getter is invoked on this instance with titleKey.
        title = titleGetter.invoke(this, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The packed order is stamp, title, type, category, so the title sits between the first and
      // second parts of formatKey.
      Object[] textArgs = ArgPacker.pack((char) stamp, title, (short) type, category);
      Method textGetter = ArgPacker.resolveMethod(-7876511637311590148L, errorRevisionId);
      try {
        return (String) textGetter.invoke(owner, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the table entry selected by fixed offsets and by path cast to int. Being protected and
   * non-static, it can be overridden in a subclass.
   */
  protected String M_4(long path) {
    return a(-1895534340 - 26746, 1895534340 + 16061, (int) path);
  }

  /**
   * Returns a single localized message selected by a fixed table entry. errorId supplies both the
   * packed key, after an XOR with a constant, and the decoding key for a().
   */
  @Override
  public String f(long errorId, t clientSession, boolean useMessageKey) {
    try {
      Object[] messageArgs = ArgPacker.pack(errorId ^ 0x720f68a2e10L,
                                 a(14679840 + 20232, -14679840 - 13058, (int) errorId), new Object[0]);
      Method messageGetter = ArgPacker.resolveMethod(-6446252897870009230L, errorId);
      try {
        return (String) messageGetter.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same shape as the other single-message methods, with its own constant, table entry and resolve
   * id; the lookup is invoked statically with an empty argument array.
   */
  @Override
  public String S(t clientSession, boolean useMessageKey, long errorId) {
    try {
      Object[] messageArgs = ArgPacker.pack(errorId ^ 0x16d464646865L,
                                 a(-1844548110 - 26016, -1844548110 - 6398, (int) errorId), new Object[0]);
      Method messageGetter = ArgPacker.resolveMethod(-2233962641887434233L, errorId);
      try {
        return (String) messageGetter.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the value of a field of this instance, resolved from a fixed id and key and cast to
   * MJ. A failure to resolve or read the field leaves through sneakyThrow.
   */
  @Override
  public MJ M(long key) {
    try {
      return (MJ) ArgPacker.resolveField(7445488541353605078L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Looks up a product name, from clientSession when useMessageKey is set and from the
   * application's full product name otherwise. The value is returned when the flag from Ma.f() is
   * set or the name is non-null. Only a null name with the flag clear falls back to asking
   * clientSession.
   */
  private static String E(long key, t clientSession, boolean useMessageKey) {
    try {
      long nameKey = key ^ 0x851872aac5bL;
      // The name key is split into char, short and int parts, the layout the session getter
      // receives at both of its call sites below.
      int high = (int) (nameKey >>> 48);
      int mid = (int) (nameKey << 16 >>> 48);
      int low = (int) (nameKey << 32 >>> 32);
      boolean flag = Ma.f();

      String fullProductName;
      if (useMessageKey) {
        Object[] nameArgs = ArgPacker.pack((char) high, (short) mid, low);
        Method nameGetter = ArgPacker.resolveMethod(-9161413508103238347L, key);
        try {
          fullProductName = (String) nameGetter.invoke(clientSession, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // ApplicationNamesInfo supplies the full product name of the running application.
        fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
      }
      // Example: with useMessageKey false, the flag clear and a null application name, control
      // reaches the session getter, so the caller still gets the session's answer.
      if (flag || fullProductName != null) {
        return fullProductName;
      }

      Object[] nameArgs = ArgPacker.pack((char) high, (short) mid, low);
      Method nameGetter = ArgPacker.resolveMethod(-9161413508103238347L, key);
      try {
        return (String) nameGetter.invoke(clientSession, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns one fixed localized message; the packed key is errorId XORed with this method's own
   * constant.
   */
  @Override
  public String s(t clientSession, long errorId) {
    try {
      Object[] messageArgs = ArgPacker.pack(errorId ^ 0x54c03fbc2841L,
                                 a(-908708310 - -4685, 908708310 + 13486, (int) errorId), new Object[0]);
      Method messageGetter = ArgPacker.resolveMethod(-6855854377805665757L, errorId);
      try {
        return (String) messageGetter.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Takes the id in three parts and returns one fixed localized message keyed by the rebuilt id.
   */
  @Override
  public String M(t clientSession, char errorRevisionIdHi, short errorRevisionIdMid, int errorRevisionIdLo) {
    try {
      // Uses the same reassembly and parameter layout as the link method above, so parts split
      // from a long elsewhere restore the original value.
      long errorId = ((long) errorRevisionIdHi) << 48 | (((long) errorRevisionIdMid) << 48 >>> 16) | (((long) errorRevisionIdLo) << 32 >>> 32);
      Object[] messageArgs = ArgPacker.pack(errorId ^ 0x7d167c271a30L,
                                 a(-1974569550 + -(char) -1107, -1974700620 - -(char) -14741, (int) errorId), new Object[0]);
      Method messageGetter = ArgPacker.resolveMethod(-7878426246025242542L, errorId);
      try {
        return (String) messageGetter.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns one fixed localized message, using the same single-lookup pattern keyed by errorId.
   */
  @Override
  public String j(long errorId, t clientSession) {
    try {
      Object[] messageArgs = ArgPacker.pack(errorId ^ 0x7333deca3ffbL,
                                 a(681564000 + (char) -30609, -681564000 - 29618, (int) errorId), new Object[0]);
      Method messageGetter = ArgPacker.resolveMethod(-5232836182297002599L, errorId);
      try {
        return (String) messageGetter.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns one fixed localized message keyed by errorId; helpTopic does not enter the packed
   * arguments.
   */
  @Override
  public String M(t clientSession, String helpTopic, long errorId) {
    try {
      Object[] messageArgs = ArgPacker.pack(errorId ^ 0x584d6c0459c0L,
                                 a(-1704041070 - 11167, -1704041070 - 25111, (int) errorId), new Object[]{});
      Method messageGetter = ArgPacker.resolveMethod(-3361356265209046110L, errorId);
      try {
        return (String) messageGetter.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns one fixed localized message keyed by errorId; title does not enter the packed
   * arguments.
   */
  @Override
  public String M(String title, long errorId) {
    try {
      Object[] messageArgs = ArgPacker.pack(errorId ^ 0x7455a43a2904L,
                                 a(1380953520 + (char) -25722, -1380953520 - 25460, (int) errorId), new Object[]{});
      Method messageGetter = ArgPacker.resolveMethod(-6800932064656872602L, errorId);
      try {
        return (String) messageGetter.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Returns the decoded table entry selected by the arguments, decoding it on first use.
  private static String a(int i, int j, int k) {
    // The index is the low 16 bits of i XOR k XOR a fixed mask, so the same i can select different
    // entries for different k. The result must fall between 0 and 47, the table size.
    int n = (i ^ k ^ 0xffffe9d1) & 0xffff;
    // A null slot means this index has not been decoded yet; later calls return the cached string
    // without decoding again.
    if (b[n] == null) {
      // toCharArray returns a new array, so decoding in place leaves the encoded entry in a
      // untouched.
      char[] cs = a[n].toCharArray();
      int p;
      // The low byte of the first encoded character selects an offset p from a fixed table, with
      // the default arm covering the value 255. This step requires the entry to have at least one
      // character.
      switch (cs[0] & 0xff) {
        case 0:
          p = 195;
          break;
        case 1:
          p = 151;
          break;
        case 2:
          p = 58;
          break;
        case 3:
          p = 252;
          break;
        case 4:
          p = 14;
          break;
        case 5:
          p = 212;
          break;
        case 6:
          p = 21;
          break;
        case 7:
          p = 122;
          break;
        case 8:
          p = 174;
          break;
        case 9:
          p = 53;
          break;
        case 10:
          p = 197;
          break;
        case 11:
          p = 108;
          break;
        case 12:
          p = 156;
          break;
        case 13:
          p = 183;
          break;
        case 14:
          p = 162;
          break;
        case 15:
          p = 201;
          break;
        case 16:
          p = 225;
          break;
        case 17:
          p = 200;
          break;
        case 18:
          p = 153;
          break;
        case 19:
          p = 185;
          break;
        case 20:
          p = 119;
          break;
        case 21:
          p = 39;
          break;
        case 22:
          p = 121;
          break;
        case 23:
          p = 55;
          break;
        case 24:
          p = 61;
          break;
        case 25:
          p = 144;
          break;
        case 26:
          p = 221;
          break;
        case 27:
          p = 80;
          break;
        case 28:
          p = 166;
          break;
        case 29:
          p = 165;
          break;
        case 30:
          p = 103;
          break;
        case 31:
          p = 28;
          break;
        case 32:
          p = 182;
          break;
        case 33:
          p = 233;
          break;
        case 34:
          p = 130;
          break;
        case 35:
          p = 167;
          break;
        case 36:
          p = 188;
          break;
        case 37:
          p = 18;
          break;
        case 38:
          p = 235;
          break;
        case 39:
          p = 173;
          break;
        case 40:
          p = 139;
          break;
        case 41:
          p = 232;
          break;
        case 42:
          p = 146;
          break;
        case 43:
          p = 1;
          break;
        case 44:
          p = 227;
          break;
        case 45:
          p = 87;
          break;
        case 46:
          p = 178;
          break;
        case 47:
          p = 148;
          break;
        case 48:
          p = 24;
          break;
        case 49:
          p = 180;
          break;
        case 50:
          p = 234;
          break;
        case 51:
          p = 59;
          break;
        case 52:
          p = 123;
          break;
        case 53:
          p = 9;
          break;
        case 54:
          p = 133;
          break;
        case 55:
          p = 63;
          break;
        case 56:
          p = 218;
          break;
        case 57:
          p = 149;
          break;
        case 58:
          p = 239;
          break;
        case 59:
          p = 217;
          break;
        case 60:
          p = 155;
          break;
        case 61:
          p = 199;
          break;
        case 62:
          p = 23;
          break;
        case 63:
          p = 11;
          break;
        case 64:
          p = 159;
          break;
        case 65:
          p = 206;
          break;
        case 66:
          p = 62;
          break;
        case 67:
          p = 115;
          break;
        case 68:
          p = 36;
          break;
        case 69:
          p = 57;
          break;
        case 70:
          p = 247;
          break;
        case 71:
          p = 26;
          break;
        case 72:
          p = 224;
          break;
        case 73:
          p = 100;
          break;
        case 74:
          p = 0;
          break;
        case 75:
          p = 69;
          break;
        case 76:
          p = 213;
          break;
        case 77:
          p = 5;
          break;
        case 78:
          p = 96;
          break;
        case 79:
          p = 246;
          break;
        case 80:
          p = 136;
          break;
        case 81:
          p = 25;
          break;
        case 82:
          p = 237;
          break;
        case 83:
          p = 13;
          break;
        case 84:
          p = 31;
          break;
        case 85:
          p = 244;
          break;
        case 86:
          p = 190;
          break;
        case 87:
          p = 32;
          break;
        case 88:
          p = 161;
          break;
        case 89:
          p = 198;
          break;
        case 90:
          p = 47;
          break;
        case 91:
          p = 91;
          break;
        case 92:
          p = 60;
          break;
        case 93:
          p = 171;
          break;
        case 94:
          p = 46;
          break;
        case 95:
          p = 138;
          break;
        case 96:
          p = 34;
          break;
        case 97:
          p = 114;
          break;
        case 98:
          p = 137;
          break;
        case 99:
          p = 204;
          break;
        case 100:
          p = 54;
          break;
        case 101:
          p = 107;
          break;
        case 102:
          p = 99;
          break;
        case 103:
          p = 169;
          break;
        case 104:
          p = 129;
          break;
        case 105:
          p = 37;
          break;
        case 106:
          p = 84;
          break;
        case 107:
          p = 140;
          break;
        case 108:
          p = 205;
          break;
        case 109:
          p = 170;
          break;
        case 110:
          p = 194;
          break;
        case 111:
          p = 243;
          break;
        case 112:
          p = 160;
          break;
        case 113:
          p = 48;
          break;
        case 114:
          p = 125;
          break;
        case 115:
          p = 30;
          break;
        case 116:
          p = 81;
          break;
        case 117:
          p = 72;
          break;
        case 118:
          p = 106;
          break;
        case 119:
          p = 6;
          break;
        case 120:
          p = 240;
          break;
        case 121:
          p = 42;
          break;
        case 122:
          p = 135;
          break;
        case 123:
          p = 93;
          break;
        case 124:
          p = 90;
          break;
        case 125:
          p = 38;
          break;
        case 126:
          p = 82;
          break;
        case 127:
          p = 187;
          break;
        case 128:
          p = 110;
          break;
        case 129:
          p = 44;
          break;
        case 130:
          p = 52;
          break;
        case 131:
          p = 210;
          break;
        case 132:
          p = 253;
          break;
        case 133:
          p = 86;
          break;
        case 134:
          p = 3;
          break;
        case 135:
          p = 229;
          break;
        case 136:
          p = 196;
          break;
        case 137:
          p = 179;
          break;
        case 138:
          p = 238;
          break;
        case 139:
          p = 132;
          break;
        case 140:
          p = 251;
          break;
        case 141:
          p = 94;
          break;
        case 142:
          p = 79;
          break;
        case 143:
          p = 45;
          break;
        case 144:
          p = 22;
          break;
        case 145:
          p = 245;
          break;
        case 146:
          p = 216;
          break;
        case 147:
          p = 105;
          break;
        case 148:
          p = 40;
          break;
        case 149:
          p = 176;
          break;
        case 150:
          p = 8;
          break;
        case 151:
          p = 230;
          break;
        case 152:
          p = 98;
          break;
        case 153:
          p = 203;
          break;
        case 154:
          p = 43;
          break;
        case 155:
          p = 241;
          break;
        case 156:
          p = 208;
          break;
        case 157:
          p = 112;
          break;
        case 158:
          p = 95;
          break;
        case 159:
          p = 134;
          break;
        case 160:
          p = 85;
          break;
        case 161:
          p = 68;
          break;
        case 162:
          p = 97;
          break;
        case 163:
          p = 12;
          break;
        case 164:
          p = 4;
          break;
        case 165:
          p = 219;
          break;
        case 166:
          p = 142;
          break;
        case 167:
          p = 141;
          break;
        case 168:
          p = 126;
          break;
        case 169:
          p = 16;
          break;
        case 170:
          p = 128;
          break;
        case 171:
          p = 56;
          break;
        case 172:
          p = 65;
          break;
        case 173:
          p = 255;
          break;
        case 174:
          p = 177;
          break;
        case 175:
          p = 89;
          break;
        case 176:
          p = 147;
          break;
        case 177:
          p = 254;
          break;
        case 178:
          p = 74;
          break;
        case 179:
          p = 113;
          break;
        case 180:
          p = 75;
          break;
        case 181:
          p = 175;
          break;
        case 182:
          p = 88;
          break;
        case 183:
          p = 157;
          break;
        case 184:
          p = 242;
          break;
        case 185:
          p = 231;
          break;
        case 186:
          p = 35;
          break;
        case 187:
          p = 51;
          break;
        case 188:
          p = 214;
          break;
        case 189:
          p = 19;
          break;
        case 190:
          p = 101;
          break;
        case 191:
          p = 49;
          break;
        case 192:
          p = 192;
          break;
        case 193:
          p = 158;
          break;
        case 194:
          p = 117;
          break;
        case 195:
          p = 116;
          break;
        case 196:
          p = 250;
          break;
        case 197:
          p = 186;
          break;
        case 198:
          p = 202;
          break;
        case 199:
          p = 124;
          break;
        case 200:
          p = 222;
          break;
        case 201:
          p = 104;
          break;
        case 202:
          p = 102;
          break;
        case 203:
          p = 2;
          break;
        case 204:
          p = 248;
          break;
        case 205:
          p = 50;
          break;
        case 206:
          p = 109;
          break;
        case 207:
          p = 10;
          break;
        case 208:
          p = 152;
          break;
        case 209:
          p = 120;
          break;
        case 210:
          p = 209;
          break;
        case 211:
          p = 184;
          break;
        case 212:
          p = 223;
          break;
        case 213:
          p = 228;
          break;
        case 214:
          p = 71;
          break;
        case 215:
          p = 150;
          break;
        case 216:
          p = 236;
          break;
        case 217:
          p = 29;
          break;
        case 218:
          p = 215;
          break;
        case 219:
          p = 127;
          break;
        case 220:
          p = 78;
          break;
        case 221:
          p = 7;
          break;
        case 222:
          p = 168;
          break;
        case 223:
          p = 64;
          break;
        case 224:
          p = 111;
          break;
        case 225:
          p = 66;
          break;
        case 226:
          p = 20;
          break;
        case 227:
          p = 27;
          break;
        case 228:
          p = 172;
          break;
        case 229:
          p = 143;
          break;
        case 230:
          p = 145;
          break;
        case 231:
          p = 207;
          break;
        case 232:
          p = 193;
          break;
        case 233:
          p = 70;
          break;
        case 234:
          p = 73;
          break;
        case 235:
          p = 154;
          break;
        case 236:
          p = 191;
          break;
        case 237:
          p = 76;
          break;
        case 238:
          p = 77;
          break;
        case 239:
          p = 189;
          break;
        case 240:
          p = 220;
          break;
        case 241:
          p = 226;
          break;
        case 242:
          p = 92;
          break;
        case 243:
          p = 211;
          break;
        case 244:
          p = 163;
          break;
        case 245:
          p = 181;
          break;
        case 246:
          p = 249;
          break;
        case 247:
          p = 33;
          break;
        case 248:
          p = 15;
          break;
        case 249:
          p = 41;
          break;
        case 250:
          p = 131;
          break;
        case 251:
          p = 67;
          break;
        case 252:
          p = 164;
          break;
        case 253:
          p = 17;
          break;
        case 254:
          p = 83;
          break;
        default:
          p = 118;
          break;
      }
      // j and k are combined once: the low byte of the result seeds the key for even positions,
      // and the next byte seeds the key for odd positions.
      int mixed = j ^ k;
      // Subtracting p can go negative, and adding 256 brings the value back into the range 0 to
      // 255. Example: a low byte of 10 and a p of 20 give minus 10, which becomes 246.
      int evenKey = (mixed & 0xff) - p;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Applies the same wrap to the odd key, taken from bits 8 to 15 of mixed.
      int oddKey = ((mixed & 0xffff) >>> 8) - p;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions keep separate running keys, so each key depends only on the
      // characters at its own parity.
      for (int q = 0; q < cs.length; q++) {
        if (q % 2 == 0) {
          cs[q] = (char) (cs[q] ^ evenKey);
          // After each character, the key is rotated right by 3 within 8 bits and XORed with the
          // decoded character, so every output depends on all earlier characters of the same
          // parity. Example: a key of 1 rotates to 32 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cs[q]) & 0xff;
        } else {
          cs[q] = (char) (cs[q] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cs[q]) & 0xff;
        }
      }
      // Interning and then caching means every later call with this index returns the same String
      // instance.
      b[n] = new String(cs).intern();
    }
    return b[n];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to the type parameter is unchecked and erased, so no cast runs and thrown leaves
    // unchanged. Callers infer T as an unchecked exception type, so they need no throws clause
    // even for checked exceptions.
    throw (T) thrown;
  }
}
