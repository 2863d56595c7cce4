package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.util.reactive.ViewableMap

// The popups and balloons a client shows, by id; a popup in the map is bound to the client
class BackendPopupModelHost : Disposable {
  class UiModel {
    val activePopups: ViewableMap<Int, BeAbstractPopup> = ViewableMap()
    val beBalloons: ViewableMap<Int, BeBalloon> = ViewableMap()
  }

  val uiModel: UiModel = UiModel()

  init {
    uiModel.activePopups.advise(com.jetbrains.rd.util.lifetime.Lifetime.Eternal) { _, old, new ->
      old?.isBound = false
      new?.isBound = true
    }
  }

  override fun dispose() {
    uiModel.activePopups.clear()
    uiModel.beBalloons.clear()
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.getService(BackendPopupModelHost::class.java)
  }
}
