/*
 * Builds JBAccountInfoService records (account data, license lists, single licenses, service
 * configuration and OAuth providers) by invoking methods that ArgPacker.resolveMethod looks up
 * from a long key and a seed, with every such invocation going through call. Most members derive
 * per-field keys by XORing their seed with constants, pack them with ArgPacker.pack and cast each
 * result to the expected field type. The static remoteSession flag, set to true during class
 * initialization, picks branches in nearly every method, and isLocalSession is its negation.
 * Messages come from a 23-entry string table built at class load and decoded lazily by
 * decodeString. Failures reach callers unchanged through rethrow, checked exceptions included.
 */
package com.intellij.jba;

import com.intellij.ide.account.ApplicationContext;
import com.intellij.ide.dialogs.LicenseDocument;
import com.intellij.ide.remote.ComponentHolder;
import com.intellij.ide.remote.EntryStore;
import com.intellij.ide.remote.LicensedProduct;
import com.intellij.ide.remote.TokenThree;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBus;
import com.jetbrains.auth.model.OAuthProviderEntry;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static members, and all shared state is the session flag plus the two string tables.
 */
public final class JbaAccountInfoReader {

  /**
   * Read through getRemoteSession and isLocalSession and written only through setRemoteSession, so
   * branches across the class all depend on this one value.
   */
  private static boolean remoteSession;
  /**
   * Filled by the static initializer in the order the pieces are cut from the blobs, and indexed
   * by decodeString.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings, with one slot per table entry, and each slot stays null
   * until decodeString first decodes that entry.
   */
  private static final String[] decodedStrings;

  // Builds the table of encoded strings from the packed blobs
  static {
    // The table has a fixed size of 23, and count advances once per piece cut from either blob.
    String[] decoded = new String[23];
    int count = 0;
    String blob = "";
    int blobLength = ""
      .length();
    // Only the first piece of a blob has its length given here; each later piece's length is the
    // char that sits right after the previous piece.
    int partLength = 6;
    // Runs before any other member can be used, so getRemoteSession returns true from the start
    // unless setRemoteSession is called later.
    setRemoteSession(true);
    int position = -1;
    int blobKey = 60;
    boolean secondBlob = false;
    while (true) {
      // Starts at -1 so the increment lands on index 0 for the first piece, and for later pieces
      // steps past the length char that precedes them.
      position++;
      char[] chars = blob.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        // The mask repeats every 7 chars and is XORed with the blob key, so each char is XORed
        // with blobKey ^ mask for its position.
        int mask = switch (index % 7) {
          case 0 -> 87;
          case 1 -> 96;
          case 2 -> 70;
          case 3 -> 106;
          case 4 -> 1;
          case 5 -> 97;
          default -> 96;
        };
        chars[index] = (char) (chars[index] ^ (blobKey ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      // Moves to the char after the piece; if the blob still has content, that char is the next
      // piece's length, and the continue makes position++ skip over it.
      if ((position += partLength) < blobLength) {
        partLength = blob.charAt(position);
        continue;
      }
      // A second exhaustion ends the loop; the first switches to the second blob with its own
      // initial length and key, then cuts again from the start.
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = ""
        .length();
      partLength = 30;
      position = -1;
      blobKey = 7;
      secondBlob = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[23];
  }

  @Nullable
  public static JBAccountInfoService.JBAData readAccountData(@Nullable long ui, @Nullable LicenseDocument session) {
    try {
      long presentableKey = ui ^ 0xd9e71de8cdfL;
      long avatarLinkKey = ui ^ 0x24bd5a6925ebL;
      long featuredTextKey = ui ^ 0x2f9af592d37eL;
      if (getRemoteSession() && session == null) {
        return null;
      }
      // The e-mail is fetched first, and a null e-mail returns null without the three remaining
      // lookups, so a missing account never builds a partial JBAData.
      String email = (String) call(ArgPacker.pack(), -4752962079813397507L, ui, session);
      if (email == null) {
        return null;
      }
      String presentable = (String) call(ArgPacker.pack(presentableKey), -4742550319102297722L, ui, session);
      String avatarLink = (String) call(ArgPacker.pack(avatarLinkKey), -4785139594051483271L, ui, session);
      String featuredText = (String) call(ArgPacker.pack(featuredTextKey), -4737875587282151763L, ui, session);
      return new JBAccountInfoService.JBAData(email, presentable, avatarLink, featuredText);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.LicenseListResult.LicenseList readLicenseList(@NotNull EntryStore connectionHub, long ui) {
    try {
      boolean remote = getRemoteSession();
      Object entries = connectionHub;
      if (ui >= 0L) {
        // Passes code 0 to the method resolved for this key; these null checks use codes 0 to 12,
        // the same values throwArgumentError switches on.
        if (remote && connectionHub == null) {
          call(ArgPacker.pack(0), -6850186704178963689L, ui, null);
        }
        entries = call(ArgPacker.pack(), -6774350316917662239L, ui, connectionHub);
      }
      List<?> list = (List<?>) entries;
      // Builds a new list with one JbaLicense per element through convertLicense; any element that
      // is not a LicensedProduct fails the cast, and the exception propagates through rethrow.
      List<JBAccountInfoService.JbaLicense> licenses = ContainerUtil.map(list, given -> convertLicense((LicensedProduct) given));
      return new JBAccountInfoService.LicenseListResult.LicenseList(licenses);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaLicense readLicense(@NotNull LicensedProduct connector, long ui) {
    try {
      long nameKey = ui ^ 0x4c798bada303L;
      long codeKey = ui ^ 0x5af075ff98b6L;
      long kindKey = ui ^ 0x1190127c210dL;
      long typeKey = ui ^ 0x5b73a12babb6L;
      long packKey = ui ^ 0x4be4ecbbd353L;
      long updateCodeKey = ui ^ 0x2966db116912L;
      long dateKey = ui ^ 0x700e14c9b1e2L;
      boolean local = isLocalSession();
      if (!local && connector == null) {
        call(ArgPacker.pack(1), -8955878354414585778L, ui, null);
      }
      // A 64-bit key is split into its top 16 bits as a char, the next 16 as a short and the low
      // 32 as an int; for example 0x0001_0002_0000_0003 becomes char 1, short 2, int 3.
      String localizedName = (String) call(
        ArgPacker.pack((char) (nameKey >>> 48), (short) (nameKey << 16 >>> 48), (int) (nameKey << 32 >>> 32)),
        -9059458645088232703L, ui, connector);
      String code = (String) call(
        ArgPacker.pack((char) (codeKey >>> 48), (short) (codeKey << 16 >>> 48), (int) (codeKey << 32 >>> 32)),
        -9089173707407486027L, ui, connector);
      JBAccountInfoService.LicenseKind demoKind = (JBAccountInfoService.LicenseKind) call(
        ArgPacker.pack(kindKey, connector), -8955920774363489037L, ui, null);
      JBAccountInfoService.LicenseeType studentType = (JBAccountInfoService.LicenseeType) call(
        ArgPacker.pack((char) (typeKey >>> 48), (short) (typeKey << 16 >>> 48), (int) (typeKey << 32 >>> 32), connector),
        -8955743808946875753L, ui, null);
      JBAccountInfoService.LicensePack validMark = (JBAccountInfoService.LicensePack) call(
        ArgPacker.pack((char) (packKey >>> 48), (short) (packKey << 16 >>> 48), (int) (packKey << 32 >>> 32), connector),
        -8955809850623239631L, ui, null);
      String updateCode = (String) call(
        ArgPacker.pack((char) (updateCodeKey >>> 48), (short) (updateCodeKey << 16 >>> 48), (int) (updateCodeKey << 32 >>> 32)),
        -9111652365674332555L, ui, connector);
      Date date = (Date) call(ArgPacker.pack(dateKey), -9070324927540086396L, ui, connector);
      // In a remote session a null date becomes Instant.MAX, so the license has no end date; a
      // non-null date is converted as it stands.
      Instant endDate = local || date != null ? date.toInstant() : Instant.MAX;
      JBAccountInfoService.JbaLicense result =
        new JBAccountInfoService.JbaLicense(localizedName, code, demoKind, studentType, validMark, updateCode, endDate);
      // Remote sessions with non-negative ui return before touch. Otherwise touch gets a fresh int
      // array: length 4 when local with non-negative ui, 1 when local with negative ui, 0 when
      // remote with negative ui.
      int length = local ? 1 : 0;
      if (ui >= 0L) {
        if (!local) {
          return result;
        }
        length = 4;
      }
      ApplicationContext.touch(new int[length]);
      return result;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicensePack readLicensePack(@NotNull char seedHigh, short columnType, int opposite,
                                                                  @NotNull LicensedProduct connector) {
    try {
      // Reverses the char/short/int split: (long) columnType << 48 >>> 16 keeps only its 16 bits
      // in bits 32–47 even for a negative short, and << 32 >>> 32 keeps the int's low 32 bits, so
      // char 1, short 2, int 3 give back 0x0001_0002_0000_0003.
      long seed = (long) seedHigh << 48 | (long) columnType << 48 >>> 16 | (long) opposite << 32 >>> 32;
      long allProductsKey = seed ^ 0x20a18675e7adL;
      long dotUltimateKey = seed ^ 0x232b4c510f19L;
      long studentKey = seed ^ 0x2e11bd77dc9dL;
      boolean remote = getRemoteSession();
      if (remote && connector == null) {
        call(ArgPacker.pack(2), 5829100419849775901L, seed, null);
      }
      JBAccountInfoService.LicensePack result;
      boolean matches = (Boolean) call(ArgPacker.pack(allProductsKey), 5829481113159042029L, seed, connector);
      // In a remote session the tests run in order: ALL_PRODUCTS_PACK, then DOTULTIMATE, then
      // STUDENT, with NONE when all three are false.
      if (remote) {
        if (matches) {
          result = JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
        }
        else {
          matches = (Boolean) call(ArgPacker.pack(dotUltimateKey), 5829552621646911719L, seed, connector);
          if (matches) {
            result = JBAccountInfoService.LicensePack.DOTULTIMATE;
          }
          else {
            matches = (Boolean) call(
              ArgPacker.pack((char) (studentKey >>> 48), (short) (studentKey << 16 >>> 48), (int) (studentKey << 32 >>> 32)),
              5829621540561835808L, seed, connector);
            result = matches ? JBAccountInfoService.LicensePack.STUDENT : JBAccountInfoService.LicensePack.NONE;
          }
        }
      }
      else {
        // In a local session only the first test is made, and it yields STUDENT only when opposite
        // is positive.
        result = matches && opposite > 0 ? JBAccountInfoService.LicensePack.STUDENT : JBAccountInfoService.LicensePack.NONE;
      }
      if (columnType > 0 && result == null) {
        call(ArgPacker.pack(3), 5829100419849775901L, seed, null);
      }
      return result;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseeType readLicenseeType(@NotNull char x, short y, int z, @NotNull LicensedProduct connector) {
    try {
      long seed = (long) x << 48 | (long) y << 48 >>> 16 | (long) z << 32 >>> 32;
      long companyKey = seed ^ 0x6f4992c2a00fL;
      long individualKey = seed ^ 0x2563cff7d766L;
      long individualAltKey = seed ^ 0x1adc0d8d5bc3L;
      long studentKey = seed ^ 0x3b40a66ebebcL;
      long classroomKey = seed ^ 0x45031b62cfacL;
      boolean local = isLocalSession();
      if (!local && connector == null) {
        call(ArgPacker.pack(4), 2882320691752440824L, seed, null);
      }
      JBAccountInfoService.LicenseeType result = null;
      boolean matches = (Boolean) call(
        ArgPacker.pack((char) (companyKey >>> 48), (short) (companyKey << 16 >>> 48), (int) (companyKey << 32 >>> 32)),
        2882904817976339682L, seed, connector);
      // Only positive y lets the company result become COMPANY; with y = 0 a true company result
      // falls into the next stage and becomes INDIVIDUAL.
      if (y > 0 && !local) {
        if (matches) {
          result = JBAccountInfoService.LicenseeType.COMPANY;
        }
        else {
          matches = (Boolean) call(ArgPacker.pack(individualKey), 2882985958139319306L, seed, connector);
        }
      }
      if (result == null && y >= 0 && !local) {
        if (matches) {
          result = JBAccountInfoService.LicenseeType.INDIVIDUAL;
        }
        else {
          matches = (Boolean) call(
            ArgPacker.pack((char) (individualAltKey >>> 48), (short) (individualAltKey << 16 >>> 48),
                                  (int) (individualAltKey << 32 >>> 32)),
            2883059981728720735L, seed, connector);
        }
      }
      // The alternative individual test is consulted only when z is negative; for other z its
      // value goes straight to the student stage.
      if (result == null && z < 0 && !local) {
        if (matches) {
          result = JBAccountInfoService.LicenseeType.INDIVIDUAL;
        }
        else {
          matches = (Boolean) call(ArgPacker.pack(studentKey), 2883081269341017206L, seed, connector);
        }
      }
      if (result == null && !local) {
        if (matches) {
          result = JBAccountInfoService.LicenseeType.STUDENT;
        }
        else {
          matches = (Boolean) call(
            ArgPacker.pack((char) (classroomKey >>> 48), (short) (classroomKey << 16 >>> 48), (int) (classroomKey << 32 >>> 32)),
            2886021081089163463L, seed, connector);
        }
      }
      // A local session skips every stage above, so the result is CLASSROOM only when the company
      // test was true and z is positive, and UNKNOWN otherwise.
      if (result == null) {
        result = matches && (z > 0 || !local) ? JBAccountInfoService.LicenseeType.CLASSROOM : JBAccountInfoService.LicenseeType.UNKNOWN;
      }
      if (result == null) {
        call(ArgPacker.pack(5), 2882320691752440824L, seed, null);
      }
      return result;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseKind demoKind(@NotNull long activationErrorMessage, @NotNull LicensedProduct product) {
    try {
      long componentKey = activationErrorMessage ^ 0x3549058fe40dL;
      long textKey = activationErrorMessage ^ 0x44a9f0b326e0L;
      boolean local = isLocalSession();
      if (!local && product == null) {
        call(ArgPacker.pack(6), -6720701575683237565L, activationErrorMessage, null);
      }
      String coordsLine;
      // Remote products that are not a ComponentHolder get an empty line instead of a lookup.
      if (local || product instanceof ComponentHolder) {
        ComponentHolder holder = (ComponentHolder) product;
        // The component must be fetched first, because the text lookup is invoked on it, with a
        // new TokenThree passed after the key.
        Object component = call(ArgPacker.pack(componentKey), -6889337411434922445L, activationErrorMessage, holder);
        coordsLine = String.valueOf(
          call(ArgPacker.pack(textKey, new TokenThree()), -6889132569716774092L, activationErrorMessage, component));
      }
      else {
        coordsLine = "";
      }
      boolean startsWith =
        coordsLine.startsWith(decodeString(1996720380 - (char) -7532, -1996720380 - -(char) -339, (int) activationErrorMessage));
      // Only a remote session with a positive key checks the first prefix for TRIAL and then tests
      // a second prefix for FREE. In every other case the first prefix itself maps to FREE.
      if (activationErrorMessage > 0L && !local) {
        if (startsWith) {
          JBAccountInfoService.LicenseKind kind = JBAccountInfoService.LicenseKind.TRIAL;
          if (kind == null) {
            call(ArgPacker.pack(7), -6720701575683237565L, activationErrorMessage, null);
          }
          return kind;
        }
        startsWith =
          coordsLine.startsWith(decodeString(1996720380 - (char) -7533, -1996720380 - -(char) -20553, (int) activationErrorMessage));
      }
      if (startsWith) {
        JBAccountInfoService.LicenseKind kind = JBAccountInfoService.LicenseKind.FREE;
        if (kind == null) {
          call(ArgPacker.pack(8), -6720701575683237565L, activationErrorMessage, null);
        }
        return kind;
      }
      // A line that matched neither prefix is STANDARD.
      JBAccountInfoService.LicenseKind kind = JBAccountInfoService.LicenseKind.STANDARD;
      if (activationErrorMessage > 0L && kind == null) {
        call(ArgPacker.pack(9), -6720701575683237565L, activationErrorMessage, null);
      }
      return kind;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaServiceConfiguration readServiceConfiguration(long ui) throws IOException {
    try {
      long livelockTokenKey = ui ^ 0x380cb2283979L;
      long updateUrlKey = ui ^ 0x529c3901250eL;
      long lockServiceUrlKey = ui ^ 0x9c25db49725L;
      long configKey = ui ^ 0x4ddc8ffd1a57L;
      long profilesKey = ui ^ 0x40cd6b747eefL;
      String livelockToken = (String) call(ArgPacker.pack(livelockTokenKey), -1815314202246025937L, ui, null);
      String updateUrl = (String) call(ArgPacker.pack(updateUrlKey), -1800730218510433576L, ui, null);
      String lockServiceUrl = (String) call(ArgPacker.pack(lockServiceUrlKey), -1805311387553148493L, ui, null);
      Object config = call(ArgPacker.pack(configKey), -1731160980818967298L, ui, null);
      List<?> profiles = (List<?>) call(ArgPacker.pack(profilesKey), -1841971137275644985L, ui, config);

      // Each entry is turned into a JbaOAuthProvider by readOAuthProvider, and any entry that is
      // not an OAuthProviderEntry fails the cast.
      List<JBAccountInfoService.JbaOAuthProvider> updateRunner =
        ContainerUtil.map(profiles, given -> readOAuthProvider((OAuthProviderEntry) given));
      return new JBAccountInfoService.JbaServiceConfiguration(livelockToken, updateUrl, lockServiceUrl, updateRunner);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.JbaOAuthProvider readOAuthProvider(@NotNull OAuthProviderEntry provider) {
    try {
      long seed = 118906150965999L;
      long nameKey = seed ^ 0x79e6470e5afaL;
      long stringIdKey = seed ^ 0x1c0727c757d7L;
      long downloadUrlKey = seed ^ 0x5f27e6440cc8L;
      long versionKey = seed ^ 0x70e1b6b6ad25L;
      boolean remote = getRemoteSession();
      if (remote && provider == null) {
        call(ArgPacker.pack(10), -3365772468133336398L, seed, null);
      }
      String localizedName = (String) call(
        ArgPacker.pack((char) (nameKey >>> 48), (short) (nameKey << 16 >>> 48), (int) (nameKey << 32 >>> 32)),
        -3322646061635922199L, seed, provider);
      String stringId = (String) call(ArgPacker.pack(stringIdKey), -3353158655114856301L, seed, provider);
      String downloadUrl = (String) call(ArgPacker.pack(downloadUrlKey), -3353014955918605283L, seed, provider);
      String version = (String) call(ArgPacker.pack(versionKey), -3352986524706638354L, seed, provider);
      return new JBAccountInfoService.JbaOAuthProvider(localizedName, stringId, downloadUrl, version);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static String readEndpoint(long ui) {
    try {
      long endpointKey = ui ^ 0x2818bf211fdL;
      endpointKey = ui ^ 0x2818bf211fd1L;
      try {
        return (String) call(ArgPacker.pack(endpointKey), 8203688126346181391L, ui, null);
      }
      catch (IOException ignored) {
        return null;
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void notifyAuthStateChanged(@Nullable char action, short seedMiddle, @Nullable JBAccountInfoService.JBAData data,
                                            int path) {
    try {
      // Rebuilds the 64-bit seed from its char, short and int parts in the same way as
      // readLicensePack, with path supplying the low 32 bits.
      long logMessage = (long) action << 48 | (long) seedMiddle << 48 >>> 16 | (long) path << 32 >>> 32;
      boolean remote = getRemoteSession();
      Application application = ApplicationManager.getApplication();
      Object listener = application;
      if (remote) {
        // With no application, a remote session returns without notifying anyone.
        if (application == null) {
          return;
        }
        MessageBus bus = (MessageBus) call(ArgPacker.pack(), 6056198161027944573L, logMessage, application);
        // syncPublisher gives a proxy that delivers authStateChanged to the bus subscribers on the
        // calling thread before the call returns.
        listener = bus.syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
      }
      ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(data);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static ApplicationContext requireService(long ui) {
    try {
      long readyKey = ui ^ 0x5f23a87e9ed5L;
      long contextKey = ui ^ 0x5550cc9ae227L;
      boolean ready = (Boolean) call(ArgPacker.pack(readyKey), -8969854762725115537L, ui, null);
      if (!ready) {
        throw new IllegalStateException(decodeString(156759720 + (char) -29050, 156759720 + (char) -23607, (int) ui));
      }
      ApplicationContext context = (ApplicationContext) call(ArgPacker.pack(contextKey), -8993964638309633360L, ui, null);
      // A null context with non-negative ui is passed to the code 11 path; with negative ui the
      // null is returned as is.
      if (ui >= 0L && context == null) {
        call(ArgPacker.pack(11), -9079473709501892089L, ui, null);
      }
      return context;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * In a remote session with non-negative ui each char must be '_' or a Unicode letter or digit,
   * else IllegalArgumentException names the identifier. An empty identifier passes, and a local
   * session breaks out after the first pass without testing any char.
   */
  public static void checkIdentifier(@NotNull String identifier, long ui) {
    try {
      boolean local = isLocalSession();
      if (!local && identifier == null) {
        call(ArgPacker.pack(12), 8713059548187378451L, ui, null);
      }
      char[] chars = identifier.toCharArray();
      int index = 0;
      while (index < chars.length) {
        char c = chars[index];
        if (ui >= 0L && !local) {
          if (c != '_' && !Character.isLetterOrDigit(c)) {
            throw new IllegalArgumentException(decodeString(-395044980 - -25775, -395044980 - -16880, (int) ui) + identifier);
          }
          index++;
        }
        if (local) {
          break;
        }
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Passes the product and a key derived from the fixed seed to a method resolved with a null
   * target, and casts the result to JbaLicense.
   */
  private static JBAccountInfoService.JbaLicense convertLicense(LicensedProduct product) {
    try {
      long seed = 60059126277869L;
      return (JBAccountInfoService.JbaLicense) call(ArgPacker.pack(product, seed ^ 0x5168ff9da6feL), 2685757249222826602L, seed,
                                                    null);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Always throws. Codes 3, 5, 7, 8, 9 and 11 give IllegalStateException, and all others
   * IllegalArgumentException, each with a message formatted from string table entries.
   */
  private static void throwArgumentError(int errorCode) {
    long seed = 111218335481388L;
    boolean local = isLocalSession();
    String format;
    switch (errorCode) {
      case 3, 5, 7, 8, 9, 11 -> format = decodeString(157415070 - (char) -705, -157284000 + -(char) -15275, (int) seed);
      default -> format = decodeString(157415070 - (char) -704, -157284000 + -(char) -4769, (int) seed);
    }
    // In a remote session the array holds exactly the slots written below: 2 for the state codes
    // and 3 for the others. For example, code 7 gets args[0] from the state group and args[1] from
    // the 7/8/9 branch, and no args[2].
    int size;
    if (local) {
      size = errorCode;
    }
    else {
      switch (errorCode) {
        case 3, 5, 7, 8, 9, 11 -> size = 2;
        default -> size = 3;
      }
    }
    Object[] args = new Object[size];
    if (!local) {
      // The first argument is chosen by code group, so codes that share a group share this text.
      switch (errorCode) {
        case 1, 2, 4, 6 -> args[0] = decodeString(157415070 - (char) -703, -157284000 + -(char) -25127, (int) seed);
        case 3, 5, 7, 8, 9, 11 -> args[0] = decodeString(157415070 - (char) -692, -157284000 + -(char) -12698, (int) seed);
        case 10 -> args[0] = decodeString(157415070 - (char) -693, 157284000 + (char) -16559, (int) seed);
        case 12 -> args[0] = decodeString(157415070 - (char) -690, -157284000 + -(char) -29722, (int) seed);
        default -> args[0] = decodeString(157415070 - (char) -702, 157415070 - (char) -2183, (int) seed);
      }
    }
    // In a local session every branch falls through to the following ones
    switch (errorCode) {
      default:
        args[1] = decodeString(157415070 - (char) -691, 157284000 + (char) -2023, (int) seed);
        if (!local) {
          break;
        }
      case 3:
        args[1] = decodeString(157415070 - (char) -696, 157284000 + (char) -12004, (int) seed);
        if (!local) {
          break;
        }
      case 5:
        args[1] = decodeString(157415070 - (char) -697, 157284000 + (char) -6131, (int) seed);
        if (!local) {
          break;
        }
      case 7:
      case 8:
      case 9:
        args[1] = decodeString(157415070 - (char) -694, -157415070 - -(char) -961, (int) seed);
        if (!local) {
          break;
        }
      case 11:
        args[1] = decodeString(157415070 - (char) -695, -157284000 + -(char) -10232, (int) seed);
    }
    // Remote codes 3, 5, 7, 8, 9 and 11 break before writing args[2], because their array has only
    // two slots.
    switch (errorCode) {
      default:
        args[2] = decodeString(157415070 - (char) -684, 157284000 + (char) -8834, (int) seed);
        if (!local) {
          break;
        }
      case 1:
        args[2] = decodeString(157415070 - (char) -685, -157284000 + -(char) -28436, (int) seed);
        if (!local) {
          break;
        }
      case 2:
        args[2] = decodeString(157415070 - (char) -682, -157284000 + -(char) -27017, (int) seed);
        if (!local) {
          break;
        }
      case 3:
      case 5:
      case 7:
      case 8:
      case 9:
      case 11:
        if (!local) {
          break;
        }
      case 4:
        args[2] = decodeString(157415070 - (char) -683, -157284000 + -(char) -13219, (int) seed);
        if (!local) {
          break;
        }
      case 6:
        args[2] = decodeString(157415070 - (char) -688, -157284000 + -(char) -10219, (int) seed);
        if (!local) {
          break;
        }
      case 10:
        args[2] = decodeString(157415070 - (char) -689, 157284000 + (char) -10051, (int) seed);
        if (!local) {
          break;
        }
      case 12:
        args[2] = decodeString(157415070 - (char) -686, -157284000 + -(char) -13171, (int) seed);
    }
    // String.format matches the format's placeholders to args, so the format picked for each code
    // group pairs with the array size chosen above.
    String message = String.format(format, args);
    RuntimeException error;
    switch (errorCode) {
      case 3, 5, 7, 8, 9, 11 -> error = new IllegalStateException(message);
      default -> error = new IllegalArgumentException(message);
    }
    throw error;
  }

  public static void setRemoteSession(boolean remoteSession) {
    JbaAccountInfoReader.remoteSession = remoteSession;
  }

  public static boolean getRemoteSession() {
    return remoteSession;
  }

  public static boolean isLocalSession() {
    return !getRemoteSession();
  }

  // Resolves the method registered under the key and invokes it, rethrowing what the target threw
  private static Object call(Object[] args, long methodKey, long seed, Object target) throws Throwable {
    // args is passed as the whole varargs array, so it must match the resolved method's parameters
    // in count and type, and target is null for static methods.
    Method method = ArgPacker.resolveMethod(methodKey, seed);
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwraps the reflective wrapper so callers can catch the invoked method's own exception
      // type, as readEndpoint does with IOException.
      throw e.getTargetException();
    }
  }

  // Decodes an entry of the string table once and caches the result
  private static String decodeString(int seed1, int seed2, int seed3) {
    // The slot comes from seed1 and seed3, and it must fall in 0..22 or the table lookup throws.
    int index = (seed1 ^ seed3 ^ 0x776) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // The low byte of the still-encoded first char picks a starting offset from a fixed
      // 256-entry table.
      int start = switch (chars[0] & 0xff) {
        case 0 -> 67; case 1 -> 17; case 2 -> 247; case 3 -> 149; case 4 -> 202; case 5 -> 154; case 6 -> 180; case 7 -> 72;
        case 8 -> 32; case 9 -> 232; case 10 -> 28; case 11 -> 169; case 12 -> 233; case 13 -> 110; case 14 -> 114; case 15 -> 71;
        case 16 -> 73; case 17 -> 99; case 18 -> 190; case 19 -> 179; case 20 -> 94; case 21 -> 3; case 22 -> 173; case 23 -> 13;
        case 24 -> 93; case 25 -> 203; case 26 -> 145; case 27 -> 57; case 28 -> 142; case 29 -> 141; case 30 -> 132; case 31 -> 74;
        case 32 -> 168; case 33 -> 241; case 34 -> 124; case 35 -> 200; case 36 -> 127; case 37 -> 244; case 38 -> 60; case 39 -> 174;
        case 40 -> 143; case 41 -> 1; case 42 -> 53; case 43 -> 129; case 44 -> 182; case 45 -> 116; case 46 -> 139; case 47 -> 8;
        case 48 -> 204; case 49 -> 148; case 50 -> 95; case 51 -> 45; case 52 -> 90; case 53 -> 218; case 54 -> 121; case 55 -> 212;
        case 56 -> 69; case 57 -> 207; case 58 -> 221; case 59 -> 217; case 60 -> 223; case 61 -> 38; case 62 -> 147; case 63 -> 77;
        case 64 -> 211; case 65 -> 128; case 66 -> 88; case 67 -> 48; case 68 -> 166; case 69 -> 61; case 70 -> 193; case 71 -> 214;
        case 72 -> 252; case 73 -> 107; case 74 -> 152; case 75 -> 47; case 76 -> 248; case 77 -> 0; case 78 -> 153; case 79 -> 15;
        case 80 -> 213; case 81 -> 14; case 82 -> 91; case 83 -> 239; case 84 -> 11; case 85 -> 97; case 86 -> 84; case 87 -> 134;
        case 88 -> 102; case 89 -> 192; case 90 -> 157; case 91 -> 238; case 92 -> 235; case 93 -> 245; case 94 -> 215; case 95 -> 188;
        case 96 -> 104; case 97 -> 226; case 98 -> 164; case 99 -> 118; case 100 -> 230; case 101 -> 126; case 102 -> 229; case 103 -> 140;
        case 104 -> 25; case 105 -> 195; case 106 -> 170; case 107 -> 219; case 108 -> 16; case 109 -> 183; case 110 -> 85; case 111 -> 105;
        case 112 -> 201; case 113 -> 123; case 114 -> 50; case 115 -> 194; case 116 -> 236; case 117 -> 66; case 118 -> 4; case 119 -> 158;
        case 120 -> 19; case 121 -> 68; case 122 -> 163; case 123 -> 237; case 124 -> 242; case 125 -> 65; case 126 -> 185; case 127 -> 108;
        case 128 -> 133; case 129 -> 27; case 130 -> 106; case 131 -> 5; case 132 -> 234; case 133 -> 51; case 134 -> 46; case 135 -> 20;
        case 136 -> 56; case 137 -> 70; case 138 -> 52; case 139 -> 18; case 140 -> 146; case 141 -> 198; case 142 -> 22; case 143 -> 250;
        case 144 -> 251; case 145 -> 75; case 146 -> 209; case 147 -> 191; case 148 -> 24; case 149 -> 43; case 150 -> 92; case 151 -> 130;
        case 152 -> 79; case 153 -> 249; case 154 -> 159; case 155 -> 119; case 156 -> 62; case 157 -> 181; case 158 -> 176; case 159 -> 31;
        case 160 -> 76; case 161 -> 197; case 162 -> 30; case 163 -> 7; case 164 -> 10; case 165 -> 175; case 166 -> 156; case 167 -> 177;
        case 168 -> 196; case 169 -> 210; case 170 -> 205; case 171 -> 138; case 172 -> 101; case 173 -> 165; case 174 -> 34; case 175 -> 89;
        case 176 -> 81; case 177 -> 199; case 178 -> 37; case 179 -> 100; case 180 -> 42; case 181 -> 131; case 182 -> 186; case 183 -> 6;
        case 184 -> 136; case 185 -> 225; case 186 -> 155; case 187 -> 253; case 188 -> 44; case 189 -> 96; case 190 -> 12; case 191 -> 98;
        case 192 -> 228; case 193 -> 49; case 194 -> 40; case 195 -> 222; case 196 -> 189; case 197 -> 35; case 198 -> 254; case 199 -> 83;
        case 200 -> 178; case 201 -> 135; case 202 -> 150; case 203 -> 167; case 204 -> 206; case 205 -> 144; case 206 -> 151; case 207 -> 87;
        case 208 -> 184; case 209 -> 125; case 210 -> 59; case 211 -> 29; case 212 -> 113; case 213 -> 137; case 214 -> 23; case 215 -> 162;
        case 216 -> 187; case 217 -> 112; case 218 -> 172; case 219 -> 82; case 220 -> 21; case 221 -> 240; case 222 -> 111; case 223 -> 122;
        case 224 -> 39; case 225 -> 231; case 226 -> 64; case 227 -> 220; case 228 -> 160; case 229 -> 41; case 230 -> 63; case 231 -> 224;
        case 232 -> 80; case 233 -> 86; case 234 -> 115; case 235 -> 208; case 236 -> 171; case 237 -> 54; case 238 -> 36; case 239 -> 9;
        case 240 -> 246; case 241 -> 255; case 242 -> 55; case 243 -> 33; case 244 -> 243; case 245 -> 58; case 246 -> 227; case 247 -> 103;
        case 248 -> 2; case 249 -> 26; case 250 -> 161; case 251 -> 78; case 252 -> 109; case 253 -> 117; case 254 -> 216;
        default -> 120;
      };
      // Two 8-bit keys come from the low and second bytes of seed2 ^ seed3, minus the offset,
      // wrapped into 0..255; for example mixed 0x1234 with start 32 gives evenKey 0x34 - 32 = 20
      // and oddKey 0x12 - 32 = -14, which becomes 242.
      int mixed = seed2 ^ seed3;
      int evenKey = (mixed & 0xff) - start;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - start;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keystreams. After each char is decoded, its key is
      // rotated right by 3 within 8 bits and XORed with that decoded char, so every char depends
      // on the earlier chars of the same parity; key 0x14 rotates to 0x82 before the XOR.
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
      // Once a slot is filled, later calls for the same slot return it without decoding again.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
