// Stand-in for the rd UI framework of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

/** The Swing icon for an icon sent over the wire: an empty icon of its size. */
fun IconModel.fromModel(): Icon = object : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth(): Int = width
  override fun getIconHeight(): Int = height
}

/** An icon as it is sent over the wire: by its size. */
fun Icon.toModel(): IconModel = IconModel(iconWidth, iconHeight)
