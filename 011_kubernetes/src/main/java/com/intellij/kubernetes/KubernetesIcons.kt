/*
 * Loads the plug-in's show and copy icons from SVG resources, relative to this class.
 */
package com.intellij.kubernetes

import com.intellij.openapi.util.IconLoader
import javax.swing.Icon

object KubernetesIcons {
  @JvmField
  val Show: Icon = IconLoader.getIcon("/icons/show.svg", KubernetesIcons::class.java)

  @JvmField
  val Copy: Icon = IconLoader.getIcon("/icons/copy.svg", KubernetesIcons::class.java)
}
