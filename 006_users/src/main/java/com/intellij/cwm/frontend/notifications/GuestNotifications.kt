/*
 * Every public function here names a key prefix and calls show, which opens an error dialog and
 * then runs the optional callback. Title and text come from the bundle keys prefix.title and
 * prefix.message, and a given message replaces the bundled text.
 */
package com.intellij.cwm.frontend.notifications

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The dialogs and notifications the guest is shown when its session ends or changes; each calls back once closed. */
object GuestNotifications {
  private fun show(key: String, message: String?, onClose: (() -> Unit)?) {
    // For showKickedByHostDialog the keys are kicked.by.host.message and kicked.by.host.title.
    Messages.showErrorDialog(message ?: PlatformFrontendSplitBundle.message("$key.message"), PlatformFrontendSplitBundle.message("$key.title"))
    // The callback runs only after the dialog call returns, and not at all when null.
    onClose?.invoke()
  }

  fun showGuestLimitReachedDialog(onReject: (() -> Unit)?) = show("guest.limit.reached", null, onReject)
  fun showNoRetriesLeftDialog(onClose: (() -> Unit)?) = show("connection.no.retries.left", null, onClose)
  fun showSessionNotFoundDialog(message: String, onClose: (() -> Unit)?) = show("session.not.found", message, onClose)
  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)?) = show("connection.declined", message, onClose)
  fun showFreeSessionEndedDialog(onClose: (() -> Unit)?) = show("free.session.ended", null, onClose)
  fun showKickedByHostDialog(onClose: (() -> Unit)?) = show("kicked.by.host", null, onClose)
  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)?) = show("session.ended.by.host", message, onClose)
  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)?) = show("host.exiting", message, onClose)
  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)?) = show("error", message, onClose)
  fun showFollowingStoppedNotification(project: Project) = show("following.stopped", null, null)
}
