/*
 * Keeps a registry of the adapters that stand for windows showing components, and binds them to
 * the controller connection so their content can be shown remotely. luxifyComponent moves a
 * component out of its Swing parent into a new host dialog or window, leaving a placeholder in its
 * place, and binds the host's adapter. Adapters are entered into two maps, one by numeric id and
 * one by window, through register. attachConnection binds every adapter already registered once a
 * controller connection arrives. UI settings and look-and-feel changes refresh the component trees
 * of all live adapters. A flag lets the welcome frame be held back until that connection is
 * attached.
 */
package com.jetbrains.rdserver.lux.services

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettingsListener
import com.intellij.ide.ui.WindowFocusFrontendService
import com.intellij.idea.AppMode
import com.intellij.openapi.MnemonicHelper
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.application.impl.LaterInvocator
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.impl.view.FontLayoutService
import com.intellij.openapi.util.IconLoader
import com.intellij.openapi.wm.IdeFrame
import com.intellij.openapi.wm.ex.WindowManagerEx
import com.intellij.openapi.wm.impl.IdeFrameImpl
import com.intellij.openapi.wm.impl.welcomeScreen.WelcomeFrame
import com.intellij.ui.components.JBLabel
import com.intellij.util.IJSwingUtilities
import com.intellij.util.application
import com.intellij.util.containers.ContainerUtil
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxWindowRef
import com.jetbrains.rd.platform.codeWithMe.lux.LuxImageCache
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.ui.bindable.showingProperty
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxDialogAdapter
import com.jetbrains.rdserver.lux.adapter.LuxFrameAdapter
import com.jetbrains.rdserver.lux.adapter.LuxPanelAdapter
import com.jetbrains.rdserver.lux.awt.LuxHostPanelDialog
import com.jetbrains.rdserver.lux.awt.LuxHostPanelWindow
import com.jetbrains.rdserver.lux.awt.LuxWindowWithAdapter

import java.awt.Component
import java.awt.Dialog
import java.awt.Frame
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JFrame
import javax.swing.JLabel
import javax.swing.SwingUtilities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Service
class LuxHostService : LifetimedService() {


    private val logger = Logger.getInstance(LuxHostService::class.java)
    /**
     * A second logger used only to record stack traces of call sites, so that tracing for it can
     * be switched on apart from the main logger.
     */
    private val paranoidLogger = Logger.getInstance("${LuxHostService::class.java.name}")

    /**
     * Only sets the flag. The frame is shown later, when attachConnection calls
     * showWelcomeFrameIfPostponed, and only if no project is open by then.
     */
    fun postponeWelcomeFrameShowing() {
        if (logger.isTraceEnabled()) logger.trace("")

        welcomeFramePostponed = true
    }

    fun showWelcomeFrameIfPostponed() {
        if (!welcomeFramePostponed) return
        if (logger.isTraceEnabled()) logger.trace("")

        WelcomeFrame.showIfNoProjectOpened()
    }

    private var welcomeFramePostponed = false


    companion object {
        /**
         * Fails loudly rather than returning null. The message adds the class loader and the
         * current client id to help tell which loader or session was missing the service.
         */
        @JvmStatic
        fun getInstance(): LuxHostService =
            ApplicationManager.getApplication().getService(LuxHostService::class.java) ?: kotlin.run {
                throw RuntimeException("" + LuxHostService::class.java.name + "" + LuxHostService::class.java.classLoader + "" + ClientId.currentOrNull + ")")
            }
    }

    /**
     * The service lifetime. The message bus subscriptions and the image cache coroutines in init
     * are scoped to it.
     */
    val lifetime get() = serviceLifetime

    /**
     * Both maps are filled only through register. The window map backs getAdapterByWindow and
     * wrapWindowToLxRef.
     */
    private val adapters = HashMap<Int, LuxComponentAdapter>()
    private val windowToAdapter = HashMap<Window, LuxComponentAdapter>()

    /**
     * Increments after each use, so ids start at 0. The first register call returns 0 and the
     * second returns 1.
     */
    private var componentCounter = 0

    private val imageCache = LuxImageCache.Backend()

    /**
     * A weak set, so marking a window as ignored does not keep it from being collected once it is
     * gone.
     */
    private val ignoredWindows: MutableSet<Window> = ContainerUtil.createWeakSet()

    init {
        // On a remote dev host, the font layout service is wrapped and all editors are refreshed.
        // The refresh runs later with any modality so that it is not held back by an open modal
        // dialog.
        if (AppMode.isRemoteDevHost()) {
            FontLayoutService.setInstanceInternal(LuxFontLayoutService(FontLayoutService.getInstance()))
            val editorFactory = EditorFactory.getInstance()
            application.invokeLater(Runnable { editorFactory.refreshAllEditors() }, ModalityState.any())
        }

        if (logger.isTraceEnabled()) logger.trace("")

        ApplicationManager.getApplication().messageBus.subscribe(lifetime, UISettingsListener.TOPIC, UISettingsListener { updateUIForLuxComponents() })
        ApplicationManager.getApplication().messageBus.subscribe(lifetime, LafManagerListener.TOPIC, LafManagerListener { updateUIForLuxComponents() })

        // Icon URLs for images dropped from the cache are unregistered on the EDT. This work is
        // launched in the service lifetime's scope, so it stops once the service lifetime ends.
        imageCache.onItemsRemoved { items ->
            lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                if (logger.isTraceEnabled()) logger.trace("$items")

                for (item in items) {
                    IconLoader.removeIconUrl(item)
                }
            }
        }
    }

    /**
     * Non-controller connections are logged as errors and ignored. For a controller, adapters
     * registered before it arrived are bound now, each still filtered by shouldBindAdapter.
     */
    internal fun attachConnection(connection: LuxHostConnection) {
        if (!connection.isControllerConnection()) {
            logger.error("")
            return
        }

        showWelcomeFrameIfPostponed()

        if (logger.isTraceEnabled()) logger.trace("$connection")

        for (adapter in adapters.values) {
            bindIfPossible(adapter)
        }
    }

    /**
     * Does nothing until a controller exists. Otherwise it refreshes the component tree under the
     * controller's client id.
     */
    private fun updateUIForLuxComponents() {
        val controllerInstance = LuxHostConnection.controllerInstance
        if (controllerInstance == null) {
            if (logger.isTraceEnabled()) logger.trace("")

            return
        }

        if (logger.isTraceEnabled()) logger.trace("")

        ClientId.withExplicitClientId(controllerInstance.session.clientId) {
            // iterate over a snapshot of the adapters
            val list = adapters.values.toList()
            for (adapter in list) {
                // Adapters whose lifetime has ended are skipped.
                if (adapter.lifetime.isAlive) {
                    IJSwingUtilities.updateComponentTreeUI(adapter.window)
                }
            }
        }
    }

    /**
     * Decides binding for both attachConnection and luxifyComponent. IDE frames and windows passed
     * to doNotLuxifyWindow are never bound.
     */
    private fun shouldBindAdapter(adapter: LuxComponentAdapter): Boolean {
        // main frames are never bound
        val window = adapter.window
        if (adapter.window is IdeFrameImpl) return false
        // check if this precise window was ignored
        if (window in ignoredWindows) return false

        return true
    }

    fun doNotLuxifyWindow(window: Window) {
        if (logger.isTraceEnabled()) logger.trace("$window")
        ignoredWindows.add(window)
    }

    /**
     * @param fosterParent foster parent of the host window; the component's parent is used when null
     */
    fun luxifyComponent(
        lifetime: Lifetime,
        component: Component,
        fosterParent: Component? = null,
        explicitOwner: Window? = null,
        trackVisibility: Boolean = false,
        useDialogHost: Boolean = true,
        layoutSource: LuxLayoutSource = LuxLayoutSource.Frontend,
    ): LuxPanelAdapter {
        // A dead lifetime is only logged; the host window is still created.
        if (!lifetime.isAlive) {
            logger.error("")
        }

        if (logger.isTraceEnabled()) logger.trace("$component")
        if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())


        val parent = component.parent
        // Only a component that already has a parent gets a placeholder. That placeholder is what
        // visibility tracking follows below.
        val toTrackVisibility = if (parent != null) substituteComponent(lifetime, component) else null

        MnemonicHelper.init(component)

        // The host window is owned by the explicit owner, the component's window or the topmost modal dialog

        val currentWindow = parent?.let { SwingUtilities.windowForComponent(it) }
        // The component must not already sit inside a host window, or hosts would nest.
        logger.assertTrue(currentWindow !is LuxWindowWithAdapter, "")

        // For example, with no explicit owner and no parent, the last modal Dialog from the modal
        // entity stack becomes the owner.
        val ownerWindow = explicitOwner ?: currentWindow
            ?: LaterInvocator.getCurrentModalEntities().filterIsInstance<Dialog>().lastOrNull()

        val hostWindow =
            if (useDialogHost) {
                // only a frame or a dialog can own the host dialog
                val dialogOwner = ownerWindow?.let { it as? Frame ?: it as? Dialog } ?: fallbackParentWindow()
                LuxHostPanelDialog(lifetime, dialogOwner, component, parent, layoutSource)
            } else {
                LuxHostPanelWindow(lifetime, ownerWindow ?: fallbackParentWindow(), component, parent, layoutSource)
            }

        if (logger.isTraceEnabled()) logger.trace("" + hostWindow + "" + explicitOwner + "" + hostWindow.parent)


        // If no controller is connected yet this only logs, and attachConnection binds the adapter
        // later.
        bindIfPossible((hostWindow as LuxWindowWithAdapter).adapter)

        UIUtil.setFosterParent(hostWindow, fosterParent ?: parent)

        // The foster parent is cleared before dispose so the host does not keep pointing at the
        // original parent.
        lifetime.onTerminationIfAlive {
            if (logger.isTraceEnabled()) logger.trace("" + hostWindow + "" + component)

            UIUtil.setFosterParent(hostWindow, null)
            hostWindow.dispose()

            // a component without an original parent is detached from the disposed host window
            if (parent == null && SwingUtilities.isDescendingFrom(component, hostWindow)) {
                component.parent.remove(component)
            }
        }

        // show or hide the host window content with the placeholder
        if (trackVisibility && toTrackVisibility != null) {
            // The host content is hidden whenever the placeholder stops showing, for example when
            // its tab is switched away.
            toTrackVisibility.showingProperty().advise(lifetime) {
                if (logger.isTraceEnabled()) logger.trace("" + component + "" + (if (!it) "" else "") + "")
                hostWindow.contentPane.isVisible = it
            }
        }

        return hostWindow.adapter
    }

    /**
     * Can return null when no frame is visible.
     */
    private fun fallbackParentWindow(): JFrame? = WindowManagerEx.getInstanceEx().findVisibleFrame()

    /**
     * The swap is tied to the lifetime. On start the component is replaced by the placeholder, and
     * on termination it is restored under the local client id.
     */
    private fun substituteComponent(lifetime: Lifetime, component: Component): Component {
        val placeholder = generatePlaceholder(component)
        val parent = component.parent

        lifetime.bracketIfAlive({
            if (logger.isTraceEnabled()) logger.trace("$component")
            (component as? JComponent)?.putClientProperty("", true)
            placeholder.putClientProperty("", true)

            parent.remove(component)
            parent.add(placeholder)
        }, {
            ClientId.withExplicitClientId(ClientId.localId) {
                if (logger.isTraceEnabled()) logger.trace("$component")
                // migrate back component
                component.parent?.remove(component)

                // If the placeholder has since been moved elsewhere, the component is not put
                // back, so the original parent is left as it now is.
                if (placeholder.parent == parent) {
                    parent.remove(placeholder)
                    parent.add(component)
                }
                (component as? JComponent)?.putClientProperty("", null)
                placeholder.putClientProperty("", null)
            }
        })


        return placeholder
    }

    /**
     * The placeholder copies the component's bounds and background so the parent keeps the same
     * space and color.
     */
    private fun generatePlaceholder(component: Component): JComponent {
        val placeholder = JBLabel(SplitBackendBundle.message("")).apply {
            horizontalAlignment = JLabel.CENTER
        }.let {
            JBUI.Panels.simplePanel(it)
        }.apply {
            bounds = component.bounds
            background = component.background
        }

        return placeholder
    }

    /**
     * The id is unique for this service. Both map entries are added with addUnique under the given
     * lifetime.
     */
    fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
        val id = componentCounter++

        adapters.addUnique(lifetime, id, adapter)
        windowToAdapter.addUnique(lifetime, adapter.window, adapter)

        return id
    }

    /**
     * Returns silently when the adapter is excluded. Without a controller it only logs the miss.
     */
    fun bindIfPossible(adapter: LuxComponentAdapter) {
        if (shouldBindAdapter(adapter)) {
            val controllerInstance = LuxHostConnection.controllerInstance
            if (controllerInstance == null) {
                if (logger.isTraceEnabled()) logger.trace("" + adapter + "")
                if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

                return
            }

            adapter.bindTo(controllerInstance)
        }
    }

    /**
     * The first frame adapter whose window is the IDE frame. HashMap order decides which one if
     * there are several.
     */
    val mainWindow: LuxFrameAdapter?
        get() = adapters.values.filterIsInstance<LuxFrameAdapter>().filter { it.window is IdeFrameImpl }.firstOrNull()

    fun getAdapterByWindow(window: Window?): LuxComponentAdapter? {
        return windowToAdapter[window]
    }

    /**
     * While the frontend has focus, any window, even null, maps to a non-Lux ref. Otherwise null
     * maps to null, IDE frames to the frame ref, and other frames to a non-Lux ref. A registered
     * adapter's window maps to its luxId.
     */
    fun wrapWindowToLxRef(window: Window?): LxWindowRef? {
        val adapter = windowToAdapter[window]
        if (WindowFocusFrontendService.getInstance().isFrontendFocused) {
            return LxNonLuxWindowRef()
        }
        return when {
            window == null -> null
            window is IdeFrame -> LxIdeFrameRef()
            window is Frame -> LxNonLuxWindowRef()
            adapter != null -> LxLuxWindowRef(adapter.luxId)
            else -> LxNonLuxWindowRef()
        }
    }

    fun getAdapter(id: Int): LuxComponentAdapter? {
        return adapters[id]
    }

    fun getImageCache(): LuxImageCache.Backend {
        return imageCache
    }

    /**
     * The first modal dialog adapter in HashMap order. With several modal dialogs, which one is
     * returned is not fixed.
     */
    val currentModalWindow: LuxDialogAdapter?
        get() = adapters.values.filterIsInstance<LuxDialogAdapter>().filter { it.isModal }.firstOrNull()
}
