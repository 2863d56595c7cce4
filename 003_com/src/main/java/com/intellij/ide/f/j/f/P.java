package com.intellij.ide.f.j.f;

import com.intellij.M.j.M;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class P extends i {
   protected final @NotNull com.intellij.ide.f.a F;
   protected final com.intellij.ide.f.j.b j;
   private boolean E;
   private static final String[] h;
   private static final String[] i;

   protected P(@NotNull com.intellij.ide.f.a appContext, @NotNull com.intellij.ide.f.t clientSession, @NotNull com.intellij.ide.f.j.b host, @NotNull com.intellij.ide.dialogs.I session, long salt) {
      super(session, salt ^ 0x7078345fab04L);
      long salt2 = salt ^ 0x18726a7cd1cL;
      long salt3 = salt ^ 0x5fc518e1909bL;
      long salt4 = salt ^ 0xf62610e5b25L;
      long salt5 = salt ^ 0x2c08e4c85becL;
      long salt6 = salt ^ 0x379cf652ef55L;
      if (appContext == null) {
         S(0);
      }
      if (clientSession == null) {
         S(1);
      }
      if (host == null) {
         S(2);
      }
      if (session == null) {
         S(3);
      }
      this.F = appContext;
      this.j = host;
      try {
         Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2164682368311785869L, salt).get(null), salt2, null);
         Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2163524085928342381L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2231324216945518865L, salt).get(null), salt2, null);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2163524085928342381L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2165326427632208560L, salt).get(null), null, salt3);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2183316245812043299L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2162767649430124412L, salt).get(null),
            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2231324216945518865L, salt).get(null),
            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2164682368311785869L, salt).get(null), salt4,
            (BiFunction<F, F, F>) (first, second) -> {
               try {
                  long innerSalt = 90069181020489L;
                  int flag = q.f();
                  if (flag != 0) {
                     return second;
                  }
                  if (second != null) {
                     com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4430290766328663265L, innerSalt).setBoolean(this, true);
                     return second;
                  }
                  com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4430290766328663265L, innerSalt).setBoolean(this, false);
                  return first;
               } catch (Throwable thrown) {
                  throw rethrow(thrown);
               }
            });
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2227483821405568818L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2162767649430124412L, salt).get(null), salt5,
            (Consumer<F>) value -> {
               try {
                  long innerSalt = 97721903541549L;
                  long innerSalt2 = innerSalt ^ 0x74a5755ec3b2L;
                  if (value != null) {
                     return;
                  }
                  q state;
                  if (com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1648452768905275259L, innerSalt).getBoolean(this)) {
                     state = (q) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1199094427264448291L, innerSalt).get(null);
                  } else {
                     state = (q) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1178030707821946815L, innerSalt).get(null);
                  }
                  Object[] innerArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(state, innerSalt2, null);
                  Method innerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1200231923079429571L, innerSalt);
                  try {
                     innerMethod.invoke(this, innerArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               } catch (Throwable thrown) {
                  throw rethrow(thrown);
               }
            });
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2176481501126857868L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2167271556275636732L, salt).get(null),
            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2163248545750619061L, salt).get(null),
            (Function<com.intellij.ide.f.t, a>) this::M, salt6);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2229209527205890106L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2163189073689427120L, salt).get(null), null, salt3);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2183316245812043299L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2167271556275636732L, salt).get(null), salt5,
            (Consumer<a>) item -> {
               try {
                  long innerSalt = 81758534333859L;
                  long innerSalt2 = innerSalt ^ 0x7bbafbd8ac57L;
                  long innerSalt3 = innerSalt ^ 0x5d4d6d0e99f5L;
                  long innerSalt4 = innerSalt ^ 0x385c082506bbL;
                  int flag = q.f();
                  Object value = item;
                  if (flag == 0) {
                     Object[] innerArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(innerSalt2);
                     Method innerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(8633993744756048107L, innerSalt);
                     boolean done;
                     try {
                        done = (Boolean) innerMethod.invoke(item, innerArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     if (done) {
                        return;
                     }
                     innerArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(innerSalt3);
                     innerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(8632532934573783161L, innerSalt);
                     try {
                        value = innerMethod.invoke(item, innerArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                  }
                  if (value != null) {
                     Object[] innerArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(8636401493948814704L, innerSalt).get(null), null, innerSalt4);
                     Method innerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(8616277688560924669L, innerSalt);
                     try {
                        innerMethod.invoke(this, innerArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                  }
               } catch (Throwable thrown) {
                  throw rethrow(thrown);
               }
            });
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2176481501126857868L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2274159066650586156L, salt).get(null),
            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2163189073689427120L, salt).get(null),
            (Function<M, Runnable>) model -> {
               return model != null ? () -> {
                  try {
                     long innerSalt = 87985284379434L;
                     Object[] innerArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(innerSalt ^ 0x43930c190a04L);
                     Method innerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-641439081985489716L, innerSalt);
                     try {
                        innerMethod.invoke(this, innerArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                  } catch (Throwable thrown) {
                     throw rethrow(thrown);
                  }
               } : null;
            }, salt6);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2229209527205890106L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2163248545750619061L, salt).get(null), clientSession, salt3);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2183316245812043299L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2226384106382509137L, salt).get(null),
            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2163248545750619061L, salt).get(null),
            (Function<com.intellij.ide.f.t, String>) target -> {
               try {
                  long innerSalt = 28742717899764L;
                  Object[] innerArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(innerSalt ^ 0x28d5da1da4b5L, target, host);
                  Method innerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8662925666426893013L, innerSalt);
                  try {
                     return (String) innerMethod.invoke(null, innerArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               } catch (Throwable thrown) {
                  throw rethrow(thrown);
               }
            }, salt6);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2229209527205890106L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   protected final a<M> M(@NotNull com.intellij.ide.f.t clientSession) {
      try {
         long salt = 123307595125284L;
         long salt1 = salt ^ 0x1e614e5f51d0L;
         int flag = q.M();
         if (flag != 0 && clientSession == null) {
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(4);
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3019984988945568916L, salt);
            try {
               method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(clientSession, salt1,
            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3435102069322947837L, salt).get(this));
         Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3342955506171509541L, salt);
         Object created;
         try {
            created = method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(created);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3434891142167874014L, salt);
         try {
            return (a) method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Nullable
   public static M M(@NotNull com.intellij.ide.f.t clientSession, @NotNull long salt, @NotNull com.intellij.ide.f.j.b host) {
      try {
         long salt1 = salt ^ 0x3dd0b611298eL;
         int flag = q.f();
         if (clientSession == null) {
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(5);
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8663019376913646916L, salt);
            try {
               method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         Object result = host;
         if (flag == 0) {
            if (host == null) {
               Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(6);
               Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8663019376913646916L, salt);
               try {
                  method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(salt1, clientSession);
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9084186536157878798L, salt);
            Object fetched;
            try {
               fetched = method.invoke(host, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            args = com.jetbrains.codeWithMe.model.ArgPacker.pack(fetched);
            method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9105546718871763484L, salt);
            Object wrapped;
            try {
               wrapped = method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            args = com.jetbrains.codeWithMe.model.ArgPacker.pack((Function<com.intellij.ide.f.L, M>) entry -> {
               try {
                  long innerSalt = 33444027737626L;
                  Object[] innerArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(innerSalt ^ 0x50cde1d2a09dL);
                  Method innerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6386040121086045311L, innerSalt);
                  try {
                     return (M) innerMethod.invoke(entry, innerArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               } catch (Throwable thrown) {
                  throw rethrow(thrown);
               }
            });
            method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9105358012903899593L, salt);
            Object mapped;
            try {
               mapped = method.invoke(wrapped, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            args = com.jetbrains.codeWithMe.model.ArgPacker.pack(null);
            method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9158436363113980807L, salt);
            try {
               result = method.invoke(mapped, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         return (M) result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   protected static String M(long salt, com.intellij.ide.f.@NotNull t clientSession, @NotNull com.intellij.ide.f.j.b host) {
      try {
         int flag = q.f();
         Object outcome = host;
         if (salt > 0L) {
            if (flag == 0 && host == null) {
               Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(7);
               Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2554554133099372041L, salt);
               try {
                  method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(clientSession);
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2698534048481496948L, salt);
            try {
               outcome = method.invoke(host, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         return (String) outcome;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private void k(long salt) {
      try {
         long salt1 = salt ^ 0x147bc9d9cc57L;
         long salt2 = salt ^ 0x61914bc78a36L;
         Object activator = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-341868587280503639L, salt).get(null);
         Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-335535025898759683L, salt).get(null), salt1);
         Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-333046740392105435L, salt);
         Object snapshot;
         try {
            snapshot = method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         args = com.jetbrains.codeWithMe.model.ArgPacker.pack((M) snapshot);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-333632479429485272L, salt);
         Object converted;
         try {
            converted = method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(activator, converted, salt2);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-351717116473328784L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-335535025898759683L, salt).get(null), null, salt2);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-351717116473328784L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   boolean s(long salt) {
      try {
         long salt1 = salt ^ 0x20a5af5e1947L;
         long salt2 = salt ^ 0x204a1754da48L;
         Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3334795000843510774L, salt).get(null), salt1);
         Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3346441839616229173L, salt);
         Object loaded;
         try {
            loaded = method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         com.intellij.ide.f.t c = (com.intellij.ide.f.t) loaded;
         Object controller = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3336683208701648153L, salt).get(this);
         args = com.jetbrains.codeWithMe.model.ArgPacker.pack(salt2);
         method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3325608867852478039L, salt);
         com.intellij.ide.f.t owner;
         try {
            owner = (com.intellij.ide.f.t) method.invoke(controller, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         return c.equals(owner);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public boolean f(char high, short middle, int low) {
      try {
         long salt = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
         long salt1 = salt ^ 0x3b24889e4023L;
         int flag = q.M();
         Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(salt1);
         Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7957293438858678058L, salt);
         boolean result;
         try {
            result = (Boolean) method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         if (low >= 0 && flag != 0) {
            if (!result) {
               return false;
            }
            Object peer = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7956775235112213651L, salt).get(this);
            args = com.jetbrains.codeWithMe.model.ArgPacker.pack();
            method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7961455326419201143L, salt);
            try {
               result = (Boolean) method.invoke(peer, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   void M(@NotNull long salt, @NotNull com.intellij.ide.statistics.eventlog.G request) {
      try {
         long salt1 = salt ^ 0x17116b27dc2dL;
         long salt2 = salt ^ 0x425e4667830bL;
         int flag = q.M();
         if (request == null) {
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(8);
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-855231087953901221L, salt);
            try {
               method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         if (salt < 0L) {
            return;
         }
         if (flag != 0) {
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(salt1);
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-980711539599322332L, salt);
            boolean matches;
            try {
               matches = (Boolean) method.invoke(this, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            if (!matches) {
               return;
            }
         }
         Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-975579427058048076L, salt).get(null), request, salt2);
         Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-998865724538703283L, salt);
         try {
            method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Reports a null argument with a message built from the string table.
   private static void S(int index) {
      long key = 99890162442658L;
      int flag = q.f();
      String format = d(2107998810 + (char) -1813, -2107998810 + -(char) -7405, (int) key);
      Object[] args = new Object[3];
      if (flag == 0) {
         switch (index) {
            case 1:
               args[0] = d(2107998810 + (char) -1811, -2107998810 + -(char) -13724, (int) key);
               break;
            case 2:
               args[0] = d(2107998810 + (char) -1812, -2107998810 + -(char) -26929, (int) key);
               break;
            case 3:
               args[0] = d(2107998810 + (char) -1817, -2107998810 + -(char) -19434, (int) key);
               break;
            case 4:
            case 5:
               args[0] = d(2107998810 + (char) -1818, 2107998810 + (char) -4672, (int) key);
               break;
            case 6:
            case 7:
               args[0] = d(2107998810 + (char) -1815, -2107998810 + -(char) -4205, (int) key);
               break;
            case 8:
               args[0] = d(2107998810 + (char) -1816, 2107998810 + (char) -2233, (int) key);
               break;
            default:
               args[0] = d(2107998810 + (char) -1814, 2107998810 + (char) -32677, (int) key);
         }
      }

      args[1] = d(2107998810 + (char) -1805, 2107998810 + (char) -28149, (int) key);
      if (flag == 0) {
         switch (index) {
            case 4:
               args[2] = d(2107998810 + (char) -1803, 2107998810 + (char) -17230, (int) key);
               break;
            case 5:
            case 6:
               args[2] = d(2107998810 + (char) -1804, 2107998810 + (char) -16545, (int) key);
               break;
            case 7:
               args[2] = d(2107998810 + (char) -1809, 2107998810 + (char) -25425, (int) key);
               break;
            case 8:
               args[2] = d(2107998810 + (char) -1810, 2107998810 + (char) -19950, (int) key);
               break;
            default:
               args[2] = d(2107998810 + (char) -1806, 2107998810 + (char) -8234, (int) key);
         }
      }

      String message = String.format(format, args);
      throw new IllegalArgumentException(message);
   }

   // Lazily decodes and caches an entry of the string table.
   private static String d(int stateId, int stateSlot, int dynamic) {
      int literalId = (stateId ^ dynamic ^ 23271) & 65535;
      if (i[literalId] == null) {
         String[] strs = h;
         char[] chs = strs[literalId].toCharArray();
         int key;
         switch (chs[0] & 255) {
            case 0:
               key = 111;
               break;
            case 1:
               key = 92;
               break;
            case 2:
               key = 190;
               break;
            case 3:
               key = 214;
               break;
            case 4:
               key = 130;
               break;
            case 5:
               key = 50;
               break;
            case 6:
               key = 67;
               break;
            case 7:
               key = 72;
               break;
            case 8:
               key = 98;
               break;
            case 9:
               key = 195;
               break;
            case 10:
               key = 159;
               break;
            case 11:
               key = 198;
               break;
            case 12:
               key = 141;
               break;
            case 13:
               key = 248;
               break;
            case 14:
               key = 96;
               break;
            case 15:
               key = 129;
               break;
            case 16:
               key = 59;
               break;
            case 17:
               key = 243;
               break;
            case 18:
               key = 47;
               break;
            case 19:
               key = 6;
               break;
            case 20:
               key = 187;
               break;
            case 21:
               key = 36;
               break;
            case 22:
               key = 82;
               break;
            case 23:
               key = 33;
               break;
            case 24:
               key = 216;
               break;
            case 25:
               key = 79;
               break;
            case 26:
               key = 2;
               break;
            case 27:
               key = 3;
               break;
            case 28:
               key = 150;
               break;
            case 29:
               key = 99;
               break;
            case 30:
               key = 203;
               break;
            case 31:
               key = 55;
               break;
            case 32:
               key = 177;
               break;
            case 33:
               key = 202;
               break;
            case 34:
               key = 64;
               break;
            case 35:
               key = 51;
               break;
            case 36:
               key = 27;
               break;
            case 37:
               key = 69;
               break;
            case 38:
               key = 217;
               break;
            case 39:
               key = 134;
               break;
            case 40:
               key = 199;
               break;
            case 41:
               key = 249;
               break;
            case 42:
               key = 95;
               break;
            case 43:
               key = 118;
               break;
            case 44:
               key = 148;
               break;
            case 45:
               key = 233;
               break;
            case 46:
               key = 138;
               break;
            case 47:
               key = 8;
               break;
            case 48:
               key = 122;
               break;
            case 49:
               key = 179;
               break;
            case 50:
               key = 52;
               break;
            case 51:
               key = 42;
               break;
            case 52:
               key = 10;
               break;
            case 53:
               key = 201;
               break;
            case 54:
               key = 71;
               break;
            case 55:
               key = 173;
               break;
            case 56:
               key = 235;
               break;
            case 57:
               key = 218;
               break;
            case 58:
               key = 44;
               break;
            case 59:
               key = 149;
               break;
            case 60:
               key = 85;
               break;
            case 61:
               key = 40;
               break;
            case 62:
               key = 35;
               break;
            case 63:
               key = 158;
               break;
            case 64:
               key = 221;
               break;
            case 65:
               key = 215;
               break;
            case 66:
               key = 228;
               break;
            case 67:
               key = 57;
               break;
            case 68:
               key = 204;
               break;
            case 69:
               key = 186;
               break;
            case 70:
               key = 38;
               break;
            case 71:
               key = 234;
               break;
            case 72:
               key = 191;
               break;
            case 73:
               key = 119;
               break;
            case 74:
               key = 116;
               break;
            case 75:
               key = 65;
               break;
            case 76:
               key = 37;
               break;
            case 77:
               key = 110;
               break;
            case 78:
               key = 101;
               break;
            case 79:
               key = 146;
               break;
            case 80:
               key = 107;
               break;
            case 81:
               key = 170;
               break;
            case 82:
               key = 91;
               break;
            case 83:
               key = 232;
               break;
            case 84:
               key = 86;
               break;
            case 85:
               key = 56;
               break;
            case 86:
               key = 237;
               break;
            case 87:
               key = 74;
               break;
            case 88:
               key = 84;
               break;
            case 89:
               key = 83;
               break;
            case 90:
               key = 219;
               break;
            case 91:
               key = 223;
               break;
            case 92:
               key = 66;
               break;
            case 93:
               key = 244;
               break;
            case 94:
               key = 87;
               break;
            case 95:
               key = 164;
               break;
            case 96:
               key = 113;
               break;
            case 97:
               key = 14;
               break;
            case 98:
               key = 104;
               break;
            case 99:
               key = 212;
               break;
            case 100:
               key = 189;
               break;
            case 101:
               key = 144;
               break;
            case 102:
               key = 125;
               break;
            case 103:
               key = 132;
               break;
            case 104:
               key = 7;
               break;
            case 105:
               key = 54;
               break;
            case 106:
               key = 26;
               break;
            case 107:
               key = 31;
               break;
            case 108:
               key = 165;
               break;
            case 109:
               key = 169;
               break;
            case 110:
               key = 137;
               break;
            case 111:
               key = 109;
               break;
            case 112:
               key = 184;
               break;
            case 113:
               key = 93;
               break;
            case 114:
               key = 4;
               break;
            case 115:
               key = 226;
               break;
            case 116:
               key = 241;
               break;
            case 117:
               key = 121;
               break;
            case 118:
               key = 112;
               break;
            case 119:
               key = 41;
               break;
            case 120:
               key = 171;
               break;
            case 121:
               key = 62;
               break;
            case 122:
               key = 1;
               break;
            case 123:
               key = 89;
               break;
            case 124:
               key = 163;
               break;
            case 125:
               key = 123;
               break;
            case 126:
               key = 70;
               break;
            case 127:
               key = 247;
               break;
            case 128:
               key = 9;
               break;
            case 129:
               key = 106;
               break;
            case 130:
               key = 250;
               break;
            case 131:
               key = 115;
               break;
            case 132:
               key = 45;
               break;
            case 133:
               key = 133;
               break;
            case 134:
               key = 97;
               break;
            case 135:
               key = 75;
               break;
            case 136:
               key = 193;
               break;
            case 137:
               key = 162;
               break;
            case 138:
               key = 39;
               break;
            case 139:
               key = 19;
               break;
            case 140:
               key = 21;
               break;
            case 141:
               key = 136;
               break;
            case 142:
               key = 131;
               break;
            case 143:
               key = 103;
               break;
            case 144:
               key = 225;
               break;
            case 145:
               key = 16;
               break;
            case 146:
               key = 102;
               break;
            case 147:
               key = 105;
               break;
            case 148:
               key = 24;
               break;
            case 149:
               key = 5;
               break;
            case 150:
               key = 0;
               break;
            case 151:
               key = 156;
               break;
            case 152:
               key = 147;
               break;
            case 153:
               key = 94;
               break;
            case 154:
               key = 48;
               break;
            case 155:
               key = 182;
               break;
            case 156:
               key = 208;
               break;
            case 157:
               key = 176;
               break;
            case 158:
               key = 154;
               break;
            case 159:
               key = 78;
               break;
            case 160:
               key = 128;
               break;
            case 161:
               key = 28;
               break;
            case 162:
               key = 114;
               break;
            case 163:
               key = 205;
               break;
            case 164:
               key = 166;
               break;
            case 165:
               key = 108;
               break;
            case 166:
               key = 229;
               break;
            case 167:
               key = 246;
               break;
            case 168:
               key = 73;
               break;
            case 169:
               key = 160;
               break;
            case 170:
               key = 142;
               break;
            case 171:
               key = 207;
               break;
            case 172:
               key = 188;
               break;
            case 173:
               key = 61;
               break;
            case 174:
               key = 139;
               break;
            case 175:
               key = 60;
               break;
            case 176:
               key = 161;
               break;
            case 177:
               key = 252;
               break;
            case 178:
               key = 76;
               break;
            case 179:
               key = 200;
               break;
            case 180:
               key = 117;
               break;
            case 181:
               key = 11;
               break;
            case 182:
               key = 151;
               break;
            case 183:
               key = 236;
               break;
            case 184:
               key = 231;
               break;
            case 185:
               key = 245;
               break;
            case 186:
               key = 174;
               break;
            case 187:
               key = 25;
               break;
            case 188:
               key = 63;
               break;
            case 189:
               key = 209;
               break;
            case 190:
               key = 68;
               break;
            case 191:
               key = 168;
               break;
            case 192:
               key = 46;
               break;
            case 193:
               key = 213;
               break;
            case 194:
               key = 30;
               break;
            case 195:
               key = 197;
               break;
            case 196:
               key = 227;
               break;
            case 197:
               key = 53;
               break;
            case 198:
               key = 23;
               break;
            case 199:
               key = 253;
               break;
            case 200:
               key = 20;
               break;
            case 201:
               key = 194;
               break;
            case 202:
               key = 124;
               break;
            case 203:
               key = 13;
               break;
            case 204:
               key = 222;
               break;
            case 205:
               key = 15;
               break;
            case 206:
               key = 157;
               break;
            case 207:
               key = 210;
               break;
            case 208:
               key = 242;
               break;
            case 209:
               key = 255;
               break;
            case 210:
               key = 135;
               break;
            case 211:
               key = 230;
               break;
            case 212:
               key = 17;
               break;
            case 213:
               key = 145;
               break;
            case 214:
               key = 240;
               break;
            case 215:
               key = 183;
               break;
            case 216:
               key = 34;
               break;
            case 217:
               key = 180;
               break;
            case 218:
               key = 43;
               break;
            case 219:
               key = 81;
               break;
            case 220:
               key = 88;
               break;
            case 221:
               key = 220;
               break;
            case 222:
               key = 90;
               break;
            case 223:
               key = 143;
               break;
            case 224:
               key = 80;
               break;
            case 225:
               key = 22;
               break;
            case 226:
               key = 152;
               break;
            case 227:
               key = 153;
               break;
            case 228:
               key = 12;
               break;
            case 229:
               key = 185;
               break;
            case 230:
               key = 251;
               break;
            case 231:
               key = 211;
               break;
            case 232:
               key = 49;
               break;
            case 233:
               key = 32;
               break;
            case 234:
               key = 155;
               break;
            case 235:
               key = 127;
               break;
            case 236:
               key = 120;
               break;
            case 237:
               key = 77;
               break;
            case 238:
               key = 178;
               break;
            case 239:
               key = 100;
               break;
            case 240:
               key = 239;
               break;
            case 241:
               key = 254;
               break;
            case 242:
               key = 18;
               break;
            case 243:
               key = 167;
               break;
            case 244:
               key = 206;
               break;
            case 245:
               key = 192;
               break;
            case 246:
               key = 196;
               break;
            case 247:
               key = 172;
               break;
            case 248:
               key = 126;
               break;
            case 249:
               key = 140;
               break;
            case 250:
               key = 181;
               break;
            case 251:
               key = 224;
               break;
            case 252:
               key = 175;
               break;
            case 253:
               key = 58;
               break;
            case 254:
               key = 29;
               break;
            default:
               key = 238;
         }

         int nextKey = (stateSlot ^ dynamic) & 65535;
         int stateKey = (nextKey & 255) - key;
         if (stateKey < 0) {
            stateKey += 256;
         }

         int dynamicKey = (nextKey >>> 8) - key;
         if (dynamicKey < 0) {
            dynamicKey += 256;
         }

         for (int index = 0; index < chs.length; index++) {
            if (index % 2 == 0) {
               chs[index] = (char)(chs[index] ^ stateKey);
               stateKey = (stateKey << 5 | stateKey >>> 3) & 0xFF;
               stateKey = (stateKey ^ chs[index]) & 0xFF;
            } else {
               chs[index] = (char)(chs[index] ^ dynamicKey);
               dynamicKey = (dynamicKey << 5 | dynamicKey >>> 3) & 0xFF;
               dynamicKey = (dynamicKey ^ chs[index]) & 0xFF;
            }
         }

         i[literalId] = new String(chs).intern();
      }

      return i[literalId];
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   // Unpacks the two length-prefixed blobs into the encoded string table.
   static {
      String[] strs = new String[14];
      int index = 0;
      String temp = "";
      int len = temp.length();
      int currentIndex = -1;
      char currentChar = '>';
      int seed = 13;
      boolean lastBlob = false;

      while (true) {
         currentIndex++;
         char[] chars = temp.substring(currentIndex, currentIndex + currentChar).toCharArray();
         int pos = 0;
         do {
            int mask;
            switch (pos % 7) {
               case 0:
                  mask = 8;
                  break;
               case 1:
                  mask = 86;
                  break;
               case 2:
                  mask = 39;
                  break;
               case 3:
                  mask = 29;
                  break;
               case 4:
                  mask = 65;
                  break;
               case 5:
                  mask = 97;
                  break;
               default:
                  mask = 57;
            }
            chars[pos] = (char)(chars[pos] ^ (seed ^ mask));
            pos++;
         } while (pos < chars.length);

         strs[index++] = new String(chars).intern();
         currentIndex += currentChar;
         if (currentIndex < len) {
            currentChar = temp.charAt(currentIndex);
            continue;
         }

         if (lastBlob) {
            break;
         }

         temp = "";
         len = temp.length();
         currentIndex = -1;
         currentChar = '\u0007';
         seed = 101;
         lastBlob = true;
      }

      h = strs;
      i = new String[14];
   }
}
