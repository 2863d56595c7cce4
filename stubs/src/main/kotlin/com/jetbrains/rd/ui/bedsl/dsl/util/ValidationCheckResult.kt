// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

/** The outcome of a text box's validation rule ([states]; callers name it either way). */
data class ValidationCheckResult(val message: String? = null, val validationStatus: ValidationStates = ValidationStates.validationError,
                                 val states: ValidationStates = validationStatus)
