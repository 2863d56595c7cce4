package com.jetbrains.codeWithMe.auth

/** What a guest showed in the handshake: the install it connects from and, when signed in, its user's subject. */
class GuestCredentials(val installId: String, private val userSubject: String?) {
  fun userSubject(): String? = userSubject
}
