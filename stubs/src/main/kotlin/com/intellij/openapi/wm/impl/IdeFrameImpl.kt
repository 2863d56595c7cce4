// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm.impl

import com.intellij.openapi.wm.IdeFrame
import javax.swing.JFrame

/** The IDE's main frame window. */
open class IdeFrameImpl : JFrame(), IdeFrame
