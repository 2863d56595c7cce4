package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

/** What a participant may do in a session. */
@Serializable
enum class AccessPolicy { READ_ONLY, EDIT_FILES, FULL_ACCESS }
