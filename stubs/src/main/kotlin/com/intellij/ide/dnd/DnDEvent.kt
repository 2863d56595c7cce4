// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.dnd

import java.awt.Point

/** A drag under way: what it carries, the action and where it is. */
open class DnDEvent(val attachedObject: Any?, val action: DnDAction?, val point: Point?)
