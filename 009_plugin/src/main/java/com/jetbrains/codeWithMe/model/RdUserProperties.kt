package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

// What changes about a user during the session: whether the user is connected
class RdUserProperties {
  val connected: Property<Boolean> = Property(false)
}
