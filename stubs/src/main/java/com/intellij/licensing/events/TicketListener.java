// Stand-in for the host platform's licensing library, not the real thing: only the members the project uses.
package com.intellij.licensing.events;

public interface TicketListener {
}
