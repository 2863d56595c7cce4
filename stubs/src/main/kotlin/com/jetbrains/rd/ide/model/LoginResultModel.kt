// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: the signed-in user, or why signing in failed. */
data class LoginResultModel(val user: JbaUserModel?, val errorMessage: String?)
