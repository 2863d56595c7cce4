package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

/** The runtime a client runs on. */
@Serializable
data class Jdk(val version: String, val artifact: Artifact? = null)
