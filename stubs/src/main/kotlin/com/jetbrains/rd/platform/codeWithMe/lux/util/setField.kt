// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.lux.util

/** Sets a field (declared here or in a superclass) by name, reflectively. */
fun Any.setField(name: String, value: Any?) {
  var cls: Class<*>? = javaClass
  while (cls != null) {
    val field = cls.declaredFields.firstOrNull { it.name == name }
    if (field != null) {
      field.isAccessible = true
      field.set(this, value)
      return
    }
    cls = cls.superclass
  }
  throw NoSuchFieldException(name)
}
