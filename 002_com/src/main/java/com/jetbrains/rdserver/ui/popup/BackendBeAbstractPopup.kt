/*
 * Adapts the platform popup so that, without a reflection handler, configuration calls are
 * recorded into BePopupSettings and showing builds a BeAbstractPopup model for the client session
 * instead of laying out a local window. Each show variant picks a position context through
 * trySetContext, where the first context set wins, and then funnels into showSplit. showSplit
 * builds the model and, for non-local sessions, registers it under popupId in the session's
 * activePopups. Removal from that map ends the popup's lifetime, cancels it and runs the final
 * runnable. With a reflection handler, most overrides defer to AbstractPopup, and showSplit also
 * reports the shown model to the handler.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.text
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.editors.textControlId
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

/**
 * Two modes are chosen once at construction: a non-null reflectionHandler keeps the AbstractPopup
 * behaviour, and a null one routes behaviour through settings, popupContentProvider and
 * popupModel.
 */
open class BackendBeAbstractPopup(
  val settings: BePopupSettings,
  popupContentProvider: BePopupContentProvider,
  private val reflectionHandler: BackendBePopupReflectionHandler? = null
) : AbstractPopup() {
  /**
   * Set by showSplit and cleared by dispose; isVisible() also requires a bound model.
   */
  private var isShown = false
  private var isVisible = false
  private var isDisposed = false

  /**
   * Supplies the initial content and the final runnable, and takes part in building the model in
   * showSplit.
   */
  var popupContentProvider: BePopupContentProvider =
    popupContentProvider
  /**
   * Null until showSplit assigns it, and null again after the popup is removed from activePopups;
   * code reading it after showing uses !! or ?.
   */
  private var popupModel: BeAbstractPopup? = null
  /**
   * Unique per instance within the process and starting at 1, because incrementAndGet runs on a
   * counter that starts at 0; it keys activePopups and is the fallback id for getPopupWindow.
   */
  private val popupId = idCounter.incrementAndGet()

  init {
    // Runs before any setter call, so the provider's adjustments can be overwritten by later calls
    // such as setCaption or setMinimumSize.
    this.popupContentProvider.modifySettings(settings)
  }

  private fun isOriginalWithReflection(): Boolean = reflectionHandler != null

  /**
   * The copy in settings is what showSplit iterates to fire beforeShown.
   */
  override fun addListener(listener: JBPopupListener) {
    super.addListener(listener)
    settings.popupListeners.add(listener)
  }

  override fun setAdText(s: String, alignment: Int) {
    if (isOriginalWithReflection()) {
      super.setAdText(s, alignment)
      return
    }
    settings.adText = s
  }

  override fun getTitle(): CaptionPanel {
    if (isOriginalWithReflection()) {
      return super.getTitle()
    }
    // A null or empty title gives a bare CaptionPanel; otherwise a TitlePanel carrying both icons
    // from settings.titleIcon is returned.
    var title: String? = settings.title?.text
    var titleComponent: CaptionPanel = CaptionPanel()
    if (title != null && title.isNotEmpty()) {
      titleComponent = TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive)
      titleComponent.setText(title)
    }
    return titleComponent
  }

  /**
   * In both modes the title is also written to settings.
   */
  override fun setCaption(title: String) {
    if (isOriginalWithReflection()) {
      super.setCaption(title)
    }
    settings.setTitle(title)
  }

  override fun isModalContext(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isModalContext()
    }
    return settings.isModal
  }

  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (isOriginalWithReflection()) {
      super.setFinalRunnable(finalRunnable)
      return
    }
    popupContentProvider.setFinalRunnable(finalRunnable)
  }

  override fun setRequestFocus(requestFocus: Boolean) {
    if (isOriginalWithReflection()) {
      super.setRequestFocus(requestFocus)
    }
    settings.isRequestFocus = requestFocus
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isOriginalWithReflection()) {
      super.setMinimumSize(size)
    }
    settings.minimumSize = size
  }

  override fun setSpeedSearchAlwaysShown() {
    if (isOriginalWithReflection()) {
      super.setSpeedSearchAlwaysShown()
    }
    settings.isSpeedSearchAlwaysShown = true
  }

  override fun setSpeedSearchEmptyText(text: String?) {
    if (isOriginalWithReflection()) {
      super.setSpeedSearchEmptyText(text)
    }
    settings.speedSearchEmptyText = text
  }

  override fun isVisible(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isVisible()
    }
    // Visible only while the model exists and is bound, so this turns false as soon as removal
    // clears popupModel.
    return if (popupModel == null) {
      false
    } else {
      isVisible && popupModel!!.isBound
    }
  }

  override fun isPersistent(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isPersistent()
    }
    // Persistent only when neither cancel flag is set; for example, cancelOnClickOutside = true
    // gives false.
    return !(settings.cancelOnClickOutside || settings.cancelOnOtherWindowOpen)
  }

  override fun showInCenterOf(aComponent: Component) {
    if (isOriginalWithReflection()) {
      super.showInCenterOf(aComponent)
      return
    }
    // A component with no id in ConverterStorage for this session cannot be referenced by the
    // client, so the local AbstractPopup path is used instead.
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session)
    if (componentId == null) super.showInCenterOf(aComponent)
    else {
      // Anchors the component's centre to the popup's top-left corner.
      trySetContext(
        BePopupPositionComponentContext(
          BePopupRelativePoint(
            UIElementId(componentId.toString()),
            BeComponentAnchor.CENTER, BeComponentAnchor.TOP_LEFT
          )
        )
      )
      show(aComponent)
    }
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (isOriginalWithReflection()) {
      super.showUnderneathOf(aComponent)
      return
    }
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session)
    if (componentId == null) super.showUnderneathOf(aComponent, useAlignment)
    else {
      // Anchors the component's bottom-left corner to the popup's top-left corner, so the popup
      // starts directly below it.
      trySetContext(
        BePopupPositionComponentContext(
          BePopupRelativePoint(
            UIElementId(componentId.toString()),
            BeComponentAnchor.BOTTOM_LEFT, BeComponentAnchor.TOP_LEFT
          )
        )
      )
      show(aComponent)
    }
  }

  override fun show(point: RelativePoint) {
    if (isOriginalWithReflection()) {
      super.show(point)
      return
    }
    // The preferred size is used when explicitly set; otherwise the current size is used. The
    // context provider may return null, and then no context is set here.
    val popupContent: Dimension = if (content.isPreferredSizeSet) {
      content.preferredSize
    } else {
      content.size
    }
    BeBackendContextProvider.getPointContext(settings.session, point, popupContent)?.let {
      trySetContext(it)
    }
    show(point.component)
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (isOriginalWithReflection()) {
      super.showInBestPositionFor(dataContext)
      return
    }
    val component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)
    // With no context component, the client is asked to position from the data context, and
    // showSplit receives a null owner.
    if (component == null) {
      trySetContext(BePopupPositionDataContextContext())
      showSplit(component)
      return
    }
    // A component under direct transfer, other than this popup's own content, is placed at the
    // platform's guessed location through show(RelativePoint).
    if (component != content && component.isUnderDirectTransfer()) {
      val point = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)
      show(point)
    } else {
      trySetContext(BePopupPositionDataContextContext())
      showSplit(component)
    }
  }

  override fun showInBestPositionFor(editor: Editor) {
    if (isOriginalWithReflection()) {
      super.showInBestPositionFor(editor)
      return
    }
    // An editor without a text control id returns here and nothing is shown.
    val textId = editor.textControlId ?: return
    val point =
      editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
    // Without an anchor stored on the editor, the client positions against the editor alone.
    // Otherwise the stored visual position is converted to a logical line, column and leansForward
    // value and sent as an anchor.
    if (point == null) {
      trySetContext(
        BePopupPositionEditorContext(
          textId
        )
      )
      show(editor.contentComponent)
    } else {
      val position = editor.visualToLogicalPosition(point)
      trySetContext(
        BePopupPositionEditorAnchorContext(
          BeEditorAnchor(position.line, position.column, position.leansForward),
          textId
        )
      )
      show(editor.contentComponent)
    }
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (isOriginalWithReflection()) {
      super.showInScreenCoordinates(owner, point)
      return
    }
    trySetContext(BePopupPositionScreenPointContext(point.x, point.y))
    show(owner)
  }

  override fun showInFocusCenter() {
    if (isOriginalWithReflection()) {
      super.showInFocusCenter()
      return
    }
    trySetContext(BePopupPositionFocusContext())
    // The owner is whatever the window manager reports as focused in the project, which may be
    // null.
    showSplit(WindowManager.getInstance().getFocusedComponent(project))
  }

  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (isOriginalWithReflection()) {
      super.showImpl(showOptions)
      return
    }
    val options = showOptions.build()
    // A component context is used only when the owner has an id and an owner anchor is given;
    // otherwise the raw screen coordinates from the options are used.
    val anchorComponentId = ConverterStorage.getComponentId(options.owner, settings.session)
    val ownerAnchor = options.ownerAnchor
    if (anchorComponentId != null && ownerAnchor != null) {
      trySetContext(
        BePopupPositionComponentContext(
          BePopupRelativePoint(
            UIElementId(anchorComponentId.toString()),
            ownerAnchor.toBeComponentAnchor(),
            options.popupAnchor.toBeComponentAnchor()
          )
        )
      )
    } else {
      trySetContext(BePopupPositionScreenPointContext(options.screenX, options.screenY))
    }
    show(options.owner)
  }

  /**
   * Open hook: subclasses can intercept every show path that ends here.
   */
  open fun show(owner: Component) {
    showSplit(owner)
  }

  open fun setShowHints(show: Boolean) {

  }

  internal fun showSplit(owner: Component?) {
    // Long.toInt keeps only the low 32 bits; this seed is shared by the decodeString calls in this
    // method.
    val stringSeed = 48193010396518L.toInt()
    // Listeners are notified before the model exists; null entries in the list are skipped.
    for (popupListener in settings.popupListeners) {
      if (popupListener == null) {
        continue
      }
      popupListener.beforeShown(LightweightWindowEvent(this))
    }
    // This nested lifetime is terminated only by the activePopups removal callback below, so
    // subscriptions made with it live until then.
    val lifetime = Lifetime.eternal.createNested()
    val session = settings.session
    // The owner must be stored before getBeModel, which receives the settings.
    settings.owner = owner
    popupModel = settings.getBeModel(lifetime, this, popupContentProvider)
    content.putClientProperty(decodeString(-817614660 - 32738, -817614660 - 29887, stringSeed), true)

    // The modality is captured once and is used both for protocol pumping and for dispatching the
    // removal callback.
    val modalStateForPumping = ModalityState.current()
    if (!session.isLocal) {
      val uiModel = BackendPopupModelHost.getInstance(session).uiModel
      // Only a focusable popup on the controlling session registers a window wrapper. That
      // registration lets getPopupWindow find it by data id, and a CLOSE result disposes it, using
      // the model's dataId when present and popupId otherwise.
      if (settings.focusable && session.isController) {
        ConverterStorage.getInstance(session).storeComponent(
          BackendPopupWindow(ComponentUtil.getWindow(owner)),
          popupModel!!,
          lifetime
        )
        popupModel!!.result.advise(lifetime) { result ->
          if (result == DialogResult.CLOSE) {
            val popupDataId = popupModel!!.dataId.valueOrNull ?: popupId
            getPopupWindow(popupDataId, session)?.dispose()
          }
        }
      }
      Logger.getInstance(BackendBeAbstractPopup::class.java)
        .trace(decodeString(-817614660 - 32733, -817614660 - 31667, stringSeed) + popupId +
          decodeString(-817614660 - 32734, 817614660 + 16304, stringSeed) + session.clientId)
      PermittedModalityProtocolEntities.getInstance()
        .setModalityForPumping(lifetime, popupModel!!, modalStateForPumping)
      // Adding the model to activePopups makes the popup appear for the client; removing it by
      // popupId, for example from dispose, triggers the callback below.
      uiModel.activePopups[popupId] = popupModel!!
      uiModel.activePopups.adviseRemoveItem(lifetime, popupId, modalStateForPumping) {
        val removedSeed = 77590888309016L.toInt()
        Logger.getInstance(BackendBeAbstractPopup::class.java)
          .trace(decodeString(-1990822230 - 47638, -1990822230 - 55485, removedSeed) + popupId +
            decodeString(-1990822230 - 47639, 1990822230 + 37971, removedSeed) + session.clientId)
        // popupModel is cleared before cancel() runs, so cancel does not write CANCEL into a model
        // that is already being torn down.
        setOk(settings.ok)
        popupModel = null
        BackendFeelLuckyUiHelper.getInstance(session)
          .tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
            val markerSeed = 6271636510799L.toInt()
            Logger.getInstance(BackendBeAbstractPopup::class.java)
              .trace(decodeString(984335700 - 65423, 984335700 - 59981, markerSeed) + session.clientId)
            // Terminating first drops every subscription made on this lifetime, including the
            // CLOSE handler, before cancel and the final runnable run.
            lifetime.terminate()
            cancel()
            popupContentProvider.finalRunnable?.run()
          }
      }
    }

    // Only the controlling session runs the AbstractPopup pre-show step.
    if (session.isController) {
      beforeShow()
    }

    when {
      isOriginalWithReflection() -> {
        reflectionHandler?.reflectedPopupWasShown(this, popupModel!!)
      }
    }

    // Signals the client that the popup has loaded and requests the default size; a later setSize
    // or pack fires resize again.
    popupModel!!.loaded.fire(Unit)
    popupModel!!.resize.fire(BeControlSizes.defaultSize)
    UIUtil.markAsShowing(content, true)

    // Marks the content as showing and ties it to the owner, so component-tree lookups from the
    // content can reach the owner even though no local window holds it.
    UIUtil.setFosterParent(content, owner)

    val windows = SwingUtilities.getWindowAncestor(component)
    // When this popup's component sits in a JWindow, its root pane gets a client property pointing
    // back to this popup.
    if (windows is JWindow) {
      (windows as JWindow).rootPane?.putClientProperty(
        decodeString(-817614660 - 32747, 817614660 + 12615, stringSeed), this)
    }

    isShown = true
    isVisible = true
  }

  private fun trySetContext(popupContext: BePopupPositionContext) {
    // The first context wins. For example, showInCenterOf sets a component context and then calls
    // show(aComponent); a context set earlier by a caller is kept, and the component context is
    // dropped.
    if (settings.context == null) {
      settings.context = popupContext
    }
  }

  override fun setSize(size: Dimension) {
    if (isOriginalWithReflection()) {
      super.setSize(size)
    }
    settings.size = size
    // The size is always recorded, but only a Lux content provider pushes it to an existing model.
    // A null settings.size falls back to the default size.
    if (popupContentProvider !is BeLuxPopupContentProvider) return
    popupModel?.let {
      val resize = it.resize ?: return
      val size = settings.size?.toBeControlSize() ?: BeControlSizes.defaultSize
      resize.fire(size)
    }
  }

  private fun Dimension.toBeControlSize(): BeControlSize {
    // Width and height map directly; for example, a 300x200 Dimension gives
    // BeControlSizeCustom(300, 200).
    return BeControlSizeCustom(width, height)
  }

  override fun canShow(): Boolean {
    if (isOriginalWithReflection()) {
      return super.canShow()
    }
    return true
  }

  override fun getContent(): JComponent {
    if (isOriginalWithReflection()) {
      return super.getContent()
    }
    // Content comes from the provider, so content.putClientProperty and markAsShowing in showSplit
    // act on the provider's component.
    return popupContentProvider.initialContent
  }

  override fun showCenteredInCurrentWindow(project: Project) {
    if (isOriginalWithReflection()) {
      super.showCenteredInCurrentWindow(project)
      return
    }
    // The client positions against the project's active window, and the local current window
    // becomes the owner.
    trySetContext(BePopupPositionActiveWindowContext(project.rdProjectId))
    showSplit(getCurrentWindow(project))
  }

  override fun getSize(): Dimension {
    // An explicit size recorded in settings takes precedence over the AbstractPopup size.
    return settings.size ?: super.getSize() ?: popupContentProvider.initialContent.preferredSize
  }

  override fun cancel(e: InputEvent?) {
    // Writing CANCEL lets model subscribers observe the cancellation; after removal popupModel is
    // null, and this step is skipped.
    popupModel?.let {
      it.result?.set(DialogResult.CANCEL)
    }
    // The stacking dispatcher is notified only when an application instance exists.
    if (ApplicationManager.getApplication() != null) {
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }
    super.cancel(e)
  }

  override fun dispose() {
    // A repeated dispose returns immediately, so teardown runs only once.
    if (isDisposed) return
    // The result first becomes CLOSE, which the showSplit handler uses to dispose the registered
    // window. The following cancel(null) then writes CANCEL.
    popupModel?.let {
      it.result?.set(DialogResult.CLOSE)
    }
    cancel(null)
    isDisposed = true
    UIUtil.markAsShowing(content, false)
    isShown = false
    isVisible = false

    val session = settings.session
    // For remote sessions, removal from activePopups triggers the removal callback registered in
    // showSplit.
    if (session.isRemote) {
      if (isDisposed) {
        val uiModel = BackendPopupModelHost.getInstance(session).uiModel
        uiModel.activePopups.remove(popupId)
      }
    }
    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isDisposed()
    }
    return isDisposed
  }

  override fun pack(width: Boolean, height: Boolean) {
    if (isOriginalWithReflection()) {
      super.pack(width, height)
    }
    // Re-packing only asks the client to resize the model to the default size; in reflection mode
    // this runs after AbstractPopup has packed.
    popupModel?.let {
      val resize = it.resize ?: return
      resize.fire(BeControlSizes.defaultSize)
    }
  }

  /**
   * In backend mode no local position is computed, so callers receive (0, 0).
   */
  override fun getBestPositionFor(dataContext: DataContext): Point {
    if (!isOriginalWithReflection()) {
      return Point()
    }
    return super.getBestPositionFor(dataContext)
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    settings.popupListeners.remove(listener)
  }

  override fun isFocused(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isFocused()
    }
    return false
  }

  override fun moveToFitScreen() {
    // In backend mode this does nothing, and the client handles fitting on screen.
    if (isOriginalWithReflection()) {
      return super.moveToFitScreen()
    }
  }

  override fun isNativePopup(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isNativePopup()
    }
    return false
  }

  companion object {
    /**
     * Seven per-character keys cycled by character index modulo 7 while table chunks are unpacked.
     */
    private val STRING_CHUNK_KEYS = intArrayOf(54, 20, 75, 90, 87, 51, 127)
    /**
     * Both tables have 38 slots; ENCODED_STRINGS is filled by the init block, and DECODED_STRINGS
     * caches decodeString results by the same index.
     */
    private val ENCODED_STRINGS = arrayOfNulls<String>(38)
    private val DECODED_STRINGS = arrayOfNulls<String>(38)
    /**
     * 256 entries, indexed by the low byte of an encoded string's first character.
     */
    private val DECODE_KEYS = intArrayOf(
      187, 198, 20, 162, 218, 93, 169, 215, 196, 9, 104, 53, 248, 112, 225, 54,
      52, 139, 36, 96, 204, 180, 86, 77, 245, 202, 244, 88, 121, 78, 183, 114,
      147, 81, 167, 222, 143, 123, 210, 70, 63, 246, 237, 61, 236, 138, 79, 228,
      119, 153, 67, 116, 182, 13, 42, 146, 135, 130, 73, 191, 229, 206, 28, 64,
      5, 65, 30, 47, 25, 132, 89, 55, 103, 14, 152, 148, 102, 172, 238, 160,
      151, 34, 230, 82, 205, 31, 232, 197, 171, 6, 29, 108, 110, 235, 231, 145,
      105, 217, 250, 95, 164, 190, 213, 85, 40, 233, 226, 254, 107, 224, 45, 220,
      109, 87, 241, 23, 168, 201, 12, 158, 163, 216, 207, 4, 68, 212, 60, 189,
      243, 39, 72, 179, 101, 0, 76, 83, 117, 18, 209, 120, 219, 186, 80, 126,
      97, 221, 51, 48, 58, 115, 178, 175, 155, 199, 247, 200, 59, 165, 49, 252,
      22, 94, 129, 92, 253, 185, 37, 133, 74, 66, 27, 69, 157, 173, 192, 43,
      239, 211, 154, 214, 174, 127, 203, 136, 249, 113, 140, 251, 156, 62, 57, 1,
      124, 131, 50, 144, 16, 90, 193, 15, 142, 8, 38, 84, 176, 159, 177, 240,
      208, 128, 26, 99, 41, 122, 137, 170, 106, 44, 166, 255, 227, 10, 98, 91,
      7, 3, 150, 195, 19, 32, 184, 141, 242, 134, 35, 161, 118, 111, 149, 194,
      234, 188, 100, 46, 125, 75, 11, 71, 21, 181, 33, 17, 56, 2, 24, 223
    )

    init {
      // Two blobs of chunks: the first chunk has a fixed length, every later chunk is preceded by its length
      var count = 0
      var blob = ""
      var blobKey = 16
      var chunkLength = 8
      var position = -1
      var secondBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          // Each character is XORed with the blob key combined with STRING_CHUNK_KEYS[i % 7]; for
          // example, index 9 uses entry 2.
          chars[i] = (chars[i].code xor (blobKey xor STRING_CHUNK_KEYS[i % 7])).toChar()
          i++
        } while (i < chars.size)
        // Chunks are stored in reading order, so their position in the table is the index
        // decodeString later computes.
        ENCODED_STRINGS[count++] = String(chars).intern()
        position += chunkLength
        // When more data remains, the character at position gives the next chunk's length.
        if (position < blob.length) {
          chunkLength = blob[position].code
          continue
        }
        if (secondBlob) break
        secondBlob = true
        blob = ""
        blobKey = 125
        chunkLength = 13
        position = -1
      }
    }

    /**
     * Shared by all instances; each new popup takes the next value as its popupId.
     */
    private val idCounter = AtomicInteger()

    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? {
      // Returns null when nothing is registered under that data id or the registered component is
      // not a Window.
      val component = ConverterStorage.getInstance(session).tryGetComponentByDataId(popupId)
      return component as? Window
    }

    // Table strings are stored encoded and decoded once, on first use
    private fun decodeString(indexKey: Int, charKey: Int, seed: Int): String {
      // The index is recovered by XORing out the seed and a constant and keeping 16 bits; for
      // example, if indexKey xor seed equals 0x5dac, the index is 3.
      val index = (indexKey xor seed xor 0x5daf) and 0xffff
      DECODED_STRINGS[index]?.let { return it }
      val chars = ENCODED_STRINGS[index]!!.toCharArray()
      // The first character's low byte selects a table key, which is subtracted from both halves
      // of the seed-mixed charKey.
      val key = DECODE_KEYS[chars[0].code and 0xff]
      val mixed = charKey xor seed
      // The subtraction wraps into 0..255; for example, a low byte of 10 minus a key of 20 gives
      // -10 and then 246.
      var evenKey = (mixed and 0xff) - key
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - key
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys, so each key depends only on characters
      // of its own parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and mixed with the just-decoded character;
          // for example, 0x81 rotates to 0x30, which is then XORed with that character.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Caching by index means the chain runs once per string, and later calls return the stored
      // instance.
      val decoded = String(chars).intern()
      DECODED_STRINGS[index] = decoded
      return decoded
    }
  }
}
