package com.jetbrains.rdserver.lux.util

import java.awt.Component

// The client property a streamed (Lux) window's root sets: its components are drawn on the client as they are
const val DIRECT_TRANSFER_PROPERTY: String = "lux.direct.transfer"

// Whether the component is in a window streamed to the client, so a popup can be placed by its screen point
fun Component.isUnderDirectTransfer(): Boolean =
  generateSequence(this) { it.parent }.any { (it as? javax.swing.JComponent)?.getClientProperty(DIRECT_TRANSFER_PROPERTY) == true }
