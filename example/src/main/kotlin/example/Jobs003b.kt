package example

import com.intellij.ide.statistics.eventlog.ConfigurablePanel
import com.intellij.ide.statistics.eventlog.EventLogSender
import com.intellij.ide.statistics.eventlog.OwnerResult
import com.intellij.jba.JbaAccountInfoReader
import com.jetbrains.beanreflect.BeanPropertyCache
import com.jetbrains.beanreflect.TicketRpc
import com.jetbrains.beanreflect.mapping.ResponseMapper
import com.jetbrains.codec.bytes.ConnectionContext
import com.jetbrains.crypto.KeyParams
import com.jetbrains.shared.vendor.security.crypto.core.params.RsaKey
import java.math.BigInteger
import java.security.SecureRandom
import javax.xml.parsers.DocumentBuilderFactory

/** The host creates a service class of the plug-in by its name, as from the plug-in's descriptor. */
private fun createService(className: String): Any =
  Class.forName(className).getDeclaredConstructor().apply { isAccessible = true }.newInstance()

/** The licence server the ticket calls go to: a setting (`license.server.url`), this machine by default. */
internal fun licenseServerUrl(): String = System.getProperty("license.server.url", "http://localhost:8111")

/** 003_com, the obfuscated licensing core: codecs, crypto, bean reflection, ticket protocol, account and event log. */
val jobs003b: Map<String, Job> = mapOf(
  "encoded-bytes" to { input ->
    val bytes = BigInteger(input.getOrElse(0) { "00ff" }, 16).toByteArray()
    ConnectionContext(bytes, 0L, true).toHex(0L)
  },
  "prime-test" to { input ->
    KeyParams.testPrimality(BigInteger(input.getOrElse(0) { "97" }), 0.toChar(), SecureRandom(),
      input.getOrElse(1) { "10" }.toInt(), 0, 0).toString()
  },
  "rsa-block" to { input ->
    val cipher = createService("com.jetbrains.codeWithMe.crypto.RsaCipher")
    val key = RsaKey(false, BigInteger(input.getOrElse(0) { "3233" }), BigInteger(input.getOrElse(1) { "17" }))
    cipher.javaClass.getMethod("initialize", Boolean::class.java, com.jetbrains.shared.vendor.security.crypto.core.TicketSource::class.java,
      Long::class.java).apply { isAccessible = true }.invoke(cipher, true, key, 0L)
    val block = BigInteger(input.getOrElse(2) { "65" }).toByteArray()
    cipher.javaClass.getMethod("toBigInteger", ByteArray::class.java, Long::class.java, Int::class.java, Int::class.java)
      .apply { isAccessible = true }.invoke(cipher, block, 0L, 0, block.size).toString()
  },
  "bean-describe" to { input ->
    BeanPropertyCache.describe(0L, java.awt.Point(input.getOrElse(0) { "1" }.toInt(), input.getOrElse(1) { "2" }.toInt()))
  },
  "response-parse" to { input ->
    val xml = input.getOrElse(0) { "<response><id>1</id></response>" }
    val factory = DocumentBuilderFactory.newInstance().apply {
      // No external entities or DTDs: the response is read from the text alone
      setFeature("http://xml.org/sax/features/external-general-entities", false)
      setFeature("http://xml.org/sax/features/external-parameter-entities", false)
      setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
    }
    val document = factory.newDocumentBuilder().parse(xml.byteInputStream())
    ResponseMapper.parse(0L, document.documentElement.childNodes).toString()
  },
  "ticket-ping" to { input ->
    TicketRpc.ping(input.getOrElse(0) { licenseServerUrl() }, input.getOrElse(1) { "app" }, emptyMap<String, String>(), 0L).toString()
  },
  "account-id-check" to { input ->
    JbaAccountInfoReader.checkIdentifier(input.getOrElse(0) { "user_1" }, 0L)
    "identifier accepted"
  },
  "event-log" to { input ->
    val sender = createService("com.intellij.ide.statistics.eventlog.EventLogSender") as EventLogSender
    sender.logFeature(0L, ConfigurablePanel(), OwnerResult())
    "logged"
  },
  "hardware-id" to { input ->
    Class.forName("com.intellij.ide.remote.HardwareIdentity").getDeclaredMethod("getMachineId", Long::class.java, String::class.java)
      .apply { isAccessible = true }.invoke(null, 0L, input.getOrElse(0) { "licensing" }).toString()
  },
  "licence-refusal" to { input ->
    val refusal = com.jetbrains.ls.responses.ObtainLicenseResponse(com.jetbrains.ls.responses.ResponseCode.ERROR,
      input.getOrElse(0) { "the licence server refused the request" })
    com.intellij.ide.remote.LicenseInfo.createLicense("licence refused", 0L, refusal).toString()
  },
  "plugin-loaded" to { input ->
    val listener = com.intellij.ide.remote.PluginStateListener::class.java.getDeclaredConstructor(Char::class.java, Short::class.java,
      Int::class.java, com.intellij.ide.remote.FeatureFlags::class.java).apply { isAccessible = true }
      .newInstance(0.toChar(), 0.toShort(), 0, com.intellij.ide.remote.FeatureFlags())
    listener.pluginLoaded(com.intellij.ide.plugins.IdeaPluginDescriptor(input.getOrElse(0) { "plugin" }, emptyMap()))
    "plug-in loaded"
  },
  "window-proxy" to { input ->
    val peer = RecordingPeer()
    val proxy = Class.forName("com.intellij.ide.remote.dispatch.WindowProxy").getDeclaredConstructor(com.intellij.ide.frontend.ui.Peer::class.java,
      Long::class.java, com.intellij.ide.consent2.ActionFactory::class.java).apply { isAccessible = true }
      .newInstance(peer, 0L, object : com.intellij.ide.consent2.ActionFactory {}) as com.intellij.ide.frontend.ui.Peer
    proxy.activate()
    proxy.stop()
    "peer calls: ${peer.calls}"
  },
  "json-dispatch" to { input ->
    com.intellij.ide.remote.JsonDispatcher.invokeWithTargets(input.getOrElse(0) { """{"code":"X","name":"n"}""" }.toByteArray(),
      0.toChar(), com.intellij.ide.remote.InvokeTarget(input.getOrElse(1) { "X" }), 0, 0,
      *input.drop(2).ifEmpty { listOf("name") }.map { com.intellij.ide.remote.InvokeTarget(it) }.toTypedArray()).toString()
  },
  "json-read" to { input ->
    com.intellij.ide.remote.JsonDispatcher.readString(input.getOrElse(0) { """{"name":"n"}""" }.toByteArray(), 0.toChar(),
      com.intellij.ide.remote.InvokeTarget(input.getOrElse(1) { "name" }), 0, input.getOrElse(2) { "" }, 0).toString()
  },
)

/** The remote side's window as the host has it: it records the calls it gets. */
private class RecordingPeer : com.intellij.ide.frontend.ui.Peer {
  val calls = mutableListOf<String>()
  override fun reset(key: Long) { calls += "reset" }
  override fun whenReady(): java.util.concurrent.CompletionStage<Void> = java.util.concurrent.CompletableFuture.completedFuture<Void>(null).also { calls += "whenReady" }
  override fun stop() { calls += "stop" }
  override fun pause() { calls += "pause" }
  override fun resume() { calls += "resume" }
  override fun handleEvent(keyHigh: Char, keyMid: Short, keyLow: Int) { calls += "handleEvent" }
  override fun activate() { calls += "activate" }
  override fun updateWindow(key: Long) { calls += "updateWindow" }
}
