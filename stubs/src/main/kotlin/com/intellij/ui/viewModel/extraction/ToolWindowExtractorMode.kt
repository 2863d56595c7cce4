// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.viewModel.extraction

/** How a tool window reaches a client. */
enum class ToolWindowExtractorMode {
  DISABLE, MIRROR, FALLBACK, PER_CLIENT, PROJECTOR_INSTANCING, PROJECTOR_STEALING, UNSUPPORTED;

  val isUnsupported: Boolean get() = this == UNSUPPORTED
}
