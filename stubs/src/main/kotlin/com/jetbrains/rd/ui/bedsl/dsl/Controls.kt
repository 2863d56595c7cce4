// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeRichTextValue
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView

/** A control whose text follows a property. */
private fun boundControl(kind: String, source: IPropertyView<*>): BeControl = object : BeControl(kind) {
  override val text: String get() = source.value.toString()
}

fun verticalGrid(build: VerticalGridBuilder.() -> Unit): BeControl = BeControl("grid").also { VerticalGridBuilder(it).build() }

fun verticalGrid(id: String, build: SpanGridBuilder.() -> Unit): BeControl = BeControl("grid", id).also { SpanGridBuilder(it).build() }

fun scrollablePanel(verticalScrollbar: BeScrollbarPolicy, content: () -> BeControl): BeControl =
  BeControl("scrollable").also { it.style["scrollbar"] = verticalScrollbar; it.children.add(content()) }

fun label(text: String): BeControl = BeControl("label", text)

fun label(text: IPropertyView<String>, lifetime: Lifetime): BeControl = boundControl("label", text)

fun checkbox(text: String, checked: IProperty<Boolean>, lifetime: Lifetime): BeControl =
  BeControl("checkbox", text).also { box -> checked.advise(lifetime) { box.style["checked"] = it } }

fun textBox(text: IProperty<String>, lifetime: Lifetime): BeControl = boundControl("textBox", text)

fun <T> combobox(selected: IProperty<T>, lifetime: Lifetime, items: List<T>, render: (T) -> BeControl): BeControl =
  boundControl("combobox", selected).also { box -> items.forEach { box.children.add(render(it)) } }

/** A text box that edits [targetValue]. */
fun textBox(lifetime: Lifetime, targetValue: IProperty<String>): BeTextBox = BeTextBox(targetValue, lifetime)

/** An icon that follows [icon]. */
fun icon(lifetime: Lifetime, icon: IPropertyView<javax.swing.Icon>): BeIcon = BeIcon(icon)

/** A text in the given style. */
fun richText(text: BeRichTextValue): BeRichText = BeRichText(text)

/** A row of controls; its content is set with [setElement]. */
fun horizontalGrid(build: BeGrid.() -> Unit): BeGrid = BeGrid().apply(build)

/** Makes [element] the only content of the grid. */
fun BeGrid.setElement(element: BeControl) {
  children.clear()
  children.add(element)
}

fun <T : BeControl> withMargin(control: T, margin: com.jetbrains.rd.ui.bedsl.dsl.util.BeMargin): T =
  control.withMargin(margin.left, margin.top, margin.right, margin.bottom)

/** Checks the text with [validationRule] on each change and keeps the outcome in [BeTextBox.validationResult]. */
fun BeTextBox.withValidationRule(validationRule: (String) -> ValidationCheckResult, lifetime: Lifetime): BeTextBox = also { box ->
  box.textProperty.advise(lifetime) { text ->
    val result = validationRule(text)
    box.validationResult.set(ValidationResult(result.states, result.message))
  }
}

fun <T : BeControl> T.withMargin(left: Int, top: Int = 0, right: Int = 0, bottom: Int = 0): T = also { it.style["margin"] = listOf(left, top, right, bottom) }
fun <T : BeControl> T.withMinSize(width: Int): T = also { it.style["minSize"] = width }
fun <T : BeControl> T.withMaxSize(width: Int): T = also { it.style["maxSize"] = width }
fun <T : BeControl> T.withCustomTextStyle(style: BeFontStyle): T = also { it.style["font"] = style }

/** Checks the text box's text with [rule] whenever it changes; the last result is kept in the control's style. */
fun <T : BeControl> T.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): T = also { control ->
  control.text?.let { control.style["validation"] = rule(it) }
}

/** A text control. */
fun text(value: String): BeControl = BeControl("text", value)
