/*
 * Drives the split connection layer through in-process loopback sockets, local datagram sockets,
 * JSON and state objects: each job builds what it tests, feeds it the input words and returns a
 * text report of what came out. loopbackPair supplies the two connected TCP ends that most jobs
 * hand to a connection or channel. QueueSession records every frame a connection sends in one
 * unbounded channel and serves the frames it receives from another, so a job can read what was
 * sent and inject what a peer says. loopbackCreator combines both for the transport race. Most
 * jobs make a LifetimeDefinition, terminate it after the run and close the sockets they opened
 * before returning.
 */
package example

import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.core.RdProtocol
import com.intellij.platform.split.connection.core.SplitConnection
import com.intellij.platform.split.connection.core.protocol.frames.CloseFrame
import com.intellij.platform.split.connection.core.protocol.frames.DataFrame
import com.intellij.platform.split.connection.core.protocol.frames.Frame
import com.intellij.platform.split.connection.core.protocol.frames.FrameCodec
import com.intellij.platform.split.connection.core.transport.TransportSession
import com.intellij.platform.split.connection.flow.ChannelConnection
import com.intellij.platform.split.connection.flow.QueuedTlsChannel
import com.intellij.platform.split.connection.impl.channel.state.TransportReadyCompleted
import com.intellij.platform.split.connection.network.DatagramSocketWrapper
import com.intellij.platform.split.connection.network.quic.QuicClientStreamTransport
import com.intellij.platform.split.connection.network.quic.StunConnector
import com.intellij.platform.split.connection.network.quic.StunTurnUrl
import com.intellij.platform.split.connection.network.turn.KeepAliveLoop
import com.intellij.platform.split.connection.network.turn.TurnClient
import com.intellij.platform.split.connection.network.turn.TurnSocket
import com.intellij.platform.split.connection.reconnect.TransportCreator
import com.intellij.platform.split.connection.reconnect.TransportCreatorRegistry
import com.intellij.platform.split.connection.reconnect.TransportInfo
import com.intellij.platform.split.connection.registry.RdEntityRegistry
import com.intellij.platform.split.connection.registry.RegistryMode
import com.intellij.platform.split.connection.state.ConnectionStateManager
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.clients.WireEntryRegistry
import com.intellij.platform.split.connection.controlCenterTab.ConnectionConfigInternalWidgetModel
import com.intellij.platform.split.connection.controlCenterTab.ConnectionConfigInternalWidgetTab
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.jetbrains.codeWithMe.session.Artifact
import com.jetbrains.codeWithMe.session.ConnectionParams
import com.jetbrains.codeWithMe.session.ParticipantRole
import com.jetbrains.codeWithMe.session.SerializerProvider
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.json.Json

/** The two ends of a TCP connection on the loopback interface. */
private fun loopbackPair(): Pair<SocketChannel, SocketChannel> {
  // Binding to port 0 lets the system choose a free port; the server socket is needed only until
  // accept returns, so use closes it while both connected ends stay open for the caller to close.
  ServerSocketChannel.open().use { server ->
    server.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
    // A blocking open connects at once and the pending connection waits in the backlog, so the
    // accept below returns it on the same thread without a second one.
    val client = SocketChannel.open(server.localAddress)
    // The first value is the connecting end and the second the accepted end; callers own and close
    // both.
    return client to server.accept()
  }
}

/** A creator of [type] transports named [word], each a loopback pair kept in [opened]: "fail" refuses, "slow" is ready late. */
internal fun loopbackCreator(type: TransportType, word: String, opened: MutableList<SocketChannel>) = object : TransportCreator {
  override val type = type
  override val name = word
  // runCatching turns the check's IllegalStateException into a failed Result, so a "fail" creator
  // reports refusal instead of throwing, and it opens no sockets.
  override fun createConnectionInfo(id: String): Result<TransportInfo> = runCatching {
    check(word != "fail") { "$word refused" }
    // Both ends go into opened before TransportInfo is built, so the caller can close them
    // whichever creator wins; only the first end is passed on.
    val (a, b) = loopbackPair().also { opened += it.first; opened += it.second }
    // The trailing lambda is the readiness step: a "slow" creator suspends 500 ms before reporting
    // ready, so any creator that reports ready at once finishes first.
    TransportInfo(word, LifetimeDefinition(), a, QueueSession()) {
      if (word == "slow") delay(500)
      TransportReadyCompleted(true)
    }
  }
}

/** Frames in and out over one end of a loopback pair, as a transport's session. */
private class QueueSession : TransportSession {
  /**
   * An unlimited buffer means trySend in sendFrame cannot fail for lack of capacity and sendFrame
   * never suspends; frames wait here until a job receives them.
   */
  val sent = Channel<Frame>(Channel.UNLIMITED)
  val incoming = Channel<Frame>(Channel.UNLIMITED)
  /**
   * The session never reports itself closed, whatever happens to the socket.
   */
  override fun isOpen() = true
  override fun sendFrame(frame: Frame) { sent.trySend(frame) }
  /**
   * Suspends until a job sends a frame into incoming, which is how a job plays the peer.
   */
  override suspend fun receiveFrame(): Frame = incoming.receive()
}

/** 004_com: the connection layer. The classes hide their strings, so these jobs fail at load (README). */
val jobs004: Map<String, Job> = mapOf(
  // control-center tab: switch it on, type the direct ping delay (ms) given, reset when asked; the wire's throttle follows
  "connection-config" to { input ->
    val lifetime = LifetimeDefinition()
    val project = Project("job")
    val wire = WireEntryRegistry.Wire("wire-1")
    // Registers the single wire under the current session's client id, so the model's wireStorage
    // finds the wire whose throttle delay this job reads.
    val wires = WireEntryRegistry().apply {
      add(ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication()).clientId,
          WireEntryRegistry.Entry(WireEntryRegistry.Peer(WireEntryRegistry.Transport(wire))))
    }
    val state = ConnectionConfigurationWidgetState()
    // Captured when the tab asks for its model, so the job can drive the same model that backs the
    // rendered control.
    var model: ConnectionConfigInternalWidgetModel? = null
    val tab = object : ConnectionConfigInternalWidgetTab() {
      override fun getModel(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, project: Project) =
        object : ConnectionConfigInternalWidgetModel(lifetime, project) {
          override val componentState get() = state
          // Fixed ping values, 12 direct and 1500 UI, so the rendered control does not depend on a
          // live connection.
          override fun getDirectPings(project: Project) = com.jetbrains.rd.util.reactive.Property(12)
          override fun getUiPings(project: Project) = com.jetbrains.rd.util.reactive.Property(1500)
          override val wireStorage get() = wires
        }.also { model = it }
      override fun dropWire(project: Project) {}
      override fun dropTransport(project: Project) {}
    }
    // getControl is what calls getModel here, so the !! on the next line holds only because this
    // call comes first.
    val control = tab.getControl(lifetime, project)
    val m = model!!
    // Enabled before the delay is typed, and the delay is read back before any reset, so typed
    // shows the delay as typed and the report's second value shows it after reset.
    m.enabledProperty.set(true)
    // The first input word is set as the delay property's text as given, for example "40".
    input.getOrNull(0)?.let { m.delayPingDirectProperty.value.set(it) }
    val typed = wire.throttleTransportTest.getDelay()
    // "reset" is found anywhere in the input, so both "40 reset" and "reset" reset the
    // configuration.
    if ("reset" in input) m.resetConfiguration()
    lifetime.terminate()
    "wire delay after typing: $typed; after all: ${wire.throttleTransportTest.getDelay()}\n" + control.render().trimEnd()
  },
  // session descriptor: user host role source-url target-url [host:port] as JSON and back
  "session-json" to { input ->
    val params = ConnectionParams(input[0], input[1], ParticipantRole.valueOf(input[2]), source = Artifact(input[3]), target = Artifact(input[4]))
    // The same serializer writes and reads, so "read back equal" checks that every field survives
    // a round trip.
    val json = Json.encodeToString(ConnectionParams.serializer(), params)
    val back = Json.decodeFromString(ConnectionParams.serializer(), json)
    // The optional sixth word is a Kotlin String, so encodeToString quotes it ("host:9000" becomes
    // "\"host:9000\"") and the endpoint serializer must read host and port from that JSON string.
    val endpoint = input.getOrNull(5)?.let { Json.decodeFromString(SerializerProvider.serializer(), Json.encodeToString(it)) }
    "$json\nread back equal: ${back == params}" + (endpoint?.let { "\nendpoint: host ${it.host}, port ${it.port}, JSON ${Json.encodeToString(SerializerProvider.serializer(), it)}" } ?: "")
  },
  // numbered frames: each input word is sent as a data frame; the peer's resend request makes the rest go again
  "split-frames" to { input ->
    val lifetime = LifetimeDefinition()
    val session = QueueSession()
    val (a, b) = loopbackPair()
    val connection = SplitConnection(lifetime, "job", true)
    val info = TransportInfo("loopback", LifetimeDefinition(), a, session) { TransportReadyCompleted(true) }
    // The transport is set before any bytes are sent, so every word goes out as a frame on this
    // session.
    connection.setPendingTransport(info)
    input.forEach { connection.sendBytes(it.toByteArray()) }
    val out = StringBuilder()
    runBlocking {
      // Takes exactly one sent frame per input word; receive suspends, so fewer frames than words
      // would block here.
      repeat(input.size) { out.appendLine("sent ${session.sent.receive()}") }
      // The peer's resend request for frame 1 is queued before reconnect runs with the same
      // transport info.
      session.incoming.send(com.intellij.platform.split.connection.core.protocol.frames.ResendRequestFrame(1))
      connection.reconnect(info)
      // tryReceive drains without suspending; the Elvis break ends the loop at the first empty
      // poll, so only frames already sent are listed.
      while (true) out.appendLine("re-sent ${session.sent.tryReceive().getOrNull() ?: break}")
    }
    out.append("pending bytes ${connection.pendingBytes}")
    lifetime.terminate(); a.close(); b.close()
    out.toString()
  },
  // length-prefixed frames over a loopback socket: the peer writes a handshake frame and one data frame per word
  "channel-frames" to { input ->
    val lifetime = LifetimeDefinition()
    val (a, b) = loopbackPair()
    val connection = ChannelConnection(lifetime, "job", a)
    val peer = ChannelConnection(lifetime, "peer", b)
    val received = Channel<Frame>(Channel.UNLIMITED)
    connection.shutdown()
    // The peer's first frame is a CloseFrame, read as the handshake before any subscription
    // exists.
    peer.send(CloseFrame())
    // Data frames are numbered from 1 in input order: "a b" sends DataFrame(1, …"a") then
    // DataFrame(2, …"b").
    input.forEachIndexed { i, word -> peer.send(DataFrame(i + 1, 0, word.toByteArray())) }
    val out = StringBuilder()
    runBlocking {
      out.appendLine("handshake ${connection.receive()}")
      // The subscription is made before start is called and passes only DataFrame, which is why
      // the cast below holds.
      connection.subscribeFrames(lifetime, { it is DataFrame }) { received.trySend(it) }
      connection.start()
      repeat(input.size) { out.appendLine("frame ${String((received.receive() as DataFrame).bytes)}") }
    }
    lifetime.terminate(); a.close(); b.close()
    out.toString().trimEnd()
  },
  // write-behind channel: the input is written through the queue and read on the other end
  "tls-queue" to { input ->
    val lifetime = LifetimeDefinition()
    val (a, b) = loopbackPair()
    // The last argument is a 10 ms duration given to the queued channel.
    val channel = QueuedTlsChannel(lifetime, "job", a, 10.milliseconds)
    val text = input.joinToString(" ").toByteArray()
    channel.write(ByteBuffer.wrap(text))
    val buffer = ByteBuffer.allocate(text.size)
    // Reads until the buffer holds text.size bytes or the stream ends (read returns -1); "hi
    // there" needs 8 bytes, and the loop blocks if they never arrive.
    while (buffer.hasRemaining() && b.read(buffer) >= 0) Unit
    lifetime.terminate(); a.close(); b.close()
    "${channel.getName()}: read ${String(buffer.array())}"
  },
  // QUIC client to host:port (needs the native quiche library)
  "quic-connect" to { input ->
    val lifetime = LifetimeDefinition()
    val socket = DatagramSocketWrapper(lifetime, DatagramSocket(0, InetAddress.getLoopbackAddress()))
    val peer = InetSocketAddress(input.getOrElse(0) { "127.0.0.1" }, input.getOrElse(1) { "4433" }.toInt())
    val transport = QuicClientStreamTransport(lifetime, socket, peer, peer.hostString, java.time.Duration.ofSeconds(5))
    // A fixed two-second wait, then connected is sampled once; the report shows whatever state the
    // transport reached by then.
    Thread.sleep(2000)
    val state = transport.connected.value
    lifetime.terminate()
    "${transport.name}: $state"
  },
  // public address through STUN servers host:port...
  "stun-address" to { input ->
    val lifetime = LifetimeDefinition()
    val socket = DatagramSocketWrapper(lifetime, DatagramSocket(0, InetAddress.getLoopbackAddress()))
    // Each word is split at its first colon: "host:3478" gives host "host" and port 3478; a word
    // with no colon passes the whole word to toInt and throws.
    val servers = input.map { StunTurnUrl(it.substringBefore(':'), it.substringAfter(':').toInt()) }
    val address = runBlocking { StunConnector.getStunnedAddress(lifetime, servers, socket, java.time.Duration.ofSeconds(2)) }
    lifetime.terminate()
    "mapped address: $address"
  },
  // TURN allocation at host:port, kept alive for the given seconds
  "turn-keepalive" to { input ->
    val lifetime = LifetimeDefinition()
    // input[0] must be host:port, split as in the STUN job; the second word is optional.
    val socket = TurnSocket(DatagramSocketWrapper(lifetime, DatagramSocket(0, InetAddress.getLoopbackAddress())))
    val server = InetSocketAddress(input[0].substringBefore(':'), input[0].substringAfter(':').toInt())
    val client = TurnClient(lifetime, socket, server)
    runBlocking {
      // The allocation is made before the keep-alive loop starts, so the loop runs against an
      // existing allocation.
      val allocation = client.allocate()
      val loop = KeepAliveLoop(client, lifetime, 1.seconds)
      val job = launch { loop.run() }
      // Seconds to milliseconds: the default "2" waits 2000 ms.
      delay(input.getOrElse(1) { "2" }.toLong() * 1000)
      // Terminating the lifetime before join is what lets the loop end; join waits for it, so the
      // report reads the running flag after the loop has stopped.
      lifetime.terminate()
      job.join()
      "relayed ${allocation.relayedAddress}, keep-alive running: ${client.isKeepAliveThreadRunning.get()}"
    }
  },
  // transport race: one creator a word; "fail" throws, "slow" is ready late, any other word is ready at once
  "transport-race" to { input ->
    val lifetime = LifetimeDefinition()
    val registry = TransportCreatorRegistry(lifetime)
    val opened = mutableListOf<SocketChannel>()
    // Creators are added in input order, each with its own word; "fail slow fast" adds three.
    input.forEach { registry.add(loopbackCreator(TransportType.TCP, it, opened)) }
    // Any exception from awaiting is caught, and fold below reports either the winner's name or
    // the throwable.
    val result = runCatching { runBlocking { registry.awaitTransports(lifetime) } }
    // Every socket opened by any creator is closed, the winner's included.
    lifetime.terminate(); opened.forEach { it.close() }
    result.fold({ "winner: ${it?.name}" }, { "failed: $it" })
  },
  // traffic per entity: `entity:parent` declares, `entity+n` adds n bytes
  "entity-traffic" to { input ->
    val lifetime = LifetimeDefinition()
    val protocol = RdProtocol()
    val registry = RdEntityRegistry(lifetime, protocol)
    registry.mode = RegistryMode.PerEntity
    val entities = LinkedHashMap<String, RdBindableBase>()
    // Ids follow first mention, starting at 1; in "a:b" the receiver a is evaluated before b, so a
    // gets id 1 and b id 2, and each entity is bound and registered once.
    fun entity(name: String) = entities.getOrPut(name) { RdBindableBase(RdId(entities.size + 1L), name).also { protocol.bind(it); registry.register(lifetime, it) } }
    for (word in input) {
      // A word with a colon declares a parent; any other word must be name+count, as "a+5" adding
      // 5 bytes, and a word without '+' hands the whole word to toLong.
      if (':' in word) entity(word.substringBefore(':')).parent = entity(word.substringAfter(':'))
      else entity(word.substringBefore('+')).let { registry.addBytes(it.rdid, word.substringAfter('+').toLong()) }
    }
    // The LinkedHashMap keeps first-mention order for the per-entity lines; entities with no
    // counter print null.
    val out = StringBuilder("total ${registry.totalBytes.totalBytes}\n")
    for ((name, e) in entities) out.appendLine("$name ${registry.getLocation(e.rdid)}: ${registry.getCounter(e.rdid)?.totalBytes}")
    lifetime.terminate()
    out.toString().trimEnd()
  },
  // signed ticket: the ticket (name, payload, signature, certificate) checked against the built-in trust, then the products it covers
  "signed-ticket" to { input ->
    val ticket = com.jetbrains.codeWithMe.certpath.SignedJsonPayload(input[0])
    "name ${ticket.name}, active ${ticket.isActive}, expired ${ticket.isExpired}\n" +
      input.drop(1).joinToString("\n") { "$it: covered ${com.jetbrains.codeWithMe.certpath.SignedJsonPayload.ofMatching(input[0], listOf(it)) != null}, expires ${ticket.findExpiryDate(it)}" }
  },
  // connection state machine: publish the states given (NotConnected, Connecting, Connected, Faulted, Closed, Declined, Terminated)
  "connection-state" to { input ->
    val seen = java.util.concurrent.CopyOnWriteArrayList<ConnectionStateKind>()
    runBlocking {
      // A Job with no parent is not a child of runBlocking's, so the manager's coroutines do not
      // keep runBlocking waiting; the cancel at the end stops them.
      val scope = kotlinx.coroutines.CoroutineScope(coroutineContext + kotlinx.coroutines.Job())
      val manager = object : ConnectionStateManager(scope) {
        override val logName = "job"
        override suspend fun terminate(exitCode: Int, message: String?) {}
        override suspend fun onStateChanged(state: ConnectionStateKind) { seen += state }
      }
      for (name in input) {
        // The name must equal a sealed subclass's simple name, or first throws; object subclasses
        // are used as they are, Declined is built with no arguments and any other class subclass
        // becomes Terminated.
        manager.publish(ConnectionStateKind::class.sealedSubclasses.first { it.simpleName == name }
                          .let { it.objectInstance ?: if (name == "Declined") ConnectionStateKind.Declined() else ConnectionStateKind.Terminated() })
        // Suspending 50 ms between publishes lets the manager's coroutines run before the next
        // state arrives.
        delay(50)
      }
      // Cancelling the scope's own Job ends the manager's work so runBlocking can return.
      scope.coroutineContext[kotlinx.coroutines.Job]!!.cancel()
    }
    "states: " + seen.joinToString(" -> ")
  },
)
