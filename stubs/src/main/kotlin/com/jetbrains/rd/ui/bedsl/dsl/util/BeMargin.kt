// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bedsl.dsl.util

/** Space around a control, in pixels. */
data class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)
