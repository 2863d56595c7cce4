package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ArgPacker {
  /**
   * Each slot holds either a String, meaning not yet resolved, or the Class, Field or Method
   * resolved for it. A resolved entry replaces the String, so later calls skip the lookup.
   */
  private static final Object[] cache;
  /**
   * Descriptor text for each slot, read only while that slot in cache is still a String.
   */
  private static final String[] names;
  private static final String[] classNames;
  private static final String[] decodedStrings;

  /**
   * Resolves a slot to a Class and caches it. Any failure is rethrown as a RuntimeException that
   * carries only the original exception's text, not the exception itself.
   */
  private static Class resolveClass(long v1, long v2) {
    int idx = decryptSlot(v1, v2);
    Object o = cache[idx];
    Class c;
    try {
      if (o instanceof String) {
        c = Class.forName(names[idx]);
        cache[idx] = c;
        return c;
      }
    } catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
    // A slot that already holds a Field or Method fails this cast with ClassCastException.
    c = (Class) o;
    return c;
  }

  /**
   * Only fields declared on c itself are searched. The type must be the identical Class object, so
   * a subtype or a boxed or primitive counterpart does not match. Returns null when nothing
   * matches.
   */
  private static Field findField(Class c, String name, Class type) {
    Field[] fields = c.getDeclaredFields();
    for (Field f : fields) {
      String n = f.getName();
      if (n.equals(name) && f.getType() == type)
        return f;
    }
    return null;
  }

  /**
   * Searches c and then its superinterfaces, recursively and depth-first. Superclasses are not
   * walked here; resolveField walks them.
   */
  private static Field findFieldDeep(Class c, String name, Class type) {
    Field f = findField(c, name, type);
    if (f != null)
      return f;

    Class[] interfaces = c.getInterfaces();
    if (interfaces != null)
      for (int i = 0; i < interfaces.length; i++) {
        f = findFieldDeep(interfaces[i], name, type);
        if (f != null)
          return f;
      }

    return null;
  }

  /**
   * Returns the cached Field for a slot, resolving and caching it on first use. Throws
   * RuntimeException naming the owner, type and field name when no match exists.
   */
  public static Field resolveField(long v1, long v2) {
    int idx = decryptSlot(v1, v2);
    Object o = cache[idx];

    if (o instanceof String) {
      String v3 = names[idx];
      int i0 = 0, i1, i2;

      // descriptor: owner, name and type separated by '\b'
      Class owner = resolveClass(Long.parseLong(v3.substring(i0, i1 = v3.indexOf('\b')), Character.MAX_RADIX), 0L);
      String name = v3.substring(++i1, i2 = v3.indexOf('\b', i1));
      Class type = resolveClass(Long.parseLong(v3.substring(++i2), Character.MAX_RADIX), 0L);

      // For each class, search its declared fields, then its interfaces depth-first, then step to
      // the superclass. The search stops after java.lang.Object has been searched.
      Class c = owner;
      while (true) {
        Field f = findField(c, name, type);
        if (f != null) {
          cache[idx] = f;
          return f;
        }
        Class[] interfaces = c.getInterfaces();
        if (interfaces != null)
          for (int i = 0; i < interfaces.length; i++) {
            f = findFieldDeep(interfaces[i], name, type);
            if (f != null) {
              cache[idx] = f;
              return f;
            }
          }
        if (c.getName().equals("java.lang.Object"))
          break;

        c = c.getSuperclass();
        // getSuperclass returns null for an interface or primitive owner. The walk then goes on
        // from the class at this fixed key.
        if (c == null)
          c = resolveClass(73938201934831L, 0L);
      }

      StringBuffer sb = new StringBuffer();

      sb.append("NoSuchFieldException in ");
      sb.append(owner.getName());
      sb.append(' ');
      sb.append(type.getName());
      sb.append(' ');
      sb.append(name);

      // Nothing is cached on failure, so every later call for this slot repeats the full search.
      throw new RuntimeException(sb.toString());
    }

    return (Field) o;
  }

  /**
   * Matches on name, the identical return type, and the same parameter count with identical
   * parameter types in order. Only methods declared on c are searched.
   */
  private static Method findMethod(Class c, String name, Class ret, int nParams, Class[] params) {
    Method[] fields = c.getDeclaredMethods();
    for (Method m : fields) {
      String n = m.getName();
      if (!n.equals(name) || m.getReturnType() != ret)
        continue;
      Class[] t = m.getParameterTypes();
      if (t.length != nParams)
        continue;
      int i = 0;
      for (; i < nParams; i++)
        if (t[i] != params[i])
          break;
      if (i == nParams)
        return m;
    }
    return null;
  }

  private static Method findMethodDeep(Class c, String name, Class ret, int nParams, Class[] params) {
    Method m = findMethod(c, name, ret, nParams, params);
    if (m != null)
      return m;

    Class[] interfaces = c.getInterfaces();
    if (interfaces != null)
      for (int i = 0; i < interfaces.length; i++) {
        m = findMethodDeep(interfaces[i], name, ret, nParams, params);
        if (m != null)
          return m;
      }

    return null;
  }

  /**
   * Returns the cached Method for a slot, resolving it on first use. The search order matters when
   * a superclass and an interface both declare a match.
   */
  public static Method resolveMethod(long v1, long v2) {
    int idx = decryptSlot(v1, v2);
    Object o = cache[idx];

    if (o instanceof String) {
      String v3 = names[idx];
      int i0 = 0, i1, i2;

      // owner
      Class owner = resolveClass(Long.parseLong(v3.substring(i0, i1 = v3.indexOf('\b')), Character.MAX_RADIX), 0L);

      // name
      String name = v3.substring(++i1, i2 = v3.indexOf('\b', i1));
      // The descriptor after the name must be a list of base-36 class keys, each ending in '\b',
      // including the last one. For example "a\brun\bb\bc\b" gives count 2: one parameter of key b
      // and a return type of key c. Without the trailing '\b' the substring below throws.
      int count = -1, i3 = i2;
      do {
        count++;
      } while ((i3 = v3.indexOf('\b', ++i3)) > -1);

      // parameters, then the return type last
      int nParams = count - 1;
      Class[] params = new Class[nParams];
      Class ret = null;
      i2++;
      int i;
      for (i = 0; i < count; i++) {
        int i4 = v3.indexOf('\b', i2);
        // ret is overwritten on every pass, so after the loop it holds the class of the last key.
        ret = resolveClass(Long.parseLong(v3.substring(i2, i4), Character.MAX_RADIX), 0L);
        if (i < nParams) {
          params[i] = ret;
        }
        i2 = ++i4;
      }

      // First pass: only declared methods along the superclass chain. A method found in a class
      // anywhere in that chain wins over any interface method, because interfaces are searched
      // only in the second pass.
      Class c = owner;
      while (true) {
        Method m = findMethod(c, name, ret, nParams, params);
        if (m != null) {
          cache[idx] = m;
          return m;
        }
        if (c.getName().equals("java.lang.Object"))
          break;
        c = c.getSuperclass();
        // The class at the fixed key is loaded and cached here but the pass still ends. The second
        // pass below continues from that class instead.
        if (c == null) {
          resolveClass(73938201934831L, 0L);
          break;
        }
      }

      // Second pass: for each class in the chain, search its interfaces depth-first, then move to
      // the superclass.
      c = owner;
      while (true) {
        Class[] interfaces = c.getInterfaces();
        if (interfaces != null)
          for (int j = 0; j < interfaces.length; j++) {
            Method m = findMethodDeep(interfaces[j], name, ret, nParams, params);
            if (m != null) {
              cache[idx] = m;
              return m;
            }
          }
        if (c.getName().equals("java.lang.Object"))
          break;
        c = c.getSuperclass();
        if (c == null)
          c = resolveClass(73938201934831L, 0L);
      }

      StringBuffer sb = new StringBuffer();

      sb.append("NoSuchMethodException in ");
      sb.append(owner.getName());
      sb.append(' ');
      sb.append(ret.getName());
      sb.append(' ');
      sb.append(name);
      sb.append('(');
      // Parameter names are separated by ", ". Zero parameters gives "name()".
      for (i = 0; i < nParams; ) {
        sb.append(params[i].getName());
        if (++i < nParams) {
          sb.append(", ");
        }
      }
      sb.append(')');

      throw new RuntimeException(sb.toString());
    }

    return (Method) o;
  }

  /**
   * Each overload copies its arguments into a new array in the same order, boxing primitives to
   * the wrapper type of the declared parameter: int to Integer, long to Long, char to Character,
   * short to Short, boolean to Boolean. The overload picked at the call site therefore decides the
   * boxed type. For example, pack(5) holds an Integer while pack(5L) holds a Long.
   */
  public static Object[] pack(Object arg0) {
    return new Object[] { arg0 };
  }

  public static Object[] pack(long arg0, Object arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(long arg0) {
    return new Object[] { arg0 };
  }

  /**
   * Returns a new zero-length array on every call.
   */
  public static Object[] pack() {
    return new Object[] { };
  }

  public static Object[] pack(Object arg0, Object arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(int arg0) {
    return new Object[] { arg0 };
  }

  public static Object[] pack(boolean arg0) {
    return new Object[] { arg0 };
  }

  public static Object[] pack(Object arg0, long arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, Object arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(Object arg0, Object arg1, char arg2, short arg3, Object arg4, int arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2, Object arg3, Object arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(long arg0, long arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(Object arg0, char arg1, Object arg2, short arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(char arg0, short arg1, Object arg2, int arg3, Object arg4, Object arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(char arg0, short arg1, Object arg2, Object arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(boolean arg0, long arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(Object arg0, boolean arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(char arg0, short arg1, Object arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, Object arg1, char arg2, Object arg3, short arg4, int arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(Object arg0, int arg1, Object arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(char arg0, Object arg1, short arg2, int arg3, Object arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(long arg0, Object arg1, long arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(long arg0, boolean arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(char arg0, Object arg1, Object arg2, short arg3, int arg4, Object arg5, Object arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(long arg0, Object arg1, boolean arg2, boolean arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, char arg1, Object arg2, Object arg3, short arg4, Object arg5, int arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2, Object arg3, boolean arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(long arg0, Object arg1, boolean arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(char arg0, Object arg1, short arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(char arg0, Object arg1, short arg2, Object arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(char arg0, Object arg1, short arg2, Object arg3, Object arg4, int arg5, Object arg6, Object arg7) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, int arg3, Object arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(char arg0, boolean arg1, short arg2, Object arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, int arg3, boolean arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, boolean arg1, boolean arg2, long arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, boolean arg1, long arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(char arg0, boolean arg1, short arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(long arg0, Object arg1, int arg2, Object arg3, long arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5, Object arg6, long arg7, boolean arg8) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 };
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, Object arg3, long arg4, long arg5, Object arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(Object arg0, Object arg1, char arg2, int arg3, short arg4, Object arg5, long arg6, Object arg7, int arg8, Object arg9) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, Object arg1, boolean arg2, Object arg3, long arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, Object arg1, char arg2, short arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, long arg5, Object arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, Object arg3, int arg4, Object arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, int arg4, long arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(long arg0, Object arg1, int arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(char arg0, short arg1, boolean arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, int arg3, Object arg4, long arg5, int arg6) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
  }

  public static Object[] pack(char arg0, Object arg1, Object arg2, int arg3, short arg4, Object arg5, long arg6, Object arg7, int arg8) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2, boolean arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(int arg0, int arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, int arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 };
  }

  public static Object[] pack(boolean arg0, boolean arg1, boolean arg2, int arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(char arg0, Object arg1, boolean arg2, short arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(Object arg0, long arg1, boolean arg2) {
    return new Object[] { arg0, arg1, arg2 };
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 };
  }

  public static Object[] pack(char arg0, Object arg1, Object arg2, long arg3, long arg4, Object arg5, Object arg6, Object arg7, short arg8, int arg9) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9 };
  }

  public static Object[] pack(Object arg0, long arg1, long arg2, Object arg3, Object arg4, int arg5, Object arg6, Object arg7, Object arg8) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 };
  }

  public static Object[] pack(Object arg0, int arg1) {
    return new Object[] { arg0, arg1 };
  }

  public static Object[] pack(Object arg0, long arg1, long arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, boolean arg3, int arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }

  public static Object[] pack(char arg0, short arg1, int arg2, Object arg3) {
    return new Object[] { arg0, arg1, arg2, arg3 };
  }

  public static Object[] pack(Object arg0, char arg1, short arg2, int arg3, long arg4) {
    return new Object[] { arg0, arg1, arg2, arg3, arg4 };
  }
}
