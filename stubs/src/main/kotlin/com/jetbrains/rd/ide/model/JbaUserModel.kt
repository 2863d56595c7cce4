// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: the signed-in account. */
data class JbaUserModel(val id: String, val loginName: String?, val email: String?, val presentableName: String?)
