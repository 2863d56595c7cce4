/*
 * Keeps a map per ClientId from tool window id to the tool window and its client model. Visibility
 * lives in the model's state: Active, Visible or Hidden. Registration files an entry under the
 * session's client and removes and disposes it when the lifetime ends. Every query and state
 * change acts on ClientId.current's map, so the same id can hold different state for each client.
 * Host tool windows sit in a separate map and are never returned by getToolWindow.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

// The tool windows of a project as each client has them: the client's model of each tool window holds its state;
// calls act on the tool windows of the current client; the host's own tool windows are kept apart
class BackendServerToolWindowManager : ToolWindowManager() {
  private class Registered(val toolWindow: BackendToolWindow, val model: BeToolWindow)

  private val clientToolWindows = ConcurrentHashMap<ClientId, MutableMap<String, Registered>>()
  private val hostToolWindows = ConcurrentHashMap<String, ToolWindow>()

  /**
   * Creates an empty map for a client with none, so lookups for an unknown client give null or
   * nothing rather than failing.
   */
  private fun current(): MutableMap<String, Registered> = clientToolWindows.getOrPut(ClientId.current) { ConcurrentHashMap() }

  fun registerToolWindow(id: String, session: ClientProjectSession, model: BeToolWindow, factory: ToolWindowFactory?, lifetime: Lifetime): BackendToolWindow {
    val toolWindow = BackendToolWindow(id, session, model, factory, lifetime)
    // Registering an id again for the same client replaces the earlier entry.
    clientToolWindows.getOrPut(session.clientId) { ConcurrentHashMap() }[id] = Registered(toolWindow, model)
    // When the window was already unregistered, remove finds nothing and nothing is disposed
    // twice.
    lifetime.onTermination { clientToolWindows[session.clientId]?.remove(id)?.let { Disposer.dispose(it.toolWindow.disposable) } }
    toolWindow.init()
    return toolWindow
  }

  fun registerHostToolWindow(toolWindow: ToolWindow) {
    hostToolWindows[toolWindow.id] = toolWindow
  }

  fun getHostToolWindow(id: String): ToolWindow? = hostToolWindows[id]

  override fun getToolWindow(id: String): ToolWindow? = current()[id]?.toolWindow

  override val toolWindowIds: Array<String> get() = current().keys.toTypedArray()

  fun isActiveToolWindow(id: String): Boolean = current()[id]?.model?.state?.value == BeToolWindowState.Active

  fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    val windows = current()
    val target = windows[id] ?: return
    // Keeps at most one Active window per client. For example, with A Active, activating B makes A
    // Visible and B Active.
    windows.values.filter { it !== target && it.model.state.value == BeToolWindowState.Active }.forEach { it.model.state.value = BeToolWindowState.Visible }
    target.toolWindow.createContentIfNeeded()
    target.model.state.value = BeToolWindowState.Active
    // The runnable runs only after the states have changed, and not at all for an unknown id.
    runnable?.run()
  }

  fun showToolWindow(id: String) {
    val target = current()[id] ?: return
    target.toolWindow.createContentIfNeeded()
    // Only a null or Hidden state becomes Visible; an Active window stays Active.
    if (target.model.state.value == null || target.model.state.value == BeToolWindowState.Hidden) target.model.state.value = BeToolWindowState.Visible
  }

  fun hideToolWindow(id: String, hideSide: Boolean) {
    current()[id]?.model?.state?.value = BeToolWindowState.Hidden
  }

  fun unregisterToolWindow(id: String) {
    // The model is set to Hidden before disposal, so the client stops showing the window. A later
    // lifetime end then finds no entry.
    current().remove(id)?.let { it.model.state.value = BeToolWindowState.Hidden; Disposer.dispose(it.toolWindow.disposable) }
  }
}
