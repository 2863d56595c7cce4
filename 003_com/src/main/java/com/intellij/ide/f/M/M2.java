package com.intellij.ide.f.M;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

// Fields and methods are reached through reflective handles from
// com.jetbrains.codeWithMe.model.s, selected by the long keys passed in.
public class M2 extends MT {
  private final com.intellij.ide.f.L Y;
  private final com.intellij.ide.f.e m;
  private final com.intellij.ide.f.C O;
  private final BiConsumer<? super Project, Boolean> t;
  private final BiConsumer<? super Project, ? super LicensingFacade> k;
  private final Future<? extends Project> a;
  private final com.intellij.ide.f.t J;
  private final String C;
  private final File X;
  private final Collection<com.intellij.ide.session.ClientInfo> L;
  private final String b;
  private volatile boolean T;
  private static final String[] e;
  private static final String[] i;

  // Decodes the packed string table read by c(int, int, int).
  static {
    String[] table = new String[13];
    int count = 0;
    String data = "";
    int length = ""
        .length();
    char chunk = '\u0015';
    int pos = -1;
    l1: while (true) {
      int seed = 87;
      pos++;
      String piece = data.substring(pos, pos + chunk);
      int phase = -1;
      while (true) {
        int mode = phase;
        int modeCopy = phase;
        char[] chars = piece.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int seedCopy = seed;
        int running;
        if (charCount <= 1) {
          running = 0;
        } else {
          running = 1;
        }
        while (true) {
          if (running != 0) {
            int spare = limit;
            char[] spareChars = buffer;
            int spareIndex = seedCopy;
            limit = spare;
            if (spare <= index) {
              String decoded = new String(buffer).intern();
              int at = limit;
              switch (mode) {
                case 0:
                  table[count++] = decoded;
                  if ((pos += chunk) < length) {
                    chunk = data.charAt(pos);
                    break;
                  }
                  e = table;
                  i = new String[13];
                  break l1;
                default:
                  table[count++] = decoded;
                  if ((pos += chunk) < length) {
                    chunk = data.charAt(pos);
                    continue l1;
                  }
                  data = "";
                  length = "".length();
                  chunk = '\u0006';
                  pos = -1;
                  break;
              }
              seed = 67;
              pos++;
              piece = data.substring(pos, pos + chunk);
              phase = 0;
              break;
            }
            running = 0;
            continue;
          }
          int spare = seedCopy;
          char[] spareChars = buffer;
          int spareIndex = index;
          while (true) {
            char[] target = spareChars;
            int at = spareIndex;
            int mask = spare;
            char ch = spareChars[spareIndex];
            int salt;
            switch (index % 7) {
              case 0:
                salt = 106;
                break;
              case 1:
                salt = 121;
                break;
              case 2:
                salt = 92;
                break;
              case 3:
                salt = 102;
                break;
              case 4:
                salt = 91;
                break;
              case 5:
                salt = 18;
                break;
              default:
                salt = 54;
                break;
            }
            target[at] = (char) (ch ^ (mask ^ salt));
            index++;
            if (seedCopy != 0) {
              running = 1;
              break;
            }
            spare = seedCopy;
            spareChars = buffer;
            spareIndex = seedCopy;
          }
        }
      }
    }
  }

  public M2(com.intellij.ide.f.t context, int disconnectPromptDelay, long duration, String sessionId, Collection participants, String id, Future projectFuture,
      BiConsumer callback, @NotNull BiConsumer licensingCallback, @NotNull File storageFile) {
    long superKey = duration ^ 0x215309e98066L;
    int superKeyHigh = (int) (superKey >>> 48);
    int superKeyMid = (int) (superKey << 16 >>> 48);
    int superKeyLow = (int) (superKey << 32 >>> 32);
    long connectorKey = duration ^ 0x5c5b2bee362bL;
    long linkKey = duration ^ 0x2c13d1133ed3L;
    long nameKey = duration ^ 0x7392f3e60542L;
    int nameKeyHigh = (int) (nameKey >>> 48);
    int nameKeyMid = (int) (nameKey << 16 >>> 48);
    int nameKeyLow = (int) (nameKey << 32 >>> 32);
    long holderKey = duration ^ 0x293ba9156768L;
    long storeKey = duration ^ 0xebf497900ebL;
    if (storageFile == null) {
      s(0);
    }
    super((char) superKeyHigh, (short) superKeyMid, superKeyLow, new fD(() -> null));
    try {
      com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3092637750587753068L, duration).setBoolean(this, true);
      J = context;
      this.b = id;
      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(participants);
      Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3021294257279999885L, duration);
      Collection participantsCopy;
      try {
        participantsCopy = (Collection) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      L = participantsCopy;
      this.a = projectFuture;
      C = sessionId;
      X = storageFile;
      m = new MI(context, sessionId, disconnectPromptDelay, connectorKey);
      Y = new com.intellij.ide.f.L(linkKey, context);
      Object[] nameArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) nameKeyHigh, (short) nameKeyMid, nameKeyLow);
      Method nameMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3009923214303700012L, duration);
      String name;
      try {
        name = (String) nameMethod.invoke(context, nameArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      O = new com.intellij.ide.f.j.L(storeKey, new com.intellij.ide.f.S.s(name, holderKey));
      t = callback;
      this.k = licensingCallback;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected boolean q(long key) {
    try {
      return com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3340461373282518749L, key).getBoolean(this);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public com.intellij.ide.f.C M_5(long key) {
    try {
      return (com.intellij.ide.f.C) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6187675968460192188L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.f.L M_4(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      try {
        com.intellij.ide.f.L value = (com.intellij.ide.f.L) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1560444985142603192L,
            key).get(this);
        if (value == null) {
          Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(1);
          Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1559816288885830702L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException ex) {
        throw b(ex);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public String M_6(long key) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(key ^ 0x51185a3af824L,
          c(-1404021840 - -(char) -30561, 1404021840 - (char) -25802, (int) key),
          new Object[]{});
      Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(8123958386117114438L, key);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.f.e M_7(long key) {
    try {
      try {
        com.intellij.ide.f.e value = (com.intellij.ide.f.e) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2510799813121381431L,
            key).get(this);
        if (key >= 0L && value == null) {
          Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(2);
          Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2511365305907888978L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException ex) {
        throw b(ex);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected final boolean Y(long key) {
    return false;
  }

  @Override
  public void M(@NotNull char keyHigh, short keyMid, int keyLow, @NotNull com.intellij.ide.f.x callback) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long iterKey = key ^ 0x2b4ff0ebc319L;
      int iterKeyHigh = (int) (iterKey >>> 48);
      int iterKeyMid = (int) (iterKey << 16 >>> 48);
      int iterKeyLow = (int) (iterKey << 32 >>> 32);
      long collectKey = key ^ 0x2edca5ae427cL;
      int collectKeyHigh = (int) (collectKey >>> 48);
      int collectKeyMid = (int) (collectKey << 16 >>> 48);
      int collectKeyLow = (int) (collectKey << 32 >>> 32);
      long emptyKey = key ^ 0x26a494a1d204L;
      long delayKey = key ^ 0x4cbc735f9886L;
      int delayKeyHigh = (int) (delayKey >>> 48);
      int delayKeyMid = (int) (delayKey << 16 >>> 48);
      int delayKeyLow = (int) (delayKey << 32 >>> 32);
      long scheduleKey = key ^ 0x65876fd3de67L;
      long sessionKey = key ^ 0x5ad4c714e875L;
      long dispatchKey = key ^ 0x590748c9fc73L;
      int dispatchKeyHigh = (int) (dispatchKey >>> 48);
      int dispatchKeyMid = (int) (dispatchKey << 16 >>> 48);
      int dispatchKeyLow = (int) (dispatchKey << 32 >>> 32);
      boolean flag = MT.o();
      Throwable pending;
      l1: {
        com.intellij.ide.f.x target;
        l2: {
          l3: {
            IllegalArgumentException error;
            try {
              target = callback;
              if (flag) {
                break l2;
              }
              try {
                if (target == null) {
                  Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(3);
                  Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5579191537342033125L, key);
                  try {
                    method.invoke(null, args);
                  } catch (InvocationTargetException caught) {
                    throw caught.getTargetException();
                  }
                }
                break l3;
              } catch (IllegalArgumentException caught) {
                error = caught;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw b(caught);
              } catch (IllegalArgumentException inner) {
                error = inner;
              }
            }
            throw b(error);
          }
          try {
            target = callback;
          } catch (Throwable error) {
            pending = error;
            break l1;
          }
        }
        try {
          Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack();
          Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5646898189462388208L, key);
          com.intellij.ide.f.x receiver = target;
          try {
            method.invoke(receiver, args);
          } catch (InvocationTargetException error) {
            throw error.getTargetException();
          }
        } catch (Throwable error) {
          pending = error;
          break l1;
        }
        Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) iterKeyHigh, (short) iterKeyMid, (Iterable<Object>) () -> {
          try {
            long lambdaKey = 111048268959295L;
            Object[] lambdaArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3705182662546820617L,
                lambdaKey).get(this), lambdaKey ^ 0x1f8b75b303fbL);
            Method lambdaMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3470507046891842830L, lambdaKey);
            Object source;
            try {
              source = lambdaMethod.invoke(null, lambdaArgs);
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
            Object[] mapArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(source,
                (Function<com.intellij.ide.session.ClientInfo, fI>) item -> {
              try {
                long mapKey = 100208892074651L;
                return new fI(mapKey ^ 0x77e38fefb13bL, this, item,
                    new com.intellij.ide.session.FileSession(item,
                    (String) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6356664944135598065L, mapKey).get(this),
                    mapKey ^ 0x592d5cb5e315L,
                    (File) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6356584286972393062L, mapKey).get(this)));
              } catch (Throwable thrown) {
                throw rethrow$(thrown);
              }
            });
            Method mapMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3487063696647867154L, lambdaKey);
            try {
              return (Iterator) mapMethod.invoke(null, mapArgs);
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow$(thrown);
          }
        }, iterKeyLow);
        Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5624038418584249922L, key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException error) {
          throw error.getTargetException();
        }
        Object[] collectArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) collectKeyHigh, true, (short) collectKeyMid, null, collectKeyLow);
        Method collectMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5646963055648117361L, key);
        Collection collection;
        try {
          collection = (Collection) collectMethod.invoke(this, collectArgs);
        } catch (InvocationTargetException error) {
          throw error.getTargetException();
        }
        Object current;
        InvocationTargetException error;
        l4: {
          l5: {
            IllegalArgumentException caught;
            l6: {
              l7: {
                IllegalArgumentException inner;
                try {
                  com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5646831293751191777L, key).setBoolean(this, true);
                  current = collection;
                  if (keyLow >= 0) {
                    break l4;
                  }
                  if (flag) {
                    break l5;
                  }
                  try {
                    Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
                    Method call = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5642293616844628806L, key);
                    Object holder = current;
                    boolean booleanValue;
                    try {
                      booleanValue = (Boolean) call.invoke(holder, callArgs);
                    } catch (InvocationTargetException nested) {
                      throw nested.getTargetException();
                    }
                    if (booleanValue) {
                      try {
                        Object[] moreArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5643085069826355378L,
                            key).get(null), emptyKey);
                        Method followUp = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5624130542211022652L,
                            key);
                        try {
                          followUp.invoke(this, moreArgs);
                        } catch (InvocationTargetException nested) {
                          throw nested.getTargetException();
                        }
                        if (!flag) {
                          return;
                        }
                      } catch (IllegalArgumentException nested) {
                        caught = nested;
                        break l6;
                      }
                    }
                    break l7;
                  } catch (IllegalArgumentException nested) {
                    inner = nested;
                  }
                } catch (IllegalArgumentException nested) {
                  try {
                    throw b(nested);
                  } catch (IllegalArgumentException rethrown) {
                    inner = rethrown;
                  }
                }
                try {
                  throw b(inner);
                } catch (IllegalArgumentException nested) {
                  caught = nested;
                  break l6;
                }
              }
              try {
                Object holder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5647082197427355323L, key).get(this);
                Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) delayKeyHigh, (short) delayKeyMid, delayKeyLow);
                Method call = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5647135374961575585L, key);
                long longValue;
                try {
                  longValue = (Long) call.invoke(null, callArgs);
                } catch (InvocationTargetException inner) {
                  throw inner.getTargetException();
                }
                Object[] moreArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(Math.min(Math.max(5000L, longValue),
                    900000L), this, scheduleKey);
                Method followUp = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5639827045106089513L, key);
                try {
                  followUp.invoke(holder, moreArgs);
                } catch (InvocationTargetException inner) {
                  throw inner.getTargetException();
                }
                Object[] firstArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
                Method firstMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5664264507478790612L, key);
                Object intermediate;
                try {
                  intermediate = firstMethod.invoke(collection, firstArgs);
                } catch (InvocationTargetException inner) {
                  throw inner.getTargetException();
                }
                Object[] secondArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
                Method secondMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5661646713554457197L, key);
                try {
                  current = (Object) secondMethod.invoke(intermediate, secondArgs);
                  break l5;
                } catch (InvocationTargetException inner) {
                  throw inner.getTargetException();
                }
              } catch (IllegalArgumentException inner) {
                caught = inner;
              }
            }
            throw b(caught);
          }
          fI entry = (fI) current;
          Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(sessionKey);
          Method call = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5643161185369702887L, key);
          try {
            current = call.invoke(entry, callArgs);
          } catch (InvocationTargetException caught) {
            error = caught;
            throw error.getTargetException();
          }
        }
        com.intellij.ide.f.t session;
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          session = (com.intellij.ide.f.t) current;
        } catch (InvocationTargetException caught) {
          error = caught;
          throw error.getTargetException();
        }
        Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) dispatchKeyHigh, (short) dispatchKeyMid, dispatchKeyLow,
            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5579258867868279391L, key).get(this),
            (com.intellij.ide.dialogs.MV) application -> {
          try {
            long lambdaKey = 51541745092752L;
            Object[] lambdaArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(application, session, null, lambdaKey ^ 0x5dfe05f6bffaL);
            Method lambdaMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5278604079874358176L, lambdaKey);
            try {
              lambdaMethod.invoke(this, lambdaArgs);
              return;
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow$(thrown);
          }
        });
        Method call = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5629842463917020733L, key);
        try {
          call.invoke(null, callArgs);
          return;
        } catch (InvocationTargetException caught) {
          throw caught.getTargetException();
        }
      }
      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) iterKeyHigh, (short) iterKeyMid, (Iterable<Object>) () -> {
        try {
          long lambdaKey = 111048268959295L;
          Object[] lambdaArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3705182662546820617L,
              lambdaKey).get(this), lambdaKey ^ 0x1f8b75b303fbL);
          Method lambdaMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3470507046891842830L, lambdaKey);
          Object source;
          try {
            source = lambdaMethod.invoke(null, lambdaArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Object[] mapArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(source, (Function<com.intellij.ide.session.ClientInfo, fI>) item -> {
            try {
              long mapKey = 100208892074651L;
              return new fI(mapKey ^ 0x77e38fefb13bL, this, item,
                  new com.intellij.ide.session.FileSession(item,
                  (String) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6356664944135598065L, mapKey).get(this),
                  mapKey ^ 0x592d5cb5e315L,
                  (File) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6356584286972393062L, mapKey).get(this)));
            } catch (Throwable thrown) {
              throw rethrow$(thrown);
            }
          });
          Method mapMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3487063696647867154L, lambdaKey);
          try {
            return (Iterator) mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      }, iterKeyLow);
      Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5624038418584249922L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      Object[] collectArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) collectKeyHigh, true, (short) collectKeyMid, null, collectKeyLow);
      Method collectMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5646963055648117361L, key);
      Collection collection;
      try {
        collection = (Collection) collectMethod.invoke(this, collectArgs);
      } catch (InvocationTargetException error) {
        throw error.getTargetException();
      }
      l8: {
        Object current;
        InvocationTargetException error;
        l9: {
          l10: {
            IllegalArgumentException caught;
            l11: {
              IllegalArgumentException inner;
              l12: {
                try {
                  com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5646831293751191777L, key).setBoolean(this, true);
                  current = collection;
                  if (keyHigh < '\0') {
                    break l9;
                  }
                  if (flag) {
                    break l10;
                  }
                  Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
                  Method call = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5642293616844628806L, key);
                  Object holder = current;
                  boolean booleanValue;
                  try {
                    booleanValue = (Boolean) call.invoke(holder, callArgs);
                  } catch (InvocationTargetException nested) {
                    throw nested.getTargetException();
                  }
                  if (!booleanValue) {
                    break l11;
                  }
                } catch (IllegalArgumentException nested) {
                  try {
                    throw b(nested);
                  } catch (IllegalArgumentException rethrown) {
                    inner = rethrown;
                    break l12;
                  }
                }
                try {
                  try {
                    Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5643085069826355378L,
                        key).get(null), emptyKey);
                    Method call = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5624130542211022652L, key);
                    try {
                      call.invoke(this, callArgs);
                    } catch (InvocationTargetException nested) {
                      throw nested.getTargetException();
                    }
                    if (flag) {
                      break l11;
                    }
                    break l8;
                  } catch (IllegalArgumentException nested) {
                    inner = nested;
                  }
                } catch (IllegalArgumentException nested) {
                  caught = nested;
                  throw b(caught);
                }
              }
              try {
                throw b(inner);
              } catch (IllegalArgumentException nested) {
                caught = nested;
                throw b(caught);
              }
            }
            try {
              Object holder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5647082197427355323L, key).get(this);
              Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) delayKeyHigh, (short) delayKeyMid, delayKeyLow);
              Method call = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5647135374961575585L, key);
              long longValue;
              try {
                longValue = (Long) call.invoke(null, callArgs);
              } catch (InvocationTargetException inner) {
                throw inner.getTargetException();
              }
              Object[] moreArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(Math.min(Math.max(5000L, longValue),
                  900000L), this, scheduleKey);
              Method followUp = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5639827045106089513L, key);
              try {
                followUp.invoke(holder, moreArgs);
              } catch (InvocationTargetException inner) {
                throw inner.getTargetException();
              }
              Object[] firstArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
              Method firstMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5664264507478790612L, key);
              Object intermediate;
              try {
                intermediate = firstMethod.invoke(collection, firstArgs);
              } catch (InvocationTargetException inner) {
                throw inner.getTargetException();
              }
              Object[] secondArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
              Method secondMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5661646713554457197L, key);
              try {
                current = (Object) secondMethod.invoke(intermediate, secondArgs);
                break l10;
              } catch (InvocationTargetException inner) {
                throw inner.getTargetException();
              }
            } catch (IllegalArgumentException inner) {
              caught = inner;
            }
            throw b(caught);
          }
          fI entry = (fI) current;
          Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(sessionKey);
          Method call = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5643161185369702887L, key);
          try {
            current = call.invoke(entry, callArgs);
          } catch (InvocationTargetException caught) {
            error = caught;
            throw error.getTargetException();
          }
        }
        com.intellij.ide.f.t session;
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          session = (com.intellij.ide.f.t) current;
        } catch (InvocationTargetException caught) {
          error = caught;
          throw error.getTargetException();
        }
        Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) dispatchKeyHigh, (short) dispatchKeyMid, dispatchKeyLow,
            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5579258867868279391L, key).get(this),
            (com.intellij.ide.dialogs.MV) application -> {
          try {
            long lambdaKey = 51541745092752L;
            Object[] lambdaArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(application, session, null, lambdaKey ^ 0x5dfe05f6bffaL);
            Method lambdaMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5278604079874358176L, lambdaKey);
            try {
              lambdaMethod.invoke(this, lambdaArgs);
              return;
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow$(thrown);
          }
        });
        Method call = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5629842463917020733L, key);
        try {
          call.invoke(null, callArgs);
        } catch (InvocationTargetException caught) {
          throw caught.getTargetException();
        }
      }
      throw pending;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected final void j_3(long key) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(key ^ 0x627e347f1b7eL, false);
      Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6341201336457207248L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected final void s(long key) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(key ^ 0x101e5e521a72L, true);
      Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6416516096960928964L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private void M(long key, boolean state) {
    boolean flag = MT.A();
    try {
      Object future = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-4862826669458566223L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(10L, TimeUnit.MILLISECONDS);
      Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4625329152003185401L, key);
      Object result;
      try {
        result = method.invoke(future, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Project project = (Project) result;
      Project checked;
      try {
        checked = project;
        if (flag) {
          if (checked == null) {
            return;
          }
          checked = project;
        }
      } catch (Throwable ex) {
        throw b(ex);
      }
      if (!checked.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        Application target;
        try {
          target = application;
          if (key <= 0L) {
            return;
          }
          if (flag) {
            if (target == null) {
              return;
            }
            target = application;
          }
        } catch (Throwable ex) {
          throw b(ex);
        }
        Object[] dispatchArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((Runnable) () -> {
          try {
            long lambdaKey = 105255071603266L;
            try {
              if (!project.isDisposed()) {
                Object consumer = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6406628060304289984L, lambdaKey).get(this);
                Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(project, Boolean.valueOf(state));
                Method call = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6567407029816523034L, lambdaKey);
                try {
                  call.invoke(consumer, callArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
              }
              return;
            } catch (IllegalArgumentException failure) {
              throw b(failure);
            }
          } catch (Throwable thrown) {
            throw rethrow$(thrown);
          }
        }, ModalityState.nonModal());
        Method dispatch = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4632269626380934543L, key);
        Application receiver = target;
        try {
          dispatch.invoke(receiver, dispatchArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
    } catch (Throwable ex) {}
  }

  @Override
  @NotNull
  public Deferred M_18(long key) {
    try {
      long superKey = key ^ 0L;
      long chainKey = key ^ 0x7e3e2a258838L;
      boolean flag = MT.o();
      Deferred deferred = super.M_18(superKey);
      boolean skip = flag;
      IllegalArgumentException pending;
      IllegalArgumentException error;
      l1: {
        l2: {
          boolean booleanValue;
          l3: {
            IllegalArgumentException caught;
            try {
              Object holder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-7886174603577033284L, key).get(this);
              Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack();
              Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7977205213579082234L, key);
              try {
                booleanValue = (Boolean) method.invoke(holder, args);
              } catch (InvocationTargetException nested) {
                throw nested.getTargetException();
              }
              if (skip) {
                break l3;
              }
              if (!booleanValue) {
                break l2;
              }
            } catch (IllegalArgumentException nested) {
              try {
                throw b(nested);
              } catch (IllegalArgumentException rethrown) {
                caught = rethrown;
                throw b(caught);
              }
            }
            try {
              Object holder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-7886174603577033284L, key).get(this);
              Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack();
              Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7939984362210580494L, key);
              try {
                booleanValue = (Boolean) method.invoke(holder, args);
                break l3;
              } catch (InvocationTargetException nested) {
                throw nested.getTargetException();
              }
            } catch (IllegalArgumentException nested) {
              caught = nested;
            }
            throw b(caught);
          }
          try {
            if (booleanValue) {
              break l2;
            }
          } catch (IllegalArgumentException caught) {
            pending = caught;
            break l1;
          }
          try {
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(GlobalScope.INSTANCE, deferred, chainKey,
                (Function<Object, Object>) value -> {
              try {
                long lambdaKey = 119231914577367L;
                boolean lambdaFlag = MT.o();
                Object result;
                l4: {
                  try {
                    result = value;
                    if (lambdaFlag) {
                      return result;
                    }
                    if (!(result instanceof LicensingFacade)) {
                      break l4;
                    }
                  } catch (Throwable ex) {
                    throw b(ex);
                  }
                  try {
                    Object source = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1116606956454469708L, lambdaKey)
                        .get(this);
                    Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
                    Method call = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(878623121890371243L, lambdaKey);
                    Object projectValue;
                    try {
                      projectValue = call.invoke(source, callArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    Project project = (Project) projectValue;
                    Application application = ApplicationManager.getApplication();
                    Object[] dispatchArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((Runnable) () -> {
                      try {
                        long innerKey = 109520921911321L;
                        Object consumer = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7112075226230330487L, innerKey)
                            .get(this);
                        Object[] consumerArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(project,
                            (LicensingFacade) value);
                        Method consumerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7025371072289555265L,
                            innerKey);
                        try {
                          consumerMethod.invoke(consumer, consumerArgs);
                          return;
                        } catch (InvocationTargetException invocationError) {
                          throw invocationError.getTargetException();
                        }
                      } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                      }
                    }, ModalityState.any());
                    Method dispatch = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(886056450720862604L, lambdaKey);
                    try {
                      dispatch.invoke(application, dispatchArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  } catch (Throwable ex) {}
                }
                result = value;
                return result;
              } catch (Throwable thrown) {
                throw rethrow$(thrown);
              }
            });
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7939853479388037662L, key);
            Deferred chained;
            try {
              chained = (Deferred) method.invoke(null, args);
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
            if (key >= 0L && chained == null) {
              Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(5);
              Method reportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7886248529158802682L, key);
              try {
                reportMethod.invoke(null, errorArgs);
              } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
              }
            }
            return chained;
          } catch (IllegalArgumentException caught) {
            throw b(caught);
          }
        }
        try {
          try {
            if (deferred != null) {
              return deferred;
            }
          } catch (IllegalArgumentException caught) {
            pending = caught;
            break l1;
          }
          Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(4);
          Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7886248529158802682L, key);
          try {
            method.invoke(null, args);
            return deferred;
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
        } catch (IllegalArgumentException caught) {
          error = caught;
          throw b(error);
        }
      }
      try {
        throw b(pending);
      } catch (IllegalArgumentException caught) {
        error = caught;
      }
      throw b(error);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected void M_8(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long closeKey = key ^ 0x50ff50bbf2e2L;
      long superKey = key ^ 0L;
      int superKeyHigh = (int) (superKey >>> 48);
      int superKeyMid = (int) (superKey << 16 >>> 48);
      int superKeyLow = (int) (superKey << 32 >>> 32);
      try {
        com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-7423506258591240067L, key).setBoolean(this, false);
        Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-7221127089952363015L,
            key).get(this), closeKey);
        Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7236402103899735968L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } finally {
        super.M_8((char) superKeyHigh, (short) superKeyMid, superKeyLow);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Throws the error for a null argument or result, chosen by the given code.
  private static void s(int code) {
    try {
      long key = 35535104061316L;
      boolean flag = MT.A();
      String format;
      l1: {
        try {
          switch (code) {
            case 1:
            case 2:
            case 4:
            case 5:
              break;
            default:
              format = c(1455270210 + (char) -10031, -1455401280 - -(char) -21715, (int) key);
              break l1;
          }
        } catch (IllegalArgumentException failure) {
          throw b(failure);
        }
        format = c(1455270210 + (char) -10032, 1455270210 + (char) -102, (int) key);
      }
      int size;
      l3: {
        IllegalArgumentException failure;
        try {
          size = code;
          if (!flag) {
            break l3;
          }
          switch (size) {
            case 1:
            case 2:
            case 4:
            case 5:
              size = 2;
              break l3;
            default:
              break;
          }
        } catch (IllegalArgumentException caught) {
          try {
            throw b(caught);
          } catch (IllegalArgumentException nested) {
            failure = nested;
            throw b(failure);
          }
        }
        try {
          size = 3;
          break l3;
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw b(failure);
      }
      Object[] args;
      l5: {
        IllegalArgumentException failure;
        l6: {
          IllegalArgumentException caught;
          l7: {
            l8: {
              IllegalArgumentException nested;
              l9: {
                try {
                  args = new Object[size];
                  if (!flag) {
                    break l5;
                  }
                  switch (code) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                      break l8;
                    case 3:
                      break l6;
                    default:
                      break;
                  }
                } catch (IllegalArgumentException inner) {
                  try {
                    throw b(inner);
                  } catch (IllegalArgumentException rethrown) {
                    nested = rethrown;
                    break l9;
                  }
                }
                try {
                  try {
                    args[0] = c(1455270210 + (char) -10029, -1455401280 - -(char) -6347, (int) key);
                    if (!flag) {
                      break l8;
                    }
                    break l5;
                  } catch (IllegalArgumentException inner) {
                    nested = inner;
                  }
                } catch (IllegalArgumentException inner) {
                  caught = inner;
                  break l7;
                }
              }
              try {
                throw b(nested);
              } catch (IllegalArgumentException inner) {
                caught = inner;
                break l7;
              }
            }
            try {
              try {
                args[0] = c(1455270210 + (char) -10030, 1455270210 + (char) -3224, (int) key);
                if (!flag) {
                  break l6;
                }
                break l5;
              } catch (IllegalArgumentException nested) {
                caught = nested;
              }
            } catch (IllegalArgumentException nested) {
              failure = nested;
              throw b(failure);
            }
          }
          try {
            throw b(caught);
          } catch (IllegalArgumentException nested) {
            failure = nested;
            throw b(failure);
          }
        }
        try {
          args[0] = c(1455270210 + (char) -10027, -1455401280 - -(char) -2065, (int) key);
          break l5;
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw b(failure);
      }
      l11: {
        IllegalArgumentException failure;
        l12: {
          IllegalArgumentException caught;
          l13: {
            l14: {
              IllegalArgumentException nested;
              l15: {
                try {
                  switch (code) {
                    case 1:
                      break;
                    case 2:
                      break l14;
                    case 4:
                    case 5:
                      break l12;
                    default:
                      args[1] = c(1455270210 + (char) -10028, -1455401280 - -(char) -12759, (int) key);
                      if (!flag) {
                        break;
                      }
                      break l11;
                  }
                } catch (IllegalArgumentException inner) {
                  try {
                    throw b(inner);
                  } catch (IllegalArgumentException rethrown) {
                    nested = rethrown;
                    break l15;
                  }
                }
                try {
                  try {
                    args[1] = c(1455270210 + (char) -10025, -1455401280 - -(char) -5192, (int) key);
                    if (!flag) {
                      break l14;
                    }
                    break l11;
                  } catch (IllegalArgumentException inner) {
                    nested = inner;
                  }
                } catch (IllegalArgumentException inner) {
                  caught = inner;
                  break l13;
                }
              }
              try {
                throw b(nested);
              } catch (IllegalArgumentException inner) {
                caught = inner;
                break l13;
              }
            }
            try {
              try {
                args[1] = c(1455270210 + (char) -10026, 1455270210 + (char) -5467, (int) key);
                if (!flag) {
                  break l12;
                }
                break l11;
              } catch (IllegalArgumentException nested) {
                caught = nested;
              }
            } catch (IllegalArgumentException nested) {
              failure = nested;
              throw b(failure);
            }
          }
          try {
            throw b(caught);
          } catch (IllegalArgumentException nested) {
            failure = nested;
            throw b(failure);
          }
        }
        try {
          args[1] = c(1455270210 + (char) -10023, -1455401280 - -(char) -14294, (int) key);
          break l11;
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw b(failure);
      }
      l17: {
        IllegalArgumentException failure;
        l18: {
          IllegalArgumentException caught;
          l19: {
            try {
              switch (code) {
                case 1:
                case 2:
                case 4:
                case 5:
                  break;
                case 3:
                  break l18;
                default:
                  args[2] = c(1455270210 + (char) -10024, 1455401280 - (char) -4307, (int) key);
                  if (!flag) {
                    break;
                  }
                  break l17;
              }
            } catch (IllegalArgumentException nested) {
              try {
                throw b(nested);
              } catch (IllegalArgumentException inner) {
                caught = inner;
                break l19;
              }
            }
            try {
              try {
                if (!flag) {
                  break l18;
                }
                break l17;
              } catch (IllegalArgumentException nested) {
                caught = nested;
              }
            } catch (IllegalArgumentException nested) {
              failure = nested;
              throw b(failure);
            }
          }
          try {
            throw b(caught);
          } catch (IllegalArgumentException nested) {
            failure = nested;
            throw b(failure);
          }
        }
        try {
          args[2] = c(1455270210 + (char) -10021, 1455401280 - (char) -9136, (int) key);
          break l17;
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw b(failure);
      }
      RuntimeException failure;
      l21: {
        String message;
        try {
          message = String.format(format, args);
          switch (code) {
            case 1:
            case 2:
            case 4:
            case 5:
              break;
            default:
              failure = new IllegalArgumentException(message);
              break l21;
          }
        } catch (IllegalArgumentException caught) {
          throw b(caught);
        }
        failure = new IllegalStateException(message);
      }
      throw failure;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private static Throwable b(Throwable error) {
    return error;
  }

  // Decodes and caches the table string at the slot derived from the arguments.
  private static String c(int code, int mask, int key) {
    int slot = (code ^ key ^ 0xffffad95) & 0xffff;
    if (M2.i[slot] == null) {
      char[] chars = e[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 64;
          break;
        case 1:
          shift = 137;
          break;
        case 2:
          shift = 147;
          break;
        case 3:
          shift = 80;
          break;
        case 4:
          shift = 151;
          break;
        case 5:
          shift = 51;
          break;
        case 6:
          shift = 113;
          break;
        case 7:
          shift = 92;
          break;
        case 8:
          shift = 149;
          break;
        case 9:
          shift = 50;
          break;
        case 10:
          shift = 163;
          break;
        case 11:
          shift = 192;
          break;
        case 12:
          shift = 22;
          break;
        case 13:
          shift = 222;
          break;
        case 14:
          shift = 73;
          break;
        case 15:
          shift = 23;
          break;
        case 16:
          shift = 166;
          break;
        case 17:
          shift = 120;
          break;
        case 18:
          shift = 123;
          break;
        case 19:
          shift = 0;
          break;
        case 20:
          shift = 100;
          break;
        case 21:
          shift = 155;
          break;
        case 22:
          shift = 176;
          break;
        case 23:
          shift = 116;
          break;
        case 24:
          shift = 156;
          break;
        case 25:
          shift = 245;
          break;
        case 26:
          shift = 224;
          break;
        case 27:
          shift = 246;
          break;
        case 28:
          shift = 126;
          break;
        case 29:
          shift = 115;
          break;
        case 30:
          shift = 229;
          break;
        case 31:
          shift = 148;
          break;
        case 32:
          shift = 233;
          break;
        case 33:
          shift = 186;
          break;
        case 34:
          shift = 2;
          break;
        case 35:
          shift = 174;
          break;
        case 36:
          shift = 191;
          break;
        case 37:
          shift = 95;
          break;
        case 38:
          shift = 252;
          break;
        case 39:
          shift = 164;
          break;
        case 40:
          shift = 185;
          break;
        case 41:
          shift = 239;
          break;
        case 42:
          shift = 254;
          break;
        case 43:
          shift = 217;
          break;
        case 44:
          shift = 45;
          break;
        case 45:
          shift = 38;
          break;
        case 46:
          shift = 206;
          break;
        case 47:
          shift = 172;
          break;
        case 48:
          shift = 212;
          break;
        case 49:
          shift = 150;
          break;
        case 50:
          shift = 9;
          break;
        case 51:
          shift = 208;
          break;
        case 52:
          shift = 7;
          break;
        case 53:
          shift = 128;
          break;
        case 54:
          shift = 242;
          break;
        case 55:
          shift = 159;
          break;
        case 56:
          shift = 10;
          break;
        case 57:
          shift = 66;
          break;
        case 58:
          shift = 109;
          break;
        case 59:
          shift = 215;
          break;
        case 60:
          shift = 244;
          break;
        case 61:
          shift = 227;
          break;
        case 62:
          shift = 59;
          break;
        case 63:
          shift = 112;
          break;
        case 64:
          shift = 76;
          break;
        case 65:
          shift = 106;
          break;
        case 66:
          shift = 195;
          break;
        case 67:
          shift = 145;
          break;
        case 68:
          shift = 143;
          break;
        case 69:
          shift = 127;
          break;
        case 70:
          shift = 70;
          break;
        case 71:
          shift = 11;
          break;
        case 72:
          shift = 36;
          break;
        case 73:
          shift = 237;
          break;
        case 74:
          shift = 134;
          break;
        case 75:
          shift = 90;
          break;
        case 76:
          shift = 53;
          break;
        case 77:
          shift = 78;
          break;
        case 78:
          shift = 111;
          break;
        case 79:
          shift = 202;
          break;
        case 80:
          shift = 177;
          break;
        case 81:
          shift = 232;
          break;
        case 82:
          shift = 74;
          break;
        case 83:
          shift = 42;
          break;
        case 84:
          shift = 125;
          break;
        case 85:
          shift = 218;
          break;
        case 86:
          shift = 193;
          break;
        case 87:
          shift = 83;
          break;
        case 88:
          shift = 171;
          break;
        case 89:
          shift = 210;
          break;
        case 90:
          shift = 47;
          break;
        case 91:
          shift = 118;
          break;
        case 92:
          shift = 228;
          break;
        case 93:
          shift = 43;
          break;
        case 94:
          shift = 58;
          break;
        case 95:
          shift = 37;
          break;
        case 96:
          shift = 194;
          break;
        case 97:
          shift = 33;
          break;
        case 98:
          shift = 65;
          break;
        case 99:
          shift = 170;
          break;
        case 100:
          shift = 199;
          break;
        case 101:
          shift = 77;
          break;
        case 102:
          shift = 183;
          break;
        case 103:
          shift = 52;
          break;
        case 104:
          shift = 15;
          break;
        case 105:
          shift = 18;
          break;
        case 106:
          shift = 6;
          break;
        case 107:
          shift = 251;
          break;
        case 108:
          shift = 81;
          break;
        case 109:
          shift = 110;
          break;
        case 110:
          shift = 167;
          break;
        case 111:
          shift = 219;
          break;
        case 112:
          shift = 60;
          break;
        case 113:
          shift = 3;
          break;
        case 114:
          shift = 173;
          break;
        case 115:
          shift = 20;
          break;
        case 116:
          shift = 189;
          break;
        case 117:
          shift = 69;
          break;
        case 118:
          shift = 88;
          break;
        case 119:
          shift = 93;
          break;
        case 120:
          shift = 25;
          break;
        case 121:
          shift = 230;
          break;
        case 122:
          shift = 179;
          break;
        case 123:
          shift = 85;
          break;
        case 124:
          shift = 249;
          break;
        case 125:
          shift = 131;
          break;
        case 126:
          shift = 158;
          break;
        case 127:
          shift = 94;
          break;
        case 128:
          shift = 84;
          break;
        case 129:
          shift = 24;
          break;
        case 130:
          shift = 132;
          break;
        case 131:
          shift = 55;
          break;
        case 132:
          shift = 200;
          break;
        case 133:
          shift = 91;
          break;
        case 134:
          shift = 157;
          break;
        case 135:
          shift = 29;
          break;
        case 136:
          shift = 71;
          break;
        case 137:
          shift = 56;
          break;
        case 138:
          shift = 26;
          break;
        case 139:
          shift = 213;
          break;
        case 140:
          shift = 188;
          break;
        case 141:
          shift = 99;
          break;
        case 142:
          shift = 48;
          break;
        case 143:
          shift = 17;
          break;
        case 144:
          shift = 103;
          break;
        case 145:
          shift = 181;
          break;
        case 146:
          shift = 214;
          break;
        case 147:
          shift = 209;
          break;
        case 148:
          shift = 54;
          break;
        case 149:
          shift = 119;
          break;
        case 150:
          shift = 129;
          break;
        case 151:
          shift = 44;
          break;
        case 152:
          shift = 13;
          break;
        case 153:
          shift = 1;
          break;
        case 154:
          shift = 114;
          break;
        case 155:
          shift = 130;
          break;
        case 156:
          shift = 12;
          break;
        case 157:
          shift = 235;
          break;
        case 158:
          shift = 122;
          break;
        case 159:
          shift = 184;
          break;
        case 160:
          shift = 180;
          break;
        case 161:
          shift = 117;
          break;
        case 162:
          shift = 162;
          break;
        case 163:
          shift = 86;
          break;
        case 164:
          shift = 197;
          break;
        case 165:
          shift = 57;
          break;
        case 166:
          shift = 21;
          break;
        case 167:
          shift = 121;
          break;
        case 168:
          shift = 248;
          break;
        case 169:
          shift = 144;
          break;
        case 170:
          shift = 102;
          break;
        case 171:
          shift = 39;
          break;
        case 172:
          shift = 34;
          break;
        case 173:
          shift = 178;
          break;
        case 174:
          shift = 107;
          break;
        case 175:
          shift = 101;
          break;
        case 176:
          shift = 198;
          break;
        case 177:
          shift = 241;
          break;
        case 178:
          shift = 203;
          break;
        case 179:
          shift = 89;
          break;
        case 180:
          shift = 79;
          break;
        case 181:
          shift = 204;
          break;
        case 182:
          shift = 46;
          break;
        case 183:
          shift = 28;
          break;
        case 184:
          shift = 136;
          break;
        case 185:
          shift = 175;
          break;
        case 186:
          shift = 139;
          break;
        case 187:
          shift = 221;
          break;
        case 188:
          shift = 105;
          break;
        case 189:
          shift = 165;
          break;
        case 190:
          shift = 35;
          break;
        case 191:
          shift = 32;
          break;
        case 192:
          shift = 160;
          break;
        case 193:
          shift = 97;
          break;
        case 194:
          shift = 187;
          break;
        case 195:
          shift = 16;
          break;
        case 196:
          shift = 201;
          break;
        case 197:
          shift = 234;
          break;
        case 198:
          shift = 182;
          break;
        case 199:
          shift = 250;
          break;
        case 200:
          shift = 161;
          break;
        case 201:
          shift = 152;
          break;
        case 202:
          shift = 75;
          break;
        case 203:
          shift = 62;
          break;
        case 204:
          shift = 68;
          break;
        case 205:
          shift = 138;
          break;
        case 206:
          shift = 133;
          break;
        case 207:
          shift = 63;
          break;
        case 208:
          shift = 31;
          break;
        case 209:
          shift = 124;
          break;
        case 210:
          shift = 5;
          break;
        case 211:
          shift = 40;
          break;
        case 212:
          shift = 140;
          break;
        case 213:
          shift = 146;
          break;
        case 214:
          shift = 243;
          break;
        case 215:
          shift = 41;
          break;
        case 216:
          shift = 225;
          break;
        case 217:
          shift = 190;
          break;
        case 218:
          shift = 67;
          break;
        case 219:
          shift = 87;
          break;
        case 220:
          shift = 30;
          break;
        case 221:
          shift = 104;
          break;
        case 222:
          shift = 154;
          break;
        case 223:
          shift = 108;
          break;
        case 224:
          shift = 27;
          break;
        case 225:
          shift = 253;
          break;
        case 226:
          shift = 61;
          break;
        case 227:
          shift = 231;
          break;
        case 228:
          shift = 153;
          break;
        case 229:
          shift = 49;
          break;
        case 230:
          shift = 226;
          break;
        case 231:
          shift = 238;
          break;
        case 232:
          shift = 207;
          break;
        case 233:
          shift = 205;
          break;
        case 234:
          shift = 4;
          break;
        case 235:
          shift = 220;
          break;
        case 236:
          shift = 169;
          break;
        case 237:
          shift = 168;
          break;
        case 238:
          shift = 211;
          break;
        case 239:
          shift = 236;
          break;
        case 240:
          shift = 240;
          break;
        case 241:
          shift = 247;
          break;
        case 242:
          shift = 142;
          break;
        case 243:
          shift = 141;
          break;
        case 244:
          shift = 196;
          break;
        case 245:
          shift = 8;
          break;
        case 246:
          shift = 72;
          break;
        case 247:
          shift = 96;
          break;
        case 248:
          shift = 14;
          break;
        case 249:
          shift = 82;
          break;
        case 250:
          shift = 223;
          break;
        case 251:
          shift = 135;
          break;
        case 252:
          shift = 216;
          break;
        case 253:
          shift = 255;
          break;
        case 254:
          shift = 19;
          break;
        default:
          shift = 98;
          break;
      }
      int offset = shift;
      int mixed;
      int evenKey = ((mixed = mask ^ key) & 0xff) - offset;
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
      M2.i[slot] = new String(chars).intern();
    }
    return M2.i[slot];
  }

  // Throws a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
