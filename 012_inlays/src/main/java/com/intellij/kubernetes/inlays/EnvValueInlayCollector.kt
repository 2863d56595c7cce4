/*
 * Adds show and copy buttons after the `name` value of an environment entry whose `valueFrom`
 * points at a `configMapKeyRef` or `secretKeyRef`. `collect` reads the surrounding YAML and picks
 * the API model selected as the current cluster. It then tries to read the value from that model's
 * watched resource snapshot. If no cluster is selected, the buttons open a popup for choosing or
 * adding a context. If the value is cached, they act on it at once. Otherwise they launch a
 * kubectl fetch on `scope` and switch to the EDT for the popup or balloon. Every popup and balloon
 * is placed from the mouse event minus a `translated` offset.
 */
package com.intellij.kubernetes.inlays

import com.intellij.codeInsight.hints.InlayHintsCollector
import com.intellij.codeInsight.hints.InlayHintsSink
import com.intellij.codeInsight.hints.presentation.InlayPresentation
import com.intellij.codeInsight.hints.presentation.PresentationFactory
import com.intellij.kubernetes.KubernetesIcons
import com.intellij.kubernetes.getKeyValueByKeyIgnoreSpaces
import com.intellij.kubernetes.getTopLevelMapping
import com.intellij.kubernetes.api.KubernetesApiModelInterface
import com.intellij.kubernetes.api.KubernetesApiProvider
import com.intellij.kubernetes.api.KubernetesEntity
import com.intellij.kubernetes.api.RequestFailedException
import com.intellij.kubernetes.api.ResultCollector
import com.intellij.kubernetes.api.createProcessFlow
import com.intellij.kubernetes.api.execution.addParameters
import com.intellij.kubernetes.database.getMapView
import com.intellij.kubernetes.i18n.KubernetesBundle
import com.intellij.kubernetes.view.mappers.yamlToKubernetesObject
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.colors.EditorFontType
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.NlsContexts
import com.intellij.openapi.util.NlsSafe
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.components.JBScrollPane
import com.intellij.util.ui.JBUI
import io.kubernetes.client.openapi.models.V1ConfigMap
import io.kubernetes.client.openapi.models.V1Secret
import java.awt.Dimension
import java.awt.Point
import java.awt.datatransfer.StringSelection
import java.awt.event.MouseEvent
import javax.swing.BorderFactory
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.jetbrains.yaml.psi.YAMLDocument
import org.jetbrains.yaml.psi.YAMLKeyValue
import org.jetbrains.yaml.psi.YAMLMapping
import org.jetbrains.yaml.psi.YAMLScalar

/**
 * Collects env-value inlays for one editor pass; `scope` is kept so that fetches started by later
 * clicks can run after `collect` has returned.
 */
@Suppress("UnstableApiUsage")
internal class EnvValueInlayCollector(private val scope: CoroutineScope) : InlayHintsCollector {

  /**
   * The show and copy buttons share the same lookup paths; the mode only decides what is done with
   * the value once it is known.
   */
  private enum class ActionMode { COPY, SHOW }

  /**
   * COPY always puts the value on the clipboard, and shows the confirmation balloon only when an
   * offset point is given; SHOW dereferences `translated`, so it needs a non-null point.
   */
  private fun ActionMode.perform(editor: Editor, value: String, e: MouseEvent, translated: Point?) {
    when (this) {
      ActionMode.COPY -> {
        CopyPasteManager.getInstance().setContents(StringSelection(value))
        translated?.let { t -> showCopiedBalloon(editor, e, t) }
      }

      ActionMode.SHOW -> {
        showValuePopup(editor, e, value, translated!!)
      }
    }
  }

  /**
   * Returns true on every path, so the pass goes on to other elements; any mismatch in the YAML
   * shape just leaves this element without a hint.
   */
  override fun collect(
    element: PsiElement,
    editor: Editor,
    sink: InlayHintsSink
  ): Boolean {
    // Only a `name` key with a scalar value qualifies, and only when a sibling `valueFrom` key in
    // the same mapping holds a mapping, e.g. `- name: DB_URL` next to `valueFrom:
    // {configMapKeyRef: {...}}`.
    if (element !is YAMLKeyValue) return true
    if (element.keyText != "name") return true
    val envNameScalar = element.value as? YAMLScalar ?: return true
    val parentMap = element.parent as? YAMLMapping ?: return true
    val valueFromKV = getKeyValueByKeyIgnoreSpaces(parentMap, "valueFrom") ?: return true
    val valueFromMap = valueFromKV.value as? YAMLMapping ?: return true

    // `configMapKeyRef` is checked before `secretKeyRef` both here and in `refMapping`, so the
    // kind and the mapping agree even when both keys are present.
    val isConfigMap = getKeyValueByKeyIgnoreSpaces(valueFromMap, "configMapKeyRef")?.value is YAMLMapping
    val refMapping =
      (getKeyValueByKeyIgnoreSpaces(valueFromMap, "configMapKeyRef")?.value as? YAMLMapping)
      ?: (getKeyValueByKeyIgnoreSpaces(valueFromMap, "secretKeyRef")?.value as? YAMLMapping)
      ?: return true

    val project = editor.project ?: return true
    val apiModels = KubernetesApiProvider.getInstance(project)
    // Null when no model is marked as the current cluster; that case later gives handlers that
    // offer context selection instead of a value.
    val apiModel = apiModels.apiModels.firstOrNull { it.isSelectedAsCurrentCluster }

    // A missing, non-scalar or blank `name` or `key` in the reference means no hint is added.
    val refName = (getKeyValueByKeyIgnoreSpaces(refMapping, "name")?.value as? YAMLScalar)
      ?.textValue?.takeIf { it.isNotBlank() } ?: return true
    val refKey = (getKeyValueByKeyIgnoreSpaces(refMapping, "key")?.value as? YAMLScalar)
      ?.textValue?.takeIf { it.isNotBlank() } ?: return true

    // The namespace comes from `metadata.namespace` of the enclosing YAML document; passing true
    // starts the search at the parent, not at the element itself.
    val topDoc = PsiTreeUtil.getParentOfType(element, YAMLDocument::class.java, true) ?: return true
    val topLevelMapping = getTopLevelMapping(topDoc)
    val metadataMap = topLevelMapping?.let { topMap ->
      (getKeyValueByKeyIgnoreSpaces(topMap, "metadata")?.value as? YAMLMapping)
    }
    val namespaceInDoc = (metadataMap?.let { getKeyValueByKeyIgnoreSpaces(it, "namespace")?.value } as? YAMLScalar)?.textValue

    // `namespace` starts empty and is filled in only on the fetch branch, because only the kubectl
    // path reads it; the lambdas capture this same instance.
    val envData = VariableData(
      envName = envNameScalar.textValue, refName = refName, refKey = refKey,
      kind = if (isConfigMap) RefKind.ConfigMap else RefKind.Secret,
      namespace = ""
    )

    // A synchronous lookup in cached, watched resources only; it is null both when no cluster is
    // selected and when the cache has no matching object or key.
    val HintData = if (apiModel != null) {
      // A non-blank document namespace wins. For example, `prod` gives `prod`, while a missing or
      // blank value falls back to the model's own namespace.
      val namespace = namespaceInDoc?.takeIf { it.isNotBlank() } ?: apiModel.namespace
      when (envData.kind) {
        RefKind.ConfigMap -> getConfigMapValue(apiModel, refName, namespace, refKey)
        RefKind.Secret -> getSecretValue(apiModel, refName, namespace, refKey)
      }
    } else null

    // Exactly one of three handler pairs is chosen: no cluster leads to context setup, a cached
    // value is used directly, and anything else is fetched on click.
    val onClickHandler = when {
      apiModel == null -> OnClickHandler(
        show = { e, _ -> showSetContextOption(editor, e) },
        copy = { e, _ -> showSetContextOption(editor, e) }
      )
      HintData != null -> OnClickHandler(
        show = { e, translated ->
          ActionMode.SHOW.perform(editor, HintData, e, translated)
        },
        copy = { e, translated ->
          ActionMode.COPY.perform(editor, HintData, e, translated)
        }
      )
      else -> {
        // `apiModel` is known to be non-null here, because the first branch took the null case.
        val namespace = namespaceInDoc?.takeIf { it.isNotBlank() } ?: apiModel.namespace
        envData.namespace = namespace
        OnClickHandler(
          show = { e, translated -> runActionForRef(project, editor, envData, ActionMode.SHOW, e, translated) },
          copy = { e, translated -> runActionForRef(project, editor, envData, ActionMode.COPY, e, translated) }
        )
      }
    }

    // Build presentation (buttons etc.)
    val presentation = createButtonsPresentation(editor, envData, onClickHandler.show, onClickHandler.copy)

    // Place right after the name scalar
    sink.addInlineElement(
      envNameScalar.textRange.endOffset,
      true,
      presentation,
      true
    )
    // Returning true keeps the pass going, so later `name` entries get their own inlays.
    return true
  }

  /**
   * Decides both the kubectl resource name and how the value is read out of the returned object.
   */
  private enum class RefKind { ConfigMap, Secret }

  /**
   * `namespace` is a `var` only so that `collect` can set it after building the object for the
   * fetch path.
   */
  private data class VariableData(
    val envName: String,
    val refName: String,
    val refKey: String,
    val kind: RefKind,
    var namespace: String
  )

  /**
   * The fetch outcome drives the UI. Ok runs the mode, Forbidden and NotFound show warning
   * balloons, and UnknownError is only logged.
   */
  private sealed class ValueResult {
    data class Ok(val value: String) : ValueResult()
    object Forbidden : ValueResult()
    object NotFound : ValueResult()
    data class UnknownError(val message: String?) : ValueResult()
  }

  /**
   * Both callbacks get the click event plus the offset used to place popups relative to the editor
   * content.
   */
  private data class OnClickHandler(
    val show: (e: MouseEvent, translated: Point) -> Unit,
    val copy: (e: MouseEvent, translated: Point) -> Unit
  )

  /**
   * Fetches a live value with kubectl. A configmap `app-config` in namespace `prod` runs `get
   * configmap app-config -n prod -o yaml`, and the key is then read from the parsed object.
   */
  private object EnvValueFetcher {
    suspend fun fetch(
      project: Project,
      ref: VariableData
    ): ValueResult {
      return try {
        val apiProviderAsync = KubernetesApiProvider.getInstanceAsync(project)
        // `first` with a predicate suspends until a non-null context is emitted, so a click made
        // before any context exists waits rather than failing.
        val context = apiProviderAsync.selectedContext.first { it != null }!!
        // With no model for the context, the result is NotFound, and the user sees the not-found
        // warning.
        val model = apiProviderAsync.findModel(context) ?: return ValueResult.NotFound

        val kindName = when (ref.kind) {
          RefKind.ConfigMap -> "configmap"
          RefKind.Secret -> "secret"
        }

        val command = model.prepareKubectlCommand {
          addParameters("get", kindName, ref.refName)
          addParameters("-n", ref.namespace)
          addParameters("-o", "yaml")
        }

        // Process output is gathered by the collector and its `stdOutOrThrow` text is parsed; any
        // exception raised along the way is sorted out by the catch blocks below.
        val yamlOut = ResultCollector().also { c ->
          createProcessFlow(project, command).collect(c)
        }.stdOutOrThrow
        val obj = yamlToKubernetesObject(yamlOut)
        // A parsed object of the wrong type, a missing data map or an absent key all give null,
        // which becomes NotFound.
        val v: String? = when (ref.kind) {
          RefKind.ConfigMap -> (obj as? V1ConfigMap)?.data?.get(ref.refKey)
          RefKind.Secret -> (obj as? V1Secret)?.let { s -> s.getMapView()?.get(ref.refKey) }
        }
        v?.let(ValueResult::Ok) ?: ValueResult.NotFound
      } catch (e: RequestFailedException) {
        // A case-insensitive substring match. "Forbidden" is tested first, so a message containing
        // both words maps to Forbidden; a null message becomes an UnknownError with empty text.
        val m = e.message ?: ""
        when {
          m.contains("Forbidden", true) -> ValueResult.Forbidden
          m.contains("NotFound", true) -> ValueResult.NotFound
          else -> ValueResult.UnknownError(m)
        }
      } catch (ce: CancellationException) {
        // Cancellation is rethrown so that the catch-all below cannot turn a cancelled coroutine
        // into an UnknownError.
        throw ce
      } catch (t: Throwable) {
        // Any other failure is only logged by `runActionForRef`, with no balloon.
        ValueResult.UnknownError(t.message)
      }
    }
  }

  /**
   * Builds localized tooltips from the env name, reference name and key, then hands off to the
   * common builder, which takes the copy arguments before the show arguments.
   */
  private fun createButtonsPresentation(
    editor: Editor,
    envData: VariableData,
    onShowClick: (MouseEvent, Point) -> Unit,
    onCopyClick: (MouseEvent, Point) -> Unit
  ): InlayPresentation {
    val SHOW_TOOLTIP_TEXT_TEMPLATE = KubernetesBundle.message(
      "KubernetesEnvValueInlayProvider.show.popup",
      envData.envName,
      envData.refName,
      envData.refKey
    )
    val COPY_TOOLTIP_TEXT_TEMPLATE = KubernetesBundle.message(
      "KubernetesEnvValueInlayProvider.copy.popup",
      envData.envName,
      envData.refName,
      envData.refKey
    )
    return createButtonsPresentationCommon(editor, COPY_TOOLTIP_TEXT_TEMPLATE, SHOW_TOOLTIP_TEXT_TEMPLATE,
                                           { e, translated -> onCopyClick(e, translated) },
                                           { e, translated -> onShowClick(e, translated) })
  }

  /**
   * Places the show button before the copy button, joined with spacing, and adds a right-click
   * handler over the whole group.
   */
  private fun createButtonsPresentationCommon(
    editor: Editor,
    @NlsContexts.HintText copyTooltipText: String,
    @NlsContexts.HintText showTooltipText: String,
    onCopyClick: (MouseEvent, Point) -> Unit,
    onShowClick: (MouseEvent, Point) -> Unit
  ): InlayPresentation {
    // The factory is used only to add right-click support to the combined sequence.
    val factory = PresentationFactory(editor)
    val button = arrayOf(
      buildHoverInlayButton(editor, KubernetesIcons.Show,
                            KubernetesBundle.message("KubernetesEnvValueInlayProvider.show"),
                            showTooltipText, onShowClick),
      buildHoverInlayButton(editor, KubernetesIcons.Copy,
                            KubernetesBundle.message("KubernetesEnvValueInlayProvider.copy"),
                            copyTooltipText, onCopyClick))
    val seq = seqWithSpaces(editor, *button)
    // Add right-click context menu to the combined presentation
    return factory.addRightClickSupport(seq, { e, _ -> showContextMenu(e, editor) }, null)
  }

  /**
   * A right-click opens the standard inlay popup for this provider, passing its `KEY` and display
   * name.
   */
  private fun showContextMenu(e: MouseEvent, editor: Editor) {
    val settingsKey = KEY
    showStandardInlayPopup(editor, settingsKey, KubernetesBundle.message("KubernetesEnvValueInlayProvider.provider.name"), e)
  }

  /** Shows a max-size popup with a scrollable JTextArea for the value. */
  private fun showValuePopup(editor: Editor, e: MouseEvent, value: String, translated: Point) {
    // A read-only area in the editor's plain font; `wrapStyleWord` only has an effect when
    // `lineWrap` is turned on below.
    val textArea = JTextArea(value).apply {
      isEditable = false
      wrapStyleWord = true
      isOpaque = false
      border = BorderFactory.createEmptyBorder(JBUI.scale(6), JBUI.scale(8), JBUI.scale(6), JBUI.scale(8)) // subtle padding
      font = editor.colorsScheme.getFont(EditorFontType.PLAIN)
    }

    // The caps are given in unscaled pixels and scaled here for HiDPI screens.
    val maxPopupWidth = JBUI.scale(VALUE_POPUP_MAX_WIDTH)
    val maxPopupHeight = JBUI.scale(VALUE_POPUP_MAX_HEIGHT)

    // Measure the raw text width with textArea's font + insets
    val fm = textArea.getFontMetrics(textArea.font)
    val insets = textArea.insets
    // Measures the value as a single run of text. For example, 300 px plus 16 px of insets gives a
    // width of 316 with no wrapping, while 900 px is capped at 700 and turns wrapping on.
    val textWidth = fm.stringWidth(value)
    val desiredContentWidth = textWidth + insets.left + insets.right
    val width = desiredContentWidth.coerceAtMost(maxPopupWidth)

    // Enable wrapping only if we actually need to cap the width
    textArea.lineWrap = desiredContentWidth > maxPopupWidth
    // Setting the size first lets the wrapped text area report a preferred height that matches the
    // chosen width.
    textArea.size = Dimension(width, maxPopupHeight) // help layout compute preferredSize

    // With horizontal scrolling disabled, long lines must wrap, and any extra height scrolls
    // vertically.
    val content = JBScrollPane(
      textArea,
      ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
    ).apply {
      border = BorderFactory.createEmptyBorder()
      setViewportBorder(null)
      // Never exceed caps; shrink to fit when content is short
      preferredSize = Dimension(width, textArea.preferredSize.height.coerceAtMost(maxPopupHeight))
    }

    val popup = JBPopupFactory.getInstance().createComponentPopupBuilder(content, null)
      .setRequestFocus(true)
      .setFocusable(true)
      .setCancelOnClickOutside(true)
      .setCancelOnOtherWindowOpen(true)
      .setCancelOnWindowDeactivation(true)
      .setCancelKeyEnabled(true)
      .createPopup()

    // Anchor above the click; use click's screen location if available
    val clickOnScreen: Point = e.locationOnScreen ?: editor.contentComponent.locationOnScreen
    val popUpHeight = content.preferredSize.height
    val gap = JBUI.scale(4)
    val target = Point(
      clickOnScreen.x - translated.x,
      clickOnScreen.y - translated.y - popUpHeight - gap
    )

    popup.showInScreenCoordinates(editor.contentComponent, target)

    // One-shot timer that closes the popup
    val dismissTimer = javax.swing.Timer(VALUE_POPUP_FADEOUT) {
      if (!popup.isDisposed) popup.cancel()
    }.apply {
      isRepeats = false
    }

    // Stops the timer when the popup closes by other means, so the timer does not keep running
    // after the popup is gone.
    popup.addListener(object : JBPopupListener {
      override fun onClosed(event: LightweightWindowEvent) {
        dismissTimer.stop()
      }
    })
    // The timer is started only after the listener is attached.
    dismissTimer.start()
  }

  /** Balloon near the click confirming the copy. */
  private fun showCopiedBalloon(editor: Editor, e: MouseEvent, translated: Point) {
    // The balloon takes its colours from the current tooltip theme, so it matches hover tooltips.
    val text = KubernetesBundle.message("KubernetesEnvValueInlayProvider.copied")

    val fg = JBUI.CurrentTheme.Tooltip.foreground()
    val bg = JBUI.CurrentTheme.Tooltip.background()
    val stroke = JBUI.CurrentTheme.Tooltip.borderColor()

    val balloon = JBPopupFactory.getInstance()
      .createHtmlTextBalloonBuilder(text, null, fg, bg, null)
      .setBorderColor(stroke)
      .setHideOnAction(true)
      .setHideOnClickOutside(true)
      .setHideOnKeyOutside(true)
      .setFadeoutTime(MESSAGE_POPUP_FADEOUT)
      .createBalloon()

    // Converts the click point into editor-content coordinates by subtracting the offset before
    // anchoring the balloon.
    val target = Point(e.point.x - translated.x, e.point.y - translated.y)
    val r = RelativePoint(editor.contentComponent, target)
    balloon.show(r, Balloon.Position.above)
  }

  /** Balloon near the click: warning (e.g., permission denied / not found) */
  private fun showWarningBalloon(
    editor: Editor,
    e: MouseEvent,
    @NlsSafe text: String,
    translated: Point?
  ) {
    // The builder takes HTML, so the text is escaped and markup characters in a message show up
    // literally.
    val html = StringUtil.escapeXmlEntities(text)
    val balloon = JBPopupFactory.getInstance()
      .createHtmlTextBalloonBuilder(
        html,
        com.intellij.openapi.ui.MessageType.WARNING,
        null
      )
      .setShowCallout(true)
      .setHideOnAction(true)
      .setHideOnClickOutside(true)
      .setHideOnKeyOutside(true)
      .setFadeoutTime(MESSAGE_POPUP_FADEOUT)
      .createBalloon()
    // A null offset falls back to the raw event point.
    val point = if (translated != null) Point(e.point.x - translated.x, e.point.y - translated.y) else e.point
    val r = RelativePoint(editor.contentComponent, point)
    balloon.show(r, Balloon.Position.above)
  }

  /**
   * Reads only the watched snapshot, with no network call. An object without a namespace counts as
   * a match for any namespace, and the first match in list order wins.
   */
  private fun getConfigMapValue(
    apiModel: KubernetesApiModelInterface,
    name: String,
    namespace: String,
    key: String
  ): String? {
    val watcher = apiModel.getResource(KubernetesEntity.ConfigMap)

    // Current snapshot of the watched ConfigMaps
    val configMaps = watcher.values.value

    // Find the ConfigMap by name (namespace might be null, so we check that too)
    val configMap = configMaps.firstOrNull {
      it.metadata?.name == name && (it.metadata?.namespace ?: namespace) == namespace
    }

    // A missing data map or key returns null, which in `collect` leads to the fetch-on-click
    // handlers.
    return configMap?.data?.get(key)
  }

  // Same pattern for Secrets
  private fun getSecretValue(
    apiModel: KubernetesApiModelInterface,
    name: String,
    namespace: String,
    key: String
  ): String? {
    // Same snapshot lookup and namespace rule as the ConfigMap case, read from the Secrets
    // resource.
    val watcher = apiModel.getResource(
      KubernetesEntity.Secrets
    )
    val secrets = watcher.values.value
    val secret = secrets.firstOrNull {
      it.metadata?.name == name &&
      (it.metadata?.namespace ?: namespace) == namespace
    } ?: return null

    // The key is looked up in the map returned by `getMapView`.
    return secret.getMapView()[key]
  }

  /**
   * The data context supplies the editor and project to the chosen action; the popup offers speed
   * search and opens at the click's screen position.
   */
  private fun createAndShowPopup(
    editor: Editor,
    project: Project,
    actionGroup: DefaultActionGroup,
    e: MouseEvent
  ) {
    val context: DataContext = SimpleDataContext.builder()
      .add(CommonDataKeys.EDITOR, editor)
      .add(CommonDataKeys.PROJECT, project)
      .build()

    val popup = JBPopupFactory.getInstance().createActionGroupPopup(
      null,
      actionGroup,
      context,
      JBPopupFactory.ActionSelectionAid.SPEEDSEARCH,
      false
    )

    popup.showInScreenCoordinates(
      editor.contentComponent,
      e.locationOnScreen
    )
  }

  /**
   * Offers "set current context" when contexts already exist, and "add contexts" when there are
   * none.
   */
  private fun showSetContextOption(editor: Editor, e: MouseEvent) {
    val project = editor.project ?: return

    val actionManager = ActionManager.getInstance()

    val apiModelProvider = KubernetesApiProvider.getInstance(project)

    val contexts = apiModelProvider.existingContexts
    val action = if (contexts.isNotEmpty()) {
      actionManager.getAction("Kubernetes.SetCurrentContext")
    }
    else {
      actionManager.getAction("Kubernetes.AddContexts")
    }

    val actionGroup = DefaultActionGroup(action)
    createAndShowPopup(editor, project, actionGroup, e)
  }

  /**
   * Runs the fetch on `scope` and switches to the EDT only for UI work; an UnknownError result is
   * written to the log with the kind, reference, key and namespace.
   */
  private fun runActionForRef(
    project: Project,
    editor: Editor,
    ref: VariableData,
    mode: ActionMode,
    e: MouseEvent,
    translated: Point
  ) {
    scope.launch {
      when (val result = EnvValueFetcher.fetch(project, ref)) {
        is ValueResult.Ok -> withContext(Dispatchers.EDT) { mode.perform(editor, result.value, e, translated) }
        ValueResult.Forbidden -> withContext(Dispatchers.EDT) { showWarningBalloon(editor, e, KubernetesBundle.message("KubernetesEnvValueInlayProvider.permission.denied"), translated) }
        ValueResult.NotFound -> withContext(Dispatchers.EDT) { showWarningBalloon(editor, e, KubernetesBundle.message("KubernetesEnvValueInlayProvider.value.not.found"), translated) }
        is ValueResult.UnknownError -> LOG.warn("Failed to fetch ${ref.kind} ${ref.refName}:${ref.refKey} in namespace ${ref.namespace}: ${result.message ?: "(no message)"}")
      }
    }
  }

  /**
   * Popup sizes are unscaled pixels and fade-out times are milliseconds; the message fade-out is a
   * `Long` for the balloon builder, while the value popup delay is an `Int` for the Swing timer.
   */
  companion object {
    const val VALUE_POPUP_MAX_WIDTH = 700
    const val VALUE_POPUP_MAX_HEIGHT = 400
    const val VALUE_POPUP_FADEOUT = 5000
    const val MESSAGE_POPUP_FADEOUT: Long = 3000
    private val LOG: Logger = logger<EnvValueInlayCollector>()
  }

}
