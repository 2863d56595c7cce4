// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.messages

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import javax.swing.Icon

/** Message dialogs: no window here; the dialog is answered by [Messages.answerer] (the index of an option), else closed (-1). */
class MessagesService {
  fun showMessageDialog(project: Project?, message: String, title: String, options: Array<String>, icon: Icon?,
                        doNotAskOption: Any?): Int = Messages.answerer?.invoke(message) ?: -1

  companion object {
    private val instance = MessagesService()
    @JvmStatic fun getInstance(): MessagesService = instance
  }
}
