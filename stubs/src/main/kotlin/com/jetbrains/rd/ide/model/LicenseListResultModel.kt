// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: the licences found, or why the request failed. */
data class LicenseListResultModel(val licenses: List<String>?, val errorMessage: String?)
