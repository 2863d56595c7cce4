/*
 * Turns a DOM node list into an immutable holder of four strings and a list of ResponseEntry
 * objects. parse scans the nodes once and compares each element's tag name, ignoring case, with
 * names produced by decodeString. It reads the text of matching elements through a method that
 * ArgPacker resolves at run time, and passes the children of one tag to parseEntries the same way.
 * The key given to parse drives every decoded name and message and every reflective lookup. The
 * getters also read fields back through ArgPacker, and each method reads
 * CryptoException.isEnabled() once to route its branches.
 */
package com.jetbrains.beanreflect.mapping;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jetbrains.beanreflect.CryptoException;
import com.jetbrains.codeWithMe.model.ArgPacker;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances are built only by parse, through the private constructor, and no member shown assigns
 * a field afterwards.
 */
public class ResponseMapper {
  /**
   * Receives parse's local path, the text of the first tag parse looks for.
   */
  private final String id;
  /**
   * Receives parse's local exp, the text of the second tag.
   */
  private final String type;
  /**
   * Receives parse's local id, the text of the third tag, so the name differs from the field that
   * gets it.
   */
  private final String value;
  private final String summary;
  /**
   * Read-only view over the list parseEntries built; ResponseEntry items are added only while that
   * list is being built.
   */
  private final List<ResponseEntry> entries;

  private ResponseMapper(

      String id,
      String type,
      String value,
      String summary,
      List<ResponseEntry> entries) {
    this.id = id;
    this.type = type;
    this.value = value;
    this.summary = summary;
    // Collections.unmodifiableList throws NullPointerException on null, so a parse that found no
    // element for the entries tag fails here instead of storing null.
    this.entries = Collections.unmodifiableList(entries);
  }

  // Called reflectively from parse with the key split into three parts.
  private static List parseEntries(char keyHigh, short keyMid, int keyLow, NodeList nodeList) {
    // Rebuilds the 64-bit key: keyHigh fills bits 48-63, keyMid bits 32-47 and keyLow bits 0-31,
    // and the shifts drop sign extension. So keyHigh 0x0001, keyMid -1 and keyLow -1 give
    // 0x0001FFFFFFFFFFFF.
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    // Read once; when it is false, the first check in each pass ends the loop, so the returned
    // list stays empty.
    boolean flag = CryptoException.isEnabled();
    // Raw list returned as built; parse receives it through reflection and casts it to List.
    List r = new ArrayList();
    int index = 0;

    // The labeled blocks stand in for branches. Break next falls through to index++ and then sets
    // proceed from flag. Break halted skips the increment and sets proceed from flag, which is
    // false on that path, so the loop ends. Break decided keeps proceed as it is.
    while (index < nodeList.getLength()) {
      Node node = nodeList.item(index);
      boolean proceed;

      decided:
      {
        halted:
        {
          next:
          {
            boolean accepted = flag;
            // A char is never below zero, so this test always passes and the instanceof check
            // decides.
            if (keyHigh >= '\0') {
              if (!accepted) {
                break halted;
              }
              // Text, comment and other non-element nodes are skipped and still advance index.
              accepted = node instanceof Element;
            }
            if (!accepted) {
              break next;
            }

            Element element = (Element) node;
            accepted = flag;
            if (keyHigh >= '\0') {
              if (!accepted) {
                break halted;
              }
              // The expected tag name comes from decodeString and depends on the low 32 bits of
              // key; the comparison ignores case.
              accepted = decodeString(-587324670 - -30512, 587324670 - (char) -10409, (int) key)
                  .equalsIgnoreCase(element.getTagName());
            }
            if (!accepted) {
              break next;
            }

            // Standard DOM getAttribute returns an empty string, not null, for an absent
            // attribute, so the isEmpty test below is the one that normally catches a missing
            // attribute.
            String path = element.getAttribute(decodeString(-587324670 - -30513, 587324670 - 30728, (int) key));

            // A missing, empty or "true" attribute falls back to the title attribute; any other value skips the element.
            String title;
            resolved:
            {
              fallback:
              {
                title = path;
                if (!flag) {
                  break resolved;
                }
                if (title == null) {
                  break fallback;
                }
                if (!flag || keyHigh < '\0') {
                  break resolved;
                }
                if (title.isEmpty()) {
                  break fallback;
                }
                if (!flag || keyHigh < '\0') {
                  break resolved;
                }
                // parseBoolean ignores case, so TRUE and True also take the fallback, while false,
                // yes or 1 skip the element.
                if (!Boolean.parseBoolean(title) && flag) {
                  break next;
                }
              }

              // Reached only through fallback; title then holds this second attribute instead of
              // the first.
              title = element.getAttribute(decodeString(-587324670 - -30510, -587324670 - -(char) -21687, (int) key));
            }

            // Read for every accepted element, before the null check that decides whether an entry
            // is built.
            String desc = element.getAttribute(decodeString(-587324670 - -30511, -587324670 - -(char) -21092, (int) key));

            proceed = flag;
            if (keyLow >= 0) {
              break decided;
            }
            if (!proceed) {
              break halted;
            }
            // An element with a null title or description is skipped; index still advances through
            // break next.
            if (title == null || desc == null) {
              break next;
            }

            // Each entry takes the title, two more attributes and the description, in that order;
            // elements with equal values are all kept, in document order.
            r.add(
                new ResponseEntry(
                    title,
                    element.getAttribute(decodeString(-587324670 - -30516, -587324670 - -32384, (int) key)),
                    element.getAttribute(decodeString(-587324670 - -30517, -587324670 - -(char) -12051, (int) key)),
                    desc));
          }

          // The only place index grows, reached after an element is added or skipped.
          index++;
        }

        // proceed mirrors flag here, so the loop goes on while flag is true.
        proceed = flag;
      }

      if (!proceed) {
        break;
      }
    }

    // Empty when no child element matches the tag or when flag is false.
    return r;
  }

  // Tag values and nested entries are read through methods resolved reflectively.
  public static ResponseMapper parse(long key, NodeList nodeList) throws Exception {
    // Two keys are derived by XOR with fixed constants: textKey goes to the text reader and
    // entriesKey to parseEntries.
    long textKey = key ^ 0x20fb99b23b74L;
    long entriesKey = key ^ 0x7a9101e501a9L;
    // entriesKey is split so parseEntries can rebuild it. For 0x0001000200000003, keyHigh is 1,
    // keyMid is 2 and keyLow is 3; keyHigh and keyMid each fit in 16 bits before the narrowing
    // casts in the call below.
    int keyHigh = (int) (entriesKey >>> 48);
    int keyMid = (int) (entriesKey << 16 >>> 48);
    int keyLow = (int) (entriesKey << 32 >>> 32);
    String path = null;
    boolean flag = CryptoException.isEnabled();
    // path, exp, id and summary start null and are checked after the scan; entries gets no such
    // check here.
    String exp = null;
    String id = null;
    String summary = null;
    List entries = null;
    int index = 0;
    String current;
    boolean proceed;

    resolved:
    {
      fallback:
      {
        scanned:
        {
          // Single pass over the nodes. With a positive key and flag true, each element is tested
          // against up to five tag names in a fixed order, and the first match uses up the
          // element.
          while (index < nodeList.getLength()) {
            Node node = nodeList.item(index);
            boolean more;

            counted:
            {
              next:
              {
                more = flag;
                // The sign of key picks the route through the blocks below; the tag handling
                // described in these comments is the route for a positive key with flag true.
                if (key >= 0L) {
                  if (!more) {
                    break scanned;
                  }
                  more = flag;
                }
                if (key <= 0L) {
                  break counted;
                }
                if (!more) {
                  break next;
                }
                // Non-element nodes advance index and are otherwise ignored.
                if (!(node instanceof Element)) {
                  index++;
                  break next;
                }

                Element element = (Element) node;
                String tagName = element.getTagName();
                boolean matches;
                boolean proceedTags;

                pathStep:
                {
                  pathSkip:
                  {
                    pathMiss:
                    {
                      // First tag, whose text goes to path. All five names are decoded with the
                      // low 32 bits of key and compared ignoring case.
                      matches = decodeString(-585358620 + -(char) -30905, 585358620 + (char) -26530, (int) key)
                          .equalsIgnoreCase(tagName);
                      proceedTags = flag;
                      if (key <= 0L) {
                        break pathStep;
                      }
                      if (!proceedTags) {
                        break pathSkip;
                      }
                      if (!matches) {
                        break pathMiss;
                      }

                      // The same method id and textKey are used for all four text tags, so each
                      // tag's text is read the same way.
                      Object[] args = ArgPacker.pack(textKey, element);
                      Method method = ArgPacker.resolveMethod(-8059578922610023816L, key);

                      try {
                        path = (String) method.invoke(null, args);
                      } catch (InvocationTargetException ex) {
                        // The InvocationTargetException is unwrapped so the reader's own exception
                        // reaches the caller of parse unchanged.
                        throw sneakyThrow(ex.getTargetException());
                      }

                      matches = flag;
                      if (key < 0L) {
                        break pathSkip;
                      }
                      if (matches) {
                        // A matched element is used up here. A later element with the same tag
                        // overwrites the value, so the last one wins.
                        index++;
                        break next;
                      }
                    }

                    // Second tag, tested only after the first missed; its text goes to exp.
                    matches = decodeString(-585358620 + -(char) -30904, -585358620 + -(char) -32427, (int) key)
                        .equalsIgnoreCase(tagName);
                  }

                  proceedTags = flag;
                }

                expStep:
                {
                  expSkip:
                  {
                    expMiss:
                    {
                      if (key <= 0L) {
                        break expStep;
                      }
                      if (!proceedTags) {
                        break expSkip;
                      }
                      if (!matches) {
                        break expMiss;
                      }

                      // Same reflective text read as for the first tag, now storing into exp.
                      Object[] args = ArgPacker.pack(textKey, element);
                      Method method = ArgPacker.resolveMethod(-8059578922610023816L, key);

                      try {
                        exp = (String) method.invoke(null, args);
                      } catch (InvocationTargetException ex) {
                        throw sneakyThrow(ex.getTargetException());
                      }

                      matches = flag;
                      if (key < 0L) {
                        break expSkip;
                      }
                      if (matches) {
                        index++;
                        break next;
                      }
                    }

                    // Third tag; its text goes to id.
                    matches = decodeString(-585358620 + -(char) -30895, 585358620 + 25228, (int) key)
                        .equalsIgnoreCase(tagName);
                  }

                  proceedTags = flag;
                }

                idStep:
                {
                  idSkip:
                  {
                    idMiss:
                    {
                      if (key < 0L) {
                        break idStep;
                      }
                      if (!proceedTags) {
                        break idSkip;
                      }
                      if (!matches) {
                        break idMiss;
                      }

                      // Same reflective text read, storing into id.
                      Object[] args = ArgPacker.pack(textKey, element);
                      Method method = ArgPacker.resolveMethod(-8059578922610023816L, key);

                      try {
                        id = (String) method.invoke(null, args);
                      } catch (InvocationTargetException ex) {
                        throw sneakyThrow(ex.getTargetException());
                      }

                      matches = flag;
                      if (key < 0L) {
                        break idSkip;
                      }
                      if (matches) {
                        index++;
                        break next;
                      }
                    }

                    // Fourth tag; its text goes to summary.
                    matches = decodeString(-585358620 + -(char) -30894, -585358620 - 12005, (int) key)
                        .equalsIgnoreCase(tagName);
                  }

                  proceedTags = flag;
                }

                summaryStep:
                {
                  summaryMiss:
                  {
                    if (!proceedTags) {
                      break summaryStep;
                    }
                    if (!matches) {
                      break summaryMiss;
                    }

                    // Same reflective text read, storing into summary.
                    Object[] args = ArgPacker.pack(textKey, element);
                    Method method = ArgPacker.resolveMethod(-8059578922610023816L, key);

                    try {
                      summary = (String) method.invoke(null, args);
                    } catch (InvocationTargetException ex) {
                      throw sneakyThrow(ex.getTargetException());
                    }

                    matches = flag;
                    if (key < 0L) {
                      break summaryStep;
                    }
                    if (matches) {
                      index++;
                      break next;
                    }
                  }

                  // Fifth tag; its child nodes become the entry list.
                  matches = decodeString(-585358620 + -(char) -30893, 585358620 + 28296, (int) key)
                      .equalsIgnoreCase(tagName);
                }

                if (matches) {
                  // The key parts are narrowed to char and short to fit parseEntries's parameters,
                  // which rebuild entriesKey from them.
                  Object[] args = ArgPacker.pack((char) keyHigh, (short) keyMid, keyLow, element.getChildNodes());
                  Method method = ArgPacker.resolveMethod(-8059535144264459266L, key);

                  try {
                    // Unchecked cast; a later element with this tag replaces the list built from
                    // an earlier one.
                    entries = (List) method.invoke(null, args);
                  } catch (InvocationTargetException ex) {
                    throw sneakyThrow(ex.getTargetException());
                  }
                }

                // Reached after the fifth test, matched or not, so an element matching none of the
                // five names is skipped.
                index++;
              }

              more = flag;
            }

            if (!more) {
              break;
            }
          }

          // After the scan the text values are checked in the order path, exp, id, summary, and
          // the first null one raises an Exception whose message comes from decodeString.
          current = path;
          proceed = flag;
          if (key < 0L || key < 0L) {
            break resolved;
          }
          if (!proceed) {
            break fallback;
          }
          if (current != null) {
            break scanned;
          }
          // Thrown when no element matched the first tag or its reader returned null, as for an
          // empty element.
          throw new Exception(decodeString(-585358620 + -(char) -30892, -585358620 + -(char) -32228, (int) key));
        }

        // Reached once path is known to be non-null; the same current variable now carries exp
        // into the next check.
        current = exp;
      }

      proceed = flag;
    }

    verified:
    {
      idCheck:
      {
        expChecked:
        {
          expPresent:
          {
            if (key < 0L) {
              break idCheck;
            }
            if (!proceed) {
              break expChecked;
            }
            if (current != null) {
              break expPresent;
            }
            // Thrown when exp is null.
            throw new Exception(decodeString(-585358620 + -(char) -30899, -585358620 - 29658, (int) key));
          }

          // exp passed, so id is the next value checked.
          current = id;
        }

        if (key <= 0L) {
          break verified;
        }
        proceed = flag;
      }

      if (!proceed) {
        break verified;
      }
      if (current != null) {
        // id passed; summary is checked last, after the labeled blocks.
        current = summary;
        break verified;
      }
      // Thrown when id is null.
      throw new Exception(decodeString(-585358620 + -(char) -30898, -585358620 - 19011, (int) key));
    }

    if (current == null) {
      // Thrown when summary is null; each of the four messages uses its own table slot.
      throw new Exception(decodeString(-585358620 + -(char) -30897, -585358620 - 28511, (int) key));
    }

    // Argument order puts path, exp and id into the fields id, type and value; entries is passed
    // as found, even if it is null.
    return new ResponseMapper(path, exp, id, summary, entries);
  }

  // Called reflectively from parse; returns the trimmed text of the element's first child.
  private static String readText(long key, Element element) {
    // When flag is true, an element with no children yields null instead of being read.
    boolean flag = CryptoException.isEnabled();
    // Only the first child is read. Text split by a comment or nested element is cut at that node,
    // and an element whose first child is an element yields null, since DOM gives element nodes a
    // null value.
    Node child = element.getFirstChild();
    String text;

    if (flag && child == null) {
      text = null;
    } else {
      text = child.getNodeValue();
    }

    if (!flag) {
      return text;
    }

    // Trimming strips leading and trailing whitespace: a body of "  abc\n" yields "abc", and a
    // body of only spaces yields an empty string, which parse accepts as non-null.
    return text != null ? text.trim() : null;
  }

  public String getType(long key) {
    // ArgPacker.resolveField turns the constant and key into a Field that is read from this
    // instance; the cast fails with ClassCastException if that field does not hold a String.
    Field k = ArgPacker.resolveField(-5024761090734762245L, key);

    try {
      return (String) k.get(this);
    } catch (IllegalAccessException ex) {
      // IllegalAccessException is checked; sneakyThrow passes it on without a throws clause.
      throw sneakyThrow(ex);
    }
  }

  public String getId(long key) {
    // Same lookup as getType with its own constant; the key decides which field is found.
    Field k = ArgPacker.resolveField(-6934108316143226109L, key);

    try {
      return (String) k.get(this);
    } catch (IllegalAccessException ex) {
      throw sneakyThrow(ex);
    }
  }

  public String getSummary(char keyHigh, short keyMid, int keyLow) {
    // Rebuilds the key from its three parts the same way parseEntries does, before the field
    // lookup.
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    Field k = ArgPacker.resolveField(8442199237433670769L, key);

    try {
      return (String) k.get(this);
    } catch (IllegalAccessException ex) {
      throw sneakyThrow(ex);
    }
  }

  public String getValue(long key) {
    // Same reflective field read as the other getters, with its own constant.
    Field k = ArgPacker.resolveField(-1581744452073798686L, key);

    try {
      return (String) k.get(this);
    } catch (IllegalAccessException ex) {
      throw sneakyThrow(ex);
    }
  }

  public List getEntries(long key) {
    // A field that holds the wrapped list returns the unmodifiable view, so callers cannot add or
    // remove entries through it.
    Field k = ArgPacker.resolveField(-7003008643479431487L, key);

    try {
      return (List) k.get(this);
    } catch (IllegalAccessException ex) {
      throw sneakyThrow(ex);
    }
  }

  private static Exception unwrapException(Exception e) {
    // Returns its argument unchanged.
    return e;
  }

  /**
   * Encoded entries filled once by the static initializer; decodeString reads them by slot.
   */
  private static final String[] encodedStrings;

  /**
   * Cache with the same 15 slots, filled on demand by decodeString; a null slot means not decoded
   * yet.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table read by decodeString.
  static {
    String[] strings = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Each chunk's length is stored as a char. After a chunk, the char at the new offset gives the
    // next length, and the offset++ at the top of the loop steps past it.
    char chunkLength = '\b';
    int offset = -1;
    int seed = 90;
    boolean lastPart = false;

    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;

      do {
        int mask;
        // The mask repeats every seven positions, so position 7 reuses position 0's mask. Each
        // char is XORed with seed ^ mask, and applying the same XOR twice gives back the input.
        switch (pos % 7) {
          case 0:
            mask = 107;
            break;
          case 1:
            mask = 111;
            break;
          case 2:
            mask = 1;
            break;
          case 3:
            mask = 76;
            break;
          case 4:
            mask = 12;
            break;
          case 5:
            mask = 108;
            break;
          default:
            mask = 25;
            break;
        }

        chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
        pos++;
      } while (pos < chars.length);

      // Interned and stored in order, so count is the slot of the next string.
      strings[count++] = new String(chars).intern();

      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }

      // The second part runs once, with its own starting chunk length and seed, and then the loop
      // stops.
      if (lastPart) {
        break;
      }

      packed = "";
      packedLength = "".length();
      chunkLength = '%';
      offset = -1;
      seed = 45;
      lastPart = true;
    }

    encodedStrings = strings;
    // Starts empty; entries appear only when decodeString first asks for a slot.
    decodedStrings = new String[15];
  }

  // Decodes an entry of the string table once and caches the result.
  private static String decodeString(int index, int first, int second) {
    // The slot depends on index and the low 32 bits of the caller's key, masked to 16 bits. A slot
    // of 15 or more throws ArrayIndexOutOfBoundsException, so a different key either fails here or
    // selects another string.
    int cachedIndex = (index ^ second ^ 3796) & '\uffff';

    // Cached by slot only, so once a slot is decoded, later calls return the stored string
    // whatever first and second they pass.
    if (decodedStrings[cachedIndex] == null) {
      char[] chars = encodedStrings[cachedIndex].toCharArray();
      int shift;
      // The low byte of the first encoded char picks a shift from a fixed 256-way table; the value
      // 255 reaches the default.
      switch (chars[0] & 255) {
        case 0:
          shift = 70;
          break;
        case 1:
          shift = 218;
          break;
        case 2:
          shift = 82;
          break;
        case 3:
          shift = 20;
          break;
        case 4:
          shift = 88;
          break;
        case 5:
          shift = 11;
          break;
        case 6:
          shift = 51;
          break;
        case 7:
          shift = 30;
          break;
        case 8:
          shift = 190;
          break;
        case 9:
          shift = 53;
          break;
        case 10:
          shift = 206;
          break;
        case 11:
          shift = 226;
          break;
        case 12:
          shift = 213;
          break;
        case 13:
          shift = 235;
          break;
        case 14:
          shift = 109;
          break;
        case 15:
          shift = 69;
          break;
        case 16:
          shift = 183;
          break;
        case 17:
          shift = 163;
          break;
        case 18:
          shift = 253;
          break;
        case 19:
          shift = 67;
          break;
        case 20:
          shift = 146;
          break;
        case 21:
          shift = 250;
          break;
        case 22:
          shift = 73;
          break;
        case 23:
          shift = 124;
          break;
        case 24:
          shift = 219;
          break;
        case 25:
          shift = 31;
          break;
        case 26:
          shift = 188;
          break;
        case 27:
          shift = 75;
          break;
        case 28:
          shift = 240;
          break;
        case 29:
          shift = 210;
          break;
        case 30:
          shift = 87;
          break;
        case 31:
          shift = 148;
          break;
        case 32:
          shift = 251;
          break;
        case 33:
          shift = 193;
          break;
        case 34:
          shift = 106;
          break;
        case 35:
          shift = 217;
          break;
        case 36:
          shift = 236;
          break;
        case 37:
          shift = 25;
          break;
        case 38:
          shift = 225;
          break;
        case 39:
          shift = 32;
          break;
        case 40:
          shift = 76;
          break;
        case 41:
          shift = 181;
          break;
        case 42:
          shift = 171;
          break;
        case 43:
          shift = 167;
          break;
        case 44:
          shift = 17;
          break;
        case 45:
          shift = 174;
          break;
        case 46:
          shift = 137;
          break;
        case 47:
          shift = 81;
          break;
        case 48:
          shift = 147;
          break;
        case 49:
          shift = 151;
          break;
        case 50:
          shift = 164;
          break;
        case 51:
          shift = 94;
          break;
        case 52:
          shift = 102;
          break;
        case 53:
          shift = 246;
          break;
        case 54:
          shift = 247;
          break;
        case 55:
          shift = 21;
          break;
        case 56:
          shift = 158;
          break;
        case 57:
          shift = 35;
          break;
        case 58:
          shift = 128;
          break;
        case 59:
          shift = 65;
          break;
        case 60:
          shift = 153;
          break;
        case 61:
          shift = 64;
          break;
        case 62:
          shift = 4;
          break;
        case 63:
          shift = 214;
          break;
        case 64:
          shift = 186;
          break;
        case 65:
          shift = 57;
          break;
        case 66:
          shift = 33;
          break;
        case 67:
          shift = 172;
          break;
        case 68:
          shift = 68;
          break;
        case 69:
          shift = 133;
          break;
        case 70:
          shift = 47;
          break;
        case 71:
          shift = 58;
          break;
        case 72:
          shift = 222;
          break;
        case 73:
          shift = 105;
          break;
        case 74:
          shift = 121;
          break;
        case 75:
          shift = 136;
          break;
        case 76:
          shift = 54;
          break;
        case 77:
          shift = 198;
          break;
        case 78:
          shift = 191;
          break;
        case 79:
          shift = 36;
          break;
        case 80:
          shift = 239;
          break;
        case 81:
          shift = 34;
          break;
        case 82:
          shift = 92;
          break;
        case 83:
          shift = 207;
          break;
        case 84:
          shift = 93;
          break;
        case 85:
          shift = 45;
          break;
        case 86:
          shift = 0;
          break;
        case 87:
          shift = 203;
          break;
        case 88:
          shift = 231;
          break;
        case 89:
          shift = 41;
          break;
        case 90:
          shift = 252;
          break;
        case 91:
          shift = 83;
          break;
        case 92:
          shift = 170;
          break;
        case 93:
          shift = 216;
          break;
        case 94:
          shift = 24;
          break;
        case 95:
          shift = 177;
          break;
        case 96:
          shift = 150;
          break;
        case 97:
          shift = 194;
          break;
        case 98:
          shift = 13;
          break;
        case 99:
          shift = 156;
          break;
        case 100:
          shift = 12;
          break;
        case 101:
          shift = 122;
          break;
        case 102:
          shift = 98;
          break;
        case 103:
          shift = 95;
          break;
        case 104:
          shift = 52;
          break;
        case 105:
          shift = 18;
          break;
        case 106:
          shift = 9;
          break;
        case 107:
          shift = 29;
          break;
        case 108:
          shift = 96;
          break;
        case 109:
          shift = 42;
          break;
        case 110:
          shift = 123;
          break;
        case 111:
          shift = 154;
          break;
        case 112:
          shift = 166;
          break;
        case 113:
          shift = 180;
          break;
        case 114:
          shift = 141;
          break;
        case 115:
          shift = 155;
          break;
        case 116:
          shift = 185;
          break;
        case 117:
          shift = 145;
          break;
        case 118:
          shift = 108;
          break;
        case 119:
          shift = 161;
          break;
        case 120:
          shift = 131;
          break;
        case 121:
          shift = 89;
          break;
        case 122:
          shift = 215;
          break;
        case 123:
          shift = 74;
          break;
        case 124:
          shift = 187;
          break;
        case 125:
          shift = 248;
          break;
        case 126:
          shift = 16;
          break;
        case 127:
          shift = 243;
          break;
        case 128:
          shift = 182;
          break;
        case 129:
          shift = 100;
          break;
        case 130:
          shift = 59;
          break;
        case 131:
          shift = 2;
          break;
        case 132:
          shift = 245;
          break;
        case 133:
          shift = 116;
          break;
        case 134:
          shift = 142;
          break;
        case 135:
          shift = 5;
          break;
        case 136:
          shift = 86;
          break;
        case 137:
          shift = 62;
          break;
        case 138:
          shift = 71;
          break;
        case 139:
          shift = 144;
          break;
        case 140:
          shift = 205;
          break;
        case 141:
          shift = 238;
          break;
        case 142:
          shift = 8;
          break;
        case 143:
          shift = 114;
          break;
        case 144:
          shift = 78;
          break;
        case 145:
          shift = 60;
          break;
        case 146:
          shift = 175;
          break;
        case 147:
          shift = 232;
          break;
        case 148:
          shift = 165;
          break;
        case 149:
          shift = 126;
          break;
        case 150:
          shift = 159;
          break;
        case 151:
          shift = 23;
          break;
        case 152:
          shift = 28;
          break;
        case 153:
          shift = 189;
          break;
        case 154:
          shift = 80;
          break;
        case 155:
          shift = 160;
          break;
        case 156:
          shift = 255;
          break;
        case 157:
          shift = 197;
          break;
        case 158:
          shift = 221;
          break;
        case 159:
          shift = 85;
          break;
        case 160:
          shift = 249;
          break;
        case 161:
          shift = 56;
          break;
        case 162:
          shift = 208;
          break;
        case 163:
          shift = 139;
          break;
        case 164:
          shift = 224;
          break;
        case 165:
          shift = 134;
          break;
        case 166:
          shift = 138;
          break;
        case 167:
          shift = 22;
          break;
        case 168:
          shift = 199;
          break;
        case 169:
          shift = 118;
          break;
        case 170:
          shift = 149;
          break;
        case 171:
          shift = 66;
          break;
        case 172:
          shift = 14;
          break;
        case 173:
          shift = 55;
          break;
        case 174:
          shift = 237;
          break;
        case 175:
          shift = 202;
          break;
        case 176:
          shift = 15;
          break;
        case 177:
          shift = 48;
          break;
        case 178:
          shift = 111;
          break;
        case 179:
          shift = 63;
          break;
        case 180:
          shift = 201;
          break;
        case 181:
          shift = 173;
          break;
        case 182:
          shift = 101;
          break;
        case 183:
          shift = 244;
          break;
        case 184:
          shift = 127;
          break;
        case 185:
          shift = 97;
          break;
        case 186:
          shift = 110;
          break;
        case 187:
          shift = 220;
          break;
        case 188:
          shift = 178;
          break;
        case 189:
          shift = 212;
          break;
        case 190:
          shift = 10;
          break;
        case 191:
          shift = 229;
          break;
        case 192:
          shift = 184;
          break;
        case 193:
          shift = 115;
          break;
        case 194:
          shift = 223;
          break;
        case 195:
          shift = 195;
          break;
        case 196:
          shift = 84;
          break;
        case 197:
          shift = 242;
          break;
        case 198:
          shift = 176;
          break;
        case 199:
          shift = 39;
          break;
        case 200:
          shift = 209;
          break;
        case 201:
          shift = 3;
          break;
        case 202:
          shift = 120;
          break;
        case 203:
          shift = 77;
          break;
        case 204:
          shift = 103;
          break;
        case 205:
          shift = 230;
          break;
        case 206:
          shift = 143;
          break;
        case 207:
          shift = 44;
          break;
        case 208:
          shift = 169;
          break;
        case 209:
          shift = 135;
          break;
        case 210:
          shift = 113;
          break;
        case 211:
          shift = 112;
          break;
        case 212:
          shift = 19;
          break;
        case 213:
          shift = 46;
          break;
        case 214:
          shift = 204;
          break;
        case 215:
          shift = 168;
          break;
        case 216:
          shift = 1;
          break;
        case 217:
          shift = 233;
          break;
        case 218:
          shift = 241;
          break;
        case 219:
          shift = 157;
          break;
        case 220:
          shift = 254;
          break;
        case 221:
          shift = 179;
          break;
        case 222:
          shift = 38;
          break;
        case 223:
          shift = 125;
          break;
        case 224:
          shift = 61;
          break;
        case 225:
          shift = 140;
          break;
        case 226:
          shift = 211;
          break;
        case 227:
          shift = 200;
          break;
        case 228:
          shift = 162;
          break;
        case 229:
          shift = 107;
          break;
        case 230:
          shift = 50;
          break;
        case 231:
          shift = 132;
          break;
        case 232:
          shift = 152;
          break;
        case 233:
          shift = 6;
          break;
        case 234:
          shift = 72;
          break;
        case 235:
          shift = 192;
          break;
        case 236:
          shift = 130;
          break;
        case 237:
          shift = 104;
          break;
        case 238:
          shift = 196;
          break;
        case 239:
          shift = 27;
          break;
        case 240:
          shift = 43;
          break;
        case 241:
          shift = 228;
          break;
        case 242:
          shift = 99;
          break;
        case 243:
          shift = 40;
          break;
        case 244:
          shift = 129;
          break;
        case 245:
          shift = 7;
          break;
        case 246:
          shift = 227;
          break;
        case 247:
          shift = 26;
          break;
        case 248:
          shift = 79;
          break;
        case 249:
          shift = 91;
          break;
        case 250:
          shift = 234;
          break;
        case 251:
          shift = 49;
          break;
        case 252:
          shift = 119;
          break;
        case 253:
          shift = 37;
          break;
        case 254:
          shift = 117;
          break;
        default:
          shift = 90;
          break;
      }

      // Only the low 16 bits of first ^ second are used.
      char key = (char) (first ^ second);
      // Subtract and wrap into 0..255: a low byte of 10 with shift 70 gives -60, which becomes
      // 196.
      int hash1 = (key & 255) - shift;
      if (hash1 < 0) {
        hash1 += 256;
      }

      // The high byte seeds the second stream the same way.
      int hash2 = ((key & '\uffff') >>> 8) - shift;
      if (hash2 < 0) {
        hash2 += 256;
      }

      // Even positions use hash1 and odd ones hash2. After each char, its hash is rotated right by
      // three bits within a byte and XORed with the decoded char, so each output depends on
      // earlier ones of the same parity; hash 1 rotates to 32.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ hash1);
          hash1 = ((hash1 >>> 3 | hash1 << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char) (chars[i] ^ hash2);
          hash2 = ((hash2 >>> 3 | hash2 << 5) ^ chars[i]) & 255;
        }
      }

      // Interned, so equal decoded strings share one instance.
      decodedStrings[cachedIndex] = new String(chars).intern();
    }

    return decodedStrings[cachedIndex];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call, so a checked throwable passes without a
    // throws clause; the erased cast leaves the object as it is. Callers write throw
    // sneakyThrow(...) so the compiler knows the statement does not complete.
    throw (T) thrown;
  }
}
