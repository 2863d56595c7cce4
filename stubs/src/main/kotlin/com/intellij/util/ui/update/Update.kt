// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui.update

/** A task for a merging queue: tasks with equal identities merge into one. */
abstract class Update(val identity: Any) : Runnable
