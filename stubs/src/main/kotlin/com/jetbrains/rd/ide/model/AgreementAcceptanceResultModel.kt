// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: whether the acceptance was recorded. */
data class AgreementAcceptanceResultModel(val recorded: Boolean, val errorMessage: String?)
