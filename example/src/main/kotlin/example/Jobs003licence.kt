package example

import com.intellij.ide.f.M.J
import com.intellij.ide.f.M.M2
import com.intellij.ide.f.j.L
import com.intellij.ide.f.j.f.P
import com.intellij.ide.f.j.f.w
import com.intellij.ide.f.j.n
import com.intellij.ide.f.j.z
import com.intellij.ide.statistics.eventlog.EventLogSender
import com.intellij.ide.f.t
import com.intellij.ide.session.ClientInfo
import java.util.Date
import java.util.concurrent.CompletableFuture
import java.util.function.BiConsumer
import com.intellij.ide.session.FileSession
import com.intellij.ide.session.dialogs.LocalSessionImpl
import java.io.File

/**
 * 003_com, the obfuscated Java core: the licensing client, its dialogs and texts, the file session and the local
 * session dialogs. Every class here hides its strings and goes through ArgPacker, whose table is hidden: these
 * jobs fail at load. The host has no key of its own for their keyed calls: it hands them 0.
 */
val jobs003licence: Map<String, Job> = mapOf(
  // input: the licence key, the licence file's path; writes the key licence read back from the store; fails at load
  "licence-file" to { input ->
    val path = input.getOrElse(1) { File(System.getProperty("java.io.tmpdir"), "licence.key").path }
    val store = J(object : t {}, Date(), Date(), 0.toChar(), input.getOrElse(0) { "" }, 0, path, "licence", 0)
    val licence = store.M(0L)
    "key licence: $licence, file exists: ${store.f(0L)}"
  },
  // input: the session id, the participants' count; the manager starts its check and hands back its deferred result; fails at load
  "licence-manager" to { input ->
    val participants = List(input.getOrElse(1) { "1" }.toInt()) { object : ClientInfo {} }
    val manager = M2(object : t {}, 30, 0L, input.getOrElse(0) { "session" }, participants, "plugin", CompletableFuture.completedFuture(null),
      BiConsumer<Any?, Boolean> { _, _ -> }, BiConsumer<Any?, Any?> { _, _ -> }, File(System.getProperty("java.io.tmpdir")))
    manager.M(0.toChar(), 0, 0) {}
    "result: ${manager.M_18(0L)}"
  },
  // shows the licence error dialog of a session; fails at load
  "licence-error" to {
    L(0L, object : com.intellij.ide.f.j.MJ {}).M(object : t {}, 0L)
    "errors shown: ${com.intellij.openapi.ui.Messages.errorsShown}"
  },
  // the product name and status texts of a session's licence; fails at load
  "licence-texts" to {
    val texts = z(0L, object : com.intellij.ide.f.j.b {})
    "${texts.M(object : t {}, 0L)}: ${texts.f(object : t {}, 0L)}"
  },
  // input: the licence text to activate with; without one, refreshes the licences; fails at load
  "licence-operation" to { input ->
    val operations = n(0L, object : com.intellij.ide.f.E.O {}, object : com.intellij.ide.f.j.b {}, object : t {})
    val result = if (input.isEmpty()) operations.s(0L) else operations.M(0L, input.joinToString(" "))
    "result: ${result.get()}"
  },
  // the licence of a session, as a licence page looks it up; fails at load
  "licence-entry" to {
    "licence: ${P.M(object : t {}, 0L, object : com.intellij.ide.f.j.b {})}"
  },
  // the activation dialog's controller: the application's name and version, the dialog's actions; fails at load
  "activation-dialog" to {
    val sender = EventLogSender::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    val controller = w(0L, object : com.intellij.ide.f.j.b {}, sender) {}
    "${controller.f(0L)} ${controller.M_3(0L)}: actions ${controller.M_4(0L)}"
  },
  // the licence-state page built as its dialog builds it (the model is the host's store, the texts the project's resolver); fails at load
  "licence-state-page" to {
    val page = hostCreate("com.intellij.ide.dialogs.M.A", hostStore(com.intellij.ide.frontend.ui.M0::class.java), 0.toChar(), 0.toShort(), 0,
      z(0L, object : com.intellij.ide.f.j.b {}))
    val panel = page.javaClass.getDeclaredMethod("M_6", Char::class.java, Short::class.java, Int::class.java).apply { isAccessible = true }
      .invoke(page, 0.toChar(), 0.toShort(), 0) as javax.swing.JPanel
    "components: ${panel.componentCount}"
  },
  // the login and agreement panel built as its dialog builds it; fails at load
  "login-panel" to {
    val page = hostCreate("com.intellij.ide.dialogs.M.m", 0L, hostStore(com.intellij.ide.frontend.ui.M3::class.java))
    val panel = page.javaClass.getDeclaredMethod("M_6", Char::class.java, Short::class.java, Int::class.java).apply { isAccessible = true }
      .invoke(page, 0.toChar(), 0.toShort(), 0) as javax.swing.JPanel
    "components: ${panel.componentCount}"
  },
  // input: the licence text, the directory of the session's file; fails at load
  "file-session" to { input ->
    val session = FileSession(object : ClientInfo {}, input.getOrNull(0), 0L, File(input.getOrElse(1) { System.getProperty("java.io.tmpdir") }))
    "ready: ${session.isReady(0L)}, version: ${session.getVersion(0L)}, entry: ${session.createEntry(input.getOrNull(0), 0L)}"
  },
  // fails at load; the host runs the handler when the local session's window is to be closed
  "local-session-exit" to {
    LocalSessionImpl().execute(0L, object : com.intellij.ide.dialogs.ClientContext {})
    "handled"
  },
)

/** Creates a plug-in class by its name, as the host does for the classes its descriptors name. */
internal fun hostCreate(name: String, vararg args: Any?): Any {
  val constructor = Class.forName(name).declaredConstructors.single { it.parameterCount == args.size }
  constructor.isAccessible = true
  return constructor.newInstance(*args)
}

/** The host's object behind a page's model: it holds nothing and answers every call with null. */
private fun <T> hostStore(type: Class<T>): T =
  type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
