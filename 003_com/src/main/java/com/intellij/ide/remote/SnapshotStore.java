package com.intellij.ide.remote;

import com.intellij.ide.Prefs;
import com.intellij.ide.licensing.ApplicationInfoSource;
import com.intellij.ide.licensing.ClientSession;
import com.intellij.ide.remote.EntryStore;
import com.intellij.ide.licensing.QueryException;
import com.intellij.ide.licensing.SessionException;
import com.intellij.ide.licensing.config.ConnectionInfo;
import com.intellij.entries.content.CellContent;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.intellij.ide.dialogs.LicenseDocument;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.zip.InflaterInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SnapshotStore extends BaseStore implements EntryStore {
  private static final Logger LOG;
  private static final long hoursInterval;
  private static final long daysInterval;
  private final AtomicReference<LicensedProduct> cachedSnapshot = new AtomicReference<>(null);
  private final long maxEntries;
  private final FeatureFlags settings;
  private final Mapper storage;
  private final AtomicBoolean enabled;
  @NotNull
  private final Handler handler;
  private volatile ScheduledFuture<?> scheduledTask;
  private final AtomicBoolean busy;
  private volatile List<LicensedProduct> entries;
  private volatile boolean loaded;
  private volatile long lastUpdate;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // decodes the string table the other members read through decodeString
  static {
    try {
      long key = 21576693483268L;
      String[] strings = new String[28];
      int count = 0;
      String blob = "";
      int blobLength = blob.length();
      int chunkLength = '7';
      int position = -1;
      int mask = 100;
      boolean lastBlob = false;
      while (true) {
        position++;
        String chunk = blob.substring(position, position + chunkLength);
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int salt;
          switch (index % 7) {
            case 0: salt = 49; break;
            case 1: salt = 85; break;
            case 2: salt = 57; break;
            case 3: salt = 26; break;
            case 4: salt = 32; break;
            case 5: salt = 59; break;
            default: salt = 57; break;
          }
          chars[index] = (char) (chars[index] ^ (mask ^ salt));
          index++;
        } while (index < chars.length);
        strings[count++] = new String(chars).intern();
        if ((position += chunkLength) < blobLength) {
          chunkLength = blob.charAt(position);
          continue;
        }
        if (lastBlob) {
          break;
        }
        blob = "";
        blobLength = blob.length();
        chunkLength = '\u0006';
        position = -1;
        mask = 7;
        lastBlob = true;
      }
      encodedStrings = strings;
      decodedStrings = new String[28];
      LOG = Logger.getInstance(decodeString(1222227750 - 15735, 1222227750 - 15552, (int) key));
      TimeUnit hours = TimeUnit.HOURS;
      Object[] hoursArgs = ArgPacker.pack(1L);
      Method hoursMethod = ArgPacker.resolveMethod(-8757003729165604928L, key);
      hoursInterval = (Long) invoke(hoursMethod, hours, hoursArgs);
      TimeUnit days = TimeUnit.DAYS;
      Object[] daysArgs = ArgPacker.pack(2L);
      Method daysMethod = ArgPacker.resolveMethod(-8757003729165604928L, key);
      daysInterval = (Long) invoke(daysMethod, days, daysArgs);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public SnapshotStore(@NotNull ApplicationInfoSource info, FeatureFlags settings, long key) {
    long superKey = key ^ 0x5566f78a36e6L;
    long enabledKey = key ^ 0x74f19e227a29L;
    long limitSourceKey = key ^ 0x5069a316941fL;
    long limitKey = key ^ 0x189d9579e6eaL;
    int limitHigh = (int) (limitKey >>> 48);
    int limitMid = (int) (limitKey << 16 >>> 48);
    int limitLow = (int) (limitKey << 32 >>> 32);
    long storageKey = key ^ 0x5cebdcc60cdaL;
    long handlerKey = key ^ 0x6d7498b31a49L;
    int handlerHigh = (int) (handlerKey >>> 48);
    int handlerMid = (int) (handlerKey << 16 >>> 48);
    int handlerLow = (int) (handlerKey << 32 >>> 32);
    if (info == null) {
      fail(0);
    }
    super(info, superKey);
    try {
      Object[] enabledArgs = ArgPacker.pack(enabledKey);
      Method enabledMethod = ArgPacker.resolveMethod(86449992523637069L, key);
      boolean enabledValue = !(Boolean) invoke(enabledMethod, null, enabledArgs);
      enabled = new AtomicBoolean(enabledValue);
      busy = new AtomicBoolean(false);
      Object[] entriesArgs = ArgPacker.pack();
      Method entriesMethod = ArgPacker.resolveMethod(75306457300912682L, key);
      Object initialEntries = invoke(entriesMethod, null, entriesArgs);
      ArgPacker.resolveField(149310987225887842L, key).set(this, initialEntries);
      ArgPacker.resolveField(148820224329047332L, key).setBoolean(this, false);
      ArgPacker.resolveField(150402313429584306L, key).setLong(this, -1L);
      this.settings = settings;
      Object[] limitSourceArgs = ArgPacker.pack(limitSourceKey);
      Method limitSourceMethod = ArgPacker.resolveMethod(107965501582438747L, key);
      Object limitSource = invoke(limitSourceMethod, info, limitSourceArgs);
      Object[] limitArgs = ArgPacker.pack((char) limitHigh, limitSource, (short) limitMid, limitLow);
      Method limitMethod = ArgPacker.resolveMethod(76934872248460965L, key);
      int limit = (Integer) invoke(limitMethod, null, limitArgs);
      maxEntries = limit;
      Object[] storageArgs = ArgPacker.pack(storageKey);
      Method storageMethod = ArgPacker.resolveMethod(150335706715484516L, key);
      Mapper mapper = (Mapper) invoke(storageMethod, info, storageArgs);
      storage = mapper;
      handler = new Handler(settings, (char) handlerHigh, info, (short) handlerMid, handlerLow);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private String readStoredValue(long key) {
    try {
      long holderKey = key ^ 0x574d146685aeL;
      long valueKey = key ^ 0x6fde04f89185L;
      Object owner = ArgPacker.resolveField(6975819983059063294L, key).get(this);
      Object[] holderArgs = ArgPacker.pack(holderKey);
      Method holderMethod = ArgPacker.resolveMethod(6940344495024950183L, key);
      Object holder = invoke(holderMethod, owner, holderArgs);
      Object[] valueArgs = ArgPacker.pack(valueKey);
      Method valueMethod = ArgPacker.resolveMethod(6940302855993281386L, key);
      String value = (String) invoke(valueMethod, holder, valueArgs);
      if (key > 0L && value == null) {
        Object[] failArgs = ArgPacker.pack(1);
        Method failMethod = ArgPacker.resolveMethod(7178386630031684591L, key);
        invoke(failMethod, null, failArgs);
      }
      return value;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void store(long key, CellContent entry) throws ReflectiveFailure {
    try {
      long entryKey = key ^ 0x33f5e35e1ea1L;
      Object target = ArgPacker.resolveField(-4275797765305794826L, key).get(this);
      Object[] args = ArgPacker.pack(entry, entryKey);
      Method method = ArgPacker.resolveMethod(-4278265000934749093L, key);
      invoke(method, target, args);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void restoreEntry(char keyHigh, EntryQuery query, short keyMid, int keyLow) throws SessionException {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long resolveKey = key ^ 0x2986cd4b8e69L;
      int resolveHigh = (int) (resolveKey >>> 48);
      int resolveMid = (int) (resolveKey << 16 >>> 48);
      int resolveLow = (int) (resolveKey << 32 >>> 32);
      long applyKey = key ^ 0x31dab1150885L;
      CellContent entry = null;
      try {
        Object[] resolveArgs = ArgPacker.pack(query, (char) resolveHigh, (short) resolveMid, resolveLow);
        Method resolveMethod = ArgPacker.resolveMethod(3549170926114759024L, key);
        entry = (CellContent) invoke(resolveMethod, this, resolveArgs);
      }
      finally {
        Object[] applyArgs = ArgPacker.pack(entry, applyKey);
        Method applyMethod = ArgPacker.resolveMethod(3624930678202481482L, key);
        invoke(applyMethod, this, applyArgs);
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  private CellContent resolveEntry(@NotNull EntryQuery query, char keyHigh, short keyMid, int keyLow) throws SessionException {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long loadKey = key ^ 0x2a840591e778L;
      int loadHigh = (int) (loadKey >>> 48);
      int loadMid = (int) (loadKey << 16 >>> 48);
      int loadLow = (int) (loadKey << 32 >>> 32);
      long kindKey = key ^ 0x5ebf5b3161dL;
      long formatKey = key ^ 0x115449ba3416L;
      long descriptorKey = key ^ 0x3ba466785a5bL;
      int descriptorHigh = (int) (descriptorKey >>> 48);
      int descriptorMid = (int) (descriptorKey << 16 >>> 48);
      int descriptorLow = (int) (descriptorKey << 32 >>> 32);
      long nameKey = key ^ 0x1df3e6c8eadL;
      long errorKey = key ^ 0x3276fd9fb67eL;
      int errorHigh = (int) (errorKey >>> 48);
      int errorMid = (int) (errorKey << 16 >>> 48);
      int errorLow = (int) (errorKey << 32 >>> 32);
      long firstKey = key ^ 0xc133176c734L;
      long rangeKey = key ^ 0x22cd05ebf92L;
      int strict = FeatureFlags.isStrictMode() ? 1 : 0;
      if (query == null) {
        Object[] failArgs = ArgPacker.pack(2);
        Method failMethod = ArgPacker.resolveMethod(-4660465589761642717L, key);
        invoke(failMethod, null, failArgs);
      }
      Object[] resetArgs = ArgPacker.pack();
      Method resetMethod = ArgPacker.resolveMethod(-4878634087383926934L, key);
      Object emptyEntries = invoke(resetMethod, null, resetArgs);
      ArgPacker.resolveField(-4660553284874811102L, key).set(this, emptyEntries);
      Object source = ArgPacker.resolveField(-4657200630500400281L, key).get(this);
      Object[] queryArgs = ArgPacker.pack(query, (char) loadHigh, (short) loadMid, loadLow);
      Method queryMethod = ArgPacker.resolveMethod(-4660412812524105348L, key);
      QueryResult result = (QueryResult) invoke(queryMethod, source, queryArgs);
      Object[] listArgs = ArgPacker.pack();
      Method listMethod = ArgPacker.resolveMethod(-4657126229096447165L, key);
      List list = (List) invoke(listMethod, result, listArgs);
      Object[] emptyArgs = ArgPacker.pack();
      Method emptyMethod = ArgPacker.resolveMethod(-4867053114470662206L, key);
      int state = ((Boolean) invoke(emptyMethod, list, emptyArgs)).booleanValue() ? 1 : 0;
      int expected = strict;
      if (keyHigh >= '\0') {
        if (expected != 0) {
          if (state != 0) {
            int[] kindMap = (int[]) ArgPacker.resolveField(-4660332819280288878L, key).get(null);
            Object[] kindArgs = ArgPacker.pack(kindKey);
            Method kindMethod = ArgPacker.resolveMethod(-4875238687419283224L, key);
            QueryKind kind = (QueryKind) invoke(kindMethod, query, kindArgs);
            int mapped = kindMap[kind.ordinal()];
            String format;
            if (keyLow < 0) {
              format = decodeString(mapped, -1076871120 - -3364, (int) key);
            }
            else {
              switch (mapped) {
                case 1:
                  format = decodeString(-1076871120 - -801, 1076871120 + 4060, (int) key);
                  break;
                case 2:
                  format = decodeString(-1076871120 - -800, -1076871120 - -4217, (int) key);
                  break;
                case 3:
                  format = decodeString(-1076871120 - -803, -1076871120 - -3364, (int) key);
                  break;
                default:
                  throw new MatchException(null, null);
              }
            }
            Object[] titleArgs = ArgPacker.pack(formatKey, decodeString(-1076871120 - -802, -1076871120 - 4519, (int) key), new Object[0]);
            Method titleMethod = ArgPacker.resolveMethod(-4860411697219750284L, key);
            String title = (String) invoke(titleMethod, null, titleArgs);
            Object[] messageArgs = new Object[1];
            Object[] descriptorArgs = ArgPacker.pack((char) descriptorHigh, (short) descriptorMid, descriptorLow);
            Method descriptorMethod = ArgPacker.resolveMethod(-4875191435559368714L, key);
            Object descriptor = invoke(descriptorMethod, query, descriptorArgs);
            Object[] nameArgs = ArgPacker.pack(nameKey);
            Method nameMethod = ArgPacker.resolveMethod(-4873704183740498956L, key);
            String name = (String) invoke(nameMethod, descriptor, nameArgs);
            messageArgs[0] = name;
            Object[] textArgs = ArgPacker.pack(formatKey, format, messageArgs);
            Method textMethod = ArgPacker.resolveMethod(-4860411697219750284L, key);
            String text = (String) invoke(textMethod, null, textArgs);
            throw new QueryException(title, (char) errorHigh, text, (short) errorMid, errorLow);
          }
          Object[] copyArgs = ArgPacker.pack(list);
          Method copyMethod = ArgPacker.resolveMethod(-4660614349682353503L, key);
          Object copied = invoke(copyMethod, null, copyArgs);
          ArgPacker.resolveField(-4660553284874811102L, key).set(this, copied);
          Object[] firstArgs = ArgPacker.pack();
          Method firstMethod = ArgPacker.resolveMethod(-4660249348295457046L, key);
          long first = (Long) invoke(firstMethod, result, firstArgs);
          Object[] saveFirstArgs = ArgPacker.pack(first, firstKey);
          Method saveFirstMethod = ArgPacker.resolveMethod(-4660185990786169928L, key);
          invoke(saveFirstMethod, this, saveFirstArgs);
          Object[] lowerArgs = ArgPacker.pack();
          Method lowerMethod = ArgPacker.resolveMethod(-4660138937149600902L, key);
          long lower = (Long) invoke(lowerMethod, result, lowerArgs);
          Object[] upperArgs = ArgPacker.pack();
          Method upperMethod = ArgPacker.resolveMethod(-4660039944837971390L, key);
          long upper = (Long) invoke(upperMethod, result, upperArgs);
          Object[] rangeArgs = ArgPacker.pack(lower, upper, rangeKey);
          Method rangeMethod = ArgPacker.resolveMethod(-4659960203214126536L, key);
          invoke(rangeMethod, this, rangeArgs);
          Object value = list;
          if (keyLow > 0) {
            Object[] sizeArgs = ArgPacker.pack();
            Method sizeMethod = ArgPacker.resolveMethod(-4625731362850289176L, key);
            value = invoke(sizeMethod, value, sizeArgs);
          }
          state = (Integer) value;
        }
        expected = 1;
      }
      if (state == expected) {
        Object[] getArgs = ArgPacker.pack(0);
        Method getMethod = ArgPacker.resolveMethod(-4625768731525100188L, key);
        return (CellContent) invoke(getMethod, list, getArgs);
      }
      return null;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static LicensedProduct createSnapshot(String code, String redistribution, ClientSession account, Date currentDate, Date expirationDate, long key, EncodedAsset asset) throws SessionException, LicenseDocument {
    try {
      long componentsKey = key ^ 0x39d698ac0f7eL;
      long createKey = key ^ 0x4f87ff121785L;
      Object[] componentsArgs = ArgPacker.pack(componentsKey);
      Method componentsMethod = ArgPacker.resolveMethod(-95773349009992303L, key);
      Object components = invoke(componentsMethod, account, componentsArgs);
      Object[] createArgs = ArgPacker.pack(code, redistribution, components, currentDate, expirationDate, createKey, asset);
      Method createMethod = ArgPacker.resolveMethod(-115490612779993904L, key);
      return (LicensedProduct) invoke(createMethod, null, createArgs);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void refresh(long key) {
    try {
      long currentKey = key ^ 0x3b7b59b4a13cL;
      long checkKey = key ^ 0x75a494c83482L;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMid = (int) (checkKey << 16 >>> 48);
      int checkLow = (int) (checkKey << 32 >>> 32);
      long settingsKey = key ^ 0x26308bc8e86L;
      long enabledKey = key ^ 0x61f9f30ce6fcL;
      long productKey = key ^ 0x3ed95cda6328L;
      long codeKey = key ^ 0x5cac3a621315L;
      long versionKey = key ^ 0x5ba51684d2fcL;
      long createKey = key ^ 0x1d7d5d8766cfL;
      int createHigh = (int) (createKey >>> 48);
      int createMid = (int) (createKey << 16 >>> 48);
      int createLow = (int) (createKey << 32 >>> 32);
      long connectionKey = key ^ 0x6b2f62cdef77L;
      long stateKey = key ^ 0x1dbca08b2f36L;
      long ownerKey = key ^ 0x17b16d329f07L;
      int ownerHigh = (int) (ownerKey >>> 48);
      int ownerMid = (int) (ownerKey << 16 >>> 48);
      int ownerLow = (int) (ownerKey << 32 >>> 32);
      long componentsKey = key ^ 0x69980f3ec2b1L;
      long attributeKey = key ^ 0x1878fa02005cL;
      long addressKey = key ^ 0x1bed03f0b4e7L;
      long lookupKey = key ^ 0x6d55f652c996L;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 48);
      int lookupLow = (int) (lookupKey << 32 >>> 32);
      long acceptKey = key ^ 0x4a5ed58941bdL;
      long saveKey = key ^ 0x26e41c2bca6L;
      boolean legacy = FeatureFlags.isLegacyMode();
      Object storageOwner = ArgPacker.resolveField(-8857425116573679797L, key).get(this);
      Object[] currentArgs = ArgPacker.pack(currentKey);
      Method currentMethod = ArgPacker.resolveMethod(-8856452675211905254L, key);
      CellContent current = (CellContent) invoke(currentMethod, storageOwner, currentArgs);
      boolean matches = current instanceof LicensedProduct;
      if (key >= 0L && !legacy) {
        if (current != null && !matches) {
          return;
        }
        Object handlerOwner = ArgPacker.resolveField(-8857177956528485968L, key).get(this);
        Object[] checkArgs = ArgPacker.pack((char) checkHigh, (short) checkMid, checkLow);
        Method checkMethod = ArgPacker.resolveMethod(-8778745272462661122L, key);
        matches = (Boolean) invoke(checkMethod, handlerOwner, checkArgs);
      }
      if (!legacy) {
        if (matches) {
          Object handlerOwner = ArgPacker.resolveField(-8857177956528485968L, key).get(this);
          Object[] settingsArgs = ArgPacker.pack(settingsKey);
          Method settingsMethod = ArgPacker.resolveMethod(-8779520627548348362L, key);
          Object settingsValue = invoke(settingsMethod, handlerOwner, settingsArgs);
          Object[] enabledArgs = ArgPacker.pack(enabledKey);
          Method enabledMethod = ArgPacker.resolveMethod(-8779447547230875773L, key);
          matches = (Boolean) invoke(enabledMethod, settingsValue, enabledArgs);
          if (!matches) {
            return;
          }
        }
      }
      else if (!matches) {
        return;
      }
      LicensedProduct snapshot = (LicensedProduct) current;
      if (!legacy && snapshot == null) {
        Object productOwner = ArgPacker.resolveField(-8770339415224322184L, key).get(this);
        Object[] productArgs = ArgPacker.pack(productKey);
        Method productMethod = ArgPacker.resolveMethod(-8730395966631301855L, key);
        Object product = invoke(productMethod, productOwner, productArgs);
        Object codeOwner = ArgPacker.resolveField(-8770339415224322184L, key).get(this);
        Object[] codeArgs = ArgPacker.pack(codeKey);
        Method codeMethod = ArgPacker.resolveMethod(-8757919315826182575L, key);
        Object code = invoke(codeMethod, codeOwner, codeArgs);
        Object versionOwner = ArgPacker.resolveField(-8770339415224322184L, key).get(this);
        Object[] versionArgs = ArgPacker.pack(versionKey);
        Method versionMethod = ArgPacker.resolveMethod(-8856341638464567033L, key);
        Object version = invoke(versionMethod, versionOwner, versionArgs);
        Object[] createArgs = ArgPacker.pack(product, (char) createHigh, (short) createMid, createLow, code, version);
        Method createMethod = ArgPacker.resolveMethod(-8857127540421800163L, key);
        snapshot = (LicensedProduct) invoke(createMethod, null, createArgs);
      }
      if (key <= 0L) {
        return;
      }
      if (!legacy) {
        Object busyFlag = ArgPacker.resolveField(-8857078263045352806L, key).get(this);
        Object[] busyArgs = ArgPacker.pack(false);
        Method busyMethod = ArgPacker.resolveMethod(-8734517693181446340L, key);
        boolean acquired = (Boolean) invoke(busyMethod, busyFlag, busyArgs);
        if (acquired) {
          Object handlerOwner = ArgPacker.resolveField(-8857177956528485968L, key).get(this);
          Object[] settingsArgs = ArgPacker.pack(settingsKey);
          Method settingsMethod = ArgPacker.resolveMethod(-8779520627548348362L, key);
          Object settingsValue = invoke(settingsMethod, handlerOwner, settingsArgs);
          Object[] connectionArgs = ArgPacker.pack(connectionKey);
          Method connectionMethod = ArgPacker.resolveMethod(-8778089340719754949L, key);
          ConnectionInfo connection = (ConnectionInfo) invoke(connectionMethod, settingsValue, connectionArgs);
          Object[] accountArgs = ArgPacker.pack();
          Method accountMethod = ArgPacker.resolveMethod(-8776952342546469947L, key);
          String accountName = (String) invoke(accountMethod, connection, accountArgs);
          boolean skip = false;
          if (snapshot != null) {
            Object[] stateArgs = ArgPacker.pack(stateKey, false);
            Method stateMethod = ArgPacker.resolveMethod(-8856962249948650431L, key);
            boolean state = (Boolean) invoke(stateMethod, snapshot, stateArgs);
            if (!state) {
              Object[] ownerArgs = ArgPacker.pack((char) ownerHigh, (short) ownerMid, ownerLow);
              Method ownerMethod = ArgPacker.resolveMethod(-8760194060089224188L, key);
              Object owner = invoke(ownerMethod, snapshot, ownerArgs);
              Object[] sameArgs = ArgPacker.pack(owner, accountName);
              Method sameMethod = ArgPacker.resolveMethod(-8784557094193263431L, key);
              skip = (Boolean) invoke(sameMethod, null, sameArgs);
            }
          }
          if (!skip) {
            try {
              String name;
              if (snapshot instanceof ComponentHolder) {
                ComponentHolder snapshotHolder = (ComponentHolder) snapshot;
                Object[] componentsArgs = ArgPacker.pack(componentsKey);
                Method componentsMethod = ArgPacker.resolveMethod(-8730099298430248817L, key);
                Object components = invoke(componentsMethod, snapshotHolder, componentsArgs);
                Object[] attributeArgs = ArgPacker.pack(attributeKey, new Marker());
                Method attributeMethod = ArgPacker.resolveMethod(-8730018160414814840L, key);
                name = (String) invoke(attributeMethod, components, attributeArgs);
              }
              else {
                name = null;
              }
              String filterName = name != null ? name.trim() : null;
              Predicate<LicensedProduct> predicate;
              if (filterName == null || filterName.isEmpty()) {
                predicate = candidate -> true;
              }
              else {
                predicate = candidate -> {
                  try {
                    long filterKey = 78866915567498L;
                    long filterComponentsKey = filterKey ^ 0x494d0f1e299L;
                    long filterAttributeKey = filterKey ^ 0x757425cd2074L;
                    boolean filterLegacy = FeatureFlags.isLegacyMode();
                    boolean isHolder = candidate instanceof ComponentHolder;
                    if (filterLegacy) {
                      return isHolder;
                    }
                    if (!isHolder) {
                      return true;
                    }
                    ComponentHolder holder = (ComponentHolder) candidate;
                    Object[] filterComponentsArgs = ArgPacker.pack(filterComponentsKey);
                    Method filterComponentsMethod = ArgPacker.resolveMethod(-6417600890544146265L, filterKey);
                    Object filterComponents = invoke(filterComponentsMethod, holder, filterComponentsArgs);
                    Object[] filterAttributeArgs = ArgPacker.pack(filterAttributeKey, new Marker());
                    Method filterAttributeMethod = ArgPacker.resolveMethod(-6417396714960114272L, filterKey);
                    Object filterAttribute = invoke(filterAttributeMethod, filterComponents, filterAttributeArgs);
                    return filterName.equalsIgnoreCase(String.valueOf(filterAttribute).trim());
                  }
                  catch (Throwable thrown) {
                    throw rethrow(thrown);
                  }
                };
              }
              List<LicensedProduct> candidates;
              if (accountName == null) {
                Object[] emptyArgs = ArgPacker.pack();
                Method emptyMethod = ArgPacker.resolveMethod(-8790597562332459744L, key);
                candidates = (List<LicensedProduct>) invoke(emptyMethod, null, emptyArgs);
              }
              else {
                Object lookup = ArgPacker.resolveField(-8857359452147263187L, key).get(this);
                Object[] addressArgs = ArgPacker.pack(addressKey);
                Method addressMethod = ArgPacker.resolveMethod(-8784546020511727170L, key);
                Object address = invoke(addressMethod, connection, addressArgs);
                Object kinds = ArgPacker.resolveField(-8785040448211979518L, key).get(null);
                Object[] defaultsArgs = ArgPacker.pack();
                Method defaultsMethod = ArgPacker.resolveMethod(-8790597562332459744L, key);
                Object defaults = invoke(defaultsMethod, null, defaultsArgs);
                Object[] lookupArgs = ArgPacker.pack(address, accountName, (char) lookupHigh, (short) lookupMid, kinds, lookupLow, defaults);
                Method lookupMethod = ArgPacker.resolveMethod(-8856948167870814006L, key);
                Object response = invoke(lookupMethod, lookup, lookupArgs);
                Object[] responseArgs = ArgPacker.pack();
                Method responseMethod = ArgPacker.resolveMethod(-8857302367497783031L, key);
                candidates = (List<LicensedProduct>) invoke(responseMethod, response, responseArgs);
              }
              Predicate<LicensedProduct> effective;
              if (snapshot == null) {
                effective = predicate;
              }
              else {
                Object[] stateArgs = ArgPacker.pack(stateKey, true);
                Method stateMethod = ArgPacker.resolveMethod(-8856962249948650431L, key);
                boolean state = (Boolean) invoke(stateMethod, snapshot, stateArgs);
                if (state) {
                  effective = predicate;
                }
                else {
                  effective = candidate -> {
                    try {
                      long activeKey = 126090320027041L;
                      long activeArgKey = activeKey ^ 0x45a76d84b535L;
                      boolean activeLegacy = FeatureFlags.isLegacyMode();
                      Object[] activeArgs = ArgPacker.pack(activeArgKey, false);
                      Method activeMethod = ArgPacker.resolveMethod(2240232785128963650L, activeKey);
                      boolean active = (Boolean) invoke(activeMethod, candidate, activeArgs);
                      if (activeLegacy) {
                        return active;
                      }
                      if (active) {
                        return false;
                      }
                      Object[] testArgs = ArgPacker.pack(candidate);
                      Method testMethod = ArgPacker.resolveMethod(2021420906438360195L, activeKey);
                      return (Boolean) invoke(testMethod, predicate, testArgs);
                    }
                    catch (Throwable thrown) {
                      throw rethrow(thrown);
                    }
                  };
                }
              }
              Object[] filterCheckArgs = ArgPacker.pack(effective);
              Method filterCheckMethod = ArgPacker.resolveMethod(-8853375999939387053L, key);
              invoke(filterCheckMethod, null, filterCheckArgs);
              List<LicensedProduct> filtered = ContainerUtil.filter(candidates, item -> effective.test(item));
              Object[] sizeArgs = ArgPacker.pack();
              Method sizeMethod = ArgPacker.resolveMethod(-8825925077599980638L, key);
              int size = (Integer) invoke(sizeMethod, filtered, sizeArgs);
              LicensedProduct found;
              if (size == 1) {
                Object[] getArgs = ArgPacker.pack(0);
                Method getMethod = ArgPacker.resolveMethod(-8824823351675816146L, key);
                found = (LicensedProduct) invoke(getMethod, filtered, getArgs);
              }
              else {
                found = null;
              }
              if (found != null) {
                snapshot = found;
                Object[] acceptArgs = ArgPacker.pack(acceptKey, found);
                Method acceptMethod = ArgPacker.resolveMethod(-8855728876253856236L, key);
                invoke(acceptMethod, this, acceptArgs);
              }
            }
            catch (Throwable t) {
              ((Logger) ArgPacker.resolveField(-8855640971606557908L, key).get(null)).info(t.getMessage());
            }
          }
        }
      }
      Object[] saveArgs = ArgPacker.pack(snapshot, saveKey);
      Method saveMethod = ArgPacker.resolveMethod(-8760235147951141015L, key);
      invoke(saveMethod, this, saveArgs);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void reset(long key) {
    try {
      long timeKey = key ^ 0x6fb0c0f1e5c3L;
      long saveKey = key ^ 0x2f89c788135bL;
      long clearKey = key ^ 0x5307dde93a4dL;
      Object flag = ArgPacker.resolveField(287675494352196721L, key).get(this);
      Object[] flagArgs = ArgPacker.pack(false);
      Method flagMethod = ArgPacker.resolveMethod(57367229634385354L, key);
      invoke(flagMethod, flag, flagArgs);
      Object owner = ArgPacker.resolveField(45651368447963539L, key).get(this);
      Object[] timeArgs = ArgPacker.pack(timeKey);
      Method timeMethod = ArgPacker.resolveMethod(16948379579558858L, key);
      Object time = invoke(timeMethod, owner, timeArgs);
      Object[] saveArgs = ArgPacker.pack(saveKey, time);
      Method saveMethod = ArgPacker.resolveMethod(285934546755767439L, key);
      invoke(saveMethod, this, saveArgs);
      Object[] clearArgs = ArgPacker.pack(null, clearKey);
      Method clearMethod = ArgPacker.resolveMethod(37776893492103554L, key);
      invoke(clearMethod, this, clearArgs);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean isRemote() {
    return true;
  }

  @Nullable
  public static LicensedProduct loadSnapshot(ClientSession session, char keyHigh, short keyMid, int keyLow, Date currentDate, Date expirationDate) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long prefKey = key ^ 0x526ac49be7daL;
      long nameKey = key ^ 0x1b3711c311ccL;
      long createKey = key ^ 0x22e1896f1eb2L;
      boolean strict = FeatureFlags.isStrictMode();
      try {
        Object[] prefArgs = ArgPacker.pack(prefKey, session);
        Method prefMethod = ArgPacker.resolveMethod(-2031002063979494692L, key);
        String prefName = (String) invoke(prefMethod, null, prefArgs);
        byte[] compressedMeta = Prefs.getByteArray(prefName, null);
        if (compressedMeta != null) {
          Properties meta = new Properties();
          Object[] loadArgs = ArgPacker.pack(new InflaterInputStream(new ByteArrayInputStream(compressedMeta)));
          Method loadMethod = ArgPacker.resolveMethod(-2030941076425316908L, key);
          invoke(loadMethod, meta, loadArgs);
          Object[] redistributionArgs = ArgPacker.pack(decodeString(-540401610 - -(char) -102, 540270540 + (char) -10737, (int) key), null);
          Method redistributionMethod = ArgPacker.resolveMethod(-2031122587288239700L, key);
          String redistribution = (String) invoke(redistributionMethod, meta, redistributionArgs);
          String assetText = redistribution;
          if (strict) {
            if (assetText == null) {
              Logger logger = (Logger) ArgPacker.resolveField(-2029597267904061981L, key).get(null);
              Object[] sessionArgs = ArgPacker.pack(nameKey);
              Method sessionMethod = ArgPacker.resolveMethod(-2298634318787884253L, key);
              String sessionName = (String) invoke(sessionMethod, session, sessionArgs);
              logger.info(decodeString(-540401610 - -(char) -101, -540270540 + -(char) -21451, (int) key) + sessionName
                      + decodeString(-540401610 - -(char) -100, -540270540 + -(char) -17729, (int) key));
              return null;
            }
            Object[] assetArgs = ArgPacker.pack(decodeString(-540401610 - -(char) -99, 540270540 + (char) -17184, (int) key), null);
            Method assetMethod = ArgPacker.resolveMethod(-2031122587288239700L, key);
            assetText = (String) invoke(assetMethod, meta, assetArgs);
          }
          Object code = assetText;
          if (keyHigh < '\0') {
            return (LicensedProduct) code;
          }
          if (strict) {
            if (code == null) {
              Logger logger = (Logger) ArgPacker.resolveField(-2029597267904061981L, key).get(null);
              Object[] sessionArgs = ArgPacker.pack(nameKey);
              Method sessionMethod = ArgPacker.resolveMethod(-2298634318787884253L, key);
              String sessionName = (String) invoke(sessionMethod, session, sessionArgs);
              logger.info(decodeString(-540401610 - -(char) -90, 540401610 - (char) -7567, (int) key) + sessionName
                      + decodeString(-540401610 - -(char) -89, -540270540 + -(char) -13343, (int) key));
              return null;
            }
            Object[] codeArgs = ArgPacker.pack(decodeString(-540401610 - -(char) -88, 540401610 - (char) -1891, (int) key), null);
            Method codeMethod = ArgPacker.resolveMethod(-2031122587288239700L, key);
            code = (String) invoke(codeMethod, meta, codeArgs);
          }
          Object[] createArgs = ArgPacker.pack(code, redistribution, session, currentDate, expirationDate, createKey,
                  new EncodedAsset(assetText));
          Method createMethod = ArgPacker.resolveMethod(-2030907262948289921L, key);
          return (LicensedProduct) invoke(createMethod, null, createArgs);
        }
        return null;
      }
      catch (Throwable t) {
        Logger logger = (Logger) ArgPacker.resolveField(-2029597267904061981L, key).get(null);
        Object[] sessionArgs = ArgPacker.pack(nameKey);
        Method sessionMethod = ArgPacker.resolveMethod(-2298634318787884253L, key);
        String sessionName = (String) invoke(sessionMethod, session, sessionArgs);
        String message = t.getMessage();
        logger.info(decodeString(-540401610 - -(char) -87, -540270540 + -(char) -22182, (int) key) + sessionName
                + decodeString(-540401610 - -(char) -94, 540270540 + (char) -19038, (int) key) + message);
        return null;
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private synchronized long readTimestamp(long key) {
    try {
      long ownerKey = key ^ 0x1ab354fe39c3L;
      long nameKey = key ^ 0xac196bc0cddL;
      Object storageOwner = ArgPacker.resolveField(-2548374731810787949L, key).get(this);
      Object[] ownerArgs = ArgPacker.pack(ownerKey);
      Method ownerMethod = ArgPacker.resolveMethod(-2577110713947097142L, key);
      Object session = invoke(ownerMethod, storageOwner, ownerArgs);
      Object[] nameArgs = ArgPacker.pack(nameKey, session);
      Method nameMethod = ArgPacker.resolveMethod(-2308148762635094775L, key);
      String prefName = (String) invoke(nameMethod, null, nameArgs);
      return Prefs.getLong(prefName, 0L);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private synchronized long readPeriod(long key) {
    try {
      long ownerKey = key ^ 0x5264bc5f6a8dL;
      long nameKey = key ^ 0x381cc3cccea7L;
      int nameHigh = (int) (nameKey >>> 48);
      int nameMid = (int) (nameKey << 16 >>> 48);
      int nameLow = (int) (nameKey << 32 >>> 32);
      Object storageOwner = ArgPacker.resolveField(-8076059720823636259L, key).get(this);
      Object[] ownerArgs = ArgPacker.pack(ownerKey);
      Method ownerMethod = ArgPacker.resolveMethod(-8110407186968664956L, key);
      Object session = invoke(ownerMethod, storageOwner, ownerArgs);
      Object[] nameArgs = ArgPacker.pack(session, (char) nameHigh, (short) nameMid, nameLow);
      Method nameMethod = ArgPacker.resolveMethod(-8306807744025128805L, key);
      String prefName = (String) invoke(nameMethod, null, nameArgs);
      return Prefs.getLong(prefName, ArgPacker.resolveField(-8304750737968196138L, key).getLong(null));
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private synchronized long readDeadline(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long ownerKey = key ^ 0x6142feab4eb4L;
      long nameKey = key ^ 0x17d4d34ff173L;
      Object storageOwner = ArgPacker.resolveField(-6064904630179767580L, key).get(this);
      Object[] ownerArgs = ArgPacker.pack(ownerKey);
      Method ownerMethod = ArgPacker.resolveMethod(-6103722729880354627L, key);
      Object session = invoke(ownerMethod, storageOwner, ownerArgs);
      Object[] nameArgs = ArgPacker.pack(nameKey, session);
      Method nameMethod = ArgPacker.resolveMethod(-6304730456690363552L, key);
      String prefName = (String) invoke(nameMethod, null, nameArgs);
      return Prefs.getLong(prefName, -1L);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private synchronized void saveTimestamps(long first, long second, long key) {
    try {
      long ownerKey = key ^ 0x26c7b118e6f0L;
      long firstNameKey = key ^ 0x4cbfce8b42daL;
      int firstHigh = (int) (firstNameKey >>> 48);
      int firstMid = (int) (firstNameKey << 16 >>> 48);
      int firstLow = (int) (firstNameKey << 32 >>> 32);
      long secondNameKey = key ^ 0x50519cfc5937L;
      boolean legacy = FeatureFlags.isLegacyMode();
      Object storageOwner = ArgPacker.resolveField(257099740463821472L, key).get(this);
      Object[] ownerArgs = ArgPacker.pack(ownerKey);
      Method ownerMethod = ArgPacker.resolveMethod(220534550406801657L, key);
      Object session = invoke(ownerMethod, storageOwner, ownerArgs);
      Object[] firstArgs = ArgPacker.pack(session, (char) firstHigh, (short) firstMid, firstLow);
      Method firstMethod = ArgPacker.resolveMethod(55519827609820390L, key);
      Object target = (String) invoke(firstMethod, null, firstArgs);
      if (!legacy) {
        long argument = first;
        if (key > 0L) {
          Prefs.putLong((String) target, argument);
          if (second > 0L) {
            Object secondOwner = ArgPacker.resolveField(257099740463821472L, key).get(this);
            Object[] secondOwnerArgs = ArgPacker.pack(ownerKey);
            Method secondOwnerMethod = ArgPacker.resolveMethod(220534550406801657L, key);
            Object secondSession = invoke(secondOwnerMethod, secondOwner, secondOwnerArgs);
            Object[] secondArgs = ArgPacker.pack(secondNameKey, secondSession);
            Method secondMethod = ArgPacker.resolveMethod(55554512845396772L, key);
            String secondName = (String) invoke(secondMethod, null, secondArgs);
            Prefs.putLong(secondName, second);
            return;
          }
          target = ArgPacker.resolveField(257099740463821472L, key).get(this);
          argument = ownerKey;
        }
        Object[] removeOwnerArgs = ArgPacker.pack(argument);
        Method removeOwnerMethod = ArgPacker.resolveMethod(220534550406801657L, key);
        Object removeSession = invoke(removeOwnerMethod, target, removeOwnerArgs);
        Object[] removeArgs = ArgPacker.pack(secondNameKey, removeSession);
        Method removeMethod = ArgPacker.resolveMethod(55554512845396772L, key);
        target = (String) invoke(removeMethod, null, removeArgs);
      }
      Prefs.remove((String) target);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private synchronized void saveTimestamp(long value, long key) {
    try {
      long ownerKey = key ^ 0x28f850309e56L;
      long nameKey = key ^ 0x388a9272ab48L;
      Object storageOwner = ArgPacker.resolveField(8878680527152384518L, key).get(this);
      Object[] ownerArgs = ArgPacker.pack(ownerKey);
      Method ownerMethod = ArgPacker.resolveMethod(8910777851794083935L, key);
      Object session = invoke(ownerMethod, storageOwner, ownerArgs);
      Object[] nameArgs = ArgPacker.pack(nameKey, session);
      Method nameMethod = ArgPacker.resolveMethod(8674773626302370460L, key);
      String prefName = (String) invoke(nameMethod, null, nameArgs);
      Prefs.putLong(prefName, value);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void clearStored(long key, ClientSession session) {
    try {
      long firstKey = key ^ 0x504bc53bc386L;
      long secondKey = key ^ 0x31f7c2bf14a5L;
      long thirdKey = key ^ 0x2a4178ea52b2L;
      int thirdHigh = (int) (thirdKey >>> 48);
      int thirdMid = (int) (thirdKey << 16 >>> 48);
      int thirdLow = (int) (thirdKey << 32 >>> 32);
      long resetKey = key ^ 0x3b1153438131L;
      Object[] firstArgs = ArgPacker.pack(firstKey, session);
      Method firstMethod = ArgPacker.resolveMethod(1201498373419924050L, key);
      String firstName = (String) invoke(firstMethod, null, firstArgs);
      Prefs.remove(firstName);
      Object[] secondArgs = ArgPacker.pack(secondKey, session);
      Method secondMethod = ArgPacker.resolveMethod(1202195015075246499L, key);
      String secondName = (String) invoke(secondMethod, null, secondArgs);
      Prefs.remove(secondName);
      Object[] thirdArgs = ArgPacker.pack(session, (char) thirdHigh, (short) thirdMid, thirdLow);
      Method thirdMethod = ArgPacker.resolveMethod(1201713447714000014L, key);
      String thirdName = (String) invoke(thirdMethod, null, thirdArgs);
      Prefs.remove(thirdName);
      Object owner = ArgPacker.resolveField(1199193526527798011L, key).get(this);
      Object[] resetArgs = ArgPacker.pack(resetKey);
      Method resetMethod = ArgPacker.resolveMethod(1201866659510713046L, key);
      invoke(resetMethod, owner, resetArgs);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static String keyWithPrefix(long key, ClientSession session) {
    try {
      Object[] args = ArgPacker.pack(key ^ 0x495dd558f616L);
      Method method = ArgPacker.resolveMethod(559517479122742521L, key);
      String name = (String) invoke(method, session, args);
      return decodeString(458351790 - (char) -4949, 458351790 - (char) -5996, (int) key) + name;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static String keyWithSuffix(long key, ClientSession session) {
    try {
      Object[] args = ArgPacker.pack(key ^ 0x61bc0784d723L, session);
      Method method = ArgPacker.resolveMethod(-3230948226002193883L, key);
      String base = (String) invoke(method, null, args);
      return base + decodeString(483648300 + 19447, -483648300 + -(char) -30891, (int) key);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static String keyWithFooter(ClientSession session, char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object[] args = ArgPacker.pack(key ^ 0x1bb6ba554617L, session);
      Method method = ArgPacker.resolveMethod(4764007679178072849L, key);
      String base = (String) invoke(method, null, args);
      return base + decodeString(-1593417990 + -(char) -24348, -1593417990 - 28456, (int) key);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static String keyWithExtension(long key, ClientSession session) {
    try {
      Object[] args = ArgPacker.pack(key ^ 0x758e8225dfaL, session);
      Method method = ArgPacker.resolveMethod(6480745078616979708L, key);
      String base = (String) invoke(method, null, args);
      return base + decodeString(-210629490 - -(char) -26282, -210629490 - -(char) -25354, (int) key);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public LicensedProduct getSnapshot(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object holder = ArgPacker.resolveField(725186523835831043L, key).get(this);
      Object[] args = ArgPacker.pack();
      Method method = ArgPacker.resolveMethod(704008462778937983L, key);
      Object snapshot = invoke(method, holder, args);
      return (LicensedProduct) snapshot;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void applyChange(CellContent data, long key) {
    try {
      long refreshKey = key ^ 0xb0fbe1e9da6L;
      int refreshHigh = (int) (refreshKey >>> 48);
      int refreshMid = (int) (refreshKey << 16 >>> 48);
      int refreshLow = (int) (refreshKey << 32 >>> 32);
      boolean legacy = FeatureFlags.isLegacyMode();
      if (!legacy) {
        Object holder = ArgPacker.resolveField(4160588030980300974L, key).get(this);
        Object[] setArgs = ArgPacker.pack((LicensedProduct) data);
        Method setMethod = ArgPacker.resolveMethod(4237544387195363376L, key);
        invoke(setMethod, holder, setArgs);
        if (data != null) {
          return;
        }
      }
      Object[] refreshArgs = ArgPacker.pack((char) refreshHigh, (short) refreshMid, refreshLow);
      Method refreshMethod = ArgPacker.resolveMethod(4160628501494057205L, key);
      invoke(refreshMethod, this, refreshArgs);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public List getEntries(long key) {
    try {
      return (List) ArgPacker.resolveField(185789570180347108L, key).get(this);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void dispose(int keyHigh, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long cancelKey = key ^ 0x1779c9a596efL;
      Object[] args = ArgPacker.pack((char) (int) (cancelKey >>> 48), (short) (int) (cancelKey << 16 >>> 48),
              (int) (cancelKey << 32 >>> 32));
      Method method = ArgPacker.resolveMethod(3671728794140427196L, key);
      invoke(method, this, args);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void cancelRefresh(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      boolean strict = FeatureFlags.isStrictMode();
      ScheduledFuture taskToCancel = (ScheduledFuture) ArgPacker.resolveField(-6621428037733456823L, key).get(this);
      if (strict) {
        if (taskToCancel == null) {
          return;
        }
        ArgPacker.resolveField(-6621428037733456823L, key).set(this, null);
      }
      Object[] args = ArgPacker.pack(true);
      Method method = ArgPacker.resolveMethod(-6403888620841876586L, key);
      invoke(method, taskToCancel, args);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void onConfigChanged(char keyHigh, boolean active, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long readKey = key ^ 0x2761fbcc4ac9L;
      long saveKey = key ^ 0x54970a445b8eL;
      long planKey = key ^ 0x20a0e5abb6bdL;
      int planHigh = (int) (planKey >>> 48);
      int planMid = (int) (planKey << 16 >>> 48);
      int planLow = (int) (planKey << 32 >>> 32);
      boolean legacy = FeatureFlags.isLegacyMode();
      if (!legacy && active) {
        Object[] readArgs = ArgPacker.pack(readKey);
        Method readMethod = ArgPacker.resolveMethod(-4175377277480545504L, key);
        long value = (Long) invoke(readMethod, this, readArgs);
        Object[] saveArgs = ArgPacker.pack(1L, value, saveKey);
        Method saveMethod = ArgPacker.resolveMethod(-4145704838853814951L, key);
        invoke(saveMethod, this, saveArgs);
        return;
      }
      Object[] readArgs = ArgPacker.pack(readKey);
      Method readMethod = ArgPacker.resolveMethod(-4175377277480545504L, key);
      long value = (Long) invoke(readMethod, this, readArgs);
      Object[] planArgs = ArgPacker.pack((char) planHigh, value, (short) planMid, planLow);
      Method planMethod = ArgPacker.resolveMethod(-4147050435707941947L, key);
      invoke(planMethod, this, planArgs);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void planRefresh(char keyHigh, long interval, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long scheduleKey = key ^ 0x7437efefed33L;
      boolean legacy = FeatureFlags.isLegacyMode();
      long delay = 0L;
      int state = ArgPacker.resolveField(8127819260707778559L, key).getBoolean(this) ? 1 : 0;
      boolean fallback = true;
      if (legacy || state != 0) {
        if (!legacy) {
          state = interval < 0L ? -1 : interval == 0L ? 0 : 1;
        }
        delay = state <= 0 ? ArgPacker.resolveField(8127764729056324002L, key).getLong(null) : interval;
        if (keyHigh < '\0') {
          return;
        }
        fallback = legacy;
      }
      if (fallback) {
        TimeUnit unit = TimeUnit.MINUTES;
        Object[] limitArgs = ArgPacker.pack(5L);
        Method limitMethod = ArgPacker.resolveMethod(8291001382667276983L, key);
        long limit = (Long) invoke(limitMethod, unit, limitArgs);
        try {
          Object[] overrideArgs = ArgPacker.pack(decodeString(2091877200 - (char) -2443,
                  -2091877200 - -(char) -9236, (int) key));
          Method overrideMethod = ArgPacker.resolveMethod(8339027190707011516L, key);
          String override = (String) invoke(overrideMethod, null, overrideArgs);
          limit = Math.min(Long.parseLong(override), limit);
        }
        catch (Throwable ignored) {
          // the default limit stays when the override is missing or unreadable
        }
        delay = limit;
      }
      Object[] scheduleArgs = ArgPacker.pack(delay, interval, scheduleKey);
      Method scheduleMethod = ArgPacker.resolveMethod(8127413794925945828L, key);
      invoke(scheduleMethod, this, scheduleArgs);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void scheduleRefresh(long initialDelay, long period, long key) {
    try {
      long cancelKey = key ^ 0x162aeed139e2L;
      int cancelHigh = (int) (cancelKey >>> 48);
      int cancelMid = (int) (cancelKey << 16 >>> 48);
      int cancelLow = (int) (cancelKey << 32 >>> 32);
      boolean legacy = FeatureFlags.isLegacyMode();
      Object[] cancelArgs = ArgPacker.pack((char) cancelHigh, (short) cancelMid, cancelLow);
      Method cancelMethod = ArgPacker.resolveMethod(-7063446653215904591L, key);
      invoke(cancelMethod, this, cancelArgs);
      ScheduledExecutorService executor = AppExecutorUtil.getAppScheduledExecutorService();
      Runnable task = () -> {
        long taskKey = 14707817298088L;
        long snapshotKey = taskKey ^ 0x24307438b001L;
        int snapshotHigh = (int) (snapshotKey >>> 48);
        int snapshotMid = (int) (snapshotKey << 16 >>> 48);
        int snapshotLow = (int) (snapshotKey << 32 >>> 32);
        long retryKey = taskKey ^ 0x4caaed68cadbL;
        int retryHigh = (int) (retryKey >>> 48);
        int retryMid = (int) (retryKey << 16 >>> 48);
        int retryLow = (int) (retryKey << 32 >>> 32);
        boolean strict = FeatureFlags.isStrictMode();
        try {
          Object[] snapshotArgs = ArgPacker.pack((char) snapshotHigh, (short) snapshotMid, snapshotLow);
          Method snapshotMethod = ArgPacker.resolveMethod(-5099969952600682377L, taskKey);
          LicensedProduct snapshot = (LicensedProduct) invoke(snapshotMethod, this, snapshotArgs);
          if (snapshot != null) {
            Application application = ApplicationManager.getApplication();
            if (!strict || application != null) {
              Object[] laterArgs = ArgPacker.pack((Runnable) () -> {
                try {
                  long refreshKey = 113339096153059L;
                  long refreshArgKey = refreshKey ^ 0x70803ff2ab6cL;
                  int refreshHigh = (int) (refreshArgKey >>> 48);
                  int refreshMid = (int) (refreshArgKey << 16 >>> 48);
                  int refreshLow = (int) (refreshArgKey << 32 >>> 32);
                  long runKey = refreshKey ^ 0x2b9bac71d0cdL;
                  RefreshTask refreshTask = new RefreshTask(this, (char) refreshHigh, (short) refreshMid, refreshLow, snapshot, period);
                  Object[] runArgs = ArgPacker.pack(runKey);
                  Method runMethod = ArgPacker.resolveMethod(-5105996135886071924L, refreshKey);
                  invoke(runMethod, refreshTask, runArgs);
                }
                catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              });
              Method laterMethod = ArgPacker.resolveMethod(-5038236723156945592L, taskKey);
              invoke(laterMethod, application, laterArgs);
              if (strict) {
                return;
              }
            }
            Object[] retryArgs = ArgPacker.pack((char) retryHigh, period, (short) retryMid, retryLow);
            Method retryMethod = ArgPacker.resolveMethod(-5038160655472085085L, taskKey);
            invoke(retryMethod, this, retryArgs);
          }
        }
        catch (Throwable ignored) {
          // failures of a background run are dropped
        }
      };
      long delay = period;
      if (!legacy) {
        delay = delay <= 0L ? ArgPacker.resolveField(-7063637893453577071L, key).getLong(null) : period;
      }
      Object[] scheduleArgs = ArgPacker.pack(task, initialDelay, delay, TimeUnit.MILLISECONDS);
      Method scheduleMethod = ArgPacker.resolveMethod(-7009709050876122226L, key);
      Object future = invoke(scheduleMethod, executor, scheduleArgs);
      ArgPacker.resolveField(-7063367824751403605L, key).set(this, future);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public CellContent currentEntry() {
    try {
      long key = 74418584845769L;
      long snapshotKey = key ^ 0x6afef7517560L;
      Object[] args = ArgPacker.pack((char) (int) (snapshotKey >>> 48), (short) (int) (snapshotKey << 16 >>> 48),
              (int) (snapshotKey << 32 >>> 32));
      Method method = ArgPacker.resolveMethod(8959923105824494870L, key);
      return (LicensedProduct) invoke(method, this, args);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void setData(Object data) throws SessionException {
    try {
      long key = 124775114160864L;
      long restoreKey = key ^ 0x6879f53f0961L;
      Object[] args = ArgPacker.pack((char) (int) (restoreKey >>> 48), (EntryQuery) data,
              (short) (int) (restoreKey << 16 >>> 48), (int) (restoreKey << 32 >>> 32));
      Method method = ArgPacker.resolveMethod(4283331328277297141L, key);
      invoke(method, this, args);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void fail(int index) {
    long key = 35559629233537L;
    boolean legacy = FeatureFlags.isLegacyMode();
    String format;
    if (index == 1) {
      format = decodeString(-1594990830 - -1050, -1594990830 - 15029, (int) key);
    }
    else {
      format = decodeString(-1594990830 - -1049, -1594990830 - 19345, (int) key);
    }
    int size = index;
    if (!legacy) {
      size = index == 1 ? 2 : 3;
    }
    Object[] arguments = new Object[size];
    if (!legacy) {
      switch (index) {
        case 1:
          arguments[0] = decodeString(-1594990830 - -1052, 1594990830 + 15350, (int) key);
          break;
        case 2:
          arguments[0] = decodeString(-1594990830 - -1053, -1594990830 - 6954, (int) key);
          break;
        default:
          arguments[0] = decodeString(-1594990830 - -1051, 1594990830 + 1574, (int) key);
          break;
      }
    }
    if (index != 1) {
      arguments[1] = decodeString(-1594990830 - -1038, 1594990830 - 7468, (int) key);
    }
    if (index == 1 || legacy) {
      arguments[1] = decodeString(-1594990830 - -1039, 1594990830 + 7796, (int) key);
    }
    if (index != 1 && index != 2) {
      arguments[2] = decodeString(-1594990830 - -1040, -1594990830 - 13667, (int) key);
    }
    if (index == 2 || legacy) {
      arguments[2] = decodeString(-1594990830 - -1041, -1594990830 - 7461, (int) key);
    }
    String message = String.format(format, arguments);
    RuntimeException exception;
    if (index == 1) {
      exception = new IllegalStateException(message);
    }
    else {
      exception = new IllegalArgumentException(message);
    }
    throw exception;
  }

  // returns the entry of the string table chosen by selector, decoding it on first use
  private static String decodeString(int selector, int seed, int key) {
    int index = (selector ^ key ^ 0xfffffeb9) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = SnapshotStore.encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 133; break;
        case 1: shift = 66; break;
        case 2: shift = 250; break;
        case 3: shift = 113; break;
        case 4: shift = 96; break;
        case 5: shift = 22; break;
        case 6: shift = 195; break;
        case 7: shift = 145; break;
        case 8: shift = 79; break;
        case 9: shift = 99; break;
        case 10: shift = 227; break;
        case 11: shift = 166; break;
        case 12: shift = 199; break;
        case 13: shift = 239; break;
        case 14: shift = 93; break;
        case 15: shift = 81; break;
        case 16: shift = 129; break;
        case 17: shift = 1; break;
        case 18: shift = 114; break;
        case 19: shift = 161; break;
        case 20: shift = 106; break;
        case 21: shift = 36; break;
        case 22: shift = 131; break;
        case 23: shift = 230; break;
        case 24: shift = 44; break;
        case 25: shift = 30; break;
        case 26: shift = 242; break;
        case 27: shift = 103; break;
        case 28: shift = 233; break;
        case 29: shift = 23; break;
        case 30: shift = 222; break;
        case 31: shift = 132; break;
        case 32: shift = 5; break;
        case 33: shift = 51; break;
        case 34: shift = 179; break;
        case 35: shift = 2; break;
        case 36: shift = 85; break;
        case 37: shift = 206; break;
        case 38: shift = 205; break;
        case 39: shift = 172; break;
        case 40: shift = 226; break;
        case 41: shift = 212; break;
        case 42: shift = 56; break;
        case 43: shift = 146; break;
        case 44: shift = 232; break;
        case 45: shift = 204; break;
        case 46: shift = 254; break;
        case 47: shift = 59; break;
        case 48: shift = 33; break;
        case 49: shift = 27; break;
        case 50: shift = 180; break;
        case 51: shift = 16; break;
        case 52: shift = 138; break;
        case 53: shift = 221; break;
        case 54: shift = 181; break;
        case 55: shift = 68; break;
        case 56: shift = 155; break;
        case 57: shift = 50; break;
        case 58: shift = 41; break;
        case 59: shift = 143; break;
        case 60: shift = 235; break;
        case 61: shift = 17; break;
        case 62: shift = 125; break;
        case 63: shift = 184; break;
        case 64: shift = 46; break;
        case 65: shift = 57; break;
        case 66: shift = 244; break;
        case 67: shift = 128; break;
        case 68: shift = 252; break;
        case 69: shift = 168; break;
        case 70: shift = 12; break;
        case 71: shift = 119; break;
        case 72: shift = 247; break;
        case 73: shift = 34; break;
        case 74: shift = 6; break;
        case 75: shift = 121; break;
        case 76: shift = 104; break;
        case 77: shift = 13; break;
        case 78: shift = 25; break;
        case 79: shift = 165; break;
        case 80: shift = 130; break;
        case 81: shift = 152; break;
        case 82: shift = 202; break;
        case 83: shift = 163; break;
        case 84: shift = 83; break;
        case 85: shift = 203; break;
        case 86: shift = 200; break;
        case 87: shift = 234; break;
        case 88: shift = 191; break;
        case 89: shift = 120; break;
        case 90: shift = 154; break;
        case 91: shift = 159; break;
        case 92: shift = 87; break;
        case 93: shift = 208; break;
        case 94: shift = 18; break;
        case 95: shift = 170; break;
        case 96: shift = 178; break;
        case 97: shift = 162; break;
        case 98: shift = 164; break;
        case 99: shift = 110; break;
        case 100: shift = 73; break;
        case 101: shift = 95; break;
        case 102: shift = 29; break;
        case 103: shift = 100; break;
        case 104: shift = 245; break;
        case 105: shift = 71; break;
        case 106: shift = 238; break;
        case 107: shift = 171; break;
        case 108: shift = 218; break;
        case 109: shift = 24; break;
        case 110: shift = 97; break;
        case 111: shift = 225; break;
        case 112: shift = 91; break;
        case 113: shift = 64; break;
        case 114: shift = 150; break;
        case 115: shift = 237; break;
        case 116: shift = 192; break;
        case 117: shift = 216; break;
        case 118: shift = 60; break;
        case 119: shift = 137; break;
        case 120: shift = 77; break;
        case 121: shift = 176; break;
        case 122: shift = 236; break;
        case 123: shift = 109; break;
        case 124: shift = 43; break;
        case 125: shift = 20; break;
        case 126: shift = 231; break;
        case 127: shift = 201; break;
        case 128: shift = 32; break;
        case 129: shift = 190; break;
        case 130: shift = 194; break;
        case 131: shift = 185; break;
        case 132: shift = 101; break;
        case 133: shift = 54; break;
        case 134: shift = 182; break;
        case 135: shift = 249; break;
        case 136: shift = 90; break;
        case 137: shift = 92; break;
        case 138: shift = 86; break;
        case 139: shift = 198; break;
        case 140: shift = 211; break;
        case 141: shift = 147; break;
        case 142: shift = 26; break;
        case 143: shift = 215; break;
        case 144: shift = 177; break;
        case 145: shift = 158; break;
        case 146: shift = 105; break;
        case 147: shift = 78; break;
        case 148: shift = 80; break;
        case 149: shift = 3; break;
        case 150: shift = 49; break;
        case 151: shift = 135; break;
        case 152: shift = 251; break;
        case 153: shift = 123; break;
        case 154: shift = 53; break;
        case 155: shift = 55; break;
        case 156: shift = 35; break;
        case 157: shift = 126; break;
        case 158: shift = 217; break;
        case 159: shift = 188; break;
        case 160: shift = 94; break;
        case 161: shift = 196; break;
        case 162: shift = 255; break;
        case 163: shift = 151; break;
        case 164: shift = 11; break;
        case 165: shift = 62; break;
        case 166: shift = 219; break;
        case 167: shift = 61; break;
        case 168: shift = 213; break;
        case 169: shift = 31; break;
        case 170: shift = 39; break;
        case 171: shift = 89; break;
        case 172: shift = 107; break;
        case 173: shift = 102; break;
        case 174: shift = 10; break;
        case 175: shift = 229; break;
        case 176: shift = 7; break;
        case 177: shift = 169; break;
        case 178: shift = 144; break;
        case 179: shift = 0; break;
        case 180: shift = 111; break;
        case 181: shift = 127; break;
        case 182: shift = 124; break;
        case 183: shift = 209; break;
        case 184: shift = 174; break;
        case 185: shift = 8; break;
        case 186: shift = 98; break;
        case 187: shift = 134; break;
        case 188: shift = 70; break;
        case 189: shift = 173; break;
        case 190: shift = 63; break;
        case 191: shift = 118; break;
        case 192: shift = 207; break;
        case 193: shift = 193; break;
        case 194: shift = 241; break;
        case 195: shift = 116; break;
        case 196: shift = 67; break;
        case 197: shift = 88; break;
        case 198: shift = 175; break;
        case 199: shift = 38; break;
        case 200: shift = 186; break;
        case 201: shift = 42; break;
        case 202: shift = 210; break;
        case 203: shift = 112; break;
        case 204: shift = 74; break;
        case 205: shift = 76; break;
        case 206: shift = 122; break;
        case 207: shift = 37; break;
        case 208: shift = 142; break;
        case 209: shift = 48; break;
        case 210: shift = 220; break;
        case 211: shift = 140; break;
        case 212: shift = 228; break;
        case 213: shift = 141; break;
        case 214: shift = 253; break;
        case 215: shift = 223; break;
        case 216: shift = 108; break;
        case 217: shift = 58; break;
        case 218: shift = 148; break;
        case 219: shift = 136; break;
        case 220: shift = 14; break;
        case 221: shift = 21; break;
        case 222: shift = 149; break;
        case 223: shift = 75; break;
        case 224: shift = 167; break;
        case 225: shift = 65; break;
        case 226: shift = 115; break;
        case 227: shift = 9; break;
        case 228: shift = 224; break;
        case 229: shift = 246; break;
        case 230: shift = 248; break;
        case 231: shift = 183; break;
        case 232: shift = 19; break;
        case 233: shift = 52; break;
        case 234: shift = 28; break;
        case 235: shift = 153; break;
        case 236: shift = 15; break;
        case 237: shift = 4; break;
        case 238: shift = 84; break;
        case 239: shift = 45; break;
        case 240: shift = 187; break;
        case 241: shift = 139; break;
        case 242: shift = 40; break;
        case 243: shift = 72; break;
        case 244: shift = 69; break;
        case 245: shift = 189; break;
        case 246: shift = 197; break;
        case 247: shift = 157; break;
        case 248: shift = 156; break;
        case 249: shift = 243; break;
        case 250: shift = 214; break;
        case 251: shift = 47; break;
        case 252: shift = 160; break;
        case 253: shift = 117; break;
        case 254: shift = 240; break;
        default: shift = 82; break;
      }
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        char c = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (c ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (c ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // calls the method and rethrows what the called code threw instead of the reflective wrapper
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
