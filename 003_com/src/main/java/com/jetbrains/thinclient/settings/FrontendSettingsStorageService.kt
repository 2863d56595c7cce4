/*
 * Reads and writes frontend settings through backend protocol calls, scoped by project name, or by
 * the empty scope when the owner is not a project. Every call throws while there is no frontend
 * session.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

/** Settings of the frontend, stored by the backend: application-wide, or per project when owned by a project. */
class FrontendSettingsStorageService(private val componentManager: ComponentManager) : RdSettingsStorageService() {
  private val scope: String get() = (componentManager as? Project)?.getName() ?: ""

  private fun protocol() = getFrontendAppSessionOrNull()?.getProtocol() ?: throw IllegalStateException("not connected to the backend")

  /**
   * An empty reply yields null; any other reply loses its first character, so "xabc" returns
   * "abc".
   */
  override fun getValue(key: String): String? =
    protocol().call("settings.get", scope, key).takeIf { it.isNotEmpty() }?.drop(1)

  override fun setValue(key: String, value: String?) {
    // A null value is sent as no argument at all.
    protocol().call("settings.set", scope, key, *listOfNotNull(value).toTypedArray())
  }
}
