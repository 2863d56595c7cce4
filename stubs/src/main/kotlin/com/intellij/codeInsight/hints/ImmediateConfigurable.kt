// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints

import javax.swing.JComponent

interface ImmediateConfigurable {
  fun createComponent(listener: ChangeListener): JComponent
}
