// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.options

/** A page the settings search can find by id. */
interface SearchableConfigurable : Configurable {
  fun getId(): String
}
