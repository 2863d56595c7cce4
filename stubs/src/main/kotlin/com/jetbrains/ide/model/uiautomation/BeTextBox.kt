// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** Model: a text box with its text. */
class BeTextBox(text: String) : BeControlWithValidationOnProperty("textBox") {
  val textProperty: Property<String> = Property(text)
  override val text: String get() = textProperty.value

  /** A text box bound both ways to [target] while [lifetime] lives. */
  constructor(target: IProperty<String>, lifetime: Lifetime) : this(target.value) {
    target.advise(lifetime) { textProperty.value = it }
    textProperty.advise(lifetime) { target.value = it }
  }
}
