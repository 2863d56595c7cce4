package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.awt.Component
import java.awt.Container
import javax.swing.JComponent

/** Binds the local components of a window when it is bound to a client: the first binder that accepts a component binds it. */
object LuxBackendLocalBindingManager {
  /** The client property that holds a bound component's local component id. */
  const val LOCAL_COMPONENT_ID_KEY: String = "LuxBackendLocalBindingManager.localComponentId"

  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
    val binders = LuxBackendLocalBinder.EP_NAME.extensionList
    if (binders.isEmpty()) return

    fun visit(component: Component) {
      if (component is JComponent) {
        val binder = binders.firstOrNull { it.accept(component, adapter) == LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE }
        if (binder != null) {
          val info = binder.bind(lifetime, component, adapter) ?: return
          val id = adapter.addLocalComponent(lifetime, info.localComponent)
          lifetime.bracketIfAlive({ info.hostComponent.putClientProperty(LOCAL_COMPONENT_ID_KEY, id) },
                                  { info.hostComponent.putClientProperty(LOCAL_COMPONENT_ID_KEY, null) })
          return
        }
      }
      (component as? Container)?.components?.forEach(::visit)
    }
    visit(adapter.window)
  }
}
