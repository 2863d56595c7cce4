// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: the client's sign-in state. */
data class JbaAuthDataModel(val jbaUser: JbaUserModel?, val idToken: String?)
