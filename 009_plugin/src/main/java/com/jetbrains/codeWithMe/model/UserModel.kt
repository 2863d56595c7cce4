package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** The users part of the session protocol, shared by host and guest. */
class UserModel {
  val users: ViewableMap<RdUserId, RdUserModel> = ViewableMap()
  val userProperties: ViewableMap<RdUserId, RdUserProperties> = ViewableMap()
  /** The users who follow this side's user. */
  val followers: ViewableList<RdUserId> = ViewableList()
  /** Whom this side's user follows. */
  val follow: Property<RdUserId?> = Property(null)
  val followingRequest: Signal<RdUserFollowingRequest> = Signal()
  val stopFollowingRequest: Signal<RdUserId> = Signal()
  val followingRetarget: Signal<RdFollowingRetarget> = Signal()
  val jumpTo: Signal<RdUserId> = Signal()
}

/** A request that [userId] be followed; a forced one is not asked about. */
data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)

/** The follower of a follower now follows the one followed. */
data class RdFollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)
