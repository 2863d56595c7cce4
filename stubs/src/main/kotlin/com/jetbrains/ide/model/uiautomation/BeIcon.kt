// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** An icon that follows a property, with a tooltip. */
class BeIcon(val icon: IPropertyView<Icon>) : BeControl("icon") {
  val tooltip: IProperty<String?> = Property(null)
}
