package com.jetbrains.codeWithMe.model

// A user on the wire: the value of the user's client id
data class RdUserId(val clientIdValue: String)
