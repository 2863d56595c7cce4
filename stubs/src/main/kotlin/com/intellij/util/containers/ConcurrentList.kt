// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.containers

/** A list that is safe to change while others read it. */
interface ConcurrentList<E> : MutableList<E>
