/*
 * Shows a settings page whose UI is supplied by the remote side. createComponent returns a loading
 * panel and registers a ConfigurableModel in the remote settings session. requestContent and
 * requestTopComponent then ask through that model for components and install the views they
 * receive. createComponent must run first, because the request methods, isModified, apply and
 * reset all work through its model, and every subscription is bound to one nested lifetime that
 * disposeUIResources terminates. Received views sit in a shared per-project cache, and a view is
 * dropped and its remote counterpart released only when it is neither cached nor shown.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

/**
 * Settings page whose content and top component are provided by the remote side.
 */
open class ThinClientRemoteConfigurable(
    private val settingsSession: RemoteSettingsSession,
    private val session: ClientAppSession,
    private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable, Weighted, Configurable.TopComponentProvider, Configurable.VariableProjectAppLevel, ConfigurableProjectProvider, ConfigurableMarkerProvider, Configurable.NoScroll, Configurable.NoMargin,
    Configurable.ClassCastChecker, SearchableConfigurable, RemoteConfigurableMarker {

    // Swing component lifetime to control listeners that are bound to it
    private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()


    /**
     * Created by createComponent. Before that it is null, so isModified returns false, apply and
     * reset do nothing, and both request methods throw.
     */
    private var myConfigurableModel: ConfigurableModel? = null

    // Every time content is received it is set to the loading panel.
    private var myLoadingPanel: JBLoadingPanel? = null
    // Currently loaded content.
    internal var myLoadingPanelContent: JComponent? = null
    // Whether the loading panel is currently shown.
    internal var isLoadingPanelVisible = false


    // Top component on the swing side (the one that is added into the top component panel)
    internal var myTopComponent: JComponent? = null

    /**
     * Built only when the remote info marks this page as a top-component provider. Otherwise it is
     * null, and both getCenterComponent and a received top component throw.
     */
    private val myTopComponentPanel by lazy {
        if (isAvailable()) JPanel(BorderLayout()) else null
    }
    /**
     * Set by an ancestor listener. While it is true, disposeTopComponentIfPossible keeps the top
     * component in place.
     */
    private var isTopComponentPanelVisible = false


    /**
     * Set by getCenterComponent. Linking to the remote side needs both this and
     * remoteTopComponentControllerModel.
     */
    private var localTopComponentController: Configurable.TopComponentController? = null

    private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
    /**
     * Stops the remote controller model from being advised twice. It is cleared when the top
     * component is released or the lifetime ends, so a later link can happen again.
     */
    private var isRemoteTopComponentControllerLinked = false

    /**
     * When set, these replace the ids from configurableInfo in getId and getParentId.
     */
    private var overriddenId: String? = null
    private var overriddenParentId: String? = null

    /**
     * Shared per-project cache obtained at construction. While a view is in it, both
     * dispose…IfPossible methods leave that view alone.
     */
    internal val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(getProject())


    init {
        // When the lifetime ends, both views are removed from the shared cache so it stops holding
        // them, and the link flag is cleared.
        mySwingComponentLifetimeDefinition.lifetime.onTermination {
            LOG.trace("${getId()}")

            myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
            myTopComponent?.let { directTransferComponentsCache.remove(it) }

            isRemoteTopComponentControllerLinked = false
        }
    }

    fun overrideId(newId: String) {
        overriddenId = newId
    }

    fun overrideParentId(newParentId: String) {
        overriddenParentId = newParentId
    }

    override fun getId(): String {
        return overriddenId ?: configurableInfo.id
    }

    override fun createComponent(): JComponent? {
        // Allows the protocol to be pumped under the current modality, so remote responses can be
        // handled while the settings dialog is open.
        IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()
        val loadingPanel = JBLoadingPanel(
            BorderLayout(),
            mySwingComponentLifetime.createNestedDisposable()
        ).apply {
            name = ""

            myLoadingPanel = this
            // The loading indicator stays until setLoadedContent stops it when remote content
            // arrives.
            startLoading()

            // Keeps isLoadingPanelVisible in step with the panel's hierarchy.
            // disposeContentComponentIfPossible refuses to remove content while the flag is true.
            addAncestorListener(object : AncestorListener {

                override fun ancestorAdded(event: AncestorEvent) {
                    isLoadingPanelVisible = true
                }

                override fun ancestorRemoved(event: AncestorEvent) {
                    isLoadingPanelVisible = false
                }

                override fun ancestorMoved(event: AncestorEvent) {}
            })
        }

        if (isAvailable()) {
            myTopComponentPanel?.addAncestorListener(object : AncestorListenerAdapter() {
                override fun ancestorAdded(event: AncestorEvent) {
                    isTopComponentPanelVisible = true
                }

                override fun ancestorRemoved(event: AncestorEvent) {
                    isTopComponentPanelVisible = false
                }
            })
        }

        // The model is keyed by the original configurableInfo.id, even when an overridden id is in
        // effect.
        val model = ConfigurableModel(configurableInfo.id)
        // Any change of the remote modification state asks the settings editor to refresh
        model.isModified.advise(mySwingComponentLifetime) {
            ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this)
        }
        myConfigurableModel = model
        // Registering against the lifetime keeps the model in the session map until
        // disposeUIResources terminates that lifetime.
        settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, model)

        return loadingPanel
    }

    private val mySwingComponentLifetime get() = mySwingComponentLifetimeDefinition.lifetime

    /**
     * Requests content only when no content component is currently set. Once
     * disposeContentComponentIfPossible clears it, the next call asks again. Throws if
     * createComponent has not run.
     */
    internal fun requestContent() {
        val configurableModel = myConfigurableModel ?: throw IllegalStateException()

        if (configurableModel.contentComponent.value == null) {
            val component = ConfigurableComponent()
            // The subscription is made before the component is set on the model below, so the
            // first content value is not missed. Only that first value is handled.
            component.content.adviseOnce(mySwingComponentLifetime) { contentModel ->
                val view = when (contentModel) {
                    is BeControlConfigurableComponentContent -> contentModel.beControl.getView(mySwingComponentLifetime)
                    is EmptyConfigurableComponentContent -> createDefaultContent()
                    else -> throw IllegalStateException("${contentModel.javaClass}")
                }

                LOG.trace("${getId()}")
                // The view goes to the front of the shared cache, with a callback that tries to
                // dispose this content when the cache invokes it.
                directTransferComponentsCache.putAsFirst(view) { disposeContentComponentIfPossible() }

                val loadingPanel = myLoadingPanel ?: throw IllegalStateException()
                loadingPanel.setLoadedContent(view)
            }

            configurableModel.contentComponent.set(component)
        }
    }

    /**
     * Same flow as requestContent, applied to the top component, plus a second one-shot
     * subscription for the remote controller model.
     */
    internal fun requestTopComponent() {
        val configurableModel = myConfigurableModel ?: throw IllegalStateException()

        if (configurableModel.topComponentModel.value == null) {
            val content = TopComponentModel()
            content.topComponent.adviseOnce(mySwingComponentLifetime) { beControl ->
                val view = beControl.getView(mySwingComponentLifetime)
                myTopComponent = view

                LOG.trace("${getId()}")
                directTransferComponentsCache.putAsFirst(view) { disposeTopComponentIfPossible() }

                // Throws when this page is not a top-component provider, because the panel was
                // never created.
                val panel = myTopComponentPanel ?: throw IllegalStateException("")
                panel.add(view, "")
                panel.revalidate()
            }

            content.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) { assignedControllerModel ->
                remoteTopComponentControllerModel = assignedControllerModel
                // Links now if getCenterComponent has already supplied the local controller.
                // Otherwise getCenterComponent does the linking later.
                tryToLinkRemoteTopComponentController()
            }

            configurableModel.topComponentModel.set(content)
        }
    }


    /**
     * Stops the loading indicator and records the component so disposeContentComponentIfPossible
     * can find it later.
     */
    private fun JBLoadingPanel.setLoadedContent(component: JComponent) {
        stopLoading()
        myLoadingPanelContent = component

        add(component, "")
        component.revalidate()
    }

    /**
     * Returns the panel to the loading state so a later requestContent can fill it again.
     */
    private fun JBLoadingPanel.removeLoadedContent() {
        myLoadingPanelContent?.let { myLoadingPanel?.contentPanel?.remove(it) }
        myLoadingPanelContent = null
        startLoading()
    }

    /**
     * Builds the page shown for empty remote content. With no children it is a centered message
     * sized 800x600, scaled by JBUI.size. Otherwise it shows the description (or the display name
     * when there is none) above one link per child, inside a scroll pane that never scrolls
     * horizontally.
     */
    private fun createDefaultContent(): JComponent {

        val finalPanel = BorderLayoutPanel().apply {
            border = JBUI.Borders.empty(11, 16, 16, 16)
        }

        val children = configurableInfo.children
        if (children.isNullOrEmpty()) {
            val toComponent = SwingConstants.CENTER
            val text = IdeBundle.message("")
            val noMatchesLabel = JLabel(text, toComponent)
            finalPanel.add("", noMatchesLabel)
            val size = JBUI.size(800, 600)
            finalPanel.preferredSize = size

            return finalPanel
        } else {
            val description = configurableInfo.description ?: configurableInfo.displayName
            val mainLabel = JLabel(description)
            finalPanel.addToTop(mainLabel)
            val panel = JPanel().also {
                val myLayout = BoxLayout(it, BoxLayout.Y_AXIS)
                it.layout = myLayout
                it.add(Box.createVerticalStrut(10))
            }
            finalPanel.add(panel, "")

            for (child in children) {
                // Entries that are not ConfigurableChild are skipped and get no link.
                if (child !is ConfigurableChild) continue

                val actionLink = ActionLink(child.displayName, ActionListener {
                    // The child is looked up by id when the link is clicked. If no configurable
                    // matches, a warning is logged and nothing is selected.
                    val remoteChildConfigurable = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session)
                        .getConfigurableFromId(getProject(), child.id)

                    if (remoteChildConfigurable == null) {
                        LOG.warn("${child.id}")
                        return@ActionListener
                    }

                    // Selection goes through the enclosing SettingsEditor. If the panel is not
                    // inside one, the click does nothing.
                    val settingsEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, finalPanel)
                    settingsEditor?.select(remoteChildConfigurable)
                })

                actionLink.border = JBUI.Borders.empty(1, 17, 3, 1)
                panel.add(actionLink)
            }

            return ScrollPaneFactory.createScrollPane(finalPanel, true).apply {
                horizontalScrollBarPolicy = JScrollPane.HORIZONTAL_SCROLLBAR_NEVER
            }
        }
        return finalPanel
    }


    /**
     * Fires a remote check, then returns the current isModified value. Later changes to that value
     * reach the editor through the isModified advice in createComponent, which requests an update.
     */
    override fun isModified(): Boolean {
        myConfigurableModel?.checkIsModified?.fire()
        return myConfigurableModel?.isModified?.value ?: false
    }

    override fun apply() {
        val configurableModel = myConfigurableModel ?: return
        configurableModel.apply.fire(Unit)
    }

    // Reset is only sent once the remote content has arrived.
    override fun reset() {
        // Returns without firing when the model, the content component or the received content is
        // missing.
        val configurableModel = myConfigurableModel ?: return
        val contentComponent = configurableModel.contentComponent.value ?: return
        val content = contentComponent.content.valueOrNull ?: return

        configurableModel.reset.fire(Unit)
    }

    override fun disposeUIResources() {
        // Terminating the swing component lifetime also drops the components from the transfer cache.
        mySwingComponentLifetimeDefinition.terminate()
    }

    @NlsContexts.ConfigurableName
    override fun getDisplayName(): String {
        return configurableInfo.displayName
    }

    override fun getParentId(): String? {
        return overriddenParentId ?: configurableInfo.parentId
    }

    /**
     * A non-null child is wrapped together with this page in a
     * ThinClientCompositeConfigurableWrapper. A null child returns this page unchanged.
     */
    override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
        return configurable?.let {
            ThinClientCompositeConfigurableWrapper(this, it)
        } ?: this
    }

    /**
     * Reflects the remote flag, which also decides whether myTopComponentPanel exists.
     */
    override fun isAvailable(): Boolean {
        return configurableInfo.isTopComponentProvider
    }

    /**
     * Stores the controller and tries to link it. Throws when this page is not a top-component
     * provider.
     */
    override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
        localTopComponentController = controller
        tryToLinkRemoteTopComponentController()
        return myTopComponentPanel ?: throw IllegalStateException()
    }

    /**
     * Called from getCenterComponent and when the remote controller model arrives. It does work
     * only on the first call where both sides are present. From then until the lifetime ends, it
     * forwards the left component, progress state and project visibility to the local controller.
     */
    private fun tryToLinkRemoteTopComponentController() {
        val localController = localTopComponentController ?: return
        val remoteModel = remoteTopComponentControllerModel ?: return

        if (isRemoteTopComponentControllerLinked) {
            return
        } else {
            isRemoteTopComponentControllerLinked = true
        }

        remoteModel.topLeftComponent.advise(mySwingComponentLifetime) {
            localController.setLeftComponent(it?.getView(mySwingComponentLifetime))
        }

        remoteModel.showProgress.advise(mySwingComponentLifetime) {
            localController.showProgress(it)
        }

        remoteModel.showProject.advise(mySwingComponentLifetime) {
            localController.showProject(it)
        }
    }

    /**
     * Invoked through the cache callback. Content that is still cached or still shown is kept.
     * Otherwise it is removed, the panel returns to loading, and contentComponent is cleared so
     * the remote side releases it and requestContent can ask again.
     */
    internal fun disposeContentComponentIfPossible() {
        val content = myLoadingPanelContent ?: return
        if (directTransferComponentsCache.contains(content)) return

        if (isLoadingPanelVisible) return

        LOG.trace("${getId()}")

        myLoadingPanel?.removeLoadedContent()
        myLoadingPanelContent = null

        // Releasing the corresponding remote component
        myConfigurableModel?.contentComponent?.set(null)
    }

    /**
     * Works like disposeContentComponentIfPossible for the top component. It also clears the link
     * flag, so a newly received controller model gets linked again.
     */
    internal fun disposeTopComponentIfPossible() {
        val content = myTopComponent ?: return
        if (directTransferComponentsCache.contains(content)) return

        if (isTopComponentPanelVisible) return

        LOG.trace("${getId()}")

        myTopComponent?.let { myTopComponentPanel?.remove(it) }
        myTopComponent = null

        // Releasing the corresponding remote component
        myConfigurableModel?.topComponentModel?.set(null)

        isRemoteTopComponentControllerLinked = false
    }


    override fun getWeight(): Int {
        return configurableInfo.weight
    }

    /**
     * The page is project-level exactly when the remote info carries a project id. getProject
     * resolves that id locally.
     */
    override fun isProjectLevel(): Boolean {
        return configurableInfo.projectId != null
    }

    override fun getProject(): Project? {
        return configurableInfo.projectId?.toProject()
    }

    /**
     * Stored only in this field. The setter and getter do nothing else with it.
     */
    private var markerText: String? = null

    override fun getMarkerText(): String? {
        return markerText
    }

    override fun setMarkerText(text: String?) {
        this.markerText = text
    }

    /**
     * Compares the requested type's fully qualified name with the class name in the remote info.
     * No instance check is made.
     */
    override fun <T> tryToCast(type: Class<T>): Boolean {
        return configurableInfo.className == type.name
    }

    companion object {
        internal val LOG = Logger.getInstance(ThinClientRemoteConfigurable::class.java)
    }

}
