// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

enum class TopGap(val size: Int) { NONE(0), SMALL(6), MEDIUM(12) }
