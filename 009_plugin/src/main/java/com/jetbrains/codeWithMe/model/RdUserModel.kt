package com.jetbrains.codeWithMe.model

// A user as the session shows it: id, display name and the colour bucket that marks the user's carets and avatar
data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)
