// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.dnd

enum class DnDAction { ADD, COPY, MOVE, LINK }
