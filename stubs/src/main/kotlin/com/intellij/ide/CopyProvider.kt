// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

/** Performs this action on what is selected. */
interface CopyProvider
