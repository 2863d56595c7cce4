// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model sent to the client: a documented element's title, location and documentation HTML. */
data class QuickDocElementInfo(val title: String, val location: String?, val html: String?, val locationIcon: IconModel? = null) {
  val locationText: String? get() = location
  val descriptionHtml: String? get() = html
}
