package com.jetbrains.beanreflect;

import java.lang.reflect.Method;

/**
 * A bean property as {@link BeanPropertyCache} lists it: name, type and accessors.
 */
public final class PropertyInfo {
  private final String name;
  private final Class type;
  private final Method readMethod;
  private final Method writeMethod;

  // The key pieces are the caller's; the property keeps none of them.
  public PropertyInfo(String name, char keyHigh, Class type, short keyMid, Method readMethod, int keyLow, Method writeMethod) {
    this.name = name;
    this.type = type;
    this.readMethod = readMethod;
    this.writeMethod = writeMethod;
  }

  public String getName() {
    return name;
  }

  public Class getType() {
    return type;
  }

  public Method getReadMethod() {
    return readMethod;
  }

  public Method getWriteMethod() {
    return writeMethod;
  }
}
