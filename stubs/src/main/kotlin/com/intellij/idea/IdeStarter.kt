// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.util.application
import kotlinx.coroutines.coroutineScope

/** The starter of the IDE itself: tells the lifecycle listeners the frame is up, then opens what the command line names. */
open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) = coroutineScope {
    val publisher = application.messageBus.syncPublisher(AppLifecycleListener.TOPIC)
    openProjectIfNeeded(args, application, this, publisher)
  }

  protected open suspend fun openProjectIfNeeded(args: List<String>, app: Application, coroutineScope: kotlinx.coroutines.CoroutineScope,
                                                 publisher: AppLifecycleListener) {
    publisher.appFrameCreated(args)
  }
}
