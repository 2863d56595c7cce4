/*
 * Holds what the connection-config tab keeps between sessions through BaseState property
 * delegates: five duration settings and three panel-expansion flags.
 */
package com.intellij.platform.split.connection.controlCenterTab.state

import com.intellij.openapi.components.BaseState

/** What the tab stores: its settings and which panels are expanded. */
class ConnectionConfigurationWidgetState : BaseState() {
  /**
   * Each duration is a nested state of number plus unit, which starts at 0 milliseconds.
   */
  val delayPingDirect: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  val delayPingUi: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  val connectionIdleTimeout: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  val pingsInterval: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  val transportLifetimeTerminationDelay: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  /**
   * The ping and connection-state panels start expanded and the config panel starts collapsed.
   */
  var pingPanelExpanded: Boolean by property(true)
  var connectionStatePanelExpanded: Boolean by property(true)
  var connectionConfigPanelExpanded: Boolean by property(false)
}
