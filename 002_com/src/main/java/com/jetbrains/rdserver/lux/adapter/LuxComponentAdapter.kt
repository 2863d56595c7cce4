/*
 * Mirrors an AWT window onto a remote LxPanel model in both directions. Model position, size,
 * visibility, graphics configuration and input events are applied to the window, and the window's
 * position, size and visibility are written back to the model. A shared reenterLock flag stops an
 * update that came from one side from being echoed back to it. Drawing needs bindTo to attach a
 * LuxGraphicsAdapter from a host connection first; until then graphics and image requests get a
 * throwaway 1x1 buffer. The binding lives on a lifetime that ends with either the adapter or the
 * connection, and ending the adapter's own lifetime runs dispose.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.fromLxInt
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.UnattendedHostEventHelper
import com.jetbrains.rdserver.lux.util.fromModel
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Point
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.beans.PropertyChangeListener
import java.util.function.Consumer
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import sun.awt.AWTAccessor

abstract class LuxComponentAdapter(
  outerLifetime: Lifetime,
  protected val model: LxPanel,
  val window: Window
) {
  companion object {
    /**
     * Shared by all adapters and incremented by addLocalComponent, so local component ids handed
     * out by different adapters don't repeat within the process.
     */
    private var localComponentCounter = 0
  }


  protected val logger: Logger = Logger.getInstance(LuxComponentAdapter::class.java)
  protected val paranoidLogger: Logger = Logger.getInstance("${LuxComponentAdapter::class.java.name}")

  /**
   * Falls back to the window itself when the window has no root pane, so size checks and
   * preferred-size updates still have a target.
   */
  protected val contentPane: Container
    get() = (window as? RootPaneContainer)?.contentPane ?: window

  /**
   * Set between notifyLayoutStarts and notifyLayoutFinish; while true, repaint does nothing and
   * runOrQueueAfterLayout queues into afterLayoutActions.
   */
  private var isInLayout = false
  private val afterLayoutActions = ArrayList<() -> Unit>()

  // guards against re-entrant updates between the window and the model
  private var reenterLock = false

  /**
   * Every model subscription and the host registration hang off this lifetime, so terminating it
   * detaches the adapter from the model.
   */
  val lifetime: LifetimeDefinition = outerLifetime.createNested()
  val disposable : Disposable = lifetime.createNestedDisposable()
  /**
   * Non-null only after bindTo; its termination is what actually unbinds.
   */
  private var bindingLifetime : LifetimeDefinition? = null

  /**
   * Registered for the adapter's lifetime; the id also appears in toString.
   */
  val luxId : Int = LuxHostService.getInstance().register(lifetime, this)
  private var graphicsAdapter: LuxGraphicsAdapter? = null
  /**
   * True from the moment bindTo's bracket opens until the binding lifetime terminates and the
   * close step clears graphicsAdapter.
   */
  val isBound get() = graphicsAdapter != null

  /**
   * Kept so that a later drag event can be converted with the press that started it.
   */
  private var lastMousePressedEvent: MouseEvent? = null
  val session: ClientAppSession? get() = graphicsAdapter?.connection?.session

  init {
    logger.trace { "$this" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    // Ending the lifetime from outside still restores focus, because dispose runs on termination.
    lifetime.onTermination { dispose() }
    model.position.advise(lifetime) {
      logger.trace { "$it${model.location}" }
      receivePosition(it.fromLxInt())
    }
    model.size.advise(lifetime) {
      logger.trace { "$it${model.location}" }
      receiveSize(it.width, it.height)
    }
    model.events.advise(lifetime) {
      logger.trace { "$it${model.location}" }
      receiveEvent(it)
    }
    model.visible.advise(lifetime) {
      logger.trace { "$it${model.location}" }
      receiveVisibilityChange(it)
    }
    model.graphicsConfiguration.advise(lifetime) {
      val gc = it.fromModel() as GraphicsConfiguration
      setGraphicsConfiguration(gc)
    }
    // The client can ask for a repaint directly; it is still ignored while unbound or in layout,
    // as repaint checks both.
    model.requestRepaint.set {
      logger.trace { "" }
      repaint()
    }
    trackInputLocation()
  }

  /**
   * Returns at once while reenterLock is held, which is the case when setVisible is itself writing
   * model.visible, so the model's echo doesn't touch the window again.
   */
  private fun receiveVisibilityChange(v:Boolean) {
    if (reenterLock) return
    reenterLock = true
    try {
      window.isVisible = v
      if (v && isBound) {
        window.repaint()
      }
    } finally {
      reenterLock = false
    }
  }

  /**
   * Hook for subclasses: returning true marks the key event as unhandled so receiveEvent forwards
   * it to model.unprocessedKeyEvents; the default runs the action and reports it handled.
   */
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  /**
   * Needs a session, which exists only while bound; events that arrive unbound are logged as
   * errors and dropped.
   */
  private fun receiveEvent(event: LxEvent) {
    val session = session
    if (session == null) {
      logger.error("$event$this")
      return
    }

    val unprocessedKeyEvent = runWithKeyEventCatching {
      val mouseDragged = (event as? LxMouseEvent)?.type == LxMouseEventType.Dragged
      // Dispatch runs under the session's ClientId; for a drag the last recorded press is handed
      // to the converter, for any other event null.
      val awtEvent = ClientId.withClientId(session.clientId) {
        UnattendedHostEventHelper.convertAndDispatchLxEvent(session, event, window, if (mouseDragged) lastMousePressedEvent else null)
      }
      // Only presses are remembered, so a drag after a release still refers to the most recent
      // press.
      if (awtEvent?.id == MouseEvent.MOUSE_PRESSED) {
        lastMousePressedEvent = awtEvent as MouseEvent
      }
    }

    if (unprocessedKeyEvent && event is LxKeyEvent) {
      model.unprocessedKeyEvents.fire(event)
    }
  }

  private fun receivePosition(p:Point) {
    // Skips the move when the window is showing and already at p; a hidden window is always moved,
    // since its reported location may be stale.
    if (window.isShowing && window.location == p) return
    if (reenterLock) return
    reenterLock = true
    try {
      window.setLocation(p)

      if (window.isShowing) {
        // The move event goes through IdeEventQueue and the window is repainted only while
        // showing.
        IdeEventQueue.getInstance().dispatchEvent(ComponentEvent(window, ComponentEvent.COMPONENT_MOVED))
        window.repaint()
      }
    } finally {
      reenterLock = false
    }
  }

  /**
   * Non-positive sizes are ignored (a 0x300 model size changes nothing), as is a size equal to the
   * content pane's current size; otherwise content pane and window get the same preferred size
   * before resizing and validating.
   */
  protected open fun receiveSize(width:Int, height:Int) {
    val sz = Dimension(width, height)
    if (width <= 0 || height <= 0) return
    if (contentPane.size == sz) return
    if (reenterLock) return
    reenterLock = true
    try {
      contentPane.preferredSize = sz
      window.preferredSize = sz
      window.size = sz
      window.validate()
      window.repaint()
    } finally {
      reenterLock = false
    }
  }

  fun sendPositionToClientIfNeeded() {
    if (reenterLock) return
    reenterLock = true
    try {
      // Returning inside try still releases the lock through finally; the lock makes
      // receivePosition ignore the model's echo of this set.
      if (!window.isShowing) return
      val current = window.location.toLx()
      logger.trace { "${model.position.valueOrNull}$current${model.location}" }
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
      model.position.set(current)
    } finally {
      reenterLock = false
    }
  }

  /**
   * initialSize, when given, replaces the content pane size; the result is sent as
   * model.preferredSize but compared against model.size. Example: model.size 800x600 and actual
   * 800x600 sends nothing, model.size null always sends.
   */
  open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
    if (reenterLock) return
    reenterLock = true
    try {
      val modelSize = model.size.valueOrNull
      val actualSize = initialSize ?: contentPane.size
      val sizeChanged = modelSize?.let { (it.width != actualSize.width || it.height != actualSize.height) } ?: true

      if (!sizeChanged) return

      if (window.isShowing) {
        window.revalidate()
      }
      logger.trace { "${model.preferredSize.valueOrNull}${actualSize.toLx()}${model.location}" }
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
      model.preferredSize.set(actualSize.toLx())
    } finally {
      reenterLock = false
    }
  }

  fun bindTo(connection: LuxHostConnection) {
    logger.trace { "$this$connection" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    // A second bindTo while bound only warns; unbind must come first.
    if (isBound) {
      logger.warn("")
      return
    }

    // A window that is already showing publishes its geometry before drawing begins; here the
    // whole window size is used rather than the content pane's.
    if (window.isShowing) {
      sendPositionToClientIfNeeded()
      sendSizeToClientIfNeeded(window.size)
    }

    // The intersected lifetime ends when either the adapter or the connection ends, and the close
    // step of the bracket then disposes the graphics adapter and resets both binding fields.
    val lifetime = LifetimeDefinition(lifetime.intersect(connection.lifetime))
    lifetime.bracketIfAlive({
      val adapter = connection.bindAdapter(lifetime, this, model)
      graphicsAdapter = adapter

      LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(lifetime, this)
    },{
      graphicsAdapter?.dispose()
      graphicsAdapter = null
      bindingLifetime = null
    })
    bindingLifetime = lifetime

    // Runs after the bracket so setGraphicsConfiguration finds a graphics adapter; otherwise it
    // would return early.
    guessInitialGraphicsConfiguration()
    repaint()
  }

  /**
   * A 1x1 RGB image in the window's configuration, created fresh on every call as the unbound
   * fallback.
   */
  private fun createMockBuffer(): BufferedImage = ImageUtil.createImage(graphicsConfiguration, 1, 1, BufferedImage.TYPE_INT_RGB)

  fun unbind() {
    logger.trace { "$this" }
    if (!isBound) {
      logger.warn("")
      return
    }

    // Termination runs bindTo's close step, which is what clears isBound.
    bindingLifetime?.terminate()
  }
  val imageProxy: Image
    get() = graphicsAdapter?.backBuffer ?: createMockBuffer()
  val graphicsConfiguration get() = window.graphicsConfiguration


  val colorModel: ColorModel get() = window.graphicsConfiguration.colorModel

  val graphics: Graphics2D
    get() = graphicsAdapter?.createGraphics() ?: createMockBuffer().createGraphics()


  /**
   * The getters and setters below forward to the graphics adapter; while unbound they return null
   * or do nothing.
   */
  fun getFontMetrics(font: Font): FontMetrics? {
    return graphicsAdapter?.getFontMetrics(font)
  }

  fun setForeground(c: Color) {
    graphicsAdapter?.setColor(c)
  }

  fun setBackground(c: Color) {
    graphicsAdapter?.setBackground(c)
  }

  fun setFont(f:Font) {
    graphicsAdapter?.setFont(f)
  }

  fun dispose() {
    logger.trace { "$this" }
    lifetime.terminate()
    restoreFocus()
  }

  /**
   * Requests default focus only when the window owns focus or the current focus owner has the
   * window on its path to root; with no focus owner and an unfocused window it leaves focus alone.
   */
  private fun restoreFocus() {
    val focusManager = IdeFocusManager.getGlobalInstance()
    if (!window.isFocusOwner) {
      val focusOwner = focusManager.focusOwner
      if (focusOwner != null) {
        var contains = false
        focusOwner.pathToRoot()?.forEach {
          if (it == this.window) {
            contains = true
          }
        }
        if (!contains) return
      }
      else return
    }
    focusManager.requestDefaultFocus(false)
  }


  private fun guessInitialGraphicsConfiguration() {
    val bounds = window.bounds
    // getLocationOnScreen returns window.location, so the lookup uses the window's bounds at its
    // plain location.
    bounds.location = getLocationOnScreen()

    val env = IdeGraphicsEnvironment.getInstance()
    val gcNew = env.findGraphicsConfigurationFor(bounds)
    setGraphicsConfiguration(gcNew)
  }


  /**
   * Requires a bound adapter and a non-null configuration. Only a LuxGraphicsConfiguration
   * differing from the window's is applied; any other kind is treated as already current. The
   * configuration is set on the window through AWTAccessor and on the graphics adapter, and then
   * both are repainted.
   */
  fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
    val adapter = graphicsAdapter ?: return false
    if (gc == null) return false

    val itsAlreadySame = when (gc) {
      is LuxGraphicsConfiguration -> gc == window.graphicsConfiguration
      else -> true
    }
    if (itsAlreadySame) return false

    logger.trace { "$this$gc" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)
    adapter.setGraphicsConfiguration(gc)

    if (window.isVisible) {
      window.repaint()
    }
    repaint()
    return false
  }

  fun setVisible(v: Boolean) {
    // Showing an unbound adapter first asks the host service to bind it, so the repaint at the end
    // has somewhere to draw.
    if (v && !isBound) {
      LuxHostService.getInstance().bindIfPossible(this)
    }

    // Returns early only when both the window and the model already hold v; a model without a
    // value counts as false.
    if (window.isVisible == v && model.visible.valueOrDefault(false) == v) return

    logger.trace { "${model.visible.valueOrNull}$v${model.location}" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    window.isVisible = v

    // When the lock is already held, this call is nested inside an incoming update and the model
    // isn't written.
    if (!reenterLock) {
      reenterLock = true
      try {
        model.visible.set(v)
      } finally {
        reenterLock = false
      }
    }

    if (v) {
      repaint()
    }
  }

  fun requestFocus(lightweightChild: Component, temporary: Boolean, focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean {
    val kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    val currentFocusOwner = kfm.focusOwner

    // Already focused child reports success without going through the peer.
    if (currentFocusOwner == lightweightChild) {
      return true
    }

    return IdeKeyboardFocusManagerPeer.deliverFocus(currentFocusOwner, lightweightChild, window, temporary, focusedWindowChangeAllowed, time, cause);
  }


  fun flush() {
    graphicsAdapter?.flush()
  }

  /**
   * Paints the whole window into a new graphics from the adapter, then flushes so the collected
   * drawing is sent.
   */
  fun repaint() {
    if (isInLayout) return
    if (!isBound) return
    paint(graphicsAdapter?.createGraphics())
    graphicsAdapter?.flush()
  }

  fun updateCursor() {
    val mouseClick = IdeMouseInfoPeer.getComponentUnderCursor()
    // Uses the cursor of the component under the mouse, or the default cursor when that isn't a
    // Component.
    val cursor = (mouseClick as? Component)?.getCursor() ?: Cursor.getDefaultCursor();
    model.cursor.set(cursor.toLx())
  }

  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }

  fun getLocationOnScreen() = window.location

  /**
   * Reports the window's current size as its minimum.
   */
  fun getMinimumSize() = window.size

  fun notifyLayoutStarts() {
    isInLayout = true
  }

  fun notifyLayoutFinish() {
    // The flag is cleared before running the queue, so a queued action calling
    // runOrQueueAfterLayout runs at once instead of adding to the list being iterated; actions run
    // in insertion order.
    isInLayout = false
    afterLayoutActions.forEach {
      it()
    }
    afterLayoutActions.clear()
    if (window.isVisible) {
      window.repaint()
    }
  }

  fun runOrQueueAfterLayout(runnable: ()->Unit) {
    if (!isInLayout) {
      runnable()
    }
    else {
      afterLayoutActions.add(runnable)
    }
  }


  /**
   * The id comes from the shared counter and the entry stays in model.localComponents only for the
   * given lifetime.
   */
  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent) : LxLocalComponentId {
    val id = LxLocalComponentId(localComponentCounter++)
    model.localComponents.addUnique(lifetime, id, localComponentModel)

    if (logger.isTraceEnabled) {
      logger.trace("${localComponentModel.javaClass.name}$id$this")
    }

    return id
  }


  private fun trackInputLocation() {
    trackFocusedComponentInWindow(window, lifetime) {
    }
  }

  /**
   * On any focus manager property change it reports the focus owner when it lies inside window,
   * else null; on termination it removes the listener and reports null once more.
   */
  private fun trackFocusedComponentInWindow(window: Window, lifetime: Lifetime, listener: Consumer<Component?>) {
    val kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager()

    val kfmListener = PropertyChangeListener {
      val focusOwner = kfm.focusOwner
      listener.accept(if (focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, window)) focusOwner else null)
    }

    lifetime.bracketIfAlive({
      kfm.addPropertyChangeListener(kfmListener)
    }, {
      kfm.removePropertyChangeListener(kfmListener)
      listener.accept(null)
    })
  }


  /**
   * Zero while unbound; clearDrawOperations likewise does nothing then.
   */
  fun drawOperationsCollected(): Int = graphicsAdapter?.drawOperationsCollected() ?: 0


  fun clearDrawOperations() = graphicsAdapter?.clear()


  /**
   * Built from the adapter's class name, luxId and the window's class name, and used by the trace
   * messages above.
   */
  override fun toString(): String {
    val luxControl = if (isBound) { "" } else { "" }
    val controlFree = ""
    val windowFree = window.javaClass.simpleName
    return "${javaClass.simpleName}$luxControl$controlFree${luxId}${windowFree}"
  }
}
