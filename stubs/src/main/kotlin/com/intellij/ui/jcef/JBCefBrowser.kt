// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.jcef

import javax.swing.JPanel

/** An embedded browser: here only the panel it shows in. */
open class JBCefBrowser {
  open class MyPanel : JPanel()
}
