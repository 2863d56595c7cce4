/*
 * Measures per-character advance widths of the IDE's UI, editor and monospaced fonts and publishes
 * them to a remote control session. A full set is built for every distinct monitor scale and for
 * the current antialiasing and fractional-metrics hints. It is resent whenever displays, the look
 * and feel, the color scheme or either of two registry values change, provided a registry flag is
 * on. Separately, text drawn with a combination that has not been covered is turned into a key,
 * batched on the Swing event thread and sent as additional metrics. sentMetricsKeys is shared by
 * both paths, so the on-demand path never measures a key the session already has. Registry keys,
 * font names and log labels come from decrypt, which decodes entries of a companion table and
 * caches them.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import sun.java2d.SunGraphicsEnvironment
import java.awt.GraphicsEnvironment
import kotlin.math.roundToInt

@Suppress("SpellCheckingInspection")
class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
  /**
   * Reads glyph metrics and code point widths through the JetBrains Runtime API; getMetrics and
   * codePointWidth are the only calls made on it.
   */
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()
  /**
   * The cast fails with ClassCastException if the local environment is of another type; only
   * screenDevices is read from it.
   */
  private val graphicsEnvironment: SunGraphicsEnvironment =
    GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment
  /**
   * Holds the distinct horizontal scale factors of all screens in ascending order. Each full
   * update measures every font once per entry, and a new value triggers a full update.
   */
  private val monitorScales = Property(emptyList<Double>())
  /**
   * Keys already delivered to the session, either in the last full update or on demand; each full
   * update replaces its contents.
   */
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
  /**
   * Keys collected since the last flush on the event thread; an empty set means no flush is
   * pending.
   */
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  /**
   * Screens at 2.0, 1.0 and 2.0 give [1.0, 2.0], so two monitors that share a scale cost no extra
   * measurements.
   */
  private fun updateMonitorScales() {
    monitorScales.value = graphicsEnvironment.screenDevices
      .map { it.defaultConfiguration.defaultTransform }.map { it.scaleX }.distinct().sorted()
  }

  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    // Declared locally so the listeners below can share it. It does nothing unless the registry
    // flag read here is on, and it treats an absent flag as off.
    fun updateFontMetrics() {
      // toInt keeps only the low 32 bits of the literal; the result is the key decrypt needs for
      // the two arguments beside it.
      val stringKey = 103218182315448L.toInt()
      if (!Registry.`is`(decrypt(1528276200 - 41539, 1528276200 - 31484, stringKey), false)) {
        return
      }

      val textRenderingProperties = getTextRenderingProperties()
      // The whole property is replaced, so the session receives the complete list rather than a
      // delta.
      session.textRenderingProperties.set(textRenderingProperties)
      // Clearing first drops keys sent on demand earlier, because the new list may have been built
      // with other fonts or hints. Those keys can then be requested again.
      sentMetricsKeys.clear()
      sentMetricsKeys.addAll(textRenderingProperties.fontMetrics.map { it.key })
    }

    val stringKey = 53596698798201L.toInt()
    val disposable = lifetime.createNestedDisposable()

    // Display changes may arrive off the event thread, so scales are recomputed on it. A changed
    // list reaches updateFontMetrics through the advise below.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded { updateMonitorScales() }
    }
    // Seeds the scales before the subscription, so a full update does not have to wait for the
    // first display change.
    updateMonitorScales()
    monitorScales.advise(lifetime) { updateFontMetrics() }
    // The connection and both registry listeners are tied to a disposable nested in the lifetime,
    // so all of them stop when the lifetime ends.
    val connection = ApplicationManager.getApplication().messageBus.connect(disposable)
    connection.subscribe(LafManagerListener.TOPIC, LafManagerListener {
      updateFontMetrics()
    })
    connection.subscribe(EditorColorsManager.TOPIC, EditorColorsListener {
      updateFontMetrics()
    })

    // Registry changes may fire on any thread, so the update is moved to the event thread, where
    // the other triggers also run it.
    Registry.get(decrypt(-198046770 - 54396, -198046770 - 47020, stringKey)).addListener(object: RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt { updateFontMetrics() }
      }
    }, disposable)

    Registry.get(decrypt(-198046770 - 54395, -198177840 + 63627, stringKey)).addListener(object: RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt { updateFontMetrics() }
      }
    }, disposable)
  }

  /**
   * Rounds to a whole size: 13 gives 14.3 and thus 14, and 12 gives 13.2 and thus 13.
   */
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float {
    val scale = 1.1f
    return (baseUiFontSize * scale).roundToInt().toFloat()
  }

  /**
   * A base of 13 yields 14 plain, 13 bold, 13 plain, and 12, 11 and 9 plain. UI sizes outside this
   * list are sent only on demand.
   */
  private fun typicallyUsedFontVariants(baseUiFontSize: Float) = listOf(
    Pair(aiPanelDefaultFontSize(baseUiFontSize), Font.PLAIN),
    Pair(baseUiFontSize, Font.BOLD),
    Pair(baseUiFontSize, Font.PLAIN),
    Pair(baseUiFontSize - 1, Font.PLAIN),
    Pair(baseUiFontSize - 2, Font.PLAIN),
    Pair(baseUiFontSize - 4, Font.PLAIN),
  )

  /**
   * Builds one FontMetrics entry for a single font, style, size, scale and pair of hints. Both the
   * full update and the on-demand path end here, so their key fields match those built in
   * onMisSizedTextRendering.
   */
  private fun captureMetrics(
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
    transform: AffineTransform,
    antialiasingHint: Any,
    fractionalMetricsHint: Any
  ): FontMetrics {
    val fontRenderContext = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)
    val jbrFontMetrics = fontMetricsAccessor.getMetrics(font, fontRenderContext)
    // Only the 128 ASCII code points are measured one by one; everything wider is represented by
    // the two samples below.
    val characterRange = 0..127
    val characters = characterRange.map { fontMetricsAccessor.codePointWidth(jbrFontMetrics, it) }.toFloatArray()
    // Editor text may fall back to another font for glyphs the chosen one lacks, so wide-character
    // widths come from the font with fallback. The other types use the font as is.
    val finalFont = if (fontType == FontType.Editor) UIUtil.getFontWithFallback(font) else font
    val fontMetricsForWideCharacters = fontMetricsAccessor.getMetrics(finalFont, fontRenderContext)
    // Takes one sample each from the CJK unified ideographs block (0x4e00) and the Hangul
    // syllables block (0xac00).
    val chinese = fontMetricsAccessor.codePointWidth(fontMetricsForWideCharacters, 0x4e00)
    val kanna = fontMetricsAccessor.codePointWidth(fontMetricsForWideCharacters, 0xac00)
    return FontMetrics(
      FontMetricsKey(
        fontType,
        fontStyle,
        fontSize,
        transform.scaleX.toFloat(),
        antialiasingHint.textAntiAliasingHintToLx(),
        fractionalMetricsHint.fractionalMetricsEnabled()
      ),
      CharacterAdvances(characters, chinese, kanna)
    )
  }

  /**
   * Collects the hints and fonts currently in use and returns all metrics for a full update. Each
   * of the three font groups is measured only when its font matches a name from decrypt; otherwise
   * the group is logged and left empty.
   */
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    val stringKey = 104056957278772L.toInt()
    // The boolean selects the editor scope (true) or the UI scope (false) for the antialiasing
    // key.
    val uiAAHint = AntialiasingType.getKeyForCurrentScope(false)
    val uiFMHint = AppUIUtil.getAdjustedFractionalMetricsValue()
    val editorAAHint = AntialiasingType.getKeyForCurrentScope(true)
    val editorFMHint = UISettings.editorFractionalMetricsHint
    val scales = monitorScales.value
    val uiAntiAliasing = uiAAHint.textAntiAliasingHintToLx()
    val uiFractionalMetrics = uiFMHint.fractionalMetricsEnabled()
    val editorAntiAliasing = editorAAHint.textAntiAliasingHintToLx()
    val editorFractionalMetrics = editorFMHint.fractionalMetricsEnabled()
    // Logs the converted hints and the scale list, using labels from decrypt.
    logger.info(decrypt(-1510319610 - 38150, -1510319610 - 48157, stringKey) + uiAntiAliasing +
                decrypt(-1510319610 - 38143, -1510319610 - 38260, stringKey) + uiFractionalMetrics +
                decrypt(-1510319610 - 38144, -1510319610 - 54662, stringKey) + editorAntiAliasing +
                decrypt(-1510319610 - 38145, 1510319610 + 33757, stringKey) + editorFractionalMetrics +
                decrypt(-1510319610 - 38146, -1510319610 - 32506, stringKey) + scales)

    val uiFont = UIManager.getFont(decrypt(-1510319610 - 38139, -1510319610 - 29576, stringKey))
    // The UI font's own size is the base for the variants. A different font name yields no UI
    // metrics up front, leaving those widths to on-demand requests.
    val uiFonts = if (uiFont.name == decrypt(-1510319610 - 38140, 1510319610 + 50852, stringKey)) {
      val uiFontVariantsToCheck = typicallyUsedFontVariants(uiFont.size2D)
      // Each variant expands to at least one entry per scale, so six variants on two monitors give
      // at least twelve entries.
      uiFontVariantsToCheck.flatMap { (fontSize, fontStyle) ->
        val font = uiFont.deriveFont(fontStyle, fontSize)
        scales.captureMetrics(
          FontType.UI, font, fontStyle, fontSize, editorAAHint, uiAAHint, editorFMHint, uiFMHint
        )
      }.also { metrics ->
        logger.info(decrypt(-1510319610 - 38141, -1510319610 - 25922, stringKey) + uiFont.name +
                    decrypt(-1510319610 - 38142, -1510319610 - 47845, stringKey) +
                    metrics.map { it.key.fontSize }.distinct())
      }
    }
    else {
      logger.info(decrypt(-1510319610 - 38135, 1510319610 + 35030, stringKey))
      emptyList<FontMetrics>()
    }

    val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
    val editorFontFamily = fontPreferences.fontFamily
    val editorFonts = if (editorFontFamily == decrypt(-1510319610 - 38138, -1510319610 - 26997, stringKey)) {
      // Several editor font sizes are checked, as the actual editor font size may vary
      val fontSizesToCheck = setOf(fontPreferences.getSize2D(editorFontFamily), uiFont.size2D, aiPanelDefaultFontSize(uiFont.size2D))
      val regularFontSubFamily = fontPreferences.regularSubFamily
      val boldFontSubFamily = fontPreferences.boldSubFamily
      // Styles 0 to 3 are the AWT combinations plain, bold, italic and bold italic. The set above
      // drops duplicate sizes, so an editor size of 13 with a UI size of 13 checks only 13 and 14.
      fontSizesToCheck.flatMap { fontSize ->
        (0..3).flatMap { fontStyle ->
          val font = FontFamilyService.getFont(editorFontFamily, regularFontSubFamily, boldFontSubFamily, fontStyle, fontSize)
          scales.captureMetrics(
            FontType.Editor, font, fontStyle, fontSize, editorAAHint, uiAAHint, editorFMHint, uiFMHint
          )
        }
      }.also {
        logger.info(decrypt(-1510319610 - 38132, 1510319610 + 36119, stringKey) + editorFontFamily +
                    decrypt(-1510319610 - 38133, -1510319610 - 49543, stringKey) + fontSizesToCheck)
      }
    }
    else {
      logger.info(decrypt(-1510319610 - 38134, 1510319610 + 43569, stringKey))
      emptyList<FontMetrics>()
    }

    // This font is measured at one size and in plain style only; its other sizes and styles arrive
    // through on-demand requests.
    val monospacedFont = UIManager.getFont(decrypt(-1510319610 - 38127, -1510319610 - 26544, stringKey))
    val monospacedFontSize = monospacedFont.size2D
    val monospacedFonts = if (monospacedFont.name == decrypt(-1510319610 - 38128, -1510319610 - 26179, stringKey)) {
      scales.captureMetrics(
        FontType.Monospaced,
        monospacedFont,
        Font.PLAIN,
        monospacedFontSize,
        editorAAHint,
        uiAAHint,
        editorFMHint,
        uiFMHint
      ).also {
        logger.info(decrypt(-1510319610 - 38129, 1510319610 + 42169, stringKey) + monospacedFontSize)
      }
    }
    else {
      logger.info(decrypt(-1510319610 - 38130, 1510319610 + 41597, stringKey))
      emptyList<FontMetrics>()
    }

    // The converted hints travel with the metrics, so the session knows which combination is
    // current.
    return RemoteTextRenderingProperties(uiAntiAliasing, uiFractionalMetrics, editorAntiAliasing, editorFractionalMetrics, uiFonts + editorFonts + monospacedFonts)
  }

  /**
   * For each monitor scale, the first entry uses the hints of the font's own type: editor hints
   * for Editor, and UI hints for UI and Monospaced. Extra entries cover other hint combinations
   * the same font may be drawn with. When both hints differ, an Editor font yields three entries
   * per scale, so two scales give six.
   */
  private fun List<Double>.captureMetrics(
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
    editorAAHint: Any,
    uiAAHint: Any,
    editorFMHint: Any,
    uiFMHint: Any
  ) = buildList {
    for (scale in this@captureMetrics) {
      val scaleTransform = AffineTransform.getScaleInstance(scale, scale)
      add(
        captureMetrics(
          fontType,
          font,
          fontStyle,
          fontSize,
          scaleTransform,
          if (fontType == FontType.Editor) editorAAHint else uiAAHint,
          if (fontType == FontType.Editor) editorFMHint else uiFMHint
        )
      )
      // UI fonts get a second entry with editor fractional metrics when the fractional-metrics
      // hints differ. Editor fonts get one with both UI hints when either hint differs. Monospaced
      // fonts never get one.
      if ((fontType != FontType.Monospaced && editorFMHint != uiFMHint) || (fontType == FontType.Editor && editorAAHint != uiAAHint)) {
        // Also send metrics for the other text rendering settings
        add(
          captureMetrics(
            fontType,
            font,
            fontStyle,
            fontSize,
            scaleTransform,
            uiAAHint,
            if (fontType == FontType.Editor) uiFMHint else editorFMHint
          )
        )
      }
      // Completes the Editor case where both hints differ by adding UI antialiasing with editor
      // fractional metrics, the one combination the first two entries leave out.
      if (fontType == FontType.Editor && (editorAAHint != uiAAHint) && (editorFMHint != uiFMHint)) {
        add(
          captureMetrics(
            fontType,
            font,
            fontStyle,
            fontSize,
            scaleTransform,
            uiAAHint,
            editorFMHint
          )
        )
      }
    }
  }

  /**
   * Takes the font and hints from the graphics state, builds the same kind of key captureMetrics
   * produces and queues it for sending. Nothing happens unless the registry flag is on.
   */
  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = 101621754072231L.toInt()
    if (!Registry.`is`(decrypt(-1467066510 - 33763, 1467066510 + 32510, stringKey), false)) {
      return
    }

    val font = g.font
    // Only three family names are recognised; text in any other family is ignored.
    val type = when (font.family) {
      decrypt(-1467066510 - 33728, -1467066510 - 47592, stringKey) -> FontType.Editor
      decrypt(-1467066510 - 33729, 1467066510 + 47127, stringKey) -> FontType.Monospaced
      decrypt(-1467066510 - 33730, 1467066510 + 35603, stringKey) -> FontType.UI
      else -> return
    }
    // The scale comes from the device configuration's default transform, not the graphics
    // transform, which matches the per-screen scales used in full updates.
    val key = FontMetricsKey(
      type,
      font.style,
      font.size2D,
      g.deviceConfiguration.defaultTransform.scaleX.toFloat(),
      g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING).textAntiAliasingHintToLx(),
      g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS).fractionalMetricsEnabled(),
    )
    // This must be read before add: only the key that makes an empty set non-empty schedules a
    // flush, and later keys ride on that pending flush.
    val wait = scheduledMetricsKeys.isEmpty()
    // add returns false for a key that is already queued, so duplicates within one batch are
    // dropped.
    if (!scheduledMetricsKeys.add(key)) {
      // Already scheduled
      return
    }
    if (wait) {
      // Runs after the current event is handled, so keys reported in the meantime are sent
      // together in one fire.
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        // Clearing after sending reopens the set, so the next key schedules a new flush.
        scheduledMetricsKeys.clear()
      }
    }
  }

  /**
   * Measures and sends only keys missing from sentMetricsKeys; add both checks and marks a key, so
   * it counts as sent even before fire runs. Fonts are rebuilt from the key: UI and Monospaced
   * derive style and size from UIManager fonts, and Editor goes through FontFamilyService with the
   * current sub-families.
   */
  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val stringKey = 139749719856501L.toInt()
    val list = ArrayList<FontMetrics>()
    for (key in keys) {
      if (sentMetricsKeys.add(key)) {
        val baseFont = when(key.fontType) {
          FontType.UI -> UIManager.getFont(decrypt(73923480 + 36559, 73923480 + 56942, stringKey)).deriveFont(key.style, key.fontSize)
          FontType.Editor -> {
            val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
            FontFamilyService.getFont(decrypt(73923480 + 36552, 73923480 + 51392, stringKey),
                                      fontPreferences.regularSubFamily,
                                      fontPreferences.boldSubFamily,
                                      key.style,
                                      key.fontSize)
          }
          FontType.Monospaced -> UIManager.getFont(decrypt(73923480 + 36556, 73923480 + 52356, stringKey)).deriveFont(key.style, key.fontSize)
        }
        // The key's scale and converted hints are turned back into a transform and AWT hints, so
        // the new entry carries the same key.
        val metrics = captureMetrics(
          key.fontType,
          baseFont,
          key.style,
          key.fontSize,
          AffineTransform.getScaleInstance(key.monitorScale.toDouble(), key.monitorScale.toDouble()),
          key.antiAliasing.toAwtHint(),
          key.fractionalMetrics.fractionalMetricsAwtHint()
        )
        logger.info(decrypt(73923480 + 36557, -73923480 - 42447, stringKey) + key)
        list.add(metrics)
      }
      else {
        // Keys that were already sent are only logged, at debug level, and the message is built
        // lazily.
        logger.debug { decrypt(73923480 + 36562, -73923480 - 43644, stringKey) + key + decrypt(73923480 + 36563, -73923480 - 45404, stringKey) }
      }
    }
    // No event fires when every key had already been sent.
    if (list.isNotEmpty()) {
      session.additionalFontMetrics.fire(list)
    }
  }

  /**
   * Holds the encoded string table and a cache of the same size for decoded strings, which decrypt
   * fills lazily.
   */
  private companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Both tables have 45 slots; decrypt indexes them directly, so an index above 44 throws.
      val strings = arrayOfNulls<String>(45)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first chunk has no length prefix; its length is a fixed char code.
      var chunkLength = 'F'.code
      // Starts at -1 because the loop increments first; on later chunks the increment skips the
      // length-prefix char.
      var position = -1
      var chunkKey = 23
      var firstPart = true
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (i in chars.indices) {
          // Each char is XORed with the chunk key combined with one of seven masks, chosen by its
          // position modulo 7.
          val mask = when (i % 7) {
            0 -> 17
            1 -> 90
            2 -> 96
            3 -> 55
            4 -> 111
            5 -> 70
            else -> 42
          }
          chars[i] = (chars[i].code xor (chunkKey xor mask)).toChar()
        }
        // Interning makes equal strings share one instance.
        strings[count++] = String(chars).intern()
        // Position now points at the next chunk's length char, or past the end of the data.
        position += chunkLength
        if (position < dataLength) {
          // Each following chunk is prefixed by its length
          chunkLength = data[position].code
          continue
        }
        // The loop ends after the second part; after the first part it restarts on the second.
        if (!firstPart) {
          break
        }
        // The second part is read with another key
        data = ""
        dataLength = data.length
        // The first chunk of the second part also has no prefix and a fixed length of 2.
        chunkLength = 2
        position = -1
        chunkKey = 28
        firstPart = false
      }
      encryptedStrings = strings
      // Decoded strings start empty and are filled one by one on first use.
      decryptedStrings = arrayOfNulls(45)
    }

    /**
     * Two call-site constants and a key select and decode one entry: first picks the slot and
     * second seeds the per-character keys. The result is cached, so later calls for the same slot
     * return the cached string whatever second is.
     */
    private fun decrypt(first: Int, second: Int, key: Int): String {
      // Masking to 16 bits keeps the index non-negative before the array lookup.
      val index = (first xor key xor 0x5f37) and 0xffff
      val cached = decryptedStrings[index]
      if (cached != null) {
        return cached
      }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first encoded char picks a shift from a fixed table with an entry for
      // each value from 0 to 255.
      val shift = when (chars[0].code and 0xff) {
        0 -> 75; 1 -> 24; 2 -> 55; 3 -> 191; 4 -> 195; 5 -> 131; 6 -> 184; 7 -> 58
        8 -> 147; 9 -> 35; 10 -> 212; 11 -> 145; 12 -> 114; 13 -> 149; 14 -> 198; 15 -> 183
        16 -> 143; 17 -> 54; 18 -> 30; 19 -> 129; 20 -> 177; 21 -> 13; 22 -> 73; 23 -> 162
        24 -> 34; 25 -> 48; 26 -> 116; 27 -> 16; 28 -> 27; 29 -> 67; 30 -> 134; 31 -> 229
        32 -> 238; 33 -> 193; 34 -> 190; 35 -> 25; 36 -> 83; 37 -> 244; 38 -> 106; 39 -> 171
        40 -> 215; 41 -> 108; 42 -> 12; 43 -> 197; 44 -> 224; 45 -> 43; 46 -> 159; 47 -> 66
        48 -> 98; 49 -> 176; 50 -> 222; 51 -> 112; 52 -> 241; 53 -> 174; 54 -> 189; 55 -> 249
        56 -> 223; 57 -> 88; 58 -> 3; 59 -> 167; 60 -> 51; 61 -> 56; 62 -> 185; 63 -> 36
        64 -> 121; 65 -> 120; 66 -> 63; 67 -> 205; 68 -> 187; 69 -> 100; 70 -> 42; 71 -> 232
        72 -> 22; 73 -> 7; 74 -> 77; 75 -> 133; 76 -> 81; 77 -> 21; 78 -> 68; 79 -> 20
        80 -> 64; 81 -> 210; 82 -> 216; 83 -> 89; 84 -> 50; 85 -> 87; 86 -> 0; 87 -> 204
        88 -> 26; 89 -> 194; 90 -> 220; 91 -> 93; 92 -> 151; 93 -> 252; 94 -> 152; 95 -> 203
        96 -> 19; 97 -> 254; 98 -> 141; 99 -> 103; 100 -> 123; 101 -> 69; 102 -> 160; 103 -> 41
        104 -> 235; 105 -> 135; 106 -> 166; 107 -> 214; 108 -> 130; 109 -> 14; 110 -> 230; 111 -> 154
        112 -> 248; 113 -> 61; 114 -> 39; 115 -> 245; 116 -> 110; 117 -> 206; 118 -> 111; 119 -> 228
        120 -> 96; 121 -> 255; 122 -> 52; 123 -> 79; 124 -> 122; 125 -> 32; 126 -> 227; 127 -> 139
        128 -> 11; 129 -> 10; 130 -> 4; 131 -> 125; 132 -> 6; 133 -> 251; 134 -> 144; 135 -> 65
        136 -> 253; 137 -> 146; 138 -> 59; 139 -> 29; 140 -> 137; 141 -> 207; 142 -> 243; 143 -> 208
        144 -> 57; 145 -> 62; 146 -> 109; 147 -> 157; 148 -> 90; 149 -> 239; 150 -> 247; 151 -> 92
        152 -> 33; 153 -> 44; 154 -> 246; 155 -> 23; 156 -> 127; 157 -> 76; 158 -> 209; 159 -> 175
        160 -> 237; 161 -> 165; 162 -> 101; 163 -> 105; 164 -> 250; 165 -> 234; 166 -> 38; 167 -> 37
        168 -> 97; 169 -> 102; 170 -> 186; 171 -> 70; 172 -> 113; 173 -> 226; 174 -> 217; 175 -> 49
        176 -> 169; 177 -> 126; 178 -> 172; 179 -> 221; 180 -> 173; 181 -> 82; 182 -> 202; 183 -> 40
        184 -> 2; 185 -> 91; 186 -> 242; 187 -> 45; 188 -> 236; 189 -> 31; 190 -> 138; 191 -> 128
        192 -> 199; 193 -> 17; 194 -> 99; 195 -> 158; 196 -> 192; 197 -> 148; 198 -> 170; 199 -> 136
        200 -> 107; 201 -> 164; 202 -> 104; 203 -> 179; 204 -> 5; 205 -> 94; 206 -> 72; 207 -> 225
        208 -> 188; 209 -> 60; 210 -> 181; 211 -> 163; 212 -> 117; 213 -> 80; 214 -> 240; 215 -> 153
        216 -> 15; 217 -> 18; 218 -> 124; 219 -> 156; 220 -> 53; 221 -> 9; 222 -> 119; 223 -> 219
        224 -> 182; 225 -> 178; 226 -> 46; 227 -> 78; 228 -> 74; 229 -> 118; 230 -> 150; 231 -> 71
        232 -> 211; 233 -> 115; 234 -> 86; 235 -> 47; 236 -> 180; 237 -> 85; 238 -> 201; 239 -> 142
        240 -> 161; 241 -> 213; 242 -> 200; 243 -> 196; 244 -> 132; 245 -> 168; 246 -> 140; 247 -> 28
        248 -> 84; 249 -> 233; 250 -> 8; 251 -> 231; 252 -> 155; 253 -> 218; 254 -> 1
        else -> 95
      }
      // evenKey comes from the low byte of second xor key and oddKey from the next byte, each
      // minus shift and wrapped into 0..255. For example, a byte of 10 with a shift of 30 gives
      // -20, stored as 236.
      val mixed = second xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Chars alternate between the two keys. After each char, its key is rotated right by three
      // bits within a byte and XORed with the decoded char, so every char depends on the earlier
      // ones of the same parity. For example, a key of 1 rotates to 32, and XOR with char code 65
      // gives 97.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Storing the result in the cache means the decoding loop runs at most once per slot.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
