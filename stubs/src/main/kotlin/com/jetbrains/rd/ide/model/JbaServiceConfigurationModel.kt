// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: where the account service is. */
data class JbaServiceConfigurationModel(val accountUrl: String)
