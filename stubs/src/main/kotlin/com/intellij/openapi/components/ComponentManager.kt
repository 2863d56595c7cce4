// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.components

import com.intellij.openapi.Disposable

/**
 * Holds services. The example host registers instances with [registerService]; a service that is asked
 * for and not registered is created once from its constructor (no arguments, or this component manager).
 */
open class ComponentManager : Disposable, ComponentManagerEx {
  private val services = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()
  @Volatile var isDisposed: Boolean = false
    private set

  fun <T : Any> registerService(cls: Class<T>, instance: T) { services[cls] = instance }

  @Suppress("UNCHECKED_CAST")
  open fun <T> getService(cls: Class<T>): T = services.getOrPut(cls) { create(cls) } as T

  override suspend fun <T : Any> getServiceAsync(cls: Class<T>): T = getService(cls)

  @Suppress("UNCHECKED_CAST")
  fun <T> getServiceIfCreated(cls: Class<T>): T? = services[cls] as T?

  private fun create(cls: Class<*>): Any {
    cls.kotlin.objectInstance?.let { return it }
    for (c in cls.declaredConstructors.sortedBy { it.parameterCount }) {
      c.isAccessible = true
      val params = c.parameterTypes
      if (params.isEmpty()) return c.newInstance()
      if (params.size == 1 && params[0].isInstance(this)) return c.newInstance(this)
    }
    throw IllegalStateException("no service ${cls.name}")
  }

  override fun dispose() {
    isDisposed = true
    services.values.filterIsInstance<Disposable>().forEach { it.dispose() }
  }
}

inline fun <reified T : Any> ComponentManager.service(): T = getService(T::class.java)
inline fun <reified T : Any> service(): T = com.intellij.openapi.application.ApplicationManager.getApplication().getService(T::class.java)
