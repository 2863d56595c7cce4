package com.jetbrains.codeWithMe.certpath;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ArgPacker;

// Fields and methods are reached through ArgPacker by numeric ids.
public class SignedJsonPayload {
  private static final String EMPTY = "";
  private static final PkixCertPathLoader primaryDecryptor;
  private static final PkixCertPathLoader fallbackDecryptor;

  private static final Function<Map<String, JsonElement>, String> keyName;
  private static final Function<Map<String, JsonElement>, String> valueText;
  private static final Function<Map<String, JsonElement>, String> description;
  private static final Function<Map<String, JsonElement>, String> url;
  private static final Function<Map<String, JsonElement>, String> path;
  private static final Function<Map<String, JsonElement>, Boolean> active;
  private static final Function<Map<String, JsonElement>, String> hash;
  private static final Function<Map<String, JsonElement>, String> signature;
  private static final Function<Map<String, JsonElement>, Integer> count;
  private static final Function<Map<String, JsonElement>, Boolean> enabled;
  private static final Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> entries;
  private static final Function<Map<String, JsonElement>, String> label;
  private static final Function<Map<String, JsonElement>, LocalDate> issuedDate;
  private static final Function<Map<String, JsonElement>, LocalDate> expiryDate;
  private static final Function<Map<String, JsonElement>, Boolean> expired;
  private static final Function<Map<String, JsonElement>, Map<String, JsonElement>> metadata;
  private static final Function<Map<String, JsonElement>, String> token;
  private static final Function<Map<String, JsonElement>, String> version;
  private static final Function<Map<String, JsonElement>, String> checksum;

  private final String source;
  private final Map<String, JsonElement> json;

  public SignedJsonPayload(String claim) throws Exception {
    this(claim, false);
  }

  public SignedJsonPayload(String claim, boolean fromBuiltin) throws Exception {
    try {
      long seed = 86155520317021L;
      source = claim;
      String[] parts = claim.split("");
      if (parts.length != 4) {
        throw new PayloadException(decodeString(1523688750 - (char) -11661, 1523557680 + (char) -2011, (int) seed));
      }
      Object[] decryptArgs = ArgPacker.pack(parts[1], parts[2], parts[3], fromBuiltin);
      Method decryptMethod = ArgPacker.resolveMethod(1526867520702790114L, seed);
      String decrypted;
      try {
        decrypted = (String) decryptMethod.invoke(null, decryptArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JsonElement root = Json.Default.parseToJsonElement(decrypted);
      if (!(root instanceof JsonObject)) {
        throw new PayloadException(decodeString(1523688750 - (char) -11660, 1523688750 - (char) -12697, (int) seed));
      }
      json = (JsonObject) root;
      String expectedName = parts[0];
      Object[] nameArgs = ArgPacker.pack();
      Method nameMethod = ArgPacker.resolveMethod(1527650223881990899L, seed);
      String name;
      try {
        name = (String) nameMethod.invoke(this, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!expectedName.equals(name)) {
        throw new PayloadException(decodeString(1523688750 - (char) -11659, -1523688750 - -(char) -1419, (int) seed));
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static SignedJsonPayload ofMatching(String cwTicket, Iterable<String> supportedProducts) {
    try {
      long seed = 40813382186221L;
      try {
        if (cwTicket != null) {
          Object[] setArgs = ArgPacker.pack(supportedProducts, new HashSet());
          Method toSet = ArgPacker.resolveMethod(-5223228579577554541L, seed);
          Object converted;
          try {
            converted = toSet.invoke(null, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          HashSet productSet = (HashSet) converted;
          if (!productSet.isEmpty()) {
            SignedJsonPayload signedJsonPayload = new SignedJsonPayload(cwTicket);
            Object[] keysArgs = ArgPacker.pack();
            Method keysMethod = ArgPacker.resolveMethod(-5223136003640003125L, seed);
            Iterable keys;
            try {
              keys = (Iterable) keysMethod.invoke(signedJsonPayload, keysArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Iterator iterator = keys.iterator();

            while (iterator.hasNext()) {
              String supportedProduct = (String) iterator.next();
              if (productSet.contains(supportedProduct)) {
                return signedJsonPayload;
              }
            }
            return null;
          }
        }
        return null;
      } catch (Exception e) {
        return null;
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public String getSource() {
    try {
      return (String) ArgPacker.resolveField(-9135041849788747908L, 9259731419735L).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public String getName() {
    try {
      long seed = 136388793330542L;
      return (String) ((Function) ArgPacker.resolveField(-1728970824631466014L, seed).get(null))
          .apply((Map) ArgPacker.resolveField(-1729054892077742877L, seed).get(this));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public String getDescription() {
    try {
      long seed = 98931881791767L;
      return (String) ((Function) ArgPacker.resolveField(-3280607935876313889L, seed).get(null))
          .apply((Map) ArgPacker.resolveField(-3280858800689103206L, seed).get(this));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public String getUrl() {
    try {
      long seed = 112945498660676L;
      return (String) ((Function) ArgPacker.resolveField(-7193511134168794929L, seed).get(null))
          .apply((Map) ArgPacker.resolveField(-7193599841328533303L, seed).get(this));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public String getSignature() {
    try {
      long seed = 6228216516403L;
      return (String) ((Function) ArgPacker.resolveField(883558155332310206L, seed).get(null))
          .apply((Map) ArgPacker.resolveField(890674915886227646L, seed).get(this));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public String getPath() {
    try {
      long seed = 28355704284764L;
      return (String) ((Function) ArgPacker.resolveField(7290323606348426388L, seed).get(null))
          .apply((Map) ArgPacker.resolveField(7292256325670767057L, seed).get(this));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public boolean isActive() {
    try {
      long seed = 128292913453313L;
      return Boolean.TRUE.equals(((Function) ArgPacker.resolveField(-7317804936400670812L, seed).get(null))
          .apply((Map) ArgPacker.resolveField(-7318875951417952628L, seed).get(this)));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public boolean isExpired() {
    try {
      long seed = 135440364409955L;
      return Boolean.TRUE.equals(((Function) ArgPacker.resolveField(1662825117021043219L, seed).get(null))
          .apply((Map) ArgPacker.resolveField(1660753598462753774L, seed).get(this)));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public String getToken() {
    try {
      long seed = 80654486983973L;
      return (String) ((Function) ArgPacker.resolveField(-3002701208097209893L, seed).get(null))
          .apply((Map) ArgPacker.resolveField(-3005557996092245336L, seed).get(this));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public String getChecksum() {
    try {
      long seed = 33707730793468L;
      return (String) ((Function) ArgPacker.resolveField(-1113123023558582986L, seed).get(null))
          .apply((Map) ArgPacker.resolveField(-1111462082818335631L, seed).get(this));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public int getCount() {
    try {
      long seed = 105331712857146L;
      Integer value = (Integer) ((Function) ArgPacker.resolveField(1678692370876840398L, seed).get(null))
          .apply((Map) ArgPacker.resolveField(1681261561945652151L, seed).get(this));
      return value == null ? 0 : value;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public Iterable<String> getKeys() {
    try {
      long seed = 74542765212287L;
      Object[] mapArgs = ArgPacker.pack(
          (Iterable) ((Function) ArgPacker.resolveField(-9147221816796382790L, seed).get(null))
              .apply((Map) ArgPacker.resolveField(-9146786120383107598L, seed).get(this)),
          ArgPacker.resolveField(-9147545880732036300L, seed).get(null));
      Method mapMethod = ArgPacker.resolveMethod(-9147600106515321941L, seed);
      Object mapped;
      try {
        mapped = mapMethod.invoke(null, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ArgPacker.pack(mapped, (Predicate<String>) Objects::nonNull);
      Method filterMethod = ArgPacker.resolveMethod(-9147375375931550967L, seed);
      try {
        return (Iterable) filterMethod.invoke(null, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public LocalDate findIssueDate(String productId) {
    try {
      long seed = 94019698232789L;
      Function extractor = (Function) ArgPacker.resolveField(1056002885823627848L, seed).get(null);
      Object[] entryArgs = ArgPacker.pack(productId);
      Method entryMethod = ArgPacker.resolveMethod(1055651440709708894L, seed);
      Map entry;
      try {
        entry = (Map) entryMethod.invoke(this, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (LocalDate) extractor.apply(entry);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public LocalDate findExpiryDate(String productId) {
    try {
      long seed = 107321927035859L;
      Function extractor = (Function) ArgPacker.resolveField(7539084575605054974L, seed).get(null);
      Object[] entryArgs = ArgPacker.pack(productId);
      Method entryMethod = ArgPacker.resolveMethod(7539124169988950616L, seed);
      Map entry;
      try {
        entry = (Map) entryMethod.invoke(this, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (LocalDate) extractor.apply(entry);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public boolean checkFlag(String productId) {
    try {
      long seed = 125489580304015L;
      Boolean expected = Boolean.TRUE;
      Function extractor = (Function) ArgPacker.resolveField(7348960724678025045L, seed).get(null);
      Object[] entryArgs = ArgPacker.pack(productId);
      Method entryMethod = ArgPacker.resolveMethod(7348830910811064068L, seed);
      Map entry;
      try {
        entry = (Map) entryMethod.invoke(this, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(extractor.apply(entry));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public boolean isCurrent(String productId) {
    try {
      long seed = 1970277394017L;
      Object[] entryArgs = ArgPacker.pack(productId);
      Method entryMethod = ArgPacker.resolveMethod(2671260392226392042L, seed);
      Map entry;
      try {
        entry = (Map) entryMethod.invoke(this, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (entry.isEmpty()) {
        return true;
      }
      LocalDate issued = (LocalDate) ((Function) ArgPacker.resolveField(2671291172766978124L, seed).get(null)).apply(entry);
      if (issued == null) {
        return false;
      }
      LocalDate nowDate = LocalDate.now();
      if (!issued.isBefore(nowDate)) {
        return false;
      }
      Object[] graceArgs = ArgPacker.pack();
      Method graceMethod = ArgPacker.resolveMethod(2671419708894706120L, seed);
      int gracePeriod;
      try {
        gracePeriod = (Integer) graceMethod.invoke(this, graceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return issued.plusDays(1 + gracePeriod).isBefore(nowDate);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public int findInt(String productId) {
    try {
      long seed = 19857525805077L;
      try {
        Object[] lookupArgs = ArgPacker.pack(productId, decodeString(-1891995450 - 7126, -1891995450 - -520, (int) seed));
        Method lookupMethod = ArgPacker.resolveMethod(-7827162329411670184L, seed);
        String numText;
        try {
          numText = (String) lookupMethod.invoke(this, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return numText == null ? -1 : Integer.parseInt(numText);
      } catch (NumberFormatException e) {
        return -1;
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public Boolean findBoolean(String productId) {
    try {
      long seed = 55321360898843L;
      Object[] entryArgs = ArgPacker.pack(productId);
      Method entryMethod = ArgPacker.resolveMethod(-7464704604450178416L, seed);
      Map entry;
      try {
        entry = (Map) entryMethod.invoke(this, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Map boolSection = (Map) ((Function) ArgPacker.resolveField(-7462684982618566587L, seed).get(null)).apply(entry);
      String boolText = (String) ((Function) ArgPacker.resolveField(-7462647779940183964L, seed).get(null)).apply(boolSection);
      return boolText == null ? null : Boolean.parseBoolean(boolText);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public String findString(String productId) {
    try {
      long seed = 53690403764481L;
      Object[] entryArgs = ArgPacker.pack(productId);
      Method entryMethod = ArgPacker.resolveMethod(-5011934424369522550L, seed);
      Map entry;
      try {
        entry = (Map) entryMethod.invoke(this, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Map strSection = (Map) ((Function) ArgPacker.resolveField(-5011040700376944033L, seed).get(null)).apply(entry);
      return (String) ((Function) ArgPacker.resolveField(-5010926154173069369L, seed).get(null)).apply(strSection);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public String lookup(String section, String key) {
    try {
      long seed = 18158573957862L;
      Function valueMapper;
      if (decodeString(547741530 + (char) -26966, 547741530 + 27097, (int) seed).equals(key)) {
        valueMapper = (Function) ArgPacker.resolveField(-5651208755965521347L, seed).get(null);
      } else {
        Object[] mapperArgs = ArgPacker.pack(key);
        Method mapperMethod = ArgPacker.resolveMethod(-5651107012695432340L, seed);
        try {
          valueMapper = (Function) mapperMethod.invoke(null, mapperArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Function contentMapper = (Function) ArgPacker.resolveField(-5651431083537204808L, seed).get(null);
      Object[] entryArgs = ArgPacker.pack(section);
      Method entryMethod = ArgPacker.resolveMethod(-5650565742675946643L, seed);
      Map sectionMap;
      try {
        sectionMap = (Map) entryMethod.invoke(this, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (String) valueMapper.apply((Map) contentMapper.apply(sectionMap));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private Map<String, JsonElement> findEntry(String productId) {
    try {
      long seed = 25775603059356L;
      Iterator iterator = ((Iterable) ((Function) ArgPacker.resolveField(715472567066259801L, seed).get(null))
          .apply((Map) ArgPacker.resolveField(716990186884949265L, seed).get(this))).iterator();

      while (iterator.hasNext()) {
        Map map = (Map) iterator.next();
        if (productId.equals(((Function) ArgPacker.resolveField(715570715193088983L, seed).get(null)).apply(map))) {
          return map;
        }
      }
      return Collections.emptyMap();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static String decrypt(String payload, String signature, String publicKey, boolean useBuiltinDistro) throws Exception {
    try {
      long seed = 37091168452499L;
      Verifier verifier = new Verifier();
      PkixCertPathLoader decryptor = useBuiltinDistro
              ? (PkixCertPathLoader) ArgPacker.resolveField(9007026591423726943L, seed).get(null)
              : (PkixCertPathLoader) ArgPacker.resolveField(9007080722451297549L, seed).get(null);
      Object[] keyArgs = ArgPacker.pack(publicKey);
      Method decodeMethod = ArgPacker.resolveMethod(9007166963670141626L, seed);
      byte[] keyBytes;
      try {
        keyBytes = (byte[]) decodeMethod.invoke(null, keyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] loadArgs = ArgPacker.pack(keyBytes, Collections.emptySet(), false);
      Method loadMethod = ArgPacker.resolveMethod(9033347548569142752L, seed);
      LoadedCertPath certPath;
      try {
        certPath = (LoadedCertPath) loadMethod.invoke(decryptor, loadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] certArgs = ArgPacker.pack();
      Method certMethod = ArgPacker.resolveMethod(9026122418586243481L, seed);
      Object certificate;
      try {
        certificate = certMethod.invoke(certPath, certArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] signingKeyArgs = ArgPacker.pack();
      Method signingKeyMethod = ArgPacker.resolveMethod(8973895867630794407L, seed);
      Object signingKey;
      try {
        signingKey = signingKeyMethod.invoke(certificate, signingKeyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] initArgs = ArgPacker.pack(signingKey);
      Method initMethod = ArgPacker.resolveMethod(9006703570852060691L, seed);
      try {
        initMethod.invoke(verifier, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dataArgs = ArgPacker.pack(payload);
      Method dataDecodeMethod = ArgPacker.resolveMethod(9007166963670141626L, seed);
      byte[] data;
      try {
        data = (byte[]) dataDecodeMethod.invoke(null, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] updateArgs = ArgPacker.pack(data, 0, data.length);
      Method updateMethod = ArgPacker.resolveMethod(9006775818412238848L, seed);
      try {
        updateMethod.invoke(verifier, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sigArgs = ArgPacker.pack(signature);
      Method sigDecodeMethod = ArgPacker.resolveMethod(9007166963670141626L, seed);
      byte[] sigBytes;
      try {
        sigBytes = (byte[]) sigDecodeMethod.invoke(null, sigArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] verifyArgs = ArgPacker.pack(sigBytes);
      Method verifyMethod = ArgPacker.resolveMethod(9006805359082791452L, seed);
      boolean verified;
      try {
        verified = (Boolean) verifyMethod.invoke(verifier, verifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (verified) {
        return new String(data, StandardCharsets.UTF_8);
      }
      throw new PayloadException(decodeString(169080300 + (char) -14972, 169080300 + (char) -13918, (int) seed));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Function<Map<String, JsonElement>, Integer> intExtractor(String key) {
    try {
      long seed = 134141580030445L;
      Object[] extractorArgs = ArgPacker.pack(key, (Function<JsonElement, Integer>) (JsonElement e) -> {
        if (!(e instanceof JsonPrimitive)) {
          return null;
        } else {
          JsonPrimitive prim = (JsonPrimitive) e;
          if (prim.isString()) {
            return null;
          } else {
            try {
              return Integer.parseInt(prim.getContent());
            } catch (NumberFormatException ex) {
              return null;
            }
          }
        }
      });
      Method factory = ArgPacker.resolveMethod(3645887207406414766L, seed);
      try {
        return (Function) factory.invoke(null, extractorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Function<Map<String, JsonElement>, String> stringExtractor(String key) {
    try {
      long seed = 117095624776828L;
      Object[] extractorArgs = ArgPacker.pack(key, (Function<JsonElement, String>) e ->
          e instanceof JsonPrimitive && ((JsonPrimitive) e).isString() ? ((JsonPrimitive) e).getContent() : null);
      Method factory = ArgPacker.resolveMethod(-6986812115642415553L, seed);
      try {
        return (Function) factory.invoke(null, extractorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Function<Map<String, JsonElement>, Boolean> booleanExtractor(String key) {
    try {
      long seed = 136334323911478L;
      Object[] extractorArgs = ArgPacker.pack(key, (Function<JsonElement, Boolean>) (JsonElement e) -> {
        if (!(e instanceof JsonPrimitive)) {
          return null;
        } else {
          JsonPrimitive prim = (JsonPrimitive) e;
          return prim.isString() ? null : Boolean.parseBoolean(prim.getContent());
        }
      });
      Method factory = ArgPacker.resolveMethod(-8627829364482829963L, seed);
      try {
        return (Function) factory.invoke(null, extractorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Function<Map<String, JsonElement>, LocalDate> dateExtractor(String key) {
    try {
      long seed = 135980834509473L;
      Object[] extractorArgs = ArgPacker.pack(key, (Function<JsonElement, LocalDate>) (JsonElement e) -> {
        try {
          long lambdaSeed = 53596962402146L;
          if (!(e instanceof JsonPrimitive)) {
            return null;
          }
          JsonPrimitive prim = (JsonPrimitive) e;
          if (!prim.isString()) {
            return null;
          }
          Object[] parseArgs = ArgPacker.pack(prim.getContent());
          Method parseMethod = ArgPacker.resolveMethod(-6046824054083508218L, lambdaSeed);
          try {
            return (LocalDate) parseMethod.invoke(null, parseArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method factory = ArgPacker.resolveMethod(5896560694982461666L, seed);
      try {
        return (Function) factory.invoke(null, extractorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public static LocalDate parseDate(@NotNull String dateStr) {
    try {
      return LocalDate.parse(dateStr);
    } catch (DateTimeParseException var2) {
      return null;
    }
  }

  private static Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> listExtractor(String key) {
    try {
      long seed = 102198724578216L;
      Object[] extractorArgs = ArgPacker.pack(key, (Function<JsonElement, Iterable>) (JsonElement e) -> {
        try {
          long lambdaSeed = 128004948403166L;
          if (!(e instanceof JsonArray)) {
            return Collections.emptyList();
          }
          Object[] mapArgs = ArgPacker.pack(
                  (JsonArray) e,
                  (Function<JsonElement, JsonObject>) it -> it instanceof JsonObject ? (JsonObject) it : null
          );
          Method mapMethod = ArgPacker.resolveMethod(-6869109233302631926L, lambdaSeed);
          Object jsonObjects;
          try {
            jsonObjects = mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] filterArgs = ArgPacker.pack(jsonObjects, (Predicate<Map>) Objects::nonNull);
          Method filterMethod = ArgPacker.resolveMethod(-6868894124389305688L, lambdaSeed);
          try {
            return (Iterable) filterMethod.invoke(null, filterArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method factory = ArgPacker.resolveMethod(-3972757700364774933L, seed);
      try {
        return (Function) factory.invoke(null, extractorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static <T> Function<Map<String, JsonElement>, T> sameType(String key, Function<JsonElement, T> transformer) {
    return (Map<String, JsonElement> data) -> transformer.apply(data.get(key));
  }

  private static final String[] strings;
  private static final String[] cache;

  static {
    try {
      long seed = 51144626447386L;
      String[] encoded = new String[24];
      int encodedIdx = 0;
      String pool = "";
      int poolSize = pool.length();
      char delimiter = '\u0015';
      int cursor = -1;
      int state = 28;
      boolean lastPool = false;
      // Two pools of length-prefixed chunks; each chunk is XOR-masked with the pool key and a 7-entry table.
      while (true) {
        cursor++;
        char[] chars = pool.substring(cursor, cursor + delimiter).toCharArray();
        int tableIndex = 0;
        do {
          chars[tableIndex] = (char) (chars[tableIndex] ^ (state ^ new int[]{63, 92, 16, 48, 42, 96, 43}[tableIndex % 7]));
          ++tableIndex;
        } while (tableIndex < chars.length);
        encoded[encodedIdx++] = new String(chars).intern();
        if ((cursor += delimiter) < poolSize) {
          delimiter = pool.charAt(cursor);
          continue;
        }
        if (lastPool) {
          break;
        }
        pool = "";
        poolSize = pool.length();
        delimiter = '\u000b';
        cursor = -1;
        state = 1;
        lastPool = true;
      }
      strings = encoded;
      cache = new String[24];

      Object[] factoryArgs = ArgPacker.pack();
      Method factory = ArgPacker.resolveMethod(-6381662499176078595L, seed);
      try {
        primaryDecryptor = (PkixCertPathLoader) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack();
      factory = ArgPacker.resolveMethod(-6382711831537734070L, seed);
      try {
        fallbackDecryptor = (PkixCertPathLoader) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22448, 155973300 - (char) -1854, (int) seed));
      factory = ArgPacker.resolveMethod(-6381879831058778736L, seed);
      try {
        keyName = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22449, -155842230 + -(char) -3506, (int) seed));
      factory = ArgPacker.resolveMethod(-6381879831058778736L, seed);
      try {
        valueText = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22442, -155842230 + -(char) -5833, (int) seed));
      factory = ArgPacker.resolveMethod(-6381879831058778736L, seed);
      try {
        description = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22443, 155842230 + (char) -7223, (int) seed));
      factory = ArgPacker.resolveMethod(-6381879831058778736L, seed);
      try {
        url = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22444, 155842230 + (char) -28989, (int) seed));
      factory = ArgPacker.resolveMethod(-6381879831058778736L, seed);
      try {
        path = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22445, -155842230 + -(char) -24149, (int) seed));
      factory = ArgPacker.resolveMethod(-6382618928398198695L, seed);
      try {
        active = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22438, -155842230 + -(char) -14916, (int) seed));
      factory = ArgPacker.resolveMethod(-6381879831058778736L, seed);
      try {
        hash = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22439, -155842230 + -(char) -13897, (int) seed));
      factory = ArgPacker.resolveMethod(-6381879831058778736L, seed);
      try {
        signature = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22440, 155842230 + (char) -20105, (int) seed));
      factory = ArgPacker.resolveMethod(-6382578689039261767L, seed);
      try {
        count = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22441, 155842230 + (char) -28033, (int) seed));
      factory = ArgPacker.resolveMethod(-6382618928398198695L, seed);
      try {
        enabled = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22434, -155842230 + -(char) -24277, (int) seed));
      factory = ArgPacker.resolveMethod(-6382509382293463845L, seed);
      try {
        entries = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22435, -155842230 + -(char) -25657, (int) seed));
      factory = ArgPacker.resolveMethod(-6381879831058778736L, seed);
      try {
        label = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22436, -155973300 - -(char) -294, (int) seed));
      factory = ArgPacker.resolveMethod(-6382391033205836376L, seed);
      try {
        issuedDate = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22437, 155842230 + (char) -10721, (int) seed));
      factory = ArgPacker.resolveMethod(-6382391033205836376L, seed);
      try {
        expiryDate = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22430, -155842230 + -(char) -19930, (int) seed));
      factory = ArgPacker.resolveMethod(-6382618928398198695L, seed);
      try {
        expired = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22431, -155973300 - -(char) -749, (int) seed),
          (Function<JsonElement, Map>) element -> element instanceof JsonObject ? (JsonObject) element : Collections.emptyMap());
      factory = ArgPacker.resolveMethod(-6381706648206360999L, seed);
      try {
        metadata = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22446, -155842230 + -(char) -22149, (int) seed));
      factory = ArgPacker.resolveMethod(-6381879831058778736L, seed);
      try {
        token = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22432, -155842230 + -(char) -18727, (int) seed));
      factory = ArgPacker.resolveMethod(-6381879831058778736L, seed);
      try {
        version = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      factoryArgs = ArgPacker.pack(decodeString(-155842230 + -(char) -22433, -155842230 + -(char) -24642, (int) seed));
      factory = ArgPacker.resolveMethod(-6381879831058778736L, seed);
      try {
        checksum = (Function) factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Decodes and caches the string at the slot selected by index and seed.
  private static String decodeString(final int index, final int key, final int seed) {
    int slot = (index ^ seed ^ 0xffffc4e6) & 0xffff;

    if (cache[slot] == null) {
      final char[] chars = strings[slot].toCharArray();
      int xor0;

      switch (chars[0] & 0xff) {
        case 0x00: {
          xor0 = 0x25;
          break;
        }
        case 0x01: {
          xor0 = 0xb0;
          break;
        }
        case 0x02: {
          xor0 = 0x50;
          break;
        }
        case 0x03: {
          xor0 = 0xc1;
          break;
        }
        case 0x04: {
          xor0 = 0xaa;
          break;
        }
        case 0x05: {
          xor0 = 0x2b;
          break;
        }
        case 0x06: {
          xor0 = 0x14;
          break;
        }
        case 0x07: {
          xor0 = 0xb4;
          break;
        }
        case 0x08: {
          xor0 = 0x56;
          break;
        }
        case 0x09: {
          xor0 = 0x75;
          break;
        }
        case 0x0a: {
          xor0 = 0xcb;
          break;
        }
        case 0x0b: {
          xor0 = 0x03;
          break;
        }
        case 0x0c: {
          xor0 = 0xeb;
          break;
        }
        case 0x0d: {
          xor0 = 0xc7;
          break;
        }
        case 0x0e: {
          xor0 = 0xf1;
          break;
        }
        case 0x0f: {
          xor0 = 0x2c;
          break;
        }
        case 0x10: {
          xor0 = 0xe7;
          break;
        }
        case 0x11: {
          xor0 = 0x0f;
          break;
        }
        case 0x12: {
          xor0 = 0xb8;
          break;
        }
        case 0x13: {
          xor0 = 0x15;
          break;
        }
        case 0x14: {
          xor0 = 0x30;
          break;
        }
        case 0x15: {
          xor0 = 0x38;
          break;
        }
        case 0x16: {
          xor0 = 0x62;
          break;
        }
        case 0x17: {
          xor0 = 0x20;
          break;
        }
        case 0x18: {
          xor0 = 0x0b;
          break;
        }
        case 0x19: {
          xor0 = 0x85;
          break;
        }
        case 0x1a: {
          xor0 = 0x04;
          break;
        }
        case 0x1b: {
          xor0 = 0x67;
          break;
        }
        case 0x1c: {
          xor0 = 0xd1;
          break;
        }
        case 0x1d: {
          xor0 = 0x39;
          break;
        }
        case 0x1e: {
          xor0 = 0xed;
          break;
        }
        case 0x1f: {
          xor0 = 0xd2;
          break;
        }
        case 0x20: {
          xor0 = 0xfa;
          break;
        }
        case 0x21: {
          xor0 = 0x48;
          break;
        }
        case 0x22: {
          xor0 = 0x2a;
          break;
        }
        case 0x23: {
          xor0 = 0xad;
          break;
        }
        case 0x24: {
          xor0 = 0x79;
          break;
        }
        case 0x25: {
          xor0 = 0xde;
          break;
        }
        case 0x26: {
          xor0 = 0xdf;
          break;
        }
        case 0x27: {
          xor0 = 0xbb;
          break;
        }
        case 0x28: {
          xor0 = 0xa3;
          break;
        }
        case 0x29: {
          xor0 = 0x2f;
          break;
        }
        case 0x2a: {
          xor0 = 0x3a;
          break;
        }
        case 0x2b: {
          xor0 = 0x4e;
          break;
        }
        case 0x2c: {
          xor0 = 0xea;
          break;
        }
        case 0x2d: {
          xor0 = 0x1d;
          break;
        }
        case 0x2e: {
          xor0 = 0xfd;
          break;
        }
        case 0x2f: {
          xor0 = 0x06;
          break;
        }
        case 0x30: {
          xor0 = 0xf9;
          break;
        }
        case 0x31: {
          xor0 = 0x87;
          break;
        }
        case 0x32: {
          xor0 = 0xef;
          break;
        }
        case 0x33: {
          xor0 = 0x10;
          break;
        }
        case 0x34: {
          xor0 = 0x89;
          break;
        }
        case 0x35: {
          xor0 = 0xc4;
          break;
        }
        case 0x36: {
          xor0 = 0xff;
          break;
        }
        case 0x37: {
          xor0 = 0x37;
          break;
        }
        case 0x38: {
          xor0 = 0xd8;
          break;
        }
        case 0x39: {
          xor0 = 0x70;
          break;
        }
        case 0x3a: {
          xor0 = 0xdc;
          break;
        }
        case 0x3b: {
          xor0 = 0xd5;
          break;
        }
        case 0x3c: {
          xor0 = 0xe0;
          break;
        }
        case 0x3d: {
          xor0 = 0x47;
          break;
        }
        case 0x3e: {
          xor0 = 0x90;
          break;
        }
        case 0x3f: {
          xor0 = 0xf3;
          break;
        }
        case 0x40: {
          xor0 = 0x0a;
          break;
        }
        case 0x41: {
          xor0 = 0x12;
          break;
        }
        case 0x42: {
          xor0 = 0xb2;
          break;
        }
        case 0x43: {
          xor0 = 0xfe;
          break;
        }
        case 0x44: {
          xor0 = 0x66;
          break;
        }
        case 0x45: {
          xor0 = 0xf0;
          break;
        }
        case 0x46: {
          xor0 = 0xc0;
          break;
        }
        case 0x47: {
          xor0 = 0xc9;
          break;
        }
        case 0x48: {
          xor0 = 0x61;
          break;
        }
        case 0x49: {
          xor0 = 0x13;
          break;
        }
        case 0x4a: {
          xor0 = 0x3f;
          break;
        }
        case 0x4b: {
          xor0 = 0x94;
          break;
        }
        case 0x4c: {
          xor0 = 0x4d;
          break;
        }
        case 0x4d: {
          xor0 = 0x1c;
          break;
        }
        case 0x4e: {
          xor0 = 0xe9;
          break;
        }
        case 0x4f: {
          xor0 = 0x35;
          break;
        }
        case 0x50: {
          xor0 = 0x6e;
          break;
        }
        case 0x51: {
          xor0 = 0x51;
          break;
        }
        case 0x52: {
          xor0 = 0x53;
          break;
        }
        case 0x53: {
          xor0 = 0x6d;
          break;
        }
        case 0x54: {
          xor0 = 0x3e;
          break;
        }
        case 0x55: {
          xor0 = 0xcd;
          break;
        }
        case 0x56: {
          xor0 = 0x45;
          break;
        }
        case 0x57: {
          xor0 = 0xa0;
          break;
        }
        case 0x58: {
          xor0 = 0x26;
          break;
        }
        case 0x59: {
          xor0 = 0xaf;
          break;
        }
        case 0x5a: {
          xor0 = 0x76;
          break;
        }
        case 0x5b: {
          xor0 = 0xa5;
          break;
        }
        case 0x5c: {
          xor0 = 0xcf;
          break;
        }
        case 0x5d: {
          xor0 = 0xb5;
          break;
        }
        case 0x5e: {
          xor0 = 0x4a;
          break;
        }
        case 0x5f: {
          xor0 = 0xc8;
          break;
        }
        case 0x60: {
          xor0 = 0xf5;
          break;
        }
        case 0x61: {
          xor0 = 0x7e;
          break;
        }
        case 0x62: {
          xor0 = 0xa7;
          break;
        }
        case 0x63: {
          xor0 = 0xb3;
          break;
        }
        case 0x64: {
          xor0 = 0x8d;
          break;
        }
        case 0x65: {
          xor0 = 0x55;
          break;
        }
        case 0x66: {
          xor0 = 0x80;
          break;
        }
        case 0x67: {
          xor0 = 0x58;
          break;
        }
        case 0x68: {
          xor0 = 0xe3;
          break;
        }
        case 0x69: {
          xor0 = 0x28;
          break;
        }
        case 0x6a: {
          xor0 = 0xfb;
          break;
        }
        case 0x6b: {
          xor0 = 0x3d;
          break;
        }
        case 0x6c: {
          xor0 = 0xbd;
          break;
        }
        case 0x6d: {
          xor0 = 0x99;
          break;
        }
        case 0x6e: {
          xor0 = 0x27;
          break;
        }
        case 0x6f: {
          xor0 = 0x9a;
          break;
        }
        case 0x70: {
          xor0 = 0x92;
          break;
        }
        case 0x71: {
          xor0 = 0x09;
          break;
        }
        case 0x72: {
          xor0 = 0x1f;
          break;
        }
        case 0x73: {
          xor0 = 0xd7;
          break;
        }
        case 0x74: {
          xor0 = 0x7b;
          break;
        }
        case 0x75: {
          xor0 = 0xae;
          break;
        }
        case 0x76: {
          xor0 = 0x93;
          break;
        }
        case 0x77: {
          xor0 = 0xe5;
          break;
        }
        case 0x78: {
          xor0 = 0x41;
          break;
        }
        case 0x79: {
          xor0 = 0x83;
          break;
        }
        case 0x7a: {
          xor0 = 0xbc;
          break;
        }
        case 0x7b: {
          xor0 = 0xe6;
          break;
        }
        case 0x7c: {
          xor0 = 0xf6;
          break;
        }
        case 0x7d: {
          xor0 = 0xe4;
          break;
        }
        case 0x7e: {
          xor0 = 0x65;
          break;
        }
        case 0x7f: {
          xor0 = 0x8e;
          break;
        }
        case 0x80: {
          xor0 = 0xa6;
          break;
        }
        case 0x81: {
          xor0 = 0xc6;
          break;
        }
        case 0x82: {
          xor0 = 0xd6;
          break;
        }
        case 0x83: {
          xor0 = 0x59;
          break;
        }
        case 0x84: {
          xor0 = 0x8c;
          break;
        }
        case 0x85: {
          xor0 = 0x74;
          break;
        }
        case 0x86: {
          xor0 = 0x0e;
          break;
        }
        case 0x87: {
          xor0 = 0xba;
          break;
        }
        case 0x88: {
          xor0 = 0x5e;
          break;
        }
        case 0x89: {
          xor0 = 0xb1;
          break;
        }
        case 0x8a: {
          xor0 = 0xa1;
          break;
        }
        case 0x8b: {
          xor0 = 0x5c;
          break;
        }
        case 0x8c: {
          xor0 = 0xab;
          break;
        }
        case 0x8d: {
          xor0 = 0x5d;
          break;
        }
        case 0x8e: {
          xor0 = 0x57;
          break;
        }
        case 0x8f: {
          xor0 = 0xa2;
          break;
        }
        case 0x90: {
          xor0 = 0x43;
          break;
        }
        case 0x91: {
          xor0 = 0x19;
          break;
        }
        case 0x92: {
          xor0 = 0x9f;
          break;
        }
        case 0x93: {
          xor0 = 0x02;
          break;
        }
        case 0x94: {
          xor0 = 0x5a;
          break;
        }
        case 0x95: {
          xor0 = 0xdb;
          break;
        }
        case 0x96: {
          xor0 = 0x29;
          break;
        }
        case 0x97: {
          xor0 = 0x44;
          break;
        }
        case 0x98: {
          xor0 = 0x6a;
          break;
        }
        case 0x99: {
          xor0 = 0x5b;
          break;
        }
        case 0x9a: {
          xor0 = 0xf7;
          break;
        }
        case 0x9b: {
          xor0 = 0x42;
          break;
        }
        case 0x9c: {
          xor0 = 0x52;
          break;
        }
        case 0x9d: {
          xor0 = 0xec;
          break;
        }
        case 0x9e: {
          xor0 = 0xc2;
          break;
        }
        case 0x9f: {
          xor0 = 0x7a;
          break;
        }
        case 0xa0: {
          xor0 = 0xa8;
          break;
        }
        case 0xa1: {
          xor0 = 0x4f;
          break;
        }
        case 0xa2: {
          xor0 = 0x6f;
          break;
        }
        case 0xa3: {
          xor0 = 0x22;
          break;
        }
        case 0xa4: {
          xor0 = 0x7d;
          break;
        }
        case 0xa5: {
          xor0 = 0x91;
          break;
        }
        case 0xa6: {
          xor0 = 0xb6;
          break;
        }
        case 0xa7: {
          xor0 = 0x88;
          break;
        }
        case 0xa8: {
          xor0 = 0x73;
          break;
        }
        case 0xa9: {
          xor0 = 0x24;
          break;
        }
        case 0xaa: {
          xor0 = 0xf2;
          break;
        }
        case 0xab: {
          xor0 = 0x33;
          break;
        }
        case 0xac: {
          xor0 = 0xfc;
          break;
        }
        case 0xad: {
          xor0 = 0x68;
          break;
        }
        case 0xae: {
          xor0 = 0x86;
          break;
        }
        case 0xaf: {
          xor0 = 0x63;
          break;
        }
        case 0xb0: {
          xor0 = 0x71;
          break;
        }
        case 0xb1: {
          xor0 = 0xee;
          break;
        }
        case 0xb2: {
          xor0 = 0x11;
          break;
        }
        case 0xb3: {
          xor0 = 0x1e;
          break;
        }
        case 0xb4: {
          xor0 = 0xce;
          break;
        }
        case 0xb5: {
          xor0 = 0x05;
          break;
        }
        case 0xb6: {
          xor0 = 0xac;
          break;
        }
        case 0xb7: {
          xor0 = 0x6b;
          break;
        }
        case 0xb8: {
          xor0 = 0xd0;
          break;
        }
        case 0xb9: {
          xor0 = 0xbf;
          break;
        }
        case 0xba: {
          xor0 = 0x3b;
          break;
        }
        case 0xbb: {
          xor0 = 0x4c;
          break;
        }
        case 0xbc: {
          xor0 = 0x5f;
          break;
        }
        case 0xbd: {
          xor0 = 0x72;
          break;
        }
        case 0xbe: {
          xor0 = 0x9c;
          break;
        }
        case 0xbf: {
          xor0 = 0xc3;
          break;
        }
        case 0xc0: {
          xor0 = 0xd9;
          break;
        }
        case 0xc1: {
          xor0 = 0x81;
          break;
        }
        case 0xc2: {
          xor0 = 0x8f;
          break;
        }
        case 0xc3: {
          xor0 = 0xdd;
          break;
        }
        case 0xc4: {
          xor0 = 0x7c;
          break;
        }
        case 0xc5: {
          xor0 = 0x9e;
          break;
        }
        case 0xc6: {
          xor0 = 0x31;
          break;
        }
        case 0xc7: {
          xor0 = 0x69;
          break;
        }
        case 0xc8: {
          xor0 = 0x2d;
          break;
        }
        case 0xc9: {
          xor0 = 0x32;
          break;
        }
        case 0xca: {
          xor0 = 0x9b;
          break;
        }
        case 0xcb: {
          xor0 = 0xa4;
          break;
        }
        case 0xcc: {
          xor0 = 0x3c;
          break;
        }
        case 0xcd: {
          xor0 = 0xb9;
          break;
        }
        case 0xce: {
          xor0 = 0x8a;
          break;
        }
        case 0xcf: {
          xor0 = 0xe1;
          break;
        }
        case 0xd0: {
          xor0 = 0x17;
          break;
        }
        case 0xd1: {
          xor0 = 0xb7;
          break;
        }
        case 0xd2: {
          xor0 = 0xca;
          break;
        }
        case 0xd3: {
          xor0 = 0x1a;
          break;
        }
        case 0xd4: {
          xor0 = 0x8b;
          break;
        }
        case 0xd5: {
          xor0 = 0x82;
          break;
        }
        case 0xd6: {
          xor0 = 0x78;
          break;
        }
        case 0xd7: {
          xor0 = 0x2e;
          break;
        }
        case 0xd8: {
          xor0 = 0x77;
          break;
        }
        case 0xd9: {
          xor0 = 0x98;
          break;
        }
        case 0xda: {
          xor0 = 0x01;
          break;
        }
        case 0xdb: {
          xor0 = 0x95;
          break;
        }
        case 0xdc: {
          xor0 = 0x23;
          break;
        }
        case 0xdd: {
          xor0 = 0x84;
          break;
        }
        case 0xde: {
          xor0 = 0xf8;
          break;
        }
        case 0xdf: {
          xor0 = 0xe8;
          break;
        }
        case 0xe0: {
          xor0 = 0x46;
          break;
        }
        case 0xe1: {
          xor0 = 0xd3;
          break;
        }
        case 0xe2: {
          xor0 = 0xd4;
          break;
        }
        case 0xe3: {
          xor0 = 0x00;
          break;
        }
        case 0xe4: {
          xor0 = 0x34;
          break;
        }
        case 0xe5: {
          xor0 = 0x4b;
          break;
        }
        case 0xe6: {
          xor0 = 0xbe;
          break;
        }
        case 0xe7: {
          xor0 = 0x64;
          break;
        }
        case 0xe8: {
          xor0 = 0x7f;
          break;
        }
        case 0xe9: {
          xor0 = 0xda;
          break;
        }
        case 0xea: {
          xor0 = 0x96;
          break;
        }
        case 0xeb: {
          xor0 = 0x54;
          break;
        }
        case 0xec: {
          xor0 = 0x6c;
          break;
        }
        case 0xed: {
          xor0 = 0x1b;
          break;
        }
        case 0xee: {
          xor0 = 0x9d;
          break;
        }
        case 0xef: {
          xor0 = 0xf4;
          break;
        }
        case 0xf0: {
          xor0 = 0x07;
          break;
        }
        case 0xf1: {
          xor0 = 0x18;
          break;
        }
        case 0xf2: {
          xor0 = 0xa9;
          break;
        }
        case 0xf3: {
          xor0 = 0x49;
          break;
        }
        case 0xf4: {
          xor0 = 0x21;
          break;
        }
        case 0xf5: {
          xor0 = 0xe2;
          break;
        }
        case 0xf6: {
          xor0 = 0x08;
          break;
        }
        case 0xf7: {
          xor0 = 0x97;
          break;
        }
        case 0xf8: {
          xor0 = 0x0d;
          break;
        }
        case 0xf9: {
          xor0 = 0x36;
          break;
        }
        case 0xfa: {
          xor0 = 0x60;
          break;
        }
        case 0xfb: {
          xor0 = 0x0c;
          break;
        }
        case 0xfc: {
          xor0 = 0x16;
          break;
        }
        case 0xfd: {
          xor0 = 0x40;
          break;
        }
        case 0xfe: {
          xor0 = 0xcc;
          break;
        }
        default: {
          xor0 = 0xc5;
          break;
        }
      }

      final int base = xor0;
      final int k = base;
      int xor1 = (key ^ seed) & 0xff;
      int key1 = (xor1 - k) < 0 ? (xor1 - k) + 256 : (xor1 - k);
      xor1 = ((key ^ seed) & 0xffff) >>> 8;
      int key2 = (xor1 - k) < 0 ? (xor1 - k) + 256 : (xor1 - k);

      for (int i = 0; i < chars.length; i++) {
        if ((i % 2) == 0) {
          chars[i] = (char) (chars[i] ^ key1);
          key1 = ((key1 << 5 | key1 >>> 3) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ key2);
          key2 = ((key2 << 5 | key2 >>> 3) ^ chars[i]) & 0xff;
        }
      }

      cache[slot] = new String(chars).intern();
    }

    return cache[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
