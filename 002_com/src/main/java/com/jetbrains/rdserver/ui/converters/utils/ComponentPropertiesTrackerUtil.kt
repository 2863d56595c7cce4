package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.beans.PropertyChangeListener
import javax.swing.JComponent

// Keeps a converted control in step with its Swing component's properties while the lifetime lives
object ComponentPropertiesTrackerUtil {
  // Visibility and enabled state
  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    fun update() {
      control.visible = component.isVisible
      (control as? BeControlWithValidationOnProperty)?.enabled?.set(component.isEnabled)
    }
    update()
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { if (it.propertyName == "enabled" || it.propertyName == "visible") update() }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(listener) }, { component.removePropertyChangeListener(listener) })
  }

  // A client property of the component: [handler] gets its value now and each new one
  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime, handler: (Any?) -> Unit) {
    handler(component.getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { handler(it.newValue) }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
  }
}
