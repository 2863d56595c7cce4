// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm

/** A main frame of the IDE. */
interface IdeFrame
