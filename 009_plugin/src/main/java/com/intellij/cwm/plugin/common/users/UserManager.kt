package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.thinclient.unattendedHost.UnattendedHostSessionModel

/**
 * The users of the session as one side sees them: who is here and connected, who is this user ([me]), whom this user
 * follows ([lead]), who follows this user ([followers]), and whether the session is on ([sessionEnabled]).
 */
abstract class UserManager(val project: Project) : LifetimedService() {
  private val myConnectableUsers = ViewableMap<RdUserId, ConnectableUser>()
  val connectableUsers: IViewableMap<RdUserId, ConnectableUser> get() = myConnectableUsers

  val me: Property<RdUserModel?> = Property(null)

  protected val leadProperty: Property<RdUserModel?> = Property(null)
  val lead: IPropertyView<RdUserModel?> get() = leadProperty

  /** The lead before the last change of following. */
  var recentLead: Property<RdUserModel?> = Property(null)
    protected set

  protected val followersList: ViewableList<RdUserModel> = ViewableList()
  val followers: ViewableList<RdUserModel> get() = followersList

  protected val sessionEnabledProperty: Property<Boolean> = Property(false)
  val sessionEnabled: IPropertyView<Boolean> get() = sessionEnabledProperty

  open val cwmActionsAllowed: Boolean get() = true

  /** Adds [user] for as long as [lifetime] lives; the user with the current client's id is [me]. */
  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    myConnectableUsers[user.userId] = ConnectableUser(user, Property(false))
    if (user.userId.clientIdValue == ClientId.current.value) me.value = user
    lifetime.onTermination {
      myConnectableUsers.remove(user.userId)
      if (me.value == user) me.value = null
    }
  }

  abstract fun jumpTo(user: RdUserModel)
  abstract fun startFollowing(user: RdUserModel)
  abstract fun stopFollowing()
  abstract fun requestFollowing(user: RdUserModel, force: Boolean)
  abstract fun requestStopFollowing(user: RdUserModel)
  abstract fun getUserById(id: RdUserId): RdUserModel?
  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  /** The actions offered on a user: follow (or stop following) and jump to the user. */
  open fun createUserActions(user: RdUserModel): List<AnAction> = listOf(
    action(if (lead.value == user) "Stop Following" else "Follow") { if (lead.value == user) stopFollowing() else startFollowing(user) },
    action("Jump To") { jumpTo(user) },
  )

  /** The action that has the unattended host's [controller] disconnect [user]. */
  protected fun createKickAction(controller: UnattendedHostSessionModel, user: RdUserModel): AnAction =
    action("Kick") { controller.kick.fire(user.userId) }

  private fun action(text: String, perform: () -> Unit) = object : AnAction(text) {
    override fun actionPerformed(e: AnActionEvent) = perform()
  }

  companion object {
    @JvmStatic fun getInstance(project: Project): UserManager = project.getService(UserManager::class.java)
  }
}

/** Whether the user is the host, which registers itself under the local client id. */
val RdUserModel.isHost: Boolean get() = userId.clientIdValue == ClientId.localId.value
