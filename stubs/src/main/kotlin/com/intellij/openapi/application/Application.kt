// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager

/** The application: services, and running tasks (here on the calling thread or a pooled thread). */
open class Application : ComponentManager(), com.intellij.openapi.util.UserDataHolder by com.intellij.openapi.util.UserDataHolderBase() {
  open val messageBus: com.intellij.util.messages.MessageBus = com.intellij.util.messages.MessageBus()
  open val isUnitTestMode: Boolean get() = false
  open val isHeadlessEnvironment: Boolean get() = true
  open val isDispatchThread: Boolean get() = javax.swing.SwingUtilities.isEventDispatchThread()
  open fun invokeLater(runnable: Runnable) = runnable.run()
  open fun invokeLater(runnable: Runnable, state: ModalityState) = runnable.run()
  open fun invokeAndWait(runnable: Runnable) = runnable.run()
  open fun runReadAction(runnable: Runnable) = runnable.run()
  open fun <T> runReadAction(computable: java.util.function.Supplier<T>): T = computable.get()
  open fun runWriteAction(runnable: Runnable) = runnable.run()
  open fun executeOnPooledThread(runnable: Runnable): java.util.concurrent.Future<*> =
    java.util.concurrent.CompletableFuture.runAsync(runnable)
  open fun assertIsDispatchThread() {}
  open fun exit() {}
  /** The last exit asked for (force, exitConfirmed, restart); the stand-in records it and keeps the process running. */
  var exitRequest: List<Boolean>? = null
    private set
  open fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) {
    exitRequest = listOf(force, exitConfirmed, restart)
    messageBus.syncPublisher(com.intellij.ide.AppLifecycleListener.TOPIC).appWillBeClosed(restart)
  }
}
