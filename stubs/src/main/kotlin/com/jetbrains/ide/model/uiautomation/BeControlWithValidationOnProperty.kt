// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

/** Model: a control that can be enabled and shows a validation result. */
abstract class BeControlWithValidationOnProperty(kind: String, text: String? = null) : BeControl(kind, text) {
  val enabled: Property<Boolean> = Property(true)
  val validationResult: Property<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
  val validationStyle: Property<ValidationStyle> = Property(ValidationStyle.Border)
}
