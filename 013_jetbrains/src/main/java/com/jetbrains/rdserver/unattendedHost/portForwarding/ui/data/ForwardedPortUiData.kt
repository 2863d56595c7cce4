/*
 * Holds the reactive state for one row of a backend port-forwarding table and builds that row's
 * controls. reset copies a ForwardedPort from forwardedPortProperty into the row's target-port,
 * name and description properties, and edits to name and description are written back to the port.
 * updateStateDependentData turns server-socket states into a status. Each status change rebuilds
 * the counterpart-port cell as a link, an editable text box or an error label. An exposed-URL
 * configuration or the read-only flag replaces that cell and disables editing. Subclasses supply
 * the port prefixes, the property for each side and the controls for the two port columns, while
 * the companion unpacks its display and bundle-key texts when the class loads and decodes each on
 * first use.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.getProtocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.unattendedHost.getControllerSession
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatus
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatusProperty

/**
 * Class info data for one forwarded port in a table
 */
abstract class ForwardedPortUiData(
    val lifetime: Lifetime,
    forwardedPort: ForwardedPort? = null
) {
    /**
     * Every change after the first one re-runs reset for the new port, because the first
     * notification has no previous value (old is not Maybe.Just) and is skipped. reset reads
     * forwardedPortProperty.value, so it works on the port that was just set, not on the old one.
     */
    val forwardedPortProperty = Property<ForwardedPort?>(forwardedPort).apply {
        adviseWithPrev(lifetime) { old, _ ->
            if (old is Maybe.Just) {
                reset()
            }
        }
    }

    /**
     * updateStateDependentData writes the status part of this property, and updatePortStatus
     * writes its icon part. The status icon in asLineInTable shows that icon.
     */
    val statusProperty = PortForwardingStatusProperty()

    /**
     * Bound to the remote port text box. Its value becomes the tail of the URL of a direct-port
     * link.
     */
    internal val remotePortValueProperty = Property<String>("")
    /**
     * Set by the validation results of the remote port box and of the pending local port box. Both
     * write here, so whichever box reports last decides the value. Anything other than
     * validationPassed counts as an error.
     */
    private val myHasError: IOptProperty<Boolean> = OptProperty(false)
    /**
     * A read-only view, so code outside this class can observe the error flag but cannot change
     * it.
     */
    val hasError: IOptPropertyView<Boolean>
        get() = myHasError

    /**
     * Bound to the local port text box shown while a port is pending, and used as the visible text
     * of the links. For an exposed-URL port it is replaced by the exposed URL.
     */
    internal val localPortValueProperty = Property<String>("")

    /**
     * Filled from the port's presentation name on each reset. Changes are copied back into the
     * presentation of whatever port is current.
     */
    val nameProperty: IProperty<String> = Property("")

    /**
     * Each time this becomes true, the subscription in createLocalPortWithUrl locks the row: it
     * shows the link and disables the port and name controls.
     */
    val isReadOnlyProperty: IProperty<Boolean> = Property(false)

    /**
     * Mirrors the presentation description of the current port in both directions, like
     * nameProperty.
     */
    val descriptionProperty: IProperty<String> = Property("")
    // Each reset ends the previous subscriptions that write the row's edits into its port
    private val nameLifetimes = SequentialLifetimes(lifetime)
    /**
     * Kept apart from nameLifetimes so that replacing the name subscription does not end the
     * description subscription.
     */
    private val descriptionLifetimes = SequentialLifetimes(lifetime)
    /**
     * Flows into the tooltip of the status icon. Both updatePortStatus and updateRowAsReadonly set
     * it, so the most recent of them wins.
     */
    val tooltipProperty = Property<String?>("")

    /**
     * Re-syncs the row from the current port. It does nothing when no port is set.
     */
    fun reset() {
        // The port is read once and passed to every step, so all the updates see the same port.
        forwardedPortProperty.value?.let { forwardedPort ->
            updateTargetPortValueProperty(forwardedPort = forwardedPort)
            // Sets the name first and then subscribes, so the next write-back handler is attached
            // to the freshly filled value.
            updateNameProperty(forwardedPort = forwardedPort)
            updateDescriptionProperty(forwardedPort = forwardedPort)
            // The subclass hook runs last, so it sees the target port, name and description
            // already updated.
            onReset(forwardedPort = forwardedPort)
        }
    }

    /**
     * Returns the controls of one table row, one for each of the given columns,
     * or an empty list when no columns are given.
     */
    fun asLineInTable(lifetime: Lifetime, columns: Set<PortForwardingBackendControlCenterColumns>?): List<BeControl> {
        // Every part is built whether or not its column is requested. The icon follows
        // statusProperty.icon, and its tooltip follows tooltipProperty, for the given lifetime.
        val statusIconPart: BeIcon = icon(lifetime, statusProperty.icon).apply {
            tooltipProperty.flowInto(lifetime, tooltip)
        }
        // The name text box is bound to nameProperty, so typing in it takes the write-back path
        // set up by updateNameProperty.
        val nameTextBoxPart: BeTextBox = textBox(targetValue = nameProperty, lifetime = lifetime)
        // The prefix is lowercased and then only its first character is title-cased; for example
        // "ABC DEF" becomes "Abc def".
        val hostPortText = withMargin(
            richText(getTargetPortPrefix().lowercase().replaceFirstChar(Char::titlecaseChar)
                         .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)),
            BeMarginsBuilder.margin(20, 0, 20, 0)
        )
        // Unlike the target prefix, the counterpart prefix is fully lowercased, with no capital
        // letter at the start.
        val remotePortText = withMargin(
            richText(getCounterpartPortPrefix().lowercase().toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)),
            BeMarginsBuilder.margin(20, 0, 20, 0)
        )
        val arrowPart: BeRichText = richText("".toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))
        // Validated with remotePortTextBoxValidator. Each validation result updates the shared
        // error flag.
        val remotePortValuePart: BeTextBox = createRemotePortTextBox(lifetime = lifetime,
                                                                     portProperty = remotePortValueProperty)
        // One grid per row. The status, port and read-only subscriptions replace its single
        // element later, so this grid must be the one placed into the table.
        val localPortWithUrlGrid: BeGrid = createLocalPortWithUrl(lifetime = lifetime,
                                                                  remotePortValueTextBox = remotePortValuePart,
                                                                  nameTextBox = nameTextBoxPart)
        // The subclass decides which of the grid and the remote text box goes into the target-port
        // column.
        val targetPortPart = getTargetPortControl(localPortUrl = localPortWithUrlGrid,
                                                  remotePortTextBox = remotePortValuePart)
        // Likewise, the subclass picks the control for the counterpart-port column from the same
        // two controls.
        val localPortWithUrlPart = getCounterpartPortControl(localPortUrl = localPortWithUrlGrid,
                                                             remotePortTextBox = remotePortValuePart)

        // A null column set yields an empty list. The result follows the iteration order of the
        // set. The when is exhaustive over the enum, so adding a column constant requires a new
        // branch here.
        return columns?.map {
            when (it) {
                PortForwardingBackendControlCenterColumns.STATUS -> statusIconPart
                PortForwardingBackendControlCenterColumns.TARGET_PORT_PREFIX_TEXT -> hostPortText
                PortForwardingBackendControlCenterColumns.TARGET_PORT_VALUE -> targetPortPart
                PortForwardingBackendControlCenterColumns.ARROW_TEXT -> arrowPart
                PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_PREFIX_TEXT -> remotePortText
                PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_VALUE -> localPortWithUrlPart
                PortForwardingBackendControlCenterColumns.NAME -> nameTextBoxPart
            }
        } ?: emptyList()
    }

    abstract fun getName(): String

    abstract fun getTargetPortPrefix(): String

    /**
     * reset writes the port's targetPortNumber into this property as a decimal string.
     */
    abstract fun getTargetPortValueProperty(): IProperty<String>

    abstract fun getCounterpartPortPrefix(): String

    /**
     * Receives the assigned port number whenever updateStateDependentData gets an Assigned state.
     */
    abstract fun getCounterpartPortValueProperty(): IProperty<String>

    abstract fun isReadOnly(): Boolean

    /**
     * Gets the shared grid and remote text box built in asLineInTable. The returned control fills
     * the TARGET_PORT_VALUE column.
     */
    abstract fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

    abstract fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

    abstract fun getPortToForwardOrNull(): Int?

    abstract fun getPreferedServerSocketPortNumberOrNull(): Int?

    abstract fun onReset(forwardedPort: ForwardedPort)

    /**
     * Maps a server-socket state to a row status. Assigned writes its port as text into the
     * counterpart property (port 8080 becomes "8080") and gives Success. FailedToAssign gives an
     * Error that carries its reason. NotAssigned gives Pending.
     */
    fun updateStateDependentData(newState: ServerSocketPortState) {
        val newStatus = when (newState) {
            is ServerSocketPortState.Assigned -> {
                getCounterpartPortValueProperty().set("${newState.port}")
                PortForwardingStatus.Success
            }
            is ServerSocketPortState.FailedToAssign -> {
                PortForwardingStatus.Error(newState.reason)
            }
            is ServerSocketPortState.NotAssigned -> {
                PortForwardingStatus.Pending
            }
        }
        // The status is set last. Its subscribers in createLocalPortWithUrl then run reset and
        // rebuild the counterpart cell, reading the counterpart value written just above.
        statusProperty.status.set(newStatus)
    }

    private fun updateTargetPortValueProperty(forwardedPort: ForwardedPort) {
        // For example, a target port number of 3000 becomes "3000".
        getTargetPortValueProperty().set(forwardedPort.targetPortNumber.toString())
    }

    /**
     * The write-back handler looks up forwardedPortProperty when the name changes, not the port
     * passed in. If no port is set, or the presentation is absent, the write is skipped.
     */
    private fun updateNameProperty(forwardedPort: ForwardedPort) {
        //fill name Property from forwardedPort presentation
        nameProperty.set(forwardedPort.presentation.name ?: "")

        //subscribe to name property change and update forwardedPort presentation
        nameProperty.advise(nameLifetimes.next()) { name ->
            forwardedPortProperty.value?.presentation?.name = name
        }
    }

    /**
     * Same pattern as updateNameProperty, with its own lifetime sequence. Edits land in the
     * presentation of whatever port is current at the moment of the edit.
     */
    private fun updateDescriptionProperty(forwardedPort: ForwardedPort) {
        //fill description Property from forwardedPort presentation
        descriptionProperty.set(forwardedPort.presentation.description ?: "")

        //subscribe to description property change and update forwardedPort presentation
        descriptionProperty.advise(descriptionLifetimes.next()) { description ->
            forwardedPortProperty.value?.presentation?.description = description
        }
    }

    /**
     * Copies each new source value into the target only when it parses as an integer inside the
     * valid range. Anything else clears the target: "abc" gives toIntOrNull null, so the target
     * becomes "".
     */
    protected fun advisePortValueUpdate(
        lifetime: Lifetime,
        sourcePortProperty: IProperty<String>,
        portToUpdateProperty: IProperty<String>
    ) {
        sourcePortProperty.advise(lifetime) { portString ->
            val portNumber = portString.toIntOrNull()
            val port = if (portNumber != null && isPortNumberValid(portNumber)) {
                portString
            } else {
                ""
            }
            portToUpdateProperty.set(port)
        }
    }

    /**
     * Returns the parsed port only when it is numeric and inside validPortsRange, otherwise null.
     * Each step is logged at debug level. The message lambdas only run when debug logging is
     * enabled, so the text lookups through stringAt cost nothing otherwise.
     */
    protected fun getValidPortNumberOrNull(portString: String): Int? {
        // The same salt goes into every stringAt call in this method.
        val seed = 124392060409630L.toInt()
        val port = portString.toIntOrNull()
        logger.debug {
            stringAt(-1217640300 - -(-18323).toChar().code, -1217509230 + -(-9917).toChar().code, seed) + port
        }
        // A non-numeric string, blank included, stops here before any range check.
        if (port == null) {
            logger.debug {
                stringAt(-1217640300 - -(-18318).toChar().code, 1217509230 + (-3882).toChar().code, seed) + portString
            }
            return null
        }
        val isValid = isPortNumberValid(port)
        logger.debug {
            stringAt(-1217640300 - -(-18317).toChar().code, -1217640300 - -(-11122).toChar().code, seed) + portString +
                stringAt(-1217640300 - -(-18320).toChar().code, -1217640300 - -(-12357).toChar().code, seed) + isValid
        }
        // A numeric but out-of-range port is rejected after its validity has been logged.
        if (!isValid) {
            return null
        }
        logger.debug {
            stringAt(-1217640300 - -(-18319).toChar().code, -1217640300 - -(-15395).toChar().code, seed) + port
        }
        return port
    }

    /**
     * Both kinds of link show the local port value as their text. A per-client reversed port opens
     * through the client's protocol model, and any other port gets a plain URL link built from the
     * remote port value.
     */
    private fun createLocalUrlLink(
        lifetime: Lifetime,
        forwardedPort: ForwardedPort,
        localPortValue: String,
        remotePortValue: String
    ): BeLink {
        return if (forwardedPort.configuration.isPerClientReversedForwardedPort()) {
            createReversePortLocalUrlLink(
                lifetime,
                localPortValue
            )
        } else {
            createDirectPortLocalUrlLink(
                lifetime,
                localPortValue,
                remotePortValue
            )
        }
    }

    /**
     * The link target is a decoded prefix followed by the remote port value, while the visible
     * text is the local value.
     */
    private fun createDirectPortLocalUrlLink(lifetime: Lifetime, localPortValue: String, remotePortValue: String) =
        link(
            text = localPortValue,
            lifetime = lifetime,
            url = stringAt(-746836860 - -18420, -746836860 - -6670, 69557742183036L.toInt()) + remotePortValue
        )

    /**
     * The controller session and its protocol are looked up on each click, not when the link is
     * built. The event carries a decoded prefix followed by the local port value.
     */
    private fun createReversePortLocalUrlLink(lifetime: Lifetime, localPortValue: String) =

        link(
            text = localPortValue,
            lifetime = lifetime,
            //use special model to open brawser
            actionHandler = {
                getControllerSession(application).getProtocol().portForwardingModel
                    .openUrlInBrowser.fire(
                        stringAt(-1240839690 - -(-9351).toChar().code, 1240708620 + (-154).toChar().code,
                                 69717149938528L.toInt()) + localPortValue
                    )
            }
        )

    /**
     * Returns rd beans.dsl textbox that should show remote port value
     * and is updated when user changes this value
     *
     * @param lifetime - port-form rows lifetime
     * @param portProperty propetry that holds port value
     * */
    private fun createRemotePortTextBox(lifetime: Lifetime, portProperty: IProperty<String>): BeTextBox =
        textBox(
            targetValue = portProperty,
            lifetime = lifetime
        )
            .withValidationRule(
                lifetime = lifetime,
                validationRule = remotePortTextBoxValidator
            ).apply {
                // Validation results arrive for the lifetime of the row. A non-passing state
                // raises the shared error flag, and a passing one clears it.
                validationResult.advise(lifetime) {
                    myHasError.set(it.state != ValidationStates.validationPassed)
                }
            }

    /**
     * Update grid with remote-local port-url control tree that depends
     * on statusProperty and forwardedProperty changes
     */
    protected fun createLocalPortWithUrl(
        lifetime: Lifetime,
        remotePortValueTextBox: BeTextBox,
        nameTextBox: BeTextBox
    ): BeGrid {
        //controlTree will be attached to the returned grid
        val localPortWithUrlGrid: BeGrid = horizontalGrid {
        }

        // Each status change first runs reset, which refreshes the row properties from the current
        // port, and then rebuilds the counterpart cell for the new status.
        statusProperty.status.advise(lifetime) { status ->
            reset()

            updatePortStatus(
                status = status,
                remotePortValueTextBox = remotePortValueTextBox,
                localPortWithUrlGrid = localPortWithUrlGrid
            )
        }

        // A change of port shows the exposed URL for exposed configurations. For any other port,
        // or for null, the cell is rebuilt from the current status.
        forwardedPortProperty.advise(lifetime) { port ->
            if (port != null && port.configuration.isExposedPort()) {
                updateRowAsExposed(
                    portConfiguration = port.configuration as PortConfiguration.UrlExposure,
                    remotePortValueTextBox = remotePortValueTextBox,
                    localPortUrlGrid = localPortWithUrlGrid
                )
            } else {
                updatePortStatus(
                    status = statusProperty.status.value,
                    remotePortValueTextBox = remotePortValueTextBox,
                    localPortWithUrlGrid = localPortWithUrlGrid
                )
            }
        }
        // Runs whenever the flag turns true. A status or port change after that can still replace
        // the cell element and the tooltip, but not the disabled flags set by updateRowAsReadonly.
        isReadOnlyProperty.whenTrue(lifetime) {
            updateRowAsReadonly(
                remotePortValueTextBox = remotePortValueTextBox,
                localPortWithUrlGrid = localPortWithUrlGrid,
                nameTextBox = nameTextBox
            )
        }
        return localPortWithUrlGrid
    }

    /**
     * Checks in order: a non-numeric string fails with a bundle message, and a numeric port
     * outside validPortsRange fails with a message that gets the port and the range text as
     * arguments. Anything else passes. For example, "" fails the first check because toIntOrNull
     * returns null.
     */
    protected fun validatePortString(portString: String): ValidationCheckResult {
        val seed = 52961296388329L.toInt()
        val port = portString.toIntOrNull()
        return when {
            port == null -> {
                ValidationCheckResult(
                    SplitBackendBundle.message(stringAt(-54656190 - 15449, -54656190 - 7807, seed)),
                    states = ValidationStates.validationError
                )
            }
            !isPortNumberValid(port) -> {
                ValidationCheckResult(
                    PlatformSplitBundle.message(
                        stringAt(-54656190 - 15450, 54656190 + 22498, seed),
                        port,
                        PortForwardingConfiguration.validPortsRange.toString()
                    ),
                    states = ValidationStates.validationError
                )
            }
            else -> {
                ValidationCheckResult(states = ValidationStates.validationPassed)
            }
        }
    }

    /**
     * Used for the pending local port box. A blank entry passes, so the field may be left empty.
     * Otherwise a format or range error from validatePortString is returned unchanged, and a port
     * already forwarded on the frontend side fails. Being open, subclasses may replace the rule.
     */
    open val localPortTextBoxValidator: (String) -> ValidationCheckResult
        get() = { portString: String ->
            val seed = 106952030470818L.toInt()
            //return validation passed in case user left
            //the textbox clearly without any port number
            if (portString.isBlank()) {
                ValidationCheckResult(states = ValidationStates.validationPassed)
            } else {
                val result = validatePortString(portString)

                val port = portString.toIntOrNull()
                when {
                    result.states != ValidationStates.validationPassed -> {
                        //if it's an error just return it,
                        //other checkes are not relevant
                        result
                    }
                    port == null -> {
                        ValidationCheckResult(
                            SplitBackendBundle.message(
                                stringAt(1245165000 - (-24271).toChar().code, 1245165000 - (-29616).toChar().code, seed)
                            ),
                            states = ValidationStates.validationError
                        )
                    }
                    // The duplicate check runs only after the format and range checks have passed.
                    isFrontendPortAlreadyForwarded(port) -> {
                        ValidationCheckResult(
                            SplitBackendBundle.message(
                                stringAt(1245165000 - (-24268).toChar().code, -1245165000 - -14096, seed)
                            ),
                            states = ValidationStates.validationError
                        )
                    }
                    else -> {
                        ValidationCheckResult(states = ValidationStates.validationPassed)
                    }
                }
            }
        }

    /**
     * Unlike the local rule, a blank entry fails here, because validatePortString rejects it. The
     * toInt call runs only after validation has passed, so the string is known to parse. A port
     * already forwarded on the backend side then fails with its own message.
     */
    open val remotePortTextBoxValidator: (String) -> ValidationCheckResult
        get() = { portString: String ->
            val result = validatePortString(portString)

            if (result.states != ValidationStates.validationPassed) {
                //if it's an error just return it,
                //other checks are not relevant
                result
            } else if (isBackendPortAlreadyForwarded(portString.toInt())) {
                ValidationCheckResult(
                    SplitBackendBundle.message(
                        stringAt(1216067460 + (-16900).toChar().code, 1216067460 + (-25157).toChar().code,
                                 62786910790583L.toInt())
                    ),
                    states = ValidationStates.validationError
                )
            } else {
                ValidationCheckResult(states = ValidationStates.validationPassed)
            }
        }

    /**
     * Asks the per-client forwarding manager of the current controller session for its ports and
     * reports true when any of them matches the given port as a backend port.
     */
    private fun isBackendPortAlreadyForwarded(port: Int): Boolean {
        return ForwardedPortsFilter.filterBackendForwardedPorts(
            PerClientPortForwardingManager.getInstance(getControllerSession(application)).ports,
            port
        ).isNotEmpty()
    }

    /**
     * Same lookup as the backend check, but matching on the frontend side of each forwarded port.
     */
    private fun isFrontendPortAlreadyForwarded(port: Int): Boolean {
        return ForwardedPortsFilter.filterFrontendForwardedPorts(
            PerClientPortForwardingManager.getInstance(getControllerSession(application)).ports,
            port
        ).isNotEmpty()
    }

    /**
     * Starts from the error icon and tooltip and replaces them per status. For Success with no
     * port set, those error defaults stay.
     */
    private fun updatePortStatus(
        status: PortForwardingStatus,
        remotePortValueTextBox: BeTextBox,
        localPortWithUrlGrid: BeGrid
    ) {
        var icon = errorIcon
        var tooltip = getErrorTooltipMessage()
        // The port and both port texts are read once, so the link built below shows the values as
        // of this call.
        val forwardedPort = forwardedPortProperty.value
        val localPortValue = localPortValueProperty.value
        val remotePortValue = remotePortValueProperty.value
        when (status) {
            is PortForwardingStatus.Success -> {
                // Once forwarding has succeeded, the remote port can no longer be edited.
                remotePortValueTextBox.enabled.set(false)
                forwardedPort?.let {
                    localPortWithUrlGrid.setElement(
                        element = createLocalUrlLink(
                            lifetime = lifetime,
                            forwardedPort = it,
                            localPortValue = localPortValue,
                            remotePortValue = remotePortValue
                        )
                    )

                    // The presentation's own icon and tooltip take precedence over the generic
                    // forwarded ones.
                    icon = it.presentation.icon ?: forwardedIcon
                    tooltip = it.presentation.tooltip ?: getForwardedStateTooltipMessage()
                }
            }
            is PortForwardingStatus.Pending -> {
                // Pending uses the icon and message of the status itself, with the current port
                // passed in for the message.
                icon = status.defaultIcon
                tooltip = status.getMessage(forwardedPort)

                // The cell becomes an editable local port box bound to localPortValueProperty and
                // checked by localPortTextBoxValidator. Its results feed the same error flag as
                // the remote box.
                localPortWithUrlGrid.setElement(element = textBox(targetValue = localPortValueProperty,
                                                                  lifetime = lifetime)
                                                    .withValidationRule(
                                                        lifetime = lifetime,
                                                        validationRule = localPortTextBoxValidator
                                                    ).apply {
                                                        validationResult.advise(lifetime) {
                                                            myHasError.set(it.state != ValidationStates.validationPassed)
                                                        }
                                                    })
            }
            is PortForwardingStatus.Error -> {
                icon = errorIcon
                tooltip = getErrorTooltipMessage()
                // The cell shows the generic error tooltip text as a plain label.
                localPortWithUrlGrid.setElement(element = label(text = getErrorTooltipMessage()))
            }
        }

        // The tooltip and the icon are published only after the branch has chosen them, so
        // subscribers never see a mix of old and new values.
        tooltipProperty.set(tooltip)
        statusProperty.icon.set(icon)
    }

    /**
     * Shows the link when a port is set, then disables the remote box, the grid and the name box.
     * The read-only tooltip stays until the next call of updatePortStatus overwrites it.
     */
    private fun updateRowAsReadonly(
        remotePortValueTextBox: BeTextBox,
        localPortWithUrlGrid: BeGrid,
        nameTextBox: BeTextBox
    ) {
        tooltipProperty.set(getReadOnlyTooltipText())

        forwardedPortProperty.value?.let {
            localPortWithUrlGrid.setElement(
                element = createLocalUrlLink(
                    lifetime = lifetime,
                    forwardedPort = it,
                    localPortValue = localPortValueProperty.value,
                    remotePortValue = remotePortValueProperty.value
                )
            )
        }
        remotePortValueTextBox.enabled.set(false)
        localPortWithUrlGrid.enabled.set(false)
        nameTextBox.enabled.set(false)
    }

    private fun updateRowAsExposed(
        portConfiguration: PortConfiguration.UrlExposure,
        remotePortValueTextBox: BeTextBox,
        localPortUrlGrid: BeGrid
    ) {
        // The exposed URL replaces the local port text, so the link's text and its target are the
        // same string.
        localPortValueProperty.set(portConfiguration.exposedUrl)

        localPortUrlGrid.setElement(
            element = link(
                text = localPortValueProperty.value,
                lifetime = lifetime,
                url = portConfiguration.exposedUrl
            )
        )
        // An exposed row allows no editing of the remote port or of the cell.
        remotePortValueTextBox.enabled.set(false)
        localPortUrlGrid.enabled.set(false)
    }

    /**
     * Holds the text tables, the icons, the logger and the decoding helpers shared by all rows.
     */
    companion object {
        // Texts are stored masked in packed form; they are unmasked once when the class is loaded
        private val encodedStrings: Array<String?> = arrayOfNulls<String>(40).also { table ->
            val next = unpackStrings("", 8, 21, table, 0, ::stringMask)
            // The second batch continues at the table index returned by the first batch, with its
            // own first part length and key.
            unpackStrings("", 12, 25, table, next, ::stringMask)
        }
        /**
         * A cache with the same size as encodedStrings. decode fills one slot per text the first
         * time that text is requested.
         */
        private val decodedStrings = arrayOfNulls<String>(40)

        private val encodedBundleKeys: Array<String?> = arrayOfNulls<String>(3).also { table ->
            unpackStrings("", ';'.code, 126, table, 0, ::bundleKeyMask)
        }
        /**
         * A cache for the decoded bundle keys, filled the same way.
         */
        private val decodedBundleKeys = arrayOfNulls<String>(3)

        private val logger = Logger.getInstance(Companion::class.java)
        private val forwardedIcon = AllIcons.General.InspectionsOK
        private val errorIcon = AllIcons.General.BalloonError

        /**
         * A port is valid exactly when it lies in PortForwardingConfiguration.validPortsRange.
         */
        private fun isPortNumberValid(port: Int): Boolean = port in PortForwardingConfiguration.validPortsRange

        /**
         * The message is looked up with a bundle key that is decoded on first use.
         */
        private fun getForwardedStateTooltipMessage(): String =
            SplitBackendBundle.message(bundleKeyAt(221639370 - 27560, -221639370 - 2756, 29545301661996L.toInt()))

        private fun getReadOnlyTooltipText(): String =
            SplitBackendBundle.message(
                bundleKeyAt(-971490840 + -(-13015).toChar().code, 971490840 + (-8699).toChar().code,
                            26962833126066L.toInt())
            )

        private fun getErrorTooltipMessage(): String =
            SplitBackendBundle.message(
                bundleKeyAt(-1558815510 - -24629, -1558815510 - -15127, 122336289678096L.toInt())
            )

        /**
         * The slot is indexPart xor salt xor a fixed mask, cut to 16 bits. The result must fall
         * below 40, or the array access throws. keyPart and salt go on to decode to build the
         * character keys.
         */
        private fun stringAt(indexPart: Int, keyPart: Int, salt: Int): String =
            decode(encodedStrings, decodedStrings, (indexPart xor salt xor 0xffffd614.toInt()) and 0xffff,
                   keyPart, salt, ::stringShift)

        /**
         * Same scheme over the bundle-key tables, with its own mask. Here the slot must fall below
         * 3.
         */
        private fun bundleKeyAt(indexPart: Int, keyPart: Int, salt: Int): String =
            decode(encodedBundleKeys, decodedBundleKeys, (indexPart xor salt xor 0x5e0f) and 0xffff,
                   keyPart, salt, ::bundleKeyShift)

        // Splits the packed text into length-prefixed parts and unmasks each of them into the table
        private fun unpackStrings(
            packed: String,
            firstLength: Int,
            key: Int,
            target: Array<String?>,
            start: Int,
            maskOf: (Int) -> Int
        ): Int {
            // next is the table index to fill. The function returns it, so a second call can
            // append after the first.
            var next = start
            var length = firstLength
            var position = -1
            // Each pass unmasks one part. Every character is xored with key xor maskOf(its index
            // within the part), and the loop ends once the position reaches the end of the packed
            // text.
            while (true) {
                position++
                val chars = packed.substring(position, position + length).toCharArray()
                for (index in chars.indices) {
                    chars[index] = (chars[index].code xor (key xor maskOf(index))).toChar()
                }
                target[next++] = String(chars).intern()
                position += length
                if (position >= packed.length) {
                    return next
                }
                // The character right after a part gives the length of the next part as its char
                // code.
                length = packed[position].code
            }
        }

        // Decodes one stored text on first use and caches the result
        private fun decode(
            encoded: Array<String?>,
            decoded: Array<String?>,
            slot: Int,
            keyPart: Int,
            salt: Int,
            shiftOf: (Int) -> Int
        ): String {
            // Cached texts return at once, so each slot is decoded at most once.
            decoded[slot]?.let { return it }
            val chars = encoded[slot]!!.toCharArray()
            // The low byte of the first encoded character chooses the shift through the shift
            // table.
            val shift = shiftOf(chars[0].code and 0xff)
            // Two starting keys come from the low and high bytes of keyPart xor salt, each lowered
            // by the shift and wrapped into 0..255. For example, a byte of 10 with a shift of 30
            // gives -20, and adding 256 makes it 236.
            val mixed = keyPart xor salt
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate running keys. After each character its key is
            // rotated right by 3 within 8 bits and xored with the character just decoded. Each
            // character therefore depends on all earlier ones of the same parity, so decoding must
            // run front to back.
            for (index in chars.indices) {
                if (index % 2 == 0) {
                    chars[index] = (chars[index].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
                } else {
                    chars[index] = (chars[index].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
                }
            }
            // The result is interned and stored, so later lookups return the same instance.
            return String(chars).intern().also { decoded[slot] = it }
        }

        /**
         * The mask repeats every 7 characters of a part.
         */
        private fun stringMask(index: Int): Int = when (index % 7) {
            0 -> 94; 1 -> 53; 2 -> 39; 3 -> 96; 4 -> 125; 5 -> 95; else -> 16
        }

        private fun bundleKeyMask(index: Int): Int = when (index % 7) {
            0 -> 24; 1 -> 75; 2 -> 81; 3 -> 69; 4 -> 32; 5 -> 65; else -> 57
        }

        /**
         * Maps each possible low byte to the shift used in decode. The else branch covers the one
         * byte value without an explicit case.
         */
        private fun stringShift(first: Int): Int = when (first) {
            0 -> 170; 1 -> 210; 2 -> 134; 3 -> 113; 4 -> 179; 5 -> 47; 6 -> 96; 7 -> 235
            8 -> 103; 9 -> 120; 10 -> 104; 11 -> 183; 12 -> 197; 13 -> 236; 14 -> 166; 15 -> 130
            16 -> 245; 17 -> 71; 18 -> 229; 19 -> 18; 20 -> 159; 21 -> 46; 22 -> 107; 23 -> 151
            24 -> 98; 25 -> 153; 26 -> 75; 27 -> 249; 28 -> 8; 29 -> 101; 30 -> 218; 31 -> 253
            32 -> 56; 33 -> 91; 34 -> 83; 35 -> 237; 36 -> 53; 37 -> 26; 38 -> 182; 39 -> 72
            40 -> 34; 41 -> 35; 42 -> 171; 43 -> 88; 44 -> 44; 45 -> 115; 46 -> 92; 47 -> 240
            48 -> 102; 49 -> 66; 50 -> 173; 51 -> 215; 52 -> 252; 53 -> 58; 54 -> 224; 55 -> 205
            56 -> 79; 57 -> 248; 58 -> 147; 59 -> 255; 60 -> 241; 61 -> 160; 62 -> 125; 63 -> 122
            64 -> 4; 65 -> 138; 66 -> 32; 67 -> 68; 68 -> 231; 69 -> 11; 70 -> 30; 71 -> 108
            72 -> 49; 73 -> 119; 74 -> 21; 75 -> 200; 76 -> 175; 77 -> 184; 78 -> 13; 79 -> 105
            80 -> 221; 81 -> 169; 82 -> 63; 83 -> 211; 84 -> 203; 85 -> 167; 86 -> 189; 87 -> 67
            88 -> 251; 89 -> 36; 90 -> 124; 91 -> 95; 92 -> 164; 93 -> 185; 94 -> 217; 95 -> 87
            96 -> 219; 97 -> 20; 98 -> 55; 99 -> 202; 100 -> 31; 101 -> 223; 102 -> 22; 103 -> 232
            104 -> 116; 105 -> 2; 106 -> 24; 107 -> 212; 108 -> 204; 109 -> 64; 110 -> 77; 111 -> 126
            112 -> 3; 113 -> 14; 114 -> 129; 115 -> 163; 116 -> 85; 117 -> 192; 118 -> 60; 119 -> 155
            120 -> 225; 121 -> 118; 122 -> 5; 123 -> 187; 124 -> 10; 125 -> 162; 126 -> 208; 127 -> 27
            128 -> 100; 129 -> 216; 130 -> 62; 131 -> 41; 132 -> 233; 133 -> 220; 134 -> 174; 135 -> 193
            136 -> 196; 137 -> 84; 138 -> 247; 139 -> 112; 140 -> 139; 141 -> 143; 142 -> 117; 143 -> 234
            144 -> 243; 145 -> 131; 146 -> 110; 147 -> 207; 148 -> 158; 149 -> 238; 150 -> 23; 151 -> 213
            152 -> 123; 153 -> 227; 154 -> 198; 155 -> 133; 156 -> 239; 157 -> 69; 158 -> 61; 159 -> 51
            160 -> 52; 161 -> 65; 162 -> 140; 163 -> 226; 164 -> 180; 165 -> 209; 166 -> 201; 167 -> 43
            168 -> 178; 169 -> 144; 170 -> 214; 171 -> 94; 172 -> 80; 173 -> 121; 174 -> 135; 175 -> 222
            176 -> 89; 177 -> 181; 178 -> 6; 179 -> 33; 180 -> 136; 181 -> 7; 182 -> 19; 183 -> 17
            184 -> 149; 185 -> 86; 186 -> 154; 187 -> 111; 188 -> 157; 189 -> 40; 190 -> 142; 191 -> 37
            192 -> 242; 193 -> 74; 194 -> 16; 195 -> 194; 196 -> 132; 197 -> 42; 198 -> 128; 199 -> 141
            200 -> 99; 201 -> 176; 202 -> 0; 203 -> 127; 204 -> 81; 205 -> 191; 206 -> 161; 207 -> 244
            208 -> 150; 209 -> 90; 210 -> 70; 211 -> 165; 212 -> 145; 213 -> 199; 214 -> 9; 215 -> 29
            216 -> 168; 217 -> 97; 218 -> 50; 219 -> 206; 220 -> 76; 221 -> 1; 222 -> 73; 223 -> 137
            224 -> 59; 225 -> 57; 226 -> 93; 227 -> 54; 228 -> 254; 229 -> 195; 230 -> 25; 231 -> 109
            232 -> 177; 233 -> 48; 234 -> 246; 235 -> 228; 236 -> 106; 237 -> 152; 238 -> 148; 239 -> 28
            240 -> 114; 241 -> 45; 242 -> 250; 243 -> 156; 244 -> 190; 245 -> 38; 246 -> 15; 247 -> 188
            248 -> 82; 249 -> 172; 250 -> 78; 251 -> 146; 252 -> 39; 253 -> 230; 254 -> 186
            else -> 12
        }

        /**
         * Same role as stringShift, for the bundle-key tables.
         */
        private fun bundleKeyShift(first: Int): Int = when (first) {
            0 -> 44; 1 -> 63; 2 -> 6; 3 -> 27; 4 -> 74; 5 -> 217; 6 -> 151; 7 -> 1
            8 -> 238; 9 -> 113; 10 -> 208; 11 -> 167; 12 -> 187; 13 -> 65; 14 -> 129; 15 -> 11
            16 -> 4; 17 -> 206; 18 -> 137; 19 -> 124; 20 -> 26; 21 -> 173; 22 -> 146; 23 -> 47
            24 -> 30; 25 -> 237; 26 -> 215; 27 -> 85; 28 -> 184; 29 -> 67; 30 -> 9; 31 -> 202
            32 -> 77; 33 -> 136; 34 -> 172; 35 -> 209; 36 -> 219; 37 -> 96; 38 -> 75; 39 -> 216
            40 -> 125; 41 -> 21; 42 -> 87; 43 -> 225; 44 -> 37; 45 -> 111; 46 -> 223; 47 -> 89
            48 -> 252; 49 -> 147; 50 -> 135; 51 -> 94; 52 -> 42; 53 -> 83; 54 -> 76; 55 -> 48
            56 -> 43; 57 -> 8; 58 -> 254; 59 -> 201; 60 -> 195; 61 -> 152; 62 -> 62; 63 -> 100
            64 -> 139; 65 -> 131; 66 -> 14; 67 -> 29; 68 -> 141; 69 -> 34; 70 -> 36; 71 -> 84
            72 -> 228; 73 -> 99; 74 -> 90; 75 -> 189; 76 -> 133; 77 -> 115; 78 -> 143; 79 -> 224
            80 -> 32; 81 -> 235; 82 -> 165; 83 -> 240; 84 -> 108; 85 -> 205; 86 -> 150; 87 -> 56
            88 -> 171; 89 -> 52; 90 -> 31; 91 -> 220; 92 -> 242; 93 -> 250; 94 -> 107; 95 -> 66
            96 -> 13; 97 -> 7; 98 -> 46; 99 -> 243; 100 -> 178; 101 -> 73; 102 -> 180; 103 -> 236
            104 -> 233; 105 -> 186; 106 -> 82; 107 -> 126; 108 -> 71; 109 -> 246; 110 -> 97; 111 -> 103
            112 -> 121; 113 -> 255; 114 -> 174; 115 -> 210; 116 -> 213; 117 -> 155; 118 -> 179; 119 -> 199
            120 -> 17; 121 -> 234; 122 -> 140; 123 -> 23; 124 -> 49; 125 -> 191; 126 -> 86; 127 -> 105
            128 -> 230; 129 -> 132; 130 -> 110; 131 -> 95; 132 -> 163; 133 -> 119; 134 -> 104; 135 -> 253
            136 -> 22; 137 -> 162; 138 -> 51; 139 -> 55; 140 -> 212; 141 -> 12; 142 -> 169; 143 -> 181
            144 -> 241; 145 -> 226; 146 -> 227; 147 -> 190; 148 -> 183; 149 -> 54; 150 -> 41; 151 -> 149
            152 -> 72; 153 -> 145; 154 -> 166; 155 -> 79; 156 -> 138; 157 -> 160; 158 -> 109; 159 -> 2
            160 -> 60; 161 -> 98; 162 -> 134; 163 -> 123; 164 -> 58; 165 -> 35; 166 -> 153; 167 -> 204
            168 -> 197; 169 -> 185; 170 -> 45; 171 -> 176; 172 -> 39; 173 -> 112; 174 -> 25; 175 -> 57
            176 -> 88; 177 -> 53; 178 -> 128; 179 -> 156; 180 -> 68; 181 -> 170; 182 -> 0; 183 -> 161
            184 -> 232; 185 -> 148; 186 -> 70; 187 -> 120; 188 -> 3; 189 -> 249; 190 -> 61; 191 -> 28
            192 -> 229; 193 -> 64; 194 -> 157; 195 -> 16; 196 -> 116; 197 -> 93; 198 -> 193; 199 -> 198
            200 -> 214; 201 -> 247; 202 -> 203; 203 -> 207; 204 -> 33; 205 -> 239; 206 -> 222; 207 -> 69
            208 -> 164; 209 -> 106; 210 -> 177; 211 -> 130; 212 -> 244; 213 -> 188; 214 -> 168; 215 -> 50
            216 -> 231; 217 -> 20; 218 -> 78; 219 -> 248; 220 -> 221; 221 -> 114; 222 -> 245; 223 -> 142
            224 -> 192; 225 -> 38; 226 -> 18; 227 -> 118; 228 -> 40; 229 -> 92; 230 -> 158; 231 -> 117
            232 -> 101; 233 -> 211; 234 -> 59; 235 -> 5; 236 -> 200; 237 -> 127; 238 -> 218; 239 -> 159
            240 -> 19; 241 -> 154; 242 -> 10; 243 -> 182; 244 -> 194; 245 -> 122; 246 -> 24; 247 -> 91
            248 -> 15; 249 -> 102; 250 -> 80; 251 -> 196; 252 -> 81; 253 -> 144; 254 -> 175
            else -> 251
        }
    }
}
