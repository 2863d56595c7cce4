// Stand-in for the backend (the remote-development server), not the real thing: its side of the settings session.
package example

import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * Serves each page model the frontend puts into [session]: content as backend controls (a text field a setting)
 * or none, modified while an edit differs from the stored value, apply stores the edits, reset drops them.
 */
class RemoteSettingsBackend(session: RemoteSettingsSession, private val stored: MutableMap<String, String>) {
  val edits = LinkedHashMap<String, String>()
  val events = ArrayList<String>()

  init {
    session.configurablesModels.view(Lifetime.Eternal) { lifetime, id, model ->
      events += "opened $id"
      lifetime.onTermination { events += "closed $id" }
      model.contentComponent.advise(lifetime) { component ->
        component?.content?.set(
          if (stored.isEmpty()) EmptyConfigurableComponentContent
          else BeControlConfigurableComponentContent(BeControl("panel").apply { stored.forEach { (k, v) -> children += BeControl("textField", "$k=$v") } })
        )
      }
      model.checkIsModified.advise(lifetime) { model.isModified.set(edits.any { (k, v) -> stored[k] != v }) }
      model.apply.advise(lifetime) { events += "apply $id"; stored.putAll(edits); edits.clear(); model.isModified.set(false) }
      model.reset.advise(lifetime) { events += "reset $id"; edits.clear(); model.isModified.set(false) }
    }
  }
}
