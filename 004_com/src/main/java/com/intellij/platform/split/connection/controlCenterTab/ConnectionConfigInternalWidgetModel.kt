/*
 * Backs a control-center widget that lets the user tune simulated ping delays and transport
 * timeouts for a split client connection, and shows live ping, connection-state and
 * transport-speed text. Each editable setting is a duration property that is first loaded from the
 * saved widget state and then written back to that state on every edit. Each setting also passes
 * its parsed Kotlin duration to the transport configuration, a wire throttle or the UI delay
 * processor. The direct ping delay goes through a private property so it can be applied to the
 * current wire on change and to any wire that reconnects, but only while the widget service
 * reports itself enabled. Subclasses supply the state, the ping sources and the wire registry, and
 * these abstract members are already read during construction.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.mapIntoUiProperty
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.platform.split.connection.core.HandshakeState
import com.intellij.platform.split.connection.clients.WireEntryRegistry
import com.intellij.platform.split.connection.services.config.TransportConfiguration as TimeoutConfig
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionPropertyFactory
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.platform.split.connection.widget.WireStatsPresentationUtil
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(
  protected val lifetime: Lifetime,
  private val project: Project,
) {

  /**
   * Saved values that applyValuesFromState reads once at construction and that the subscriptions
   * from subscribeStateOnPropertiesChange keep updating afterwards.
   */
  abstract val componentState: ConnectionConfigurationWidgetState

  abstract fun getDirectPings(project: Project): IPropertyView<Int>
  abstract fun getUiPings(project: Project): IPropertyView<Int>

  abstract val wireStorage: WireEntryRegistry

  /**
   * Open so subclasses can replace the timeout list; resetConfiguration combines whatever this
   * returns with the two ping delay properties.
   */
  open val connectionConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _connectionConfigProperties

  /**
   * Seeded from the service flag at construction; the init block writes later changes back to the
   * service, and subscribeOnProxyState feeds message-bus updates into it.
   */
  val enabledProperty: IProperty<Boolean> = Property(service<ConnectionConfigurationWidgetService>().isEnabled)

  /**
   * Integer millisecond counts become fixed-width text through delayPresentation, on the UI side
   * and bound to the model lifetime.
   */
  val pingsDirectProperty: IPropertyView<String> = getDirectPings(project).mapIntoUiProperty(lifetime) { delayPresentation(it) }
  val pingUiProperty: IPropertyView<String> = getUiPings(project).mapIntoUiProperty(lifetime) { delayPresentation(it) }

  /**
   * Holds the direct ping delay after toTransportDelay; the init block passes each new value to
   * the current session's wire throttle, and the connect listeners in wireConnectionStateProperty
   * reuse it.
   */
  private val delayPingDirectOneSideProperty: IProperty<Duration> = Property(Duration.ZERO)
  /**
   * Entries whose text does not yield a duration are ignored, so the last applied delay stays in
   * effect.
   */
  val delayPingDirectProperty = ConnectionPropertyFactory.createDurationProperty(lifetime, "Log6you+e/0e>3*", 0, DurationUnit.MILLISECONDS) { onChange ->
    onChange.toKotlinDurationOrNull()?.let(::onDirectPingDelayChanged)
  }

  val delayPingUiProperty = ConnectionPropertyFactory.createDurationProperty(lifetime, "2 D\"N\"/*4]9.,!", 0, DurationUnit.MILLISECONDS) { onChange ->
    onChange.toKotlinDurationOrNull()?.let(::onUiPingDelayChanged)
  }

  private val _pingDelayProperties = arrayOf<ConnectionConfigProperty<*>>(
    delayPingDirectProperty,
    delayPingUiProperty,
  )

  /**
   * Stays empty until startWireStatsUpdater runs.
   */
  val transportSpeedStateProperty: IProperty<String> = Property("")

  val wireConnectionStateProperty: IPropertyView<String> = run {
    val storage = wireStorage
    // If the current session has no entry, the state text is fixed at NOT_CONNECTED and no connect
    // listeners are attached to any wire.
    val entry = storage.findEntry(ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication()).clientId)
    if (entry == null) {
      logger.error("Wire entry for the current client session is not found")
      return@run Property(HandshakeState.NOT_CONNECTED.toString())
    }
    // Re-apply the direct ping delay whenever a wire gets connected
    storage.allEntries().forEach { wireEntry ->
      wireEntry.peer().transport().connected.advise(lifetime) { connected ->
        if (connected && service<ConnectionConfigurationWidgetService>().isEnabled) {
          // Applied only while the widget is enabled; a transport with no wire is skipped.
          wireEntry.peer().transport().wire?.throttleTransportTest?.setDelay(delayPingDirectOneSideProperty.value)
        }
      }
    }
    // Mirrors the current session's connection state as text on the UI side.
    entry.peer().transport().connectionState.mapIntoUiProperty(lifetime) { it.toString() }
  }

  /**
   * Lazy, but forced during construction when _connectionConfigProperties is built; the callback
   * writes parsed values straight into the shared transport timeout configuration.
   */
  private val connectionIdleTimeoutProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      TimeoutConfig.TransportTimeouts.idleTimeoutName(),
    ) { durationEntry ->
      durationEntry.toKotlinDurationOrNull()?.let { TimeoutConfig.TransportTimeouts.setIdleTimeout(it) }
    }
  }

  private val pingsIntervalProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      TimeoutConfig.TransportTimeouts.pingsIntervalName(),
    ) { durationEntry ->
      durationEntry.toKotlinDurationOrNull()?.let { TimeoutConfig.TransportTimeouts.setPingsInterval(it) }
    }
  }

  private val transportLifetimeTerminationDelayProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      TimeoutConfig.TransportTimeouts.terminationDelayName(),
    ) { durationEntry ->
      durationEntry.toKotlinDurationOrNull()?.let { TimeoutConfig.TransportTimeouts.setTerminationDelay(it) }
    }
  }

  private val _connectionConfigProperties = arrayOf<ConnectionConfigProperty<*>>(
    connectionIdleTimeoutProperty,
    pingsIntervalProperty,
    transportLifetimeTerminationDelayProperty,
  )

  /**
   * Recomputed on each access so an overridden connectionConfigProperties is honoured.
   */
  private val allConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _pingDelayProperties + connectionConfigProperties

  private val uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(lifetime.coroutineScope)

  init {
    // Saved values are applied before the state subscriptions are attached, so restoring them does
    // not pass through the write-back path.
    applyValuesFromState()
    subscribeStateOnPropertiesChange()
    uiThreadDelayProcessor.launchUiDelaysProcessor()

    enabledProperty.adviseNotNull(lifetime) {
      service<ConnectionConfigurationWidgetService>().isEnabled = it
    }
    // The wire is looked up on each change rather than cached; with no wire the change is only
    // logged, and while disabled the value just stays in the property for the connect listeners.
    delayPingDirectOneSideProperty.advise(lifetime) { duration ->
      val wire = wireStorage.findWire(ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication()).clientId)
      if (wire == null) {
        logger.info("Can't update delay for DirectRQProtocolTran")
        return@advise
      }
      if (service<ConnectionConfigurationWidgetService>().isEnabled) {
        wire.throttleTransportTest.setDelay(duration)
      }
    }
  }

  companion object {
    private val logger: Logger = logger<Companion>()

    // Units finer than milliseconds are not offered
    val durationUnitValues: List<DurationUnit> = DurationUnit.entries.filter { it != DurationUnit.NANOSECONDS && it != DurationUnit.MICROSECONDS }
  }

  /**
   * Each onStateChanged broadcast on the application bus sets enabledProperty, which in turn
   * writes the flag back to the service through the init subscription.
   */
  fun subscribeOnProxyState(lifetime: Lifetime) {
    ApplicationManager.getApplication().messageBus.subscribe(
      lifetime,
      ConnectionConfigurationWidgetInternalListener.TOPIC,
      object : ConnectionConfigurationWidgetInternalListener {
        override fun onStateChanged(state: Boolean) {
          logger.trace { "$state" }
          enabledProperty.set(state)
        }
      },
    )
  }

  fun startWireStatsUpdater(lifetime: Lifetime) {
    // Runs until the lifetime ends; every 500 ms it posts a UI task that rebuilds the speed text
    // from all registered wires, with the wait counted from posting, not from the UI update
    // finishing.
    lifetime.launchNonUrgentBackground {
      while (isActive) {
        launchChildOnUi {
          transportSpeedStateProperty.set(
            WireStatsPresentationUtil.getWireStatsPresentableText(WireStatsRegistryService.getInstance().registeredWires)
          )
        }
        delay(500)
      }
    }
  }

  /**
   * Properties already at their default are skipped, so only changed ones get reset.
   */
  open fun resetConfiguration() {
    allConfigProperties.forEach {
      if(it.isDefault()) return@forEach
      it.reset()
    }
  }

  private fun subscribeStateOnPropertiesChange() {
    delayPingDirectProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingDirect)
    delayPingUiProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingUi)
    connectionIdleTimeoutProperty.updateStatePropertyOnChange(lifetime, componentState.connectionIdleTimeout)
    pingsIntervalProperty.updateStatePropertyOnChange(lifetime, componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(lifetime, componentState.transportLifetimeTerminationDelay)
  }

  private fun applyValuesFromState() {
    delayPingDirectProperty.applyStateProperty(componentState.delayPingDirect)
    delayPingUiProperty.applyStateProperty(componentState.delayPingUi)
    connectionIdleTimeoutProperty.applyStateProperty(componentState.connectionIdleTimeout)
    pingsIntervalProperty.applyStateProperty(componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.applyStateProperty(componentState.transportLifetimeTerminationDelay)
  }

  private fun onDirectPingDelayChanged(delay: Duration) {
    delayPingDirectOneSideProperty.set(toTransportDelay(delay))
  }

  private fun onUiPingDelayChanged(delay: Duration) {
    uiThreadDelayProcessor.setDelay(delay)
  }

  /**
   * Values of 1000 ms and above show in seconds with one decimal, padded to five characters, so
   * 1234 gives "  1.2 s"; smaller values are padded to four, so 87 gives "  87 ms".
   */
  private fun delayPresentation(valueMs: Int): String {
    return if (valueMs >= 1000) {
      "%.1f".format(valueMs / 1000.0).padStart(5) + " s"
    } else {
      "${valueMs}".padStart(4) + " ms"
    }
  }

  /**
   * Copies a saved entry into the editable property, the value as text first and then the unit.
   */
  protected fun ConnectionConfigDurationProperty.applyStateProperty(property: ConnectionConfigDurationStateProperty) {
    value.set(property.value.toString())
    unit.set(property.unit)
  }

  /**
   * Writes every edit back into the saved state; text that is not a whole number is stored as 0,
   * so "1.5" with unit seconds is saved as 0 seconds.
   */
  protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(lifetime: Lifetime, stateProperty: ConnectionConfigDurationStateProperty) {
    subscribeOnChange(lifetime) { durationEntry ->
      stateProperty.value = durationEntry.value.toLongOrNull() ?: 0
      stateProperty.unit = durationEntry.unit
    }
  }
}
