package com.intellij.ide.remote;

import com.intellij.ide.licensing.ApplicationContext;
import com.intellij.ide.licensing.ApplicationInfoSource;
import com.intellij.ide.licensing.Callback;
import com.intellij.ide.licensing.ChannelHandle;
import com.intellij.ide.licensing.ClientSession;
import com.intellij.ide.licensing.PluginEventListener;
import com.intellij.ide.licensing.PluginLinkBuilder;
import com.intellij.ide.dialogs.ApplicationConsumer;
import com.intellij.ide.dialogs.ErrorReportDialogs;
import com.intellij.ide.session.ClientInfo;
import com.intellij.ide.session.RemoteTarget;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ArgPacker;

public class PluginDescriptorService extends ApplicationContext {
  public static final Key<String> KEY;
  private ChannelHandle pluginLoader;
  private ApplicationInfoSource pluginStore;
  private ErrorReportDialogs pluginIndex;
  private final ConcurrentMap<String, FeatureFlags> instanceCache;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Splits the packed blob into chunks and unmasks each one into the encoded string table.
  static {
    long seed = 125097827246356L;
    String[] table = new String[16];
    int count = 0;
    String blob = "";
    int blobLength = ""
        .length();
    char chunkLength = '\u0005';
    int position = -1;
    outer: while (true) {
      int xorBase = 30;
      position++;
      String chunk = blob.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int base = xorBase;
        int done;
        if (charCount <= 1) {
          done = 0;
        } else {
          done = 1;
        }
        while (true) {
          if (done != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int baseCopy = base;
            limit = limitCopy;
            if (limitCopy <= index) {
              String decoded = new String(buffer).intern();
              int limitSnapshot = limit;
              switch (currentStage) {
                case 0:
                  table[count++] = decoded;
                  if ((position += chunkLength) < blobLength) {
                    chunkLength = blob.charAt(position);
                    break;
                  }
                  encodedStrings = table;
                  decodedStrings = new String[16];
                  KEY = Key.create(decodeString(1685166990 + 20425, 1685166990 + 19274, (int) seed));
                  break outer;
                default:
                  table[count++] = decoded;
                  if ((position += chunkLength) < blobLength) {
                    chunkLength = blob.charAt(position);
                    continue outer;
                  }
                  blob = "";
                  blobLength = ""
                      .length();
                  chunkLength = '\u001c';
                  position = -1;
                  break;
              }
              xorBase = 115;
              position++;
              chunk = blob.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            done = 0;
            continue;
          }
          int step = base;
          char[] target = buffer;
          int slot = index;
          while (true) {
            char[] targetCopy = target;
            int at = slot;
            int stepCopy = step;
            char original = target[slot];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 6;
                break;
              case 1:
                mask = 105;
                break;
              case 2:
                mask = 30;
                break;
              case 3:
                mask = 88;
                break;
              case 4:
                mask = 72;
                break;
              case 5:
                mask = 9;
                break;
              default:
                mask = 55;
                break;
            }
            targetCopy[at] = (char) (original ^ (stepCopy ^ mask));
            index++;
            if (base != 0) {
              done = 1;
              break;
            }
            step = base;
            target = buffer;
            slot = base;
          }
        }
      }
    }
  }

  public PluginDescriptorService() {
    super();
    long key = 50621433445575L;
    long sessionKey = key ^ 0x28ec1f80818L;
    long storeKey = key ^ 0x344eabaf557eL;
    int storeHigh = (int) (storeKey >>> 48);
    int storeMid = (int) (storeKey << 16 >>> 48);
    int storeLow = (int) (storeKey << 32 >>> 32);
    long loaderKey = key ^ 0x4bf38a17ea55L;
    long nameKey = key ^ 0x1472a8e2d1c4L;
    int nameHigh = (int) (nameKey >>> 48);
    int nameMid = (int) (nameKey << 16 >>> 48);
    int nameLow = (int) (nameKey << 32 >>> 32);
    long targetKey = key ^ 0x4edbf211b3eeL;
    long indexKey = key ^ 0x695f127dd46dL;
    boolean active = FeatureFlags.isActive();
    try {
      boolean proceed = active;
      instanceCache = new ConcurrentHashMap<>();
      PluginCallbacks callbacks = new PluginCallbacks();
      ArgPacker.resolveField(-188826083162799294L, key).set(null, callbacks);
      Object[] sessionArgs = ArgPacker.pack(ApplicationNamesInfo.getInstance()
          .getLowercaseProductName(), sessionKey);
      Method sessionMethod = ArgPacker.resolveMethod(-208584199038088232L, key);
      ClientSession session;
      try {
        session = (ClientSession) sessionMethod.invoke(null, sessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      resolved: {
        try {
          if (!proceed) {
            return;
          }
          if (session != null) {
            break resolved;
          }
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
        session = (ClientSession) ArgPacker.resolveField(-209076538181944925L, key).get(null);
      }
      pluginStore = new ConnectorImpl((char) storeHigh, (short) storeMid, session, storeLow);
      pluginLoader = new ChannelHandle(loaderKey, session);
      ClientSession nameSource = session;
      Object[] nameArgs = ArgPacker.pack((char) nameHigh, (short) nameMid, nameLow);
      Method nameMethod = ArgPacker.resolveMethod(-197310835985289046L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(nameSource, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      pluginIndex = new ErrorReportDialogs(indexKey, new RemoteTarget(name, targetKey));
      ArgPacker.resolveField(-189521567733785630L, key).setBoolean(this, true);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static synchronized PluginDescriptorService getInstance(long key) {
    try {
      long checkKey = key ^ 0x2d030d1bd164L;
      long existingKey = key ^ 0x277069ffad96L;
      long registerKey = key ^ 0x3c1ad879d9cbL;
      boolean active = FeatureFlags.isActive();
      ApplicationContext context;
      resolved: {
        try {
          Object[] checkArgs = ArgPacker.pack(checkKey);
          Method checkMethod = ArgPacker.resolveMethod(-3731831805468657954L, key);
          boolean registered;
          try {
            registered = (Boolean) checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (registered) {
            Object[] existingArgs = ArgPacker.pack(existingKey);
            Method existingMethod = ArgPacker.resolveMethod(-3702391066624492287L, key);
            try {
              context = (ApplicationContext) existingMethod.invoke(null, existingArgs);
              break resolved;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
        Object[] registerArgs = ArgPacker.pack(registerKey, new PluginDescriptorService());
        Method registerMethod = ArgPacker.resolveMethod(-3732044515304344749L, key);
        try {
          context = (ApplicationContext) registerMethod.invoke(null, registerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ApplicationContext resolvedContext = context;
      ApplicationContext checked;
      typed: {
        IllegalStateException failure;
        try {
          checked = resolvedContext;
          if (!active) {
            break typed;
          }
          if (!(checked instanceof PluginDescriptorService)) {
            return null;
          }
        } catch (IllegalStateException e) {
          try {
            throw passThrough(e);
          } catch (IllegalStateException inner) {
            failure = inner;
            throw passThrough(failure);
          }
        }
        try {
          checked = resolvedContext;
          break typed;
        } catch (IllegalStateException e) {
          failure = e;
        }
        throw passThrough(failure);
      }
      return (PluginDescriptorService) checked;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public FeatureFlags getComponent(String name, long key, Function factory) {
    try {
      Object cache = ArgPacker.resolveField(6290209965669618589L, key).get(this);
      Object[] lookupArgs = ArgPacker.pack(name, factory);
      Method lookupMethod = ArgPacker.resolveMethod(6289390541898186101L, key);
      Object component;
      try {
        component = lookupMethod.invoke(cache, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (FeatureFlags) component;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public FeatureFlags getComponentByName(String name, char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object cache = ArgPacker.resolveField(-3007166136294468974L, key).get(this);
      Object[] lookupArgs = ArgPacker.pack(name);
      Method lookupMethod = ArgPacker.resolveMethod(-3006285401570165604L, key);
      Object component;
      try {
        component = lookupMethod.invoke(cache, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (FeatureFlags) component;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public FeatureFlags findComponent(long key, String name) {
    try {
      long componentKey = key ^ 0x4af04d93b1fdL;
      int componentHigh = (int) (componentKey >>> 48);
      int componentMid = (int) (componentKey << 16 >>> 48);
      int componentLow = (int) (componentKey << 32 >>> 32);
      boolean active = FeatureFlags.isActive();
      Object cache = ArgPacker.resolveField(3058339674237529767L, key).get(this);
      Object[] lookupArgs = ArgPacker.pack(name);
      Method lookupMethod = ArgPacker.resolveMethod(3058762066449543691L, key);
      Object found;
      try {
        found = lookupMethod.invoke(cache, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      FeatureFlags component = (FeatureFlags) found;
      boolean proceed = active;
      FeatureFlags result;
      IllegalStateException failure;
      try {
        result = component;
        if (!proceed) {
          return result;
        }
        if (result == null) {
          result = component;
          return result;
        }
      } catch (IllegalStateException e) {
        try {
          throw passThrough(e);
        } catch (IllegalStateException inner) {
          failure = inner;
          throw passThrough(failure);
        }
      }
      try {
        Object[] refreshArgs = ArgPacker.pack((char) componentHigh, (short) componentMid, componentLow);
        Method refreshMethod = ArgPacker.resolveMethod(3048133411265014304L, key);
        try {
          refreshMethod.invoke(component, refreshArgs);
          result = component;
          return result;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IllegalStateException e) {
        failure = e;
      }
      throw passThrough(failure);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @NotNull
  public Iterable getExtensions(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      try {
        Object[] listArgs = ArgPacker.pack();
        Method listMethod = ArgPacker.resolveMethod(-4524829294541665771L, key);
        List list;
        try {
          list = (List) listMethod.invoke(null, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (keyMid >= 0 && list == null) {
          Object[] errorArgs = ArgPacker.pack(0);
          Method errorMethod = ArgPacker.resolveMethod(-4518375307251161985L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return list;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public boolean isEnabled(long key) {
    try {
      boolean active = FeatureFlags.isActive();
      try {
        Object target = ArgPacker.resolveField(-2840833861525529531L, key).get(this);
        Object[] stateArgs = ArgPacker.pack();
        Method stateMethod = ArgPacker.resolveMethod(-2832949469447572484L, key);
        boolean state;
        try {
          state = (Boolean) stateMethod.invoke(target, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (active) {
          state = !state;
        }
        return state;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void handleEvent(@Nullable long key, @Nullable String first, @Nullable String second, PluginEventListener listener) {}

  @Override
  public void setListener(@NotNull char keyHigh, short keyMid, int keyLow, @NotNull Callback callback) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      try {
        if (callback == null) {
          Object[] errorArgs = ArgPacker.pack(1);
          Method errorMethod = ArgPacker.resolveMethod(5627437464367950636L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public PluginLinkBuilder createContext(long key) {
    try {
      Object[] handlerArgs = ArgPacker.pack(ArgPacker.resolveField(-6238998862338392403L,
          key).get(this));
      Method handlerMethod = ArgPacker.resolveMethod(-6238924136626413662L, key);
      try {
        return (PluginLinkBuilder) handlerMethod.invoke(this, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Reached through reflection from createContext.
  private PluginLinkBuilder createHandler(ErrorReportDialogs index) {
    return new ReflectiveProxy(this, index);
  }

  @Override
  @NotNull
  public ChannelHandle getDescriptor(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long descriptorKey = key ^ 0L;
      int descriptorHigh = (int) (descriptorKey >>> 48);
      int descriptorMid = (int) (descriptorKey << 16 >>> 48);
      int descriptorLow = (int) (descriptorKey << 32 >>> 32);
      boolean active = FeatureFlags.isActive();
      Object cache = ArgPacker.resolveField(-1643971002048664071L, key).get(this);
      Object[] valuesArgs = ArgPacker.pack();
      Method valuesMethod = ArgPacker.resolveMethod(-1643862736409298934L, key);
      Object values;
      try {
        values = valuesMethod.invoke(cache, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ArgPacker.pack();
      Method iteratorMethod = ArgPacker.resolveMethod(-1608720807921125661L, key);
      Iterator iterator;
      boolean proceed;
      try {
        iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
        proceed = active;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current;
      found: {
        fallback: {
          IllegalStateException failure;
          try {
            current = iterator;
            InvocationTargetException invocationFailure;
            if (keyHigh >= '\0') {
              if (!proceed) {
                break found;
              }
              Object[] hasNextArgs = ArgPacker.pack();
              Method hasNextMethod = ArgPacker.resolveMethod(-1610326029633989856L, key);
              Object receiver = current;
              try {
                current = hasNextMethod.invoke(receiver, hasNextArgs);
              } catch (InvocationTargetException e) {
                invocationFailure = e;
                throw invocationFailure.getTargetException();
              }
            }
            boolean hasNext;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              hasNext = (Boolean) current;
            } catch (InvocationTargetException e) {
              invocationFailure = e;
              throw invocationFailure.getTargetException();
            }
            if (!hasNext) {
              break fallback;
            }
          } catch (IllegalStateException e) {
            try {
              throw passThrough(e);
            } catch (IllegalStateException inner) {
              failure = inner;
              throw passThrough(failure);
            }
          }
          try {
            Object[] nextArgs = ArgPacker.pack();
            Method nextMethod = ArgPacker.resolveMethod(-1610850721310214822L, key);
            try {
              current = (Object) nextMethod.invoke(iterator, nextArgs);
              break found;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalStateException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        try {
          ChannelHandle handle = (ChannelHandle) ArgPacker.resolveField(-1644313991373768398L,
              key).get(this);
          if (keyHigh >= '\0' && handle == null) {
            Object[] errorArgs = ArgPacker.pack(3);
            Method errorMethod = ArgPacker.resolveMethod(-1643951357766087653L, key);
            try {
              errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return handle;
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
      }
      FeatureFlags component = (FeatureFlags) current;
      try {
        Object[] descriptorArgs = ArgPacker.pack((char) descriptorHigh, (short) descriptorMid, descriptorLow);
        Method descriptorMethod = ArgPacker.resolveMethod(-1624880744195931242L, key);
        ChannelHandle handle;
        try {
          handle = (ChannelHandle) descriptorMethod.invoke(component, descriptorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (keyMid > 0 && handle == null) {
          Object[] errorArgs = ArgPacker.pack(2);
          Method errorMethod = ArgPacker.resolveMethod(-1643951357766087653L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return handle;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public String getVersionString(long key) {
    try {
      long contextKey = key ^ 0xe919e8951a9L;
      long infoKey = key ^ 0x64a772c69550L;
      long versionKey = key ^ 0x4ab0c3c35cd9L;
      int versionHigh = (int) (versionKey >>> 48);
      int versionMid = (int) (versionKey << 16 >>> 48);
      int versionLow = (int) (versionKey << 32 >>> 32);
      Object[] contextArgs = ArgPacker.pack(contextKey);
      Method contextMethod = ArgPacker.resolveMethod(8071994217426155074L, key);
      Object context;
      try {
        context = contextMethod.invoke(this, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] infoArgs = ArgPacker.pack(infoKey);
      Method infoMethod = ArgPacker.resolveMethod(8119776142450023257L, key);
      Object info;
      try {
        info = infoMethod.invoke(context, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] versionArgs = ArgPacker.pack((char) versionHigh, (short) versionMid, versionLow);
      Method versionMethod = ArgPacker.resolveMethod(8097010427032206775L, key);
      String version;
      try {
        version = (String) versionMethod.invoke(info, versionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return version + decodeString(-1404021840 - -26600, 1404021840 - 24483, (int) key);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @NotNull
  public ApplicationInfoSource getPluginInfo(long key) {
    try {
      long infoKey = key ^ 0L;
      boolean active = FeatureFlags.isActive();
      Object cache = ArgPacker.resolveField(2427215059453109625L, key).get(this);
      Object[] valuesArgs = ArgPacker.pack();
      Method valuesMethod = ArgPacker.resolveMethod(2427318861581037706L, key);
      Object values;
      try {
        values = valuesMethod.invoke(cache, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ArgPacker.pack();
      Method iteratorMethod = ArgPacker.resolveMethod(2390548127412272739L, key);
      Iterator iterator;
      boolean proceed;
      try {
        iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
        proceed = active;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current;
      found: {
        fallback: {
          IllegalStateException failure;
          try {
            current = iterator;
            InvocationTargetException invocationFailure;
            if (key >= 0L) {
              if (!proceed) {
                break found;
              }
              Object[] hasNextArgs = ArgPacker.pack();
              Method hasNextMethod = ArgPacker.resolveMethod(2388802449531935648L, key);
              Object receiver = current;
              try {
                current = hasNextMethod.invoke(receiver, hasNextArgs);
              } catch (InvocationTargetException e) {
                invocationFailure = e;
                throw invocationFailure.getTargetException();
              }
            }
            boolean hasNext;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              hasNext = (Boolean) current;
            } catch (InvocationTargetException e) {
              invocationFailure = e;
              throw invocationFailure.getTargetException();
            }
            if (!hasNext) {
              break fallback;
            }
          } catch (IllegalStateException e) {
            try {
              throw passThrough(e);
            } catch (IllegalStateException inner) {
              failure = inner;
              throw passThrough(failure);
            }
          }
          try {
            Object[] nextArgs = ArgPacker.pack();
            Method nextMethod = ArgPacker.resolveMethod(2388414014786485722L, key);
            try {
              current = (Object) nextMethod.invoke(iterator, nextArgs);
              break found;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalStateException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        try {
          ApplicationInfoSource info = (ApplicationInfoSource) ArgPacker.resolveField(2426931653959341796L,
              key).get(this);
          if (key >= 0L && info == null) {
            Object[] errorArgs = ArgPacker.pack(5);
            Method errorMethod = ArgPacker.resolveMethod(2427370770362664091L, key);
            try {
              errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return info;
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
      }
      FeatureFlags component = (FeatureFlags) current;
      try {
        Object[] infoArgs = ArgPacker.pack(infoKey);
        Method infoMethod = ArgPacker.resolveMethod(2380031612015661350L, key);
        ApplicationInfoSource info;
        try {
          info = (ApplicationInfoSource) infoMethod.invoke(component, infoArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && info == null) {
          Object[] errorArgs = ArgPacker.pack(4);
          Method errorMethod = ArgPacker.resolveMethod(2427370770362664091L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return info;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @NotNull
  public Deferred loadAllDeferred(long key) {
    try {
      long launchKey = key ^ 0x50d77408a582L;
      int launchHigh = (int) (launchKey >>> 48);
      int launchMid = (int) (launchKey << 16 >>> 48);
      int launchLow = (int) (launchKey << 32 >>> 32);
      try {
        Object[] launchArgs = ArgPacker.pack((char) launchHigh, GlobalScope.INSTANCE, (short) launchMid,
            (Supplier<List>) () -> {
          try {
            long lambdaKey = 105851987746012L;
            long loadKey = lambdaKey ^ 0x5dd235ed4cfbL;
            long awaitKey = lambdaKey ^ 0x231499eaaf6L;
            SmartList list = new SmartList();
            boolean active = FeatureFlags.isActive();
            Object cache = ArgPacker.resolveField(-2521966172389729834L, lambdaKey).get(this);
            Object[] valuesArgs = ArgPacker.pack();
            Method valuesMethod = ArgPacker.resolveMethod(-2521857767700804571L, lambdaKey);
            Object values;
            try {
              values = valuesMethod.invoke(cache, valuesArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ArgPacker.pack();
            Method iteratorMethod = ArgPacker.resolveMethod(-2484877830079069492L, lambdaKey);
            Iterator iterator;
            boolean proceed;
            try {
              iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
              proceed = active;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            SmartList collected;
            while (true) {
              Object[] hasNextArgs = ArgPacker.pack();
              Method hasNextMethod = ArgPacker.resolveMethod(-2483272060757219569L, lambdaKey);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ArgPacker.pack();
              Method nextMethod = ArgPacker.resolveMethod(-2483093113981157003L, lambdaKey);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              FeatureFlags component = (FeatureFlags) next;
              Object[] loadArgs = ArgPacker.pack(loadKey);
              Method loadMethod = ArgPacker.resolveMethod(-2489208083503133200L, lambdaKey);
              Deferred pending;
              try {
                pending = (Deferred) loadMethod.invoke(component, loadArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              try {
                Object[] awaitArgs = ArgPacker.pack(awaitKey, pending);
                Method awaitMethod = ArgPacker.resolveMethod(-2515075125818091411L, lambdaKey);
                try {
                  awaitMethod.invoke(null, awaitArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                collected = list;
                if (!proceed) {
                  return collected;
                }
                Object[] addArgs = ArgPacker.pack(pending.getCompleted());
                Method addMethod = ArgPacker.resolveMethod(-2489367524473474134L, lambdaKey);
                SmartList target = collected;
                try {
                  addMethod.invoke(target, addArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (proceed) {
                  continue;
                }
              } catch (IllegalStateException e) {
                throw passThrough(e);
              }
              break;
            }
            collected = list;
            return collected;
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }, launchLow);
        Method launchMethod = ArgPacker.resolveMethod(-7928087653091332311L, key);
        Deferred deferred;
        try {
          deferred = (Deferred) launchMethod.invoke(null, launchArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && deferred == null) {
          Object[] errorArgs = ArgPacker.pack(6);
          Method errorMethod = ArgPacker.resolveMethod(-7927598594057980721L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return deferred;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void runOnEdt(char keyHigh, @NotNull short keyMid, int keyLow, Future future, @NotNull ApplicationConsumer consumer) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      try {
        if (consumer == null) {
          Object[] errorArgs = ArgPacker.pack(7);
          Method errorMethod = ArgPacker.resolveMethod(-5590104540542560417L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      SwingUtilities.invokeLater(new PluginTask(future, consumer));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  static Iterator filterEnabledPlugins(@NotNull Collection plugins, long key) {
    try {
      boolean active = FeatureFlags.isActive();
      Object current;
      loaded: {
        checked: {
          IllegalStateException failure;
          try {
            current = plugins;
            if (!active) {
              break loaded;
            }
            if (current != null) {
              break checked;
            }
          } catch (IllegalStateException e) {
            try {
              throw passThrough(e);
            } catch (IllegalStateException inner) {
              failure = inner;
              throw passThrough(failure);
            }
          }
          try {
            Object[] errorArgs = ArgPacker.pack(8);
            Method errorMethod = ArgPacker.resolveMethod(-3740021825587320532L, key);
            try {
              errorMethod.invoke(null, errorArgs);
              break checked;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalStateException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
        Object[] joinArgs = ArgPacker.pack();
        Method joinMethod = ArgPacker.resolveMethod(-3741182235453329193L, key);
        try {
          current = (Object) joinMethod.invoke(enabledPluginRawList, joinArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      List enabledPlugins = (List) current;
      Object[] streamArgs = ArgPacker.pack();
      Method streamMethod = ArgPacker.resolveMethod(-3741679179664836913L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(plugins, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgPacker.pack((Function<ClientInfo, PluginId>) info -> {
        try {
          long lambdaKey = 117892464634173L;
          Object[] idArgs = ArgPacker.pack(lambdaKey ^ 0xea33e45b96L);
          Method idMethod = ArgPacker.resolveMethod(-1657610745814956261L, lambdaKey);
          try {
            return (PluginId) idMethod.invoke(info, idArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method mapMethod = ArgPacker.resolveMethod(-3745952733654922014L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(stream, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectorArgs = ArgPacker.pack();
      Method collectorMethod = ArgPacker.resolveMethod(-3739703361732134905L, key);
      Object collector;
      try {
        collector = collectorMethod.invoke(null, collectorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ArgPacker.pack(collector);
      Method collectMethod = ArgPacker.resolveMethod(-3743585057660146879L, key);
      Object collected;
      try {
        collected = collectMethod.invoke(mapped, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Set knownIds = (Set) collected;
      ArrayList result = new ArrayList<>(plugins);
      Object[] iteratorArgs = ArgPacker.pack();
      Method iteratorMethod = ArgPacker.resolveMethod(-3705670222129710688L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(enabledPlugins, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = ArgPacker.pack();
        Method hasNextMethod = ArgPacker.resolveMethod(-3705972084650412521L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Iterator cursor = null;
        int state;
        if (hasNext) {
          cursor = iterator;
          state = 0;
        } else {
          state = 1;
        }
        while (true) {
          if (state != 0) {
            Object[] resultIteratorArgs = ArgPacker.pack();
            Method resultIteratorMethod = ArgPacker.resolveMethod(-3705670222129710688L, key);
            try {
              cursor = (Iterator) resultIteratorMethod.invoke(result, resultIteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (key <= 0L) {
              state = 0;
              continue;
            }
          } else if (key >= 0L && active) {
            Object[] nextArgs = ArgPacker.pack();
            Method nextMethod = ArgPacker.resolveMethod(-3705797522466058131L, key);
            Iterator source = cursor;
            Object next;
            try {
              next = nextMethod.invoke(source, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
            Object[] containsArgs = ArgPacker.pack(descriptor.getPluginId());
            Method containsMethod = ArgPacker.resolveMethod(-3744911105933406724L, key);
            boolean known;
            try {
              known = (Boolean) containsMethod.invoke(knownIds, containsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!known) {
              String productCode = descriptor.getProductCode();
              try {
                if (productCode != null) {
                  Object[] convertArgs = ArgPacker.pack(descriptor);
                  Method convertMethod = ArgPacker.resolveMethod(-3742821544761554348L, key);
                  Object converted;
                  try {
                    converted = convertMethod.invoke(null, convertArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] addArgs = ArgPacker.pack(converted);
                  Method addMethod = ArgPacker.resolveMethod(-3716623778490260814L, key);
                  try {
                    addMethod.invoke(result, addArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              } catch (IllegalStateException e) {
                throw passThrough(e);
              }
            }
            if (!active) {
              state = 1;
              continue;
            }
            break;
          }
          try {
            if (key >= 0L && cursor == null) {
              Object[] errorArgs = ArgPacker.pack(9);
              Method errorMethod = ArgPacker.resolveMethod(-3740021825587320532L, key);
              try {
                errorMethod.invoke(null, errorArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            return cursor;
          } catch (IllegalStateException e) {
            throw passThrough(e);
          }
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Builds and throws the error for a failed argument or result check; reached through reflection.
  private static void throwFormattedError(int code) {
    long key = 31271136986868L;
    boolean skipped = FeatureFlags.isSkipped();
    String format;
    chosen: {
      try {
        switch (code) {
          case 1:
          case 7:
          case 8:
            break;
          default:
            format = decodeString(519823620 + (char) -5200, 519954690 - (char) -6765, (int) key);
            break chosen;
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      format = decodeString(519823620 + (char) -5199, -519823620 + -(char) -20831, (int) key);
    }
    int size;
    sized: {
      IllegalStateException failure;
      try {
        size = code;
        if (skipped) {
          break sized;
        }
        switch (size) {
          case 1:
          case 7:
          case 8:
            size = 3;
            break sized;
          default:
            break;
        }
      } catch (IllegalStateException e) {
        try {
          throw passThrough(e);
        } catch (IllegalStateException inner) {
          failure = inner;
          throw passThrough(failure);
        }
      }
      try {
        size = 2;
        break sized;
      } catch (IllegalStateException e) {
        failure = e;
      }
      throw passThrough(failure);
    }
    Object[] arguments;
    firstSlot: {
      IllegalStateException failure;
      firstAfterCaseOne: {
        IllegalStateException pending;
        firstPending: {
          firstAfterDefault: {
            IllegalStateException caught;
            firstCaught: {
              try {
                arguments = new Object[size];
                if (skipped) {
                  break firstSlot;
                }
                switch (code) {
                  case 1:
                  case 7:
                    break firstAfterDefault;
                  case 8:
                    break firstAfterCaseOne;
                  default:
                    break;
                }
              } catch (IllegalStateException e) {
                try {
                  throw passThrough(e);
                } catch (IllegalStateException inner) {
                  caught = inner;
                  break firstCaught;
                }
              }
              try {
                try {
                  arguments[0] = decodeString(519823620 + (char) -5202, 519823620 + (char) -18064, (int) key);
                  if (skipped) {
                    break firstAfterDefault;
                  }
                  break firstSlot;
                } catch (IllegalStateException e) {
                  caught = e;
                }
              } catch (IllegalStateException e) {
                pending = e;
                break firstPending;
              }
            }
            try {
              throw passThrough(caught);
            } catch (IllegalStateException e) {
              pending = e;
              break firstPending;
            }
          }
          try {
            try {
              arguments[0] = decodeString(519823620 + (char) -5201, -519823620 + -(char) -14566, (int) key);
              if (skipped) {
                break firstAfterCaseOne;
              }
              break firstSlot;
            } catch (IllegalStateException e) {
              pending = e;
            }
          } catch (IllegalStateException e) {
            failure = e;
            throw passThrough(failure);
          }
        }
        try {
          throw passThrough(pending);
        } catch (IllegalStateException e) {
          failure = e;
          throw passThrough(failure);
        }
      }
      try {
        arguments[0] = decodeString(519823620 + (char) -5204, 519823620 + (char) -8030, (int) key);
        break firstSlot;
      } catch (IllegalStateException e) {
        failure = e;
      }
      throw passThrough(failure);
    }
    secondSlot: {
      IllegalStateException failure;
      secondAfterCaseSix: {
        IllegalStateException retry;
        secondRetry: {
          secondAfterCaseFour: {
            IllegalStateException caught;
            secondCaught: {
              secondAfterCaseTwo: {
                IllegalStateException held;
                secondHeld: {
                  secondAfterFirstCases: {
                    IllegalStateException saved;
                    secondSaved: {
                      try {
                        switch (code) {
                          case 1:
                          case 7:
                          case 8:
                            break;
                          case 2:
                          case 3:
                            break secondAfterFirstCases;
                          case 4:
                          case 5:
                            break secondAfterCaseTwo;
                          case 6:
                            break secondAfterCaseFour;
                          case 9:
                            break secondAfterCaseSix;
                          default:
                            arguments[1] = decodeString(519823620 + (char) -5203, 519954690 - (char) -653,
                                (int) key);
                            if (skipped) {
                              break;
                            }
                            break secondSlot;
                        }
                      } catch (IllegalStateException e) {
                        try {
                          throw passThrough(e);
                        } catch (IllegalStateException inner) {
                          saved = inner;
                          break secondSaved;
                        }
                      }
                      try {
                        try {
                          arguments[1] = decodeString(519823620 + (char) -5190, 519954690 - (char) -6414,
                              (int) key);
                          if (skipped) {
                            break secondAfterFirstCases;
                          }
                          break secondSlot;
                        } catch (IllegalStateException e) {
                          saved = e;
                        }
                      } catch (IllegalStateException e) {
                        held = e;
                        break secondHeld;
                      }
                    }
                    try {
                      throw passThrough(saved);
                    } catch (IllegalStateException e) {
                      held = e;
                      break secondHeld;
                    }
                  }
                  try {
                    try {
                      arguments[1] = decodeString(519823620 + (char) -5189, 519954690 - (char) -1337, (int) key);
                      if (skipped) {
                        break secondAfterCaseTwo;
                      }
                      break secondSlot;
                    } catch (IllegalStateException e) {
                      held = e;
                    }
                  } catch (IllegalStateException e) {
                    caught = e;
                    break secondCaught;
                  }
                }
                try {
                  throw passThrough(held);
                } catch (IllegalStateException e) {
                  caught = e;
                  break secondCaught;
                }
              }
              try {
                try {
                  arguments[1] = decodeString(519823620 + (char) -5192, 519954690 - (char) -783, (int) key);
                  if (skipped) {
                    break secondAfterCaseFour;
                  }
                  break secondSlot;
                } catch (IllegalStateException e) {
                  caught = e;
                }
              } catch (IllegalStateException e) {
                retry = e;
                break secondRetry;
              }
            }
            try {
              throw passThrough(caught);
            } catch (IllegalStateException e) {
              retry = e;
              break secondRetry;
            }
          }
          try {
            try {
              arguments[1] = decodeString(519823620 + (char) -5191, 519823620 + (char) -9519, (int) key);
              if (skipped) {
                break secondAfterCaseSix;
              }
              break secondSlot;
            } catch (IllegalStateException e) {
              retry = e;
            }
          } catch (IllegalStateException e) {
            failure = e;
            throw passThrough(failure);
          }
        }
        try {
          throw passThrough(retry);
        } catch (IllegalStateException e) {
          failure = e;
          throw passThrough(failure);
        }
      }
      try {
        arguments[1] = decodeString(519823620 + (char) -5194, 519823620 + (char) -14513, (int) key);
        break secondSlot;
      } catch (IllegalStateException e) {
        failure = e;
      }
      throw passThrough(failure);
    }
    thirdSlot: {
      IllegalStateException failure;
      thirdAfterCaseSeven: {
        IllegalStateException pending;
        thirdPending: {
          thirdAfterCaseOne: {
            IllegalStateException caught;
            thirdCaught: {
              try {
                switch (code) {
                  case 1:
                    break;
                  case 7:
                    break thirdAfterCaseOne;
                  case 8:
                    break thirdAfterCaseSeven;
                  default:
                    if (skipped) {
                      break;
                    }
                    break thirdSlot;
                }
              } catch (IllegalStateException e) {
                try {
                  throw passThrough(e);
                } catch (IllegalStateException inner) {
                  caught = inner;
                  break thirdCaught;
                }
              }
              try {
                try {
                  arguments[2] = decodeString(519823620 + (char) -5193, -519823620 + -(char) -15861, (int) key);
                  if (skipped) {
                    break thirdAfterCaseOne;
                  }
                  break thirdSlot;
                } catch (IllegalStateException e) {
                  caught = e;
                }
              } catch (IllegalStateException e) {
                pending = e;
                break thirdPending;
              }
            }
            try {
              throw passThrough(caught);
            } catch (IllegalStateException e) {
              pending = e;
              break thirdPending;
            }
          }
          try {
            try {
              arguments[2] = decodeString(519823620 + (char) -5196, -519823620 + -(char) -8309, (int) key);
              if (skipped) {
                break thirdAfterCaseSeven;
              }
              break thirdSlot;
            } catch (IllegalStateException e) {
              pending = e;
            }
          } catch (IllegalStateException e) {
            failure = e;
            throw passThrough(failure);
          }
        }
        try {
          throw passThrough(pending);
        } catch (IllegalStateException e) {
          failure = e;
          throw passThrough(failure);
        }
      }
      try {
        arguments[2] = decodeString(519823620 + (char) -5195, -519823620 + -(char) -23642, (int) key);
        break thirdSlot;
      } catch (IllegalStateException e) {
        failure = e;
      }
      throw passThrough(failure);
    }
    RuntimeException error;
    built: {
      String message;
      try {
        message = String.format(format, arguments);
        switch (code) {
          case 1:
          case 7:
          case 8:
            break;
          default:
            error = new IllegalStateException(message);
            break built;
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      error = new IllegalArgumentException(message);
    }
    throw error;
  }

  private static IllegalStateException passThrough(IllegalStateException e) {
    return e;
  }

  // Unmasks an entry of the encoded string table once and caches the result.
  private static String decodeString(int id, int salt, int key) {
    int slot = (id ^ key ^ 0xffffca42) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int mask;
      switch (chars[0] & 0xff) {
        case 0:
          mask = 143;
          break;
        case 1:
          mask = 65;
          break;
        case 2:
          mask = 253;
          break;
        case 3:
          mask = 218;
          break;
        case 4:
          mask = 1;
          break;
        case 5:
          mask = 227;
          break;
        case 6:
          mask = 55;
          break;
        case 7:
          mask = 200;
          break;
        case 8:
          mask = 81;
          break;
        case 9:
          mask = 31;
          break;
        case 10:
          mask = 28;
          break;
        case 11:
          mask = 206;
          break;
        case 12:
          mask = 158;
          break;
        case 13:
          mask = 168;
          break;
        case 14:
          mask = 58;
          break;
        case 15:
          mask = 132;
          break;
        case 16:
          mask = 68;
          break;
        case 17:
          mask = 232;
          break;
        case 18:
          mask = 238;
          break;
        case 19:
          mask = 106;
          break;
        case 20:
          mask = 54;
          break;
        case 21:
          mask = 184;
          break;
        case 22:
          mask = 228;
          break;
        case 23:
          mask = 134;
          break;
        case 24:
          mask = 242;
          break;
        case 25:
          mask = 248;
          break;
        case 26:
          mask = 13;
          break;
        case 27:
          mask = 42;
          break;
        case 28:
          mask = 193;
          break;
        case 29:
          mask = 14;
          break;
        case 30:
          mask = 151;
          break;
        case 31:
          mask = 208;
          break;
        case 32:
          mask = 49;
          break;
        case 33:
          mask = 50;
          break;
        case 34:
          mask = 205;
          break;
        case 35:
          mask = 170;
          break;
        case 36:
          mask = 224;
          break;
        case 37:
          mask = 101;
          break;
        case 38:
          mask = 73;
          break;
        case 39:
          mask = 119;
          break;
        case 40:
          mask = 145;
          break;
        case 41:
          mask = 128;
          break;
        case 42:
          mask = 225;
          break;
        case 43:
          mask = 22;
          break;
        case 44:
          mask = 2;
          break;
        case 45:
          mask = 172;
          break;
        case 46:
          mask = 61;
          break;
        case 47:
          mask = 60;
          break;
        case 48:
          mask = 41;
          break;
        case 49:
          mask = 71;
          break;
        case 50:
          mask = 249;
          break;
        case 51:
          mask = 240;
          break;
        case 52:
          mask = 187;
          break;
        case 53:
          mask = 26;
          break;
        case 54:
          mask = 44;
          break;
        case 55:
          mask = 255;
          break;
        case 56:
          mask = 93;
          break;
        case 57:
          mask = 179;
          break;
        case 58:
          mask = 174;
          break;
        case 59:
          mask = 35;
          break;
        case 60:
          mask = 252;
          break;
        case 61:
          mask = 27;
          break;
        case 62:
          mask = 241;
          break;
        case 63:
          mask = 185;
          break;
        case 64:
          mask = 83;
          break;
        case 65:
          mask = 142;
          break;
        case 66:
          mask = 129;
          break;
        case 67:
          mask = 160;
          break;
        case 68:
          mask = 3;
          break;
        case 69:
          mask = 111;
          break;
        case 70:
          mask = 251;
          break;
        case 71:
          mask = 149;
          break;
        case 72:
          mask = 192;
          break;
        case 73:
          mask = 159;
          break;
        case 74:
          mask = 194;
          break;
        case 75:
          mask = 173;
          break;
        case 76:
          mask = 207;
          break;
        case 77:
          mask = 147;
          break;
        case 78:
          mask = 237;
          break;
        case 79:
          mask = 136;
          break;
        case 80:
          mask = 122;
          break;
        case 81:
          mask = 183;
          break;
        case 82:
          mask = 29;
          break;
        case 83:
          mask = 166;
          break;
        case 84:
          mask = 17;
          break;
        case 85:
          mask = 99;
          break;
        case 86:
          mask = 90;
          break;
        case 87:
          mask = 191;
          break;
        case 88:
          mask = 94;
          break;
        case 89:
          mask = 34;
          break;
        case 90:
          mask = 79;
          break;
        case 91:
          mask = 51;
          break;
        case 92:
          mask = 12;
          break;
        case 93:
          mask = 144;
          break;
        case 94:
          mask = 46;
          break;
        case 95:
          mask = 161;
          break;
        case 96:
          mask = 80;
          break;
        case 97:
          mask = 82;
          break;
        case 98:
          mask = 233;
          break;
        case 99:
          mask = 199;
          break;
        case 100:
          mask = 169;
          break;
        case 101:
          mask = 121;
          break;
        case 102:
          mask = 243;
          break;
        case 103:
          mask = 244;
          break;
        case 104:
          mask = 23;
          break;
        case 105:
          mask = 96;
          break;
        case 106:
          mask = 7;
          break;
        case 107:
          mask = 222;
          break;
        case 108:
          mask = 229;
          break;
        case 109:
          mask = 87;
          break;
        case 110:
          mask = 19;
          break;
        case 111:
          mask = 216;
          break;
        case 112:
          mask = 157;
          break;
        case 113:
          mask = 154;
          break;
        case 114:
          mask = 92;
          break;
        case 115:
          mask = 135;
          break;
        case 116:
          mask = 188;
          break;
        case 117:
          mask = 110;
          break;
        case 118:
          mask = 66;
          break;
        case 119:
          mask = 118;
          break;
        case 120:
          mask = 74;
          break;
        case 121:
          mask = 95;
          break;
        case 122:
          mask = 163;
          break;
        case 123:
          mask = 219;
          break;
        case 124:
          mask = 196;
          break;
        case 125:
          mask = 62;
          break;
        case 126:
          mask = 130;
          break;
        case 127:
          mask = 16;
          break;
        case 128:
          mask = 203;
          break;
        case 129:
          mask = 189;
          break;
        case 130:
          mask = 18;
          break;
        case 131:
          mask = 107;
          break;
        case 132:
          mask = 165;
          break;
        case 133:
          mask = 221;
          break;
        case 134:
          mask = 209;
          break;
        case 135:
          mask = 153;
          break;
        case 136:
          mask = 211;
          break;
        case 137:
          mask = 15;
          break;
        case 138:
          mask = 9;
          break;
        case 139:
          mask = 86;
          break;
        case 140:
          mask = 201;
          break;
        case 141:
          mask = 167;
          break;
        case 142:
          mask = 146;
          break;
        case 143:
          mask = 88;
          break;
        case 144:
          mask = 138;
          break;
        case 145:
          mask = 98;
          break;
        case 146:
          mask = 235;
          break;
        case 147:
          mask = 164;
          break;
        case 148:
          mask = 125;
          break;
        case 149:
          mask = 217;
          break;
        case 150:
          mask = 69;
          break;
        case 151:
          mask = 112;
          break;
        case 152:
          mask = 234;
          break;
        case 153:
          mask = 105;
          break;
        case 154:
          mask = 115;
          break;
        case 155:
          mask = 213;
          break;
        case 156:
          mask = 182;
          break;
        case 157:
          mask = 171;
          break;
        case 158:
          mask = 113;
          break;
        case 159:
          mask = 131;
          break;
        case 160:
          mask = 64;
          break;
        case 161:
          mask = 202;
          break;
        case 162:
          mask = 204;
          break;
        case 163:
          mask = 148;
          break;
        case 164:
          mask = 57;
          break;
        case 165:
          mask = 5;
          break;
        case 166:
          mask = 40;
          break;
        case 167:
          mask = 59;
          break;
        case 168:
          mask = 141;
          break;
        case 169:
          mask = 215;
          break;
        case 170:
          mask = 181;
          break;
        case 171:
          mask = 162;
          break;
        case 172:
          mask = 72;
          break;
        case 173:
          mask = 20;
          break;
        case 174:
          mask = 52;
          break;
        case 175:
          mask = 85;
          break;
        case 176:
          mask = 78;
          break;
        case 177:
          mask = 0;
          break;
        case 178:
          mask = 214;
          break;
        case 179:
          mask = 123;
          break;
        case 180:
          mask = 108;
          break;
        case 181:
          mask = 116;
          break;
        case 182:
          mask = 56;
          break;
        case 183:
          mask = 89;
          break;
        case 184:
          mask = 30;
          break;
        case 185:
          mask = 67;
          break;
        case 186:
          mask = 109;
          break;
        case 187:
          mask = 220;
          break;
        case 188:
          mask = 139;
          break;
        case 189:
          mask = 195;
          break;
        case 190:
          mask = 246;
          break;
        case 191:
          mask = 190;
          break;
        case 192:
          mask = 133;
          break;
        case 193:
          mask = 63;
          break;
        case 194:
          mask = 245;
          break;
        case 195:
          mask = 102;
          break;
        case 196:
          mask = 177;
          break;
        case 197:
          mask = 120;
          break;
        case 198:
          mask = 36;
          break;
        case 199:
          mask = 33;
          break;
        case 200:
          mask = 198;
          break;
        case 201:
          mask = 155;
          break;
        case 202:
          mask = 39;
          break;
        case 203:
          mask = 37;
          break;
        case 204:
          mask = 103;
          break;
        case 205:
          mask = 10;
          break;
        case 206:
          mask = 43;
          break;
        case 207:
          mask = 45;
          break;
        case 208:
          mask = 53;
          break;
        case 209:
          mask = 70;
          break;
        case 210:
          mask = 156;
          break;
        case 211:
          mask = 152;
          break;
        case 212:
          mask = 127;
          break;
        case 213:
          mask = 76;
          break;
        case 214:
          mask = 250;
          break;
        case 215:
          mask = 91;
          break;
        case 216:
          mask = 197;
          break;
        case 217:
          mask = 84;
          break;
        case 218:
          mask = 97;
          break;
        case 219:
          mask = 25;
          break;
        case 220:
          mask = 8;
          break;
        case 221:
          mask = 48;
          break;
        case 222:
          mask = 150;
          break;
        case 223:
          mask = 114;
          break;
        case 224:
          mask = 186;
          break;
        case 225:
          mask = 223;
          break;
        case 226:
          mask = 210;
          break;
        case 227:
          mask = 4;
          break;
        case 228:
          mask = 104;
          break;
        case 229:
          mask = 236;
          break;
        case 230:
          mask = 175;
          break;
        case 231:
          mask = 254;
          break;
        case 232:
          mask = 140;
          break;
        case 233:
          mask = 178;
          break;
        case 234:
          mask = 176;
          break;
        case 235:
          mask = 180;
          break;
        case 236:
          mask = 231;
          break;
        case 237:
          mask = 212;
          break;
        case 238:
          mask = 47;
          break;
        case 239:
          mask = 124;
          break;
        case 240:
          mask = 32;
          break;
        case 241:
          mask = 21;
          break;
        case 242:
          mask = 75;
          break;
        case 243:
          mask = 11;
          break;
        case 244:
          mask = 137;
          break;
        case 245:
          mask = 239;
          break;
        case 246:
          mask = 230;
          break;
        case 247:
          mask = 226;
          break;
        case 248:
          mask = 6;
          break;
        case 249:
          mask = 24;
          break;
        case 250:
          mask = 38;
          break;
        case 251:
          mask = 100;
          break;
        case 252:
          mask = 247;
          break;
        case 253:
          mask = 77;
          break;
        case 254:
          mask = 126;
          break;
        default:
          mask = 117;
          break;
      }
      int offset = mask;
      int mixed;
      int evenKey = ((mixed = salt ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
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
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
