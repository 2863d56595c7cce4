/*
 * Builds a scrollable control-center tab that shows live connection figures and edits a
 * split-connection configuration through a model the subclass supplies. getControl asks the
 * subclass for the model, starts its subscriptions and keeps it in _model for the given lifetime,
 * then builds an enable toggle with a reset link, a notice for the disabled state, and the ping,
 * connection-state and configuration panels. The model's enabled property decides whether the
 * notice or the three panels are shown. Each collapsible panel writes its expanded flag back into
 * the model's componentState, which is also what the reset link compares against defaults. A
 * companion decoder supplies the grid identifiers, message keys and error texts.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationEntry
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigIntProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

/**
 * Subclasses implement the model factory and the two drop actions; all private builders read the
 * model through getModel(), so they only work between the opening and closing of the lifetime
 * passed to getControl.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {
  /**
   * Set when getControl's lifetime opens and cleared when it ends; a second getControl call
   * replaces the model held from the first.
   */
  private var _model: ConnectionConfigInternalWidgetModel? = null

  // Names of component state properties that are not taken into account by requireReset.
  private val propertiesExpandState = run {
    // Converting the Long with toInt keeps only its low 32 bits; every key passed to decryptString
    // in this class is made the same way.
    val key = 129701932852035L.toInt()
    arrayOf(
      decryptString(1784518050 + 10566, 1784518050 + 18007, key),
      decryptString(1784518050 + 10567, -1784518050 - 19508, key),
      decryptString(1784518050 + 10568, -1784518050 - 5067, key),
      decryptString(1784518050 + 10569, -1784518050 - 10608, key))
  }

  /**
   * Looks only at the application-level service; the project argument is unused here, so overrides
   * can narrow it.
   */
  open fun isAvailable(project: Project): Boolean {
    return service<ConnectionConfigurationWidgetService>().isAvailable
  }

  /**
   * Called once per getControl inside the lifetime bracket; the returned model must stay usable
   * until that lifetime terminates.
   */
  abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

  /**
   * Run when the drop button in the wire row is clicked.
   */
  abstract fun dropWire(project: Project)
  /**
   * Run when the drop button in the transport row is clicked.
   */
  abstract fun dropTransport(project: Project)

  /**
   * Throws IllegalStateException through error while _model is null, i.e. before getControl's
   * bracket opens or after its lifetime ends.
   */
  protected fun getModel(): ConnectionConfigInternalWidgetModel {
    return _model ?: error(decryptString(-964413060 - -24289, -964413060 - -36111, 140150042215934L.toInt()))
  }

  /**
   * Override this method to add custom panels in inheritors.
   */
  open fun addAdditionalPanels(grid: VerticalGridBuilder, lifetime: Lifetime, project: Project) {
  }

  /**
   * bracketIfAlive runs the first block only while the lifetime is alive and the second when it
   * terminates, tying the stored model to that lifetime.
   */
  open fun getControl(lifetime: Lifetime, project: Project): BeControl {
    lifetime.bracketIfAlive(
      {
        // Subscription and stats updater are started on the same lifetime, so they stop when the
        // tab's lifetime ends.
        val model = getModel(lifetime, project)
        model.subscribeOnProxyState(lifetime)
        model.startWireStatsUpdater(lifetime)

        // Stored before any panel is built below, because every builder and callback reads it
        // through getModel().
        _model = model
      },
      {
        _model = null
      }
    )

    return scrollablePanel(verticalScrollbar = BeScrollbarPolicy.VERTICAL) {

      // The toggle grid stays visible in both states; only the two grids below are switched.
      val grid = verticalGrid {
        enableTogglePanel(lifetime)
      }

      val disabledTextPanel = verticalGrid {
        disabledTextPanel()
      }
      val nonDisabledPanels = verticalGrid {
        pingPanel(lifetime)
        connectionStatePanel(lifetime, project)
        connectionConfigPanel(lifetime)
        addAdditionalPanels(this, lifetime, project)
      }

      // Rd properties call the handler at once with the current value, so initial visibility is
      // set here. A null value counts as disabled: null or false shows the notice and hides the
      // panels, true does the reverse.
      getModel().enabledProperty.advise(lifetime) { isChecked ->
        disabledTextPanel.setVisibility(isChecked == null || isChecked == false)
        nonDisabledPanels.setVisibility(isChecked == true)
      }

      // Stacks the three grids so the toggle row stays on top of whichever of the other two is
      // visible.
      verticalGrid {
        row { grid }
        row { disabledTextPanel }
        row { nonDisabledPanels }
      }.withMargin(15, 20, 20, 20)
    }
  }

  /**
   * newRowChild starts the row with the checkbox and existingRowChild appends the reset link to
   * the same row, both sized to fit.
   */
  private fun VerticalGridBuilder.enableTogglePanel(lifetime: Lifetime) {
    row {
      verticalGrid(decryptString(-474473400 - -14477, 474473400 - 14248, 133311964350823L.toInt())) {
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, canShrink = false) {
          checkbox(PlatformSplitBundle.message(decryptString(-1702992510 - -51101, -1702992510 - -41291, 8205090484398L.toInt())),
                   getModel().enabledProperty,
                   lifetime)
        }
        existingRowChild(BeSizingType.Fit, 1, canShrink = false) {
          createResetButton(lifetime)
        }
      }
    }
  }

  /**
   * The link's visibility is recomputed by several callbacks, and whichever ran last decides it.
   */
  private fun createResetButton(lifetime: Lifetime): BeLink {
    val link = link(PlatformSplitBundle.message(decryptString(1187100990 - 52405, -1187100990 - -62617, 33181730287923L.toInt())), lifetime) {
      getModel().resetConfiguration()
    }

    // Shown only when the tab is enabled and the stored state differs from its defaults.
    val resetVisibilityCallback: (Boolean?) -> Unit = { isChecked ->
      link.setVisibility(isChecked == true && requireReset())
    }

    getModel().enabledProperty.advise(lifetime, resetVisibilityCallback)

    // An empty delay text shows the link even if requireReset is false, so clearing a delay box
    // makes it visible.
    val resetVisibilityCallbackDuration: (ConnectionConfigDurationEntry) -> Unit = { durationProperty ->
      link.setVisibility(durationProperty.value.isEmpty() || requireReset())
    }

    getModel().delayPingDirectProperty.subscribeOnChange(lifetime, resetVisibilityCallbackDuration)
    getModel().delayPingUiProperty.subscribeOnChange(lifetime, resetVisibilityCallbackDuration)

    // Every configuration property re-checks the state on change, independent of the enabled flag.
    getModel().connectionConfigProperties.forEach { property ->
      property.subscribeOnChange(lifetime) {
        link.setVisibility(requireReset())
      }
    }

    // Sets the state from requireReset alone, after the enabled handler above has already run
    // once.
    link.setVisibility(requireReset())

    return link
  }

  /**
   * Returns false whenever the service is disabled; otherwise true if any componentState property
   * whose name is not in propertiesExpandState differs from its default. Changing only an excluded
   * property therefore keeps the result false.
   */
  private fun requireReset(): Boolean {
    val connectionConfigurationWidgetService = service<ConnectionConfigurationWidgetService>()
    if (!connectionConfigurationWidgetService.isEnabled) {
      return false
    }

    return !getModel().componentState.isEqualToDefault { property ->
      property.name !in propertiesExpandState
    }
  }

  /**
   * With the default filter every property is checked; if the filter leaves no properties, all
   * returns true, so nothing counts as changed.
   */
  private fun BaseState.isEqualToDefault(filter: (StoredProperty<Any>) -> Boolean = { true }): Boolean {
    return __getProperties().filter(filter).all { it.isEqualToDefault() }
  }

  /**
   * Indented by DISABLED_LABEL_MARGIN_LEFT, i.e. 27, seven more than the sub-item rows.
   */
  private fun VerticalGridBuilder.disabledTextPanel() {
    row {
      label(PlatformSplitBundle.message(decryptString(1934331060 + 55330, 1934331060 + 29909, 82242394372448L.toInt()))).withMargin(DISABLED_LABEL_MARGIN_LEFT)
    }
  }

  /**
   * Both decryptString calls share one key. The panel opens with the stored expanded flag and
   * every toggle is written back, so the state outlives this control.
   */
  private fun VerticalGridBuilder.pingPanel(lifetime: Lifetime) {
    row {
      val key = 117549097081658L.toInt()
      verticalGrid(decryptString(-137230290 - -65155, 137099220 + 62737, key)) {
        createPingRow(lifetime, PingKind.DIRECT)
        createPingRow(lifetime, PingKind.UI)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(-137230290 - -65154, -137099220 + -47707, key)),
        getModel().componentState.pingPanelExpanded
      ).also { panel ->
        panel.isExpanded.advise(lifetime) {
          getModel().componentState.pingPanelExpanded = it
        }
      }
    }
  }

  /**
   * Builds one grid row of five cells: description, live value, a caption, the delay text box and
   * its unit combo box.
   */
  private fun SpanGridBuilder.createPingRow(lifetime: Lifetime, pingKind: PingKind) {
    val valuePropertyReadonly = when (pingKind) {
      PingKind.DIRECT -> getModel().pingsDirectProperty
      PingKind.UI -> getModel().pingUiProperty
    }

    val delayPropertyEntry = when (pingKind) {
      PingKind.DIRECT -> getModel().delayPingDirectProperty
      PingKind.UI -> getModel().delayPingUiProperty
    }

    // A delay that is not a number is cleared.
    if (delayPropertyEntry.value.value.toLongOrNull() == null) {
      // Runs before the text box is bound, so it never shows text that cannot be parsed; 250 is
      // kept, abc or 1.5 becomes empty.
      delayPropertyEntry.value.set("")
    }

    val delayTextBoxProperty = delayPropertyEntry.value

    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, canShrink = false) {
      label(pingKind.description).withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fit, 1, canShrink = false) {
      // Bound to the model's read-only value, monospace and at least 50 wide.
      label(valuePropertyReadonly, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
        .withMinSize(50)
        .withMargin(SUB_ITEM_MARGIN_LEFT)
    }
    existingRowChild(BeSizingType.Fit, 1, canShrink = false) {
      label(PlatformSplitBundle.message(decryptString(-935577660 - 4093, 935577660 + 7667, 101203249986126L.toInt())))
        .withMargin(25)
    }
    existingRowChild(BeSizingType.Fit, 1, canShrink = false) {
      // Clearing above uses toLongOrNull while this rule uses toIntOrNull, so 3000000000 survives
      // clearing but fails validation.
      textBox(delayTextBoxProperty, lifetime)
        .withValidationRule(lifetime, this@ConnectionConfigInternalWidgetTab::intValueTextBoxValidationRule)
        .withMargin(5)
    }
    existingRowChild(BeSizingType.Fit, 1, canShrink = false) {
      // The combo box edits this entry's unit, which sits next to its text value.
      durationUnitComboBox(lifetime, delayPropertyEntry)
    }
  }

  /**
   * Same collapse pattern as the ping panel, persisted in connectionStatePanelExpanded.
   */
  private fun VerticalGridBuilder.connectionStatePanel(lifetime: Lifetime, project: Project) {
    row {
      val key = 97727390611027L.toInt()
      verticalGrid(decryptString(295300710 - 49803, -295300710 - -42770, key)) {
        transportPanel(lifetime, project)
        wirePanel(lifetime, project)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(295300710 - 49802, 295300710 - 34027, key)),
        getModel().componentState.connectionStatePanelExpanded
      ).also { panel ->
        panel.isExpanded.advise(lifetime) {
          getModel().componentState.connectionStatePanelExpanded = it
        }
      }
    }
  }

  /**
   * The speed label uses Fill sizing, so it takes the width left between the caption and the drop
   * button.
   */
  private fun SpanGridBuilder.transportPanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, canShrink = false) {
      label(PlatformSplitBundle.message(decryptString(969262650 - 54456, 969131580 + 62135, 91735237274636L.toInt()))).withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fill, 1, canShrink = false) {
      label(getModel().transportSpeedStateProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    existingRowChild(BeSizingType.Fit, 1, canShrink = false) {
      button(PlatformSplitBundle.message(decryptString(-1197455520 + -52672, 1197455520 + 58408, 135881077859373L.toInt())), lifetime) {
        dropTransport(project)
      }.withMargin(SUB_ITEM_MARGIN_LEFT)
    }
  }

  /**
   * Same layout as the transport row, except the state label is sized to fit.
   */
  private fun SpanGridBuilder.wirePanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, canShrink = false) {
      label(PlatformSplitBundle.message(decryptString(1724881200 + 18112, -1724881200 - 9079, 53268754465404L.toInt()))).withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fit, 1, canShrink = false) {
      label(getModel().wireConnectionStateProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)

    }

    existingRowChild(BeSizingType.Fit, 1, canShrink = false) {
      button(PlatformSplitBundle.message(decryptString(-139851690 - -36080, 139851690 - 52670, 71824877897925L.toInt())), lifetime) {
        dropWire(project)
      }.withMargin(SUB_ITEM_MARGIN_LEFT)
    }
  }

  /**
   * Same collapse pattern again, persisted in connectionConfigPanelExpanded.
   */
  private fun VerticalGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    row {
      val key = 46878460853351L.toInt()
      verticalGrid(decryptString(1107148290 + 41955, 1107148290 + 25689, key)) {
        connectionControlPanel(lifetime)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(1107148290 + 41956, 1107148290 + 24638, key)),
        getModel().componentState.connectionConfigPanelExpanded
      ).also { panel ->
        panel.isExpanded.advise(lifetime) {
          getModel().componentState.connectionConfigPanelExpanded = it
        }
      }
    }
  }

  /**
   * Calls the SpanGridBuilder overload below; the receiver type, not the name, separates it from
   * the VerticalGridBuilder panel above.
   */
  private fun SpanGridBuilder.connectionControlPanel(lifetime: Lifetime) {
    connectionConfigPanel(lifetime)
  }

  /**
   * Adds one row per property, in the model's list order.
   */
  private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    val connectionConfigProperties = getModel().connectionConfigProperties
    connectionConfigProperties.forEach { property ->
      addConnectionConfigProperty(lifetime, property)
    }
  }

  /**
   * Each row gets the property name, a validated number box, and a unit combo box or a suffix
   * label.
   */
  private fun SpanGridBuilder.addConnectionConfigProperty(lifetime: Lifetime, property: ConnectionConfigProperty<*>) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, canShrink = false) {
      label(property.name).withSubItemMargin()
    }

    // A value that is not a number is cleared.
    if (property.value.value.toLongOrNull() == null) {
      property.value.set("")
    }

    existingRowChild(BeSizingType.Fit, 1, canShrink = false) {
      textBox(property.value, lifetime)
        .withValidationRule(lifetime, this@ConnectionConfigInternalWidgetTab::intValueTextBoxValidationRule)
        .withMargin(10)
    }

    // Duration properties get a unit combo box and int properties a fixed label holding their
    // suffix; any other subtype throws through error, so a new ConnectionConfigProperty subtype
    // needs its own branch here.
    val control: BeControl = when (property) {
      is ConnectionConfigDurationProperty -> durationUnitComboBox(lifetime, property)
      is ConnectionConfigIntProperty -> label(Property(property.suffix), lifetime)
      else -> error(decryptString(-345369450 + -41070, 345369450 + 45863, 515741493649L.toInt()))
    }

    existingRowChild(BeSizingType.Fit, 1, canShrink = false) {
      control.withMargin(5)
    }
  }

  /**
   * Text that is not an Int yields the first failure message, a negative Int the second, anything
   * else passes: 7 passes, -1 fails, 2147483648 fails as not an Int.
   */
  private fun intValueTextBoxValidationRule(valueString: String): ValidationCheckResult {
    val key = 77036500988270L.toInt()
    val value = valueString.toIntOrNull()
                ?: return ValidationCheckResult(decryptString(-1967622840 - -63374, -1967622840 - -57333, key))

    if (value < 0) {
      return ValidationCheckResult(decryptString(-1967622840 - -63369, 1967622840 - 64267, key))
    }

    return ValidationCheckResult(validationStatus = ValidationStates.validationPassed)
  }

  /**
   * Lists the model's durationUnitValues, each shown through shorten, with width capped at 150.
   */
  private fun durationUnitComboBox(lifetime: Lifetime, property: ConnectionConfigDurationProperty): BeControl {
    return combobox(property.unit, lifetime, ConnectionConfigInternalWidgetModel.durationUnitValues) { label(it.shorten()) }
      .withMargin(5)
      .withMaxSize(150)
  }

  /**
   * Protected so panels added in addAdditionalPanels can use the same 20-unit indent.
   */
  protected fun BeControl.withSubItemMargin(): BeControl = withMargin(SUB_ITEM_MARGIN_LEFT)

  @NlsSafe
  private fun DurationUnit.shorten(): String {
    return if (this == DurationUnit.MILLISECONDS) decryptString(217707270 + 34416, -217707270 - 14785, 33182699594955L.toInt()) else name
  }

  companion object {
    /**
     * Left indent of every sub-item label and drop button.
     */
    private const val SUB_ITEM_MARGIN_LEFT = 20
    private const val DISABLED_LABEL_MARGIN_LEFT = 7 + SUB_ITEM_MARGIN_LEFT

    // Per-position masks used when unpacking the packed string chunks.
    private val STRING_CHUNK_KEYS = intArrayOf(68, 51, 119, 80, 120, 126, 126)

    // Maps the first character of a packed string to the offset subtracted from its key bytes.
    private val STRING_KEY_TABLE = intArrayOf(
      134, 36, 79, 223, 150, 127, 198, 209, 11, 197,
      207, 187, 225, 50, 254, 61, 80, 97, 164, 90,
      4, 119, 218, 255, 211, 220, 114, 47, 32, 240,
      144, 66, 171, 121, 15, 219, 243, 148, 149, 99,
      193, 159, 100, 166, 6, 41, 28, 116, 106, 62,
      241, 130, 92, 236, 213, 25, 224, 53, 163, 238,
      2, 82, 239, 247, 200, 52, 222, 56, 178, 3,
      185, 139, 30, 21, 132, 145, 143, 7, 84, 251,
      212, 146, 173, 107, 153, 51, 206, 253, 54, 22,
      109, 75, 156, 68, 57, 192, 202, 179, 199, 237,
      72, 63, 34, 169, 78, 20, 205, 167, 186, 59,
      125, 85, 195, 227, 77, 158, 108, 176, 234, 188,
      142, 183, 13, 112, 76, 242, 89, 228, 19, 151,
      210, 157, 229, 93, 18, 40, 248, 165, 44, 126,
      172, 23, 33, 233, 118, 184, 136, 120, 196, 83,
      1, 246, 214, 117, 208, 65, 67, 154, 48, 98,
      216, 147, 232, 252, 81, 60, 27, 160, 9, 131,
      177, 24, 55, 10, 103, 111, 161, 5, 95, 128,
      181, 71, 37, 135, 245, 105, 124, 137, 8, 87,
      174, 31, 133, 138, 194, 235, 42, 94, 189, 58,
      204, 230, 170, 29, 0, 180, 91, 215, 38, 86,
      231, 69, 244, 73, 104, 221, 122, 49, 175, 152,
      129, 140, 226, 115, 162, 102, 45, 70, 17, 217,
      96, 26, 155, 123, 201, 249, 141, 113, 88, 14,
      35, 16, 39, 43, 64, 203, 168, 110, 74, 46,
      182, 191, 101, 190, 250, 12)

    /**
     * Filled once in init and read by decryptString through a computed index.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Per-index cache of decoded results, same size as the unpacked table; a slot is filled on
     * first use.
     */
    private val decryptedStrings = arrayOfNulls<String>(44)

    init {
      val strings = arrayOfNulls<String>(44)
      // The first call begins at index 0 and returns the next free index, where the second call
      // continues, so both batches land in one array.
      val count = unpackStrings("", 17, 116, strings, 0)
      unpackStrings("", 73, 72, strings, count)
      encryptedStrings = strings
    }

    // Splits length-prefixed chunks out of the packed data, unmasks each and stores it starting at the given index.
    private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Returns start plus the number of chunks written, which the caller uses as the next start.
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // The mask repeats every seven characters and is combined with the call's own key.
          chars[index] = (chars[index].code xor (key xor STRING_CHUNK_KEYS[index % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Stops when the read position reaches the end of the data; otherwise the next character's
        // code gives the following chunk length.
        if (position >= data.length) {
          return count
        }
        length = data[position].code
        position++
      }
    }

    // Decodes and caches the string selected by the given seeds.
    private fun decryptString(indexSeed: Int, keySeed: Int, key: Int): String {
      // Only the low 16 bits are kept; the result must fall inside the 44 slots, or the array
      // access throws.
      val index = (indexSeed xor key xor 0xffffddab.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }

      // Throws if the selected slot was never filled during unpacking.
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first stored character selects the offset subtracted from both
      // starting keys.
      val offset = STRING_KEY_TABLE[chars[0].code and 0xff]
      val mixedKey = keySeed xor key
      // The even key starts from the low byte of mixedKey and the odd key from its second byte;
      // each minus the offset is wrapped into 0..255, e.g. 10 minus 30 gives -20 and then 236.
      var evenKey = (mixedKey and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each character its key is rotated
      // right by 3 within 8 bits, e.g. 1 becomes 32, then combined with the decoded character, so
      // each result depends on the earlier ones of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Cached so each index is decoded only once; later calls return the same interned string.
      decryptedStrings[index] = result
      return result
    }
  }

}
