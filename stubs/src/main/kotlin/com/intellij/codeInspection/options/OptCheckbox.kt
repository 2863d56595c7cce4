// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInspection.options

/** A checkbox bound to the inspection's field named bindId. */
class OptCheckbox(val bindId: String, val label: String)
