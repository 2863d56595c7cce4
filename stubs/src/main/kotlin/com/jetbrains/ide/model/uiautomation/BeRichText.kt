// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** A text with a style. */
class BeRichText(val value: BeRichTextValue) : BeControl("richText", value.text)
