package com.intellij.cwm.plugin.common.users

/** Marks following requests this side sends itself, so that its own listeners do not take them for the other side's. */
object UserRequestFollowingCookie {
  private val localChange = ThreadLocal.withInitial { false }

  val isLocalChange: Boolean get() = localChange.get()

  fun <T> using(action: () -> T): T {
    val old = localChange.get()
    localChange.set(true)
    try {
      return action()
    }
    finally {
      localChange.set(old)
    }
  }
}
