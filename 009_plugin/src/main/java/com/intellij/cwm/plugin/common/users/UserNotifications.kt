package com.intellij.cwm.plugin.common.users

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.jetbrains.codeWithMe.model.RdUserModel

/** What the user is asked and told about following. */
object UserNotifications {
  /** A forced request is followed at once; otherwise the user is asked and [onAccept] runs on yes. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, onAccept: () -> Unit) {
    if (force || Messages.showOkCancelDialog(project, CodeWithMeCommonBundle.message("follow.request.message", user.name),
                                             CodeWithMeCommonBundle.message("follow.request.title"), "Follow", "Ignore", null) == Messages.OK) {
      onAccept()
    }
  }

  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) {
    Notification("CodeWithMe", CodeWithMeCommonBundle.message("follow.retarget.title"),
                 CodeWithMeCommonBundle.message("follow.retarget", fromUser.name, toUser.name), NotificationType.INFORMATION).notify(project)
  }
}
