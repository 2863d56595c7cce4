package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

/** The part a user plays in a session. */
@Serializable
enum class ParticipantRole { HOST, GUEST }
