/*
 * Builds a backend request to save settings, putting the all-settings flag into the model and
 * exposing the immediacy flag through executeImmediately.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendSaveSettingsRequest(
  private val forceSavingAllSettings: Boolean,
  private val forceExecuteImmediately: Boolean
) : FrontendSimpleRequest() {
  /**
   * Only forceSavingAllSettings goes into the model.
   */
  override fun createModel(): RdSaveSettingsRequest = RdSaveSettingsRequest(forceSavingAllSettings)

  override val executeImmediately: Boolean get() = forceExecuteImmediately

  override fun debugDescription(): String = "save settings (all: $forceSavingAllSettings)"
}
