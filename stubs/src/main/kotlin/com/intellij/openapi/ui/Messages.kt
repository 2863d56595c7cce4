// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import javax.swing.Icon

/**
 * Modal message dialogs. No user is at this machine, so a dialog is answered by [answerer] (the host
 * in a test sets it); when none is set, the dialog is cancelled.
 */
object Messages {
  const val OK = 0
  const val CANCEL = 2

  /** Answers a dialog from its message: [OK] or [CANCEL]. */
  @Volatile var answerer: ((String) -> Int)? = null

  @JvmStatic fun showOkCancelDialog(project: Project?, message: String, title: String, okText: String, cancelText: String, icon: Icon?): Int =
    answerer?.invoke(message) ?: CANCEL

  /** Error dialogs shown so far (title, message); no window here. */
  val errorsShown: MutableList<Pair<String, String>> = java.util.concurrent.CopyOnWriteArrayList()
  @JvmStatic fun showErrorDialog(message: String, title: String) { errorsShown.add(title to message) }
  @JvmStatic fun getWarningIcon(): Icon? = null
  @JvmStatic fun getErrorIcon(): Icon? = null
  @JvmStatic fun showMessageDialog(parent: java.awt.Component?, message: String, title: String, icon: Icon?) { errorsShown.add(title to message) }
  /** The index of the chosen option, -1 when closed. */
  @JvmStatic fun showDialog(parent: java.awt.Component?, message: String, title: String, options: Array<String>, defaultOption: Int, icon: Icon?): Int =
    answerer?.invoke(message) ?: -1
}
