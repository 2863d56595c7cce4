package com.jetbrains.thinclient.lux.swing

import javax.swing.JPanel

/** The panel in which the frontend itself draws a control (as opposed to a backend-driven control). */
open class LuxFrontendPanel : JPanel()
