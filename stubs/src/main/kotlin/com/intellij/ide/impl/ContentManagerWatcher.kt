// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.impl

import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerEvent
import com.intellij.ui.content.ContentManagerListener

/** Keeps a tool window available only while its content manager has contents. */
object ContentManagerWatcher {
  @JvmStatic fun watchContentManager(toolWindow: ToolWindow, contentManager: ContentManager) {
    toolWindow.setAvailable(contentManager.contentCount > 0, null)
    contentManager.addContentManagerListener(object : ContentManagerListener {
      override fun contentAdded(event: ContentManagerEvent) = toolWindow.setAvailable(true, null)
      override fun contentRemoved(event: ContentManagerEvent) { if (contentManager.contentCount == 0) toolWindow.setAvailable(false, null) }
    })
  }
}
