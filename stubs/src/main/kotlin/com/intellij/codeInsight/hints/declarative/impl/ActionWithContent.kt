// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints.declarative.impl

import com.intellij.codeInsight.hints.declarative.InlayActionData

/** Inlay text node data: a click action and the content it shows. */
data class ActionWithContent(val actionData: InlayActionData, val content: Any?)
