// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints.declarative

/** What a click on an inlay part does: a payload and the handler's id. */
data class InlayActionData(val payload: Any?, val handlerId: String)
