package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter
import java.awt.image.BufferedImage

/**
 * A client's connection for streamed windows, open while [lifetime] lives. Windows are bound to the controlling
 * client's connection: it becomes [controllerInstance] and the host service binds the windows waiting for it.
 */
class LuxHostConnection(val session: ClientAppSession, val lifetime: Lifetime) {
  private val panels = LinkedHashMap<LxPanel, LuxGraphicsAdapter>()
  private val frames = HashMap<LxPanel, Int>()

  init {
    if (isControllerConnection()) {
      controllerInstance = this
      lifetime.onTermination { if (controllerInstance === this) controllerInstance = null }
      LuxHostService.getInstance().attachConnection(this)
    }
  }

  fun isControllerConnection(): Boolean = session.isController

  /** Streams [model] on this connection until [lifetime] ends; the window paints into the graphics adapter returned. */
  fun bindAdapter(lifetime: Lifetime, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter {
    val graphics = LuxGraphicsAdapter(this, model, adapter)
    panels.addUnique(lifetime, model, graphics)
    return graphics
  }

  /** The panels streamed now. */
  val boundPanels: List<LxPanel> get() = panels.keys.toList()

  /** The frames sent for [model]. */
  fun framesSent(model: LxPanel): Int = frames[model] ?: 0

  internal fun sendFrame(model: LxPanel, frame: BufferedImage) {
    frames[model] = framesSent(model) + 1
  }

  override fun toString() = "LuxHostConnection(${session.clientId})"

  companion object {
    @Volatile var controllerInstance: LuxHostConnection? = null
      private set
  }
}
