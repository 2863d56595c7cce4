/*
 * Reacts to a stored error on behalf of an owning entity. Depending on the error's type and a
 * boolean field, it may request a new ticket, build a failure message, apply and accept the
 * ticket, and raise or expire an error notification or pass license data to a notifier.
 * handleLicenseEvent later copies a part and a value of the held ticket into a store on the ticket
 * or the entity. Both methods reach most members through ArgPacker, which resolves fields and
 * methods from a numeric id and a key. Both share the Ref fields set by the constructor. Texts
 * shown to the user come from a three-entry string table unpacked in a static initializer and
 * decoded lazily by decryptString.
 */
package com.intellij.ide.remote;

import com.intellij.ide.licensing.LicenseData;
import com.intellij.ide.licensing.LicenseProvider;
import com.intellij.ide.dialogs.ApplicationConsumer;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Each instance only holds its constructor arguments until a callback runs. The Ref fields are
 * holders supplied by the caller, so any value set through them is also seen by that caller.
 */
class LicenseServerLogin implements ApplicationConsumer {

  final Ref errorRef;
  final boolean allowOldTicketReuse;
  final String serverUrl;
  final Ref newLicenseRef;
  final ExtendedEntity owner;
  /**
   * Filled once by the static initializer with three slots, so every index that decryptString
   * computes must fall in 0..2.
   */
  private static final String[] encryptedStrings;
  /**
   * Decode cache parallel to encryptedStrings. A null slot means that entry has not been decoded
   * yet.
   */
  private static final String[] decryptedStrings;

  // Unpacks the encoded string table.
  static {
    // count advances once per chunk and indexes this three-slot array.
    String[] strings = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk's length is given here. Each later chunk's length is stored as the single
    // char just before that chunk in the packed text.
    char chunkLength = 'P';
    int offset = -1;
    while (true) {
      // offset starts at -1 and is bumped before each read, which steps over the length char that
      // precedes every chunk after the first.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask cycles with period seven over positions, and each char is XORed with 68 ^ mask.
        // For example, position 0 uses 68 ^ 103 = 35, and position 7 reuses that value.
        switch (pos % 7) {
          case 0:
            mask = 103;
            break;
          case 1:
            mask = 43;
            break;
          case 2:
            mask = 104;
            break;
          case 3:
            mask = 90;
            break;
          case 4:
            mask = 120;
            break;
          case 5:
            mask = 52;
            break;
          default:
            mask = 126;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (68 ^ mask));
        pos++;
      } while (pos < chars.length);
      // Interning lets each decoded entry share one String instance with equal literals.
      strings[count++] = new String(chars).intern();
      // offset now points at the char after the chunk. If it is still inside the packed text, that
      // char becomes the next chunk length; otherwise unpacking ends.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      break;
    }
    encryptedStrings = strings;
    // The decoded forms are filled lazily by decryptString, never here.
    decryptedStrings = new String[3];
  }

  /**
   * Stores the arguments only; all work waits for performLogin or handleLicenseEvent.
   */
  LicenseServerLogin(final ExtendedEntity owner, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
    this.owner = owner;
    this.errorRef = errorRef;
    this.allowOldTicketReuse = allowOldTicketReuse;
    this.serverUrl = serverUrl;
    this.newLicenseRef = newLicenseRef;
  }

  /**
   * Runs the whole flow in one pass. First a method on a section of the entity is called with
   * false. Then the stored error and a global flag decide whether a ticket is requested, which
   * message is built, whether the ticket is applied and accepted, and which notification or
   * notifier call follows. Checked exceptions from the reflective calls leave unchanged through
   * sneakyThrow.
   */
  @Override
  public void performLogin(Application application) {
    try {
      // Members are resolved reflectively from encoded keys derived from this value.
      long key = 41062465247326L;
      // Each per-call key is the base key XORed with a fixed constant, and it is passed along with
      // the arguments of the matching reflective call.
      long requestKey = key ^ 0x79273a27ceeL;
      long failureMessageKey = key ^ 0x1ee3c49bde35L;
      long messageKey = key ^ 0x488903211a0L;
      long rejectedDetailKey = key ^ 0xe820ae90978L;
      long rejectedMessageKey = key ^ 0x5dbfd5e319ffL;
      long activeKey = key ^ 0x50337cd8a5beL;
      long applyTicketKey = key ^ 0xd80a5d6a35aL;
      long holderKey = key ^ 0x18cf3a6a0879L;
      long acceptTicketKey = key ^ 0x715b96ba15a9L;
      long notifyKey = key ^ 0x213bf31449a9L;
      // Some keys are split for calls that take them in three parts: the top 16 bits as a char,
      // the next 16 as a short and the low 32 as an int. For example, 0x0001_0002_00000003 splits
      // into 1, 2 and 3. handleLicenseEvent rebuilds a long from such a triple the same way.
      int notifyKeyHigh = (int) (notifyKey >>> 48);
      int notifyKeyMiddle = (int) (notifyKey << 16 >>> 48);
      int notifyKeyLow = (int) (notifyKey << 32 >>> 32);
      long expireKey = key ^ 0x3bb29ef29d6aL;
      long providerCheckKey = key ^ 0x2921aba66246L;
      long licenseDataKey = key ^ 0x3137b8ce7cd4L;
      long showKey = key ^ 0x5646e3396f34L;
      long ticketPartKey = key ^ 0xab69f4a2093L;
      int ticketPartKeyHigh = (int) (ticketPartKey >>> 48);
      int ticketPartKeyMiddle = (int) (ticketPartKey << 16 >>> 48);
      int ticketPartKeyLow = (int) (ticketPartKey << 32 >>> 32);
      long ticketValueKey = key ^ 0x60d0ef6d2193L;
      long storeKey = key ^ 0x2583f5db3e01L;

      // The entity is read from a field of this and used by most later steps.
      ExtendedEntity entity = (ExtendedEntity) ArgPacker.resolveField(-7239099165289050367L, key).get(this);
      Object section = ArgPacker.resolveField(-7371527806283387544L, key).get(entity);
      Object[] sectionArgs = ArgPacker.pack(false);
      Method sectionMethod = ArgPacker.resolveMethod(-7359847478144496419L, key);
      // Reflective calls unwrap InvocationTargetException so that the callee's own exception, not
      // the wrapper, reaches the outer catch and sneakyThrow. The same pattern repeats after every
      // invoke below.
      try {
        sectionMethod.invoke(section, sectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The error is the current value of a Ref field. Null counts as no error, which is the only
      // case in which matching error notifications are expired further down.
      ProcessingException error =
          (ProcessingException) ((Ref) ArgPacker.resolveField(-7239040266106063617L, key).get(this)).get();
      // Global switch that selects an alternate control path.
      boolean flowFlag = EntityNotificationsHolder.flowFlag();
      // Stays null unless a branch below builds a message. A non-null value can raise a
      // notification and is passed to the notifier as part of a pair.
      String failureMessage = null;

      // Read as a boolean field of this. With the global flag off, it is narrowed so a ticket is
      // requested only after a TicketFailureException or a TicketRejectedException.
      boolean requestTicket = ArgPacker.resolveField(-7240087155834275395L, key).getBoolean(this);
      if (!flowFlag && requestTicket) {
        requestTicket = error instanceof TicketFailureException || error instanceof TicketRejectedException;
      }
      if (requestTicket) {
        // ticket stays null if the request fails, and that null is still written to the Ref below,
        // so any earlier value there is replaced.
        Ticket ticket = null;
        String requestError = null;
        try {
          Object[] requestArgs = ArgPacker.pack(requestKey,
              ArgPacker.resolveField(-7239986530119422149L, key).get(this));
          Method requestMethod = ArgPacker.resolveMethod(-7373363681861317970L, key);
          try {
            ticket = (Ticket) requestMethod.invoke(entity, requestArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (ServerException e) {
          Object[] messageArgs = ArgPacker.pack();
          Method messageMethod = ArgPacker.resolveMethod(-7239928798230737128L, key);
          try {
            requestError = (String) messageMethod.invoke(e, messageArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (RequestException e) {
          requestError = e.getMessage();
        }
        ((Ref) ArgPacker.resolveField(-7239858275399211992L, key).get(this)).set(ticket);
        // A message is built here only when no ticket came back and either the flag is set or the
        // error was a TicketFailureException. A failed request after a TicketRejectedException
        // leaves the message to the type branches below.
        if (ticket == null && (flowFlag || error instanceof TicketFailureException)) {
          // The static builder combines the original error with the request's error text, which is
          // null when the request threw nothing.
          Object[] failureArgs = ArgPacker.pack(error, failureMessageKey, requestError);
          Method failureMethod = ArgPacker.resolveMethod(-7373258263969145754L, key);
          try {
            failureMessage = (String) failureMethod.invoke(null, failureArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      Object ticketSource;
      if (flowFlag) {
        ticketSource = failureMessage;
      } else {
        // When no message exists yet, the error type picks how one is built. The checks run in
        // this order, so an error matching several types takes the first branch. An error of none
        // of these types, or a null error, leaves the message null.
        if (failureMessage == null) {
          if (error instanceof TicketFailureException) {
            Object[] failureArgs = ArgPacker.pack(error, failureMessageKey, null);
            Method failureMethod = ArgPacker.resolveMethod(-7373258263969145754L, key);
            try {
              failureMessage = (String) failureMethod.invoke(null, failureArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } else if (error instanceof TicketException) {
            // The detail text comes from a static lookup given a string-table entry from
            // decryptString. The key-adjusted index arguments select which of the three entries is
            // used.
            Object[] detailArgs = ArgPacker.pack(messageKey,
                decryptString(1717017000 + (char) -22754, 1717017000 + (char) -28936, (int) key),
                new Object[0]);
            Method detailMethod = ArgPacker.resolveMethod(-7405522469779926078L, key);
            Object detail;
            try {
              detail = detailMethod.invoke(null, detailArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] failureArgs = ArgPacker.pack(error, failureMessageKey, detail);
            Method failureMethod = ArgPacker.resolveMethod(-7373258263969145754L, key);
            try {
              failureMessage = (String) failureMethod.invoke(null, failureArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } else if (error instanceof LicenseServerException) {
            // Works like the TicketException branch but with a different string-table entry.
            Object[] detailArgs = ArgPacker.pack(messageKey,
                decryptString(1717017000 + (char) -22753, 1717017000 + (char) -10260, (int) key),
                new Object[0]);
            Method detailMethod = ArgPacker.resolveMethod(-7405522469779926078L, key);
            Object detail;
            try {
              detail = detailMethod.invoke(null, detailArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] failureArgs = ArgPacker.pack(error, failureMessageKey, detail);
            Method failureMethod = ArgPacker.resolveMethod(-7373258263969145754L, key);
            try {
              failureMessage = (String) failureMethod.invoke(null, failureArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } else if (error instanceof TicketRejectedException) {
            // A rejection uses its own message plus a detail taken from the exception itself.
            // These are joined by a separate static method rather than the shared failure builder.
            TicketRejectedException rejected = (TicketRejectedException) error;
            String message = rejected.getMessage();
            Object[] detailArgs = ArgPacker.pack(rejectedDetailKey);
            Method detailMethod = ArgPacker.resolveMethod(-7372499262872459128L, key);
            Object detail;
            try {
              detail = detailMethod.invoke(rejected, detailArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] messageArgs = ArgPacker.pack(message, detail, rejectedMessageKey);
            Method messageMethod = ArgPacker.resolveMethod(-7239792183472591120L, key);
            try {
              failureMessage = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        // Outside the flag, the ticket is reread from the Ref, so either the value just requested
        // or one stored earlier is used.
        ticketSource = ((Ref) ArgPacker.resolveField(-7239858275399211992L, key).get(this)).get();
      }
      Ticket newTicket = (Ticket) ticketSource;

      // Defaults to true, so under the global flag the notification block always runs.
      boolean active = true;
      if (!flowFlag) {
        Object[] activeArgs = ArgPacker.pack(activeKey);
        Method activeMethod = ArgPacker.resolveMethod(-7239739256458659961L, key);
        try {
          active = (Boolean) activeMethod.invoke(entity, activeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The ticket, possibly null, is applied only when the entity reports itself active.
        if (active) {
          Object[] applyArgs = ArgPacker.pack(newTicket, applyTicketKey);
          Method applyMethod = ArgPacker.resolveMethod(-7351395538027399786L, key);
          try {
            applyMethod.invoke(entity, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // An entity that is not active skips every user-facing step and goes straight to storing
      // ticket parts below.
      if (active) {
        // This same entity field is later cast to EntityNotificationsHolder for the show step.
        Object holder = ArgPacker.resolveField(-7370803438760698135L, key).get(entity);
        Object[] holderArgs = ArgPacker.pack(holderKey);
        Method holderMethod = ArgPacker.resolveMethod(-7352465648107878030L, key);
        try {
          holderMethod.invoke(holder, holderArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The title comes from another string-table entry. It is shared by the error notification,
        // the expiry predicate and the failure pair.
        Object[] titleArgs = ArgPacker.pack(messageKey,
            decryptString(1717017000 + (char) -22756, -1717017000 + -(char) -15022, (int) key), new Object[0]);
        Method titleMethod = ArgPacker.resolveMethod(-7405522469779926078L, key);
        String title;
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // Only a ticket, or the global flag, leads to accepting the ticket and updating
        // notifications.
        if (flowFlag || newTicket != null) {
          if (!flowFlag) {
            Object[] acceptArgs = ArgPacker.pack(newTicket, acceptTicketKey);
            Method acceptMethod = ArgPacker.resolveMethod(-7374491467303046354L, key);
            try {
              acceptMethod.invoke(entity, acceptArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Shared by the raised notification and the expiry predicate, so expiry only matches
          // ERROR notifications.
          NotificationType type = NotificationType.ERROR;
          // An error notification is raised for a built message except after a rejection. With no
          // error at all, matching notifications are expired instead. In every remaining case,
          // such as a rejection with a message, neither happens.
          if (!flowFlag && failureMessage != null && !(error instanceof TicketRejectedException)) {
            // The notify key travels as its char, short and int parts, interleaved with the title,
            // message and type.
            Object[] notifyArgs = ArgPacker.pack(title, (char) notifyKeyHigh, failureMessage,
                (short) notifyKeyMiddle, type, notifyKeyLow);
            Method notifyMethod = ArgPacker.resolveMethod(-7305957549059342251L, key);
            try {
              notifyMethod.invoke(null, notifyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } else if (error == null) {
            // The predicate matches by type and title, so only notifications with this title and
            // the ERROR type are expired.
            Object[] expireArgs = ArgPacker.pack(
                (Predicate<Notification>) notification -> isSameNotification(type, title, notification), expireKey);
            Method expireMethod = ArgPacker.resolveMethod(-7315348596304561296L, key);
            try {
              expireMethod.invoke(null, expireArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }

        // With no ticket, a LicenseProvider held by the entity may handle the situation itself.
        // License data goes to the notifier only if the provider returns false or the field holds
        // something else.
        if (flowFlag || newTicket == null) {
          boolean handled = false;
          if (!flowFlag && ArgPacker.resolveField(-7370860789786843004L, key).get(entity) instanceof LicenseProvider) {
            LicenseProvider provider = (LicenseProvider) ArgPacker.resolveField(-7370860789786843004L, key).get(entity);
            Object[] providerArgs = ArgPacker.pack(providerCheckKey);
            Method providerMethod = ArgPacker.resolveMethod(-7239636563698279749L, key);
            try {
              handled = (Boolean) providerMethod.invoke(provider, providerArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (!handled) {
            EntityNotificationsHolder notifier =
                (EntityNotificationsHolder) ArgPacker.resolveField(-7370803438760698135L, key).get(entity);
            Object source = ArgPacker.resolveField(-7370860789786843004L, key).get(entity);
            Object[] dataArgs = ArgPacker.pack(licenseDataKey);
            Method dataMethod = ArgPacker.resolveMethod(-7409713376128650531L, key);
            LicenseData data;
            try {
              data = (LicenseData) dataMethod.invoke(source, dataArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The pair carries the title and message for the notifier, and it is null when no
            // message was built.
            Pair failure = failureMessage != null ? new Pair<>(title, failureMessage) : null;
            Object[] showArgs = ArgPacker.pack(application, data, failure, showKey);
            Method showMethod = ArgPacker.resolveMethod(-7381586940780778642L, key);
            try {
              showMethod.invoke(notifier, showArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }

        // Without the flag, an active entity ends the flow here. The ticket-part storage below
        // therefore runs only for an entity that is not active, or under the flag.
        if (!flowFlag) {
          return;
        }
      }

      if (newTicket == null) {
        return;
      }
      // A part is read with the ticket-part key triple and a value with its own key, then both are
      // stored on the entity. This matches the path handleLicenseEvent takes when keyLow is zero
      // or negative.
      Object[] partArgs = ArgPacker.pack((char) ticketPartKeyHigh, (short) ticketPartKeyMiddle, ticketPartKeyLow);
      Method partMethod = ArgPacker.resolveMethod(-7373072305983532365L, key);
      Object part;
      try {
        part = partMethod.invoke(newTicket, partArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ArgPacker.pack(ticketValueKey);
      Method valueMethod = ArgPacker.resolveMethod(-7372989327462378248L, key);
      Object value;
      try {
        value = valueMethod.invoke(newTicket, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] storeArgs = ArgPacker.pack(storeKey, part, value);
      Method storeMethod = ArgPacker.resolveMethod(-7374858491272448393L, key);
      try {
        storeMethod.invoke(entity, storeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Rethrows the failure unchanged, including checked exceptions, without wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Refreshes stored ticket data. After the same section call as performLogin, it reads a part and
   * a value from the ticket held in a Ref and passes both to a store method on either the ticket
   * or the entity.
   */
  @Override
  public void handleLicenseEvent(char keyHigh, short keyMiddle, int keyLow) {
    try {
      // Rebuilds the 64-bit key from its parts. keyHigh fills bits 48..63; keyMiddle is shifted up
      // and back down so it lands in bits 32..47 without its sign extension; keyLow is masked to
      // bits 0..31. For example, parts 1, -1 and -1 give 0x0001FFFFFFFFFFFF.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long partKey = key ^ 0x60bcfa835284L;
      int partKeyHigh = (int) (partKey >>> 48);
      int partKeyMiddle = (int) (partKey << 16 >>> 48);
      int partKeyLow = (int) (partKey << 32 >>> 32);
      long valueKey = key ^ 0xada8aa45384L;
      long storeKey = key ^ 0x4f8990124c16L;
      Object entity = ArgPacker.resolveField(-1612596926151656170L, key).get(this);
      Object section = ArgPacker.resolveField(-1466915026205335681L, key).get(entity);
      Object[] sectionArgs = ArgPacker.pack(false);
      Method sectionMethod = ArgPacker.resolveMethod(-1455793269149663542L, key);
      try {
        sectionMethod.invoke(section, sectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Ticket ticket = (Ticket) ((Ref) ArgPacker.resolveField(-1616315852827584961L, key).get(this)).get();
      Object target = ticket;
      // The sign of keyLow picks the store target. A positive keyLow stores on the ticket itself.
      // Zero or negative stores on the entity, and returns early if no ticket is held.
      if (keyLow <= 0) {
        if (target == null) {
          return;
        }
        target = ArgPacker.resolveField(-1612596926151656170L, key).get(this);
      }
      // The part key is split into char, short and int, the same form in which this method's own
      // key arrives.
      Object[] partArgs = ArgPacker.pack((char) partKeyHigh, (short) partKeyMiddle, partKeyLow);
      Method partMethod = ArgPacker.resolveMethod(-1460573898170064732L, key);
      Object part;
      try {
        part = partMethod.invoke(ticket, partArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ArgPacker.pack(valueKey);
      Method valueMethod = ArgPacker.resolveMethod(-1460701956131346705L, key);
      Object value;
      try {
        value = valueMethod.invoke(ticket, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] storeArgs = ArgPacker.pack(storeKey, part, value);
      Method storeMethod = ArgPacker.resolveMethod(-1463573890752592800L, key);
      try {
        storeMethod.invoke(target, storeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The cheap type comparison runs first, and only a matching type leads to the reflective
   * comparison of message with the notification title. performLogin passes its title as message.
   */
  private static boolean isSameNotification(NotificationType type, String message, Notification notification) {
    try {
      long key = 75587545953562L;
      if (type != notification.getType()) {
        return false;
      }
      Object[] compareArgs = ArgPacker.pack(message, notification.getTitle());
      Method compareMethod = ArgPacker.resolveMethod(8407822296107580929L, key);
      try {
        return (Boolean) compareMethod.invoke(null, compareArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decryptString(int encodedIndex, int encodedKey, int seed) {
    // XOR with the seed and a fixed constant, then keeping the low 16 bits, gives the table index.
    // The result must land in 0..2 for the three-slot tables.
    int index = (encodedIndex ^ seed ^ 0xffffd898) & 0xffff;
    // Each slot is decoded at most once; later calls return the cached string.
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int offset;
      // The low byte of the first encoded char selects a fixed offset from a 256-way table. The
      // same offset is then subtracted from both starting keys.
      switch (chars[0] & 0xff) {
        case 0: offset = 200; break;
        case 1: offset = 233; break;
        case 2: offset = 122; break;
        case 3: offset = 243; break;
        case 4: offset = 115; break;
        case 5: offset = 135; break;
        case 6: offset = 14; break;
        case 7: offset = 132; break;
        case 8: offset = 54; break;
        case 9: offset = 111; break;
        case 10: offset = 163; break;
        case 11: offset = 79; break;
        case 12: offset = 90; break;
        case 13: offset = 197; break;
        case 14: offset = 138; break;
        case 15: offset = 41; break;
        case 16: offset = 238; break;
        case 17: offset = 251; break;
        case 18: offset = 199; break;
        case 19: offset = 167; break;
        case 20: offset = 95; break;
        case 21: offset = 252; break;
        case 22: offset = 219; break;
        case 23: offset = 16; break;
        case 24: offset = 104; break;
        case 25: offset = 225; break;
        case 26: offset = 232; break;
        case 27: offset = 46; break;
        case 28: offset = 19; break;
        case 29: offset = 13; break;
        case 30: offset = 247; break;
        case 31: offset = 64; break;
        case 32: offset = 151; break;
        case 33: offset = 202; break;
        case 34: offset = 60; break;
        case 35: offset = 113; break;
        case 36: offset = 2; break;
        case 37: offset = 137; break;
        case 38: offset = 223; break;
        case 39: offset = 226; break;
        case 40: offset = 120; break;
        case 41: offset = 157; break;
        case 42: offset = 37; break;
        case 43: offset = 133; break;
        case 44: offset = 72; break;
        case 45: offset = 204; break;
        case 46: offset = 24; break;
        case 47: offset = 47; break;
        case 48: offset = 69; break;
        case 49: offset = 103; break;
        case 50: offset = 188; break;
        case 51: offset = 170; break;
        case 52: offset = 20; break;
        case 53: offset = 53; break;
        case 54: offset = 215; break;
        case 55: offset = 211; break;
        case 56: offset = 44; break;
        case 57: offset = 78; break;
        case 58: offset = 130; break;
        case 59: offset = 100; break;
        case 60: offset = 125; break;
        case 61: offset = 183; break;
        case 62: offset = 166; break;
        case 63: offset = 242; break;
        case 64: offset = 131; break;
        case 65: offset = 253; break;
        case 66: offset = 239; break;
        case 67: offset = 227; break;
        case 68: offset = 45; break;
        case 69: offset = 6; break;
        case 70: offset = 173; break;
        case 71: offset = 34; break;
        case 72: offset = 193; break;
        case 73: offset = 153; break;
        case 74: offset = 218; break;
        case 75: offset = 248; break;
        case 76: offset = 23; break;
        case 77: offset = 93; break;
        case 78: offset = 40; break;
        case 79: offset = 96; break;
        case 80: offset = 63; break;
        case 81: offset = 185; break;
        case 82: offset = 182; break;
        case 83: offset = 245; break;
        case 84: offset = 141; break;
        case 85: offset = 102; break;
        case 86: offset = 198; break;
        case 87: offset = 119; break;
        case 88: offset = 234; break;
        case 89: offset = 36; break;
        case 90: offset = 142; break;
        case 91: offset = 80; break;
        case 92: offset = 68; break;
        case 93: offset = 210; break;
        case 94: offset = 107; break;
        case 95: offset = 176; break;
        case 96: offset = 87; break;
        case 97: offset = 147; break;
        case 98: offset = 237; break;
        case 99: offset = 98; break;
        case 100: offset = 206; break;
        case 101: offset = 76; break;
        case 102: offset = 105; break;
        case 103: offset = 83; break;
        case 104: offset = 187; break;
        case 105: offset = 49; break;
        case 106: offset = 58; break;
        case 107: offset = 57; break;
        case 108: offset = 180; break;
        case 109: offset = 172; break;
        case 110: offset = 191; break;
        case 111: offset = 178; break;
        case 112: offset = 62; break;
        case 113: offset = 230; break;
        case 114: offset = 174; break;
        case 115: offset = 127; break;
        case 116: offset = 81; break;
        case 117: offset = 17; break;
        case 118: offset = 22; break;
        case 119: offset = 128; break;
        case 120: offset = 27; break;
        case 121: offset = 42; break;
        case 122: offset = 194; break;
        case 123: offset = 21; break;
        case 124: offset = 61; break;
        case 125: offset = 31; break;
        case 126: offset = 158; break;
        case 127: offset = 43; break;
        case 128: offset = 77; break;
        case 129: offset = 39; break;
        case 130: offset = 203; break;
        case 131: offset = 91; break;
        case 132: offset = 179; break;
        case 133: offset = 114; break;
        case 134: offset = 73; break;
        case 135: offset = 255; break;
        case 136: offset = 205; break;
        case 137: offset = 99; break;
        case 138: offset = 29; break;
        case 139: offset = 108; break;
        case 140: offset = 116; break;
        case 141: offset = 117; break;
        case 142: offset = 201; break;
        case 143: offset = 52; break;
        case 144: offset = 144; break;
        case 145: offset = 109; break;
        case 146: offset = 171; break;
        case 147: offset = 0; break;
        case 148: offset = 94; break;
        case 149: offset = 195; break;
        case 150: offset = 56; break;
        case 151: offset = 136; break;
        case 152: offset = 11; break;
        case 153: offset = 35; break;
        case 154: offset = 38; break;
        case 155: offset = 181; break;
        case 156: offset = 86; break;
        case 157: offset = 85; break;
        case 158: offset = 246; break;
        case 159: offset = 50; break;
        case 160: offset = 15; break;
        case 161: offset = 5; break;
        case 162: offset = 209; break;
        case 163: offset = 51; break;
        case 164: offset = 123; break;
        case 165: offset = 129; break;
        case 166: offset = 18; break;
        case 167: offset = 184; break;
        case 168: offset = 134; break;
        case 169: offset = 162; break;
        case 170: offset = 154; break;
        case 171: offset = 190; break;
        case 172: offset = 241; break;
        case 173: offset = 214; break;
        case 174: offset = 67; break;
        case 175: offset = 165; break;
        case 176: offset = 235; break;
        case 177: offset = 59; break;
        case 178: offset = 164; break;
        case 179: offset = 231; break;
        case 180: offset = 89; break;
        case 181: offset = 145; break;
        case 182: offset = 9; break;
        case 183: offset = 152; break;
        case 184: offset = 106; break;
        case 185: offset = 101; break;
        case 186: offset = 143; break;
        case 187: offset = 28; break;
        case 188: offset = 26; break;
        case 189: offset = 48; break;
        case 190: offset = 160; break;
        case 191: offset = 192; break;
        case 192: offset = 1; break;
        case 193: offset = 196; break;
        case 194: offset = 25; break;
        case 195: offset = 97; break;
        case 196: offset = 139; break;
        case 197: offset = 189; break;
        case 198: offset = 126; break;
        case 199: offset = 220; break;
        case 200: offset = 216; break;
        case 201: offset = 249; break;
        case 202: offset = 7; break;
        case 203: offset = 169; break;
        case 204: offset = 112; break;
        case 205: offset = 121; break;
        case 206: offset = 66; break;
        case 207: offset = 70; break;
        case 208: offset = 168; break;
        case 209: offset = 110; break;
        case 210: offset = 175; break;
        case 211: offset = 221; break;
        case 212: offset = 155; break;
        case 213: offset = 228; break;
        case 214: offset = 150; break;
        case 215: offset = 10; break;
        case 216: offset = 229; break;
        case 217: offset = 65; break;
        case 218: offset = 156; break;
        case 219: offset = 250; break;
        case 220: offset = 146; break;
        case 221: offset = 159; break;
        case 222: offset = 3; break;
        case 223: offset = 149; break;
        case 224: offset = 148; break;
        case 225: offset = 12; break;
        case 226: offset = 71; break;
        case 227: offset = 213; break;
        case 228: offset = 177; break;
        case 229: offset = 84; break;
        case 230: offset = 236; break;
        case 231: offset = 33; break;
        case 232: offset = 32; break;
        case 233: offset = 82; break;
        case 234: offset = 254; break;
        case 235: offset = 140; break;
        case 236: offset = 240; break;
        case 237: offset = 212; break;
        case 238: offset = 88; break;
        case 239: offset = 208; break;
        case 240: offset = 118; break;
        case 241: offset = 161; break;
        case 242: offset = 75; break;
        case 243: offset = 124; break;
        case 244: offset = 186; break;
        case 245: offset = 207; break;
        case 246: offset = 224; break;
        case 247: offset = 217; break;
        case 248: offset = 244; break;
        case 249: offset = 30; break;
        case 250: offset = 74; break;
        case 251: offset = 8; break;
        case 252: offset = 92; break;
        case 253: offset = 222; break;
        case 254: offset = 4; break;
        default: offset = 55; break;
      }
      // Two starting keys come from the low byte and the second byte of encodedKey ^ seed. Each is
      // reduced by the offset and wrapped into 0..255; for example, a low byte of 10 with offset
      // 200 gives 10 - 200 + 256 = 66.
      int mixed = encodedKey ^ seed;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys. After each char is XORed, its key is
      // rotated right by three within a byte and mixed with the decoded char, so each output char
      // depends on all earlier chars of the same parity. For example, key 16 rotates to 2 before
      // that XOR.
      for (int pos = 0; pos < chars.length; pos++) {
        char c = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interned so that repeated lookups and equal literals share one instance.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so nothing is checked at runtime. Callers write throw
    // sneakyThrow(...) so the compiler treats the call as ending the path, and T is inferred as
    // RuntimeException there.
    throw (T) thrown;
  }
}
