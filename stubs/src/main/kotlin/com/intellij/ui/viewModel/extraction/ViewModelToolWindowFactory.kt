// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.wm.ToolWindowFactory

/** A tool window factory that builds a view model each client shows itself. */
interface ViewModelToolWindowFactory : ToolWindowFactory
