package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

/** A plug-in the client may load: its id and whether the host allows it. */
@Serializable
data class Permission(val id: String, val allowed: Boolean = true)
