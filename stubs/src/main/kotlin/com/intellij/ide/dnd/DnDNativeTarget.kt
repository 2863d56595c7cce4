// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.dnd

import java.awt.datatransfer.Transferable

/** A target that takes drags from outside the IDE. */
interface DnDNativeTarget : DnDTarget {
  /** A drag from outside: its transferable. */
  class EventInfo(val transferable: Transferable)
}
