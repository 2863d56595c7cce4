// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** Model: the outcome of validating a control. */
data class ValidationResult(val state: ValidationStates, val message: String? = null)
