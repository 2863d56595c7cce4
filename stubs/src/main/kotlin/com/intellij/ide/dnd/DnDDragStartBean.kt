// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.dnd

/** What a drag carries. */
class DnDDragStartBean(val attachedObject: Any)
