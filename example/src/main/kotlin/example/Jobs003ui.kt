package example

import com.intellij.ide.consent.AgreementFetcher
import com.intellij.ide.consent2.ReflectiveComponent
import com.intellij.ide.consent2.ReflectiveProxy
import com.intellij.ide.dialogs.I
import com.intellij.ide.dialogs.MinHeightPanel
import com.intellij.ide.dialogs.ModalDialog
import com.intellij.ide.dialogs.ProductNotifications
import com.intellij.ide.dialogs.PlaceholderTextArea
import com.intellij.ide.frontend.ui.RemoteLinksPanel
import com.intellij.ide.gdpr.EndUserAgreement
import com.intellij.ide.gdpr.Version
import com.intellij.ide.frontend.ui.SharedStoreImpl
import com.intellij.ide.frontend.ui.q
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.ui.JBColor
import java.awt.FlowLayout
import java.awt.image.BufferedImage
import javax.swing.JLabel

/** 003_com, the Java dialog, consent and licence UI: the host creates the panels as its dialogs do. */
val jobs003ui: Map<String, Job> = mapOf(
  "min-height" to { input ->
    val panel = MinHeightPanel(null, FlowLayout())
    panel.add(JLabel(input.getOrElse(1) { "label" }))
    val before = panel.minimumSize.height
    panel.setSize(200, input.getOrElse(0) { "0" }.toInt())
    "minimum height: ${panel.minimumSize.height} (layout's own: $before, panel's height: ${panel.height})"
  },
  "placeholder" to { input ->
    val area = PlaceholderTextArea(3, 20, input.getOrElse(0) { "Describe the problem" })
    area.setSize(300, 60)
    if (input.size > 1) area.text = input.drop(1).joinToString(" ")
    val image = BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    area.paint(g)
    g.dispose()
    val grey = (0 until 300).sumOf { x -> (0 until 60).count { y -> image.getRGB(x, y) == JBColor.GRAY.rgb } }
    "text: '${area.text}', placeholder painted: ${grey > 0} ($grey grey pixels)"
  },
  // The classes below hide their strings and go through ArgPacker, whose table is hidden: these jobs fail at load.
  // The host has no key of its own for their keyed calls: it hands them 0.
  // input: the dialog's message; fails at load
  "modal-dialog" to { input ->
    val dialog = ModalDialog(object : com.intellij.ide.dialogs.ClientContext {}, 0.toChar(), 0, 0)
    dialog.setMessage(0L, input.joinToString(" "))
    dialog.showDialog(0L)
    "shown: ${dialog.window.isShowing}"
  },
  // input: values to publish one after another under one key; fails at load
  "shared-store" to { input ->
    val store = hostCreate("com.intellij.ide.frontend.ui.SharedStoreImpl", I.entries.firstOrNull(), 0L) as SharedStoreImpl
    val key = q<String>()
    val seen = mutableListOf<Any?>()
    store.subscribe(key, 0L) { seen += it }
    input.forEach { store.publish(key, it, 0L) }
    "last: ${store.fetch(key, 0L)}, seen: $seen"
  },
  // fails at load
  "remote-links" to {
    val panel = RemoteLinksPanel(object : com.intellij.ide.frontend.FrontendSettings {}, object : com.intellij.ide.frontend.FrontendState {}, 0L,
      object : com.intellij.ide.frontend.ui.SessionModel {}, object : com.intellij.ide.frontend.consent.ConsentManager {}, { it.run() },
      object : com.intellij.ide.frontend.ui.SessionService {})
    panel.refreshLinks()
    "links refreshed"
  },
  // input: the page's title and the target to navigate to; fails at load
  "consent-step" to { input ->
    val step = ReflectiveComponent(0L, ReflectiveProxy(object : com.intellij.ide.remote.HelpService {}, object : com.intellij.ide.consent.remote.SessionParams {}),
      object : com.intellij.ide.remote.ListenerList<Any> {}, true, input.getOrNull(0))
    step.navigateTo(0L, input.getOrElse(1) { "next" })
    "${step.getDescription(0L)}: ready ${step.isReady(0L)}, can close ${step.canClose(0L)}"
  },
  // fails at load; the host creates the action by its class name, as a descriptor names it
  "invoke-action" to {
    val action = hostCreate("com.intellij.ide.dialogs.InvokeAction", 0L, object : com.intellij.ide.frontend.ui.CardHost {}) as AnAction
    action.actionPerformed(AnActionEvent.createEvent(action, DataContext.EMPTY_CONTEXT, "example"))
    "performed"
  },
  // input: + or - (add or remove the participant); fails at load
  "ticket-service" to { input ->
    val service = hostCreate("com.intellij.ide.frontend.ui.panels.TicketService", object : com.intellij.ide.frontend.ApplicationContext {},
      object : com.intellij.ide.frontend.ClientSession {}, 0L, object : com.intellij.ide.dialogs.ApplicationHost {},
      object : com.intellij.ide.consent2.ActionFactory {}, object : com.intellij.ide.frontend.ui.SessionStartup {})
    service.javaClass.getMethod("withSession", com.intellij.ide.frontend.ui.SharingParticipant::class.java, Boolean::class.java, Long::class.java)
      .apply { isAccessible = true }.invoke(service, object : com.intellij.ide.frontend.ui.SharingParticipant {}, input.firstOrNull() != "-", 0L)
    "updated"
  },
  // input: product code, agreement name, accepted version (major.minor); fails at load
  "agreement-refresh" to { input ->
    val name = input.getOrElse(1) { "eua" }
    input.getOrNull(2)?.split('.')?.let { (major, minor) -> EndUserAgreement.setAccepted(name, Version(major.toInt(), minor.toInt())) }
    AgreementFetcher(input.getOrElse(0) { "XX" }, name).refreshAgreement()
    "$name ${EndUserAgreement.getAcceptedVersion(name)}: ${EndUserAgreement.getContent(name) ?: "no content stored"}"
  },
  // input: type (INFORMATION, WARNING, ERROR), title, content; fails at load
  "product-notification" to { input ->
    ProductNotifications.showNotification(0.toChar(), input.getOrElse(1) { "title" }, input.drop(2).joinToString(" "), 0, 0,
      NotificationType.valueOf(input.getOrElse(0) { "INFORMATION" }), java.util.function.Function<Any?, Any?> { it })
    Notification.shown.joinToString("\n") { "${it.type} ${it.groupId}: ${it.title}: ${it.content}" }
  },
  // fails at load
  "subscription-tips" to {
    val panel = hostCreate("com.intellij.ide.dialogs.SubscriptionTipsPanel", object : com.intellij.ide.dialogs.ClientContext {},
      object : com.intellij.ide.subscription.ClientSession {}, 0L) as javax.swing.JPanel
    fun ask(name: String) = panel.javaClass.getDeclaredMethod(name, Long::class.java).apply { isAccessible = true }.invoke(panel, 0L)
    "subscribe: ${ask("isSubscribeSelected")}, tips: ${ask("isTipsSelected")}"
  },
  // input: the plug-ins the host has loaded (ids); fails at load
  "plugin-list" to { input ->
    com.intellij.ide.plugins.PluginManagerCore.load(input.map { com.intellij.ide.plugins.IdeaPluginDescriptor(it, emptyMap()) })
    val renderer = com.intellij.ide.dialogs.PluginListCellRenderer(0L, object : com.intellij.ide.dialogs.ApplicationHost {})
    val session = object : com.intellij.ide.sessions.ClientSession {}
    val list = javax.swing.JList(arrayOf<Any>(session))
    val cell = renderer.getListCellRendererComponent(list, session, 0, true, true)
    "cell: ${cell.javaClass.simpleName}, ${cell.accessibleContext.accessibleName}"
  },
  // input: the document id, then "accepted" when the user gave the EAP feedback consent before; fails at load
  "eap-consent" to { input ->
    if (input.getOrNull(1) == "accepted") com.intellij.ide.gdpr.ConsentOptions.getInstance().setConsent(com.intellij.ide.gdpr.Consent("eap", Version(1, 0), "EAP feedback", true))
    com.intellij.ide.consent2.ConsentDialogs.showEapConsent(input.getOrElse(0) { "eap" }, 0.toChar(), 0, 0)
    "consent dialog shown"
  },
  // fails at load
  "license-agreement" to {
    val panel = hostCreate("com.intellij.ide.codewithme.settings.LicenseAgreementPanel", object : com.intellij.ide.codewithme.dialogs.ClientSession {},
      object : com.intellij.ide.frontend.ui.LicenseListView {}, 0L, null) as javax.swing.JPanel
    "components: ${panel.componentCount}"
  },
  // input: the page's text; fails at load
  "consent-panel" to { input ->
    var accepted = false
    val panel = com.intellij.ide.consent2.ConsentPanel(object : com.intellij.ide.consent2.PageHost {}, { accepted = true }, 0L,
      com.intellij.ide.consent2.PageMode(), input.joinToString(" "))
    panel.dispose()
    "components: ${panel.componentCount}, accepted: $accepted"
  },
  // fails at load
  "item-list" to {
    val panel = hostCreate("com.intellij.ide.codewithme.settings.ItemListPanel", 0.toChar(), object : com.intellij.ide.frontend.ui.ItemModel {},
      object : com.intellij.ide.dialogs.ApplicationHost {}, 0.toShort(), 0, null) as javax.swing.JPanel
    panel.javaClass.getMethod("applyChoice", Char::class.java, Short::class.java, Int::class.java).apply { isAccessible = true }.invoke(panel, 0.toChar(), 0.toShort(), 0)
    "items: ${panel.componentCount}"
  },
)
