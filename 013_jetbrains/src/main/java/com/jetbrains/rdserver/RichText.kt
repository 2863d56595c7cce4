package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.BeRichTextValue

/** The text in the given style, for a rich-text control of the client. */
fun String.toRichText(attributes: SimpleTextAttributes): BeRichTextValue = BeRichTextValue(this, attributes)
