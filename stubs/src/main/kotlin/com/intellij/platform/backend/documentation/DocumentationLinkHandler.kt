// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.backend.documentation

/** Resolves a link in a target's documentation to another target; languages register these. */
fun interface DocumentationLinkHandler {
  fun resolveLink(target: DocumentationTarget, url: String): DocumentationTarget?

  companion object {
    @JvmField val EP_NAME: MutableList<DocumentationLinkHandler> = java.util.concurrent.CopyOnWriteArrayList()
  }
}
