// Stand-in for the rd protocol framework's UI views, not the real thing.
package com.jetbrains.rd.ui.bindable.views.utils

/** The Swing panel that shows a backend-driven control. */
open class BeControlsAccessibleJPanel : javax.swing.JPanel()
