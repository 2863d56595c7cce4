// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

enum class AlignX { LEFT, CENTER, RIGHT, FILL }
