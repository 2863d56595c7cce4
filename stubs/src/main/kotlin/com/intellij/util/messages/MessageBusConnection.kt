// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.messages

import com.intellij.openapi.Disposable

class MessageBusConnection internal constructor(private val bus: MessageBus) : Disposable {
  private val subscribedHandlers = mutableListOf<Any>()
  fun <L : Any> subscribe(topic: Topic<L>, handler: L) { subscribedHandlers += handler; bus.add(topic, handler) }
  fun disconnect() { subscribedHandlers.forEach(bus::remove); subscribedHandlers.clear() }
  override fun dispose() = disconnect()
}
