package com.jetbrains.rdserver.unattendedHost

/** Messages of the unattended host. Its texts are not shipped: a message is its key, followed by its parameters. */
object CodeWithMeUnattendedHostBundle {
  fun message(key: String, vararg params: Any): String = (listOf(key) + params).joinToString(" ")
}
