// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.messages

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer

/** Delivers what is published on a topic to every connection subscribed to it, on the calling thread. */
class MessageBus {
  private val handlers = java.util.concurrent.ConcurrentHashMap<Topic<*>, java.util.concurrent.CopyOnWriteArrayList<Any>>()

  fun connect(): MessageBusConnection = MessageBusConnection(this)
  fun simpleConnect(): MessageBusConnection = connect()
  fun connect(parent: Disposable): MessageBusConnection = connect().also { Disposer.register(parent, it) }

  internal fun add(topic: Topic<*>, handler: Any) { handlers.getOrPut(topic) { java.util.concurrent.CopyOnWriteArrayList() }.add(handler) }
  internal fun remove(handler: Any) = handlers.values.forEach { it.remove(handler) }

  fun <L : Any> syncPublisher(topic: Topic<L>): L =
    topic.listenerClass.cast(java.lang.reflect.Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { _, method, args ->
      if (method.declaringClass == Any::class.java) return@newProxyInstance if (method.name == "toString") "publisher($topic)" else null
      for (h in handlers[topic].orEmpty()) {
        try { method.invoke(h, *(args ?: emptyArray())) } catch (e: java.lang.reflect.InvocationTargetException) { throw e.targetException }
      }
      null
    })
}
