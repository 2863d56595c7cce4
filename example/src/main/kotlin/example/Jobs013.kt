/*
 * Serves the unattended host's launcher commands and a few of its small operations as jobs. launch
 * registers three starters by command id, finds the one named by the first argument, runs its
 * premain and then its start or main, and reports the direct link afterwards. The port-forwarding
 * job applies port specs to a client's forwarding manager, and a listener mirrors every change
 * into the tab state that is printed. The symlink, user-directory and exit jobs each invoke one
 * suspending operation under runBlocking and print what it produced.
 */
package example

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModernApplicationStarter
import com.jetbrains.rdserver.unattendedHost.CreateIdeSymbolicLink
import com.jetbrains.rdserver.unattendedHost.CreateUserDistDirectories
import com.jetbrains.rdserver.unattendedHost.ExitApplication
import com.jetbrains.rdserver.unattendedHost.ShowDialogStarter
import com.jetbrains.rdserver.unattendedHost.UnattendedHostStarter
import com.jetbrains.rdserver.unattendedHost.UnattendedHostUniversalStarter
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingTabState
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingTabStateUpdater
import kotlinx.coroutines.runBlocking
import java.nio.file.Path

/** The host's launcher: registers the starters under their command ids and runs the one the command line names. */
private fun launch(args: List<String>): String {
  // Registers all the starters on every call, before the lookup below.
  ApplicationStarter.register("remoteDevHost", UnattendedHostStarter())
  ApplicationStarter.register("remoteDevHostUniversal", UnattendedHostUniversalStarter())
  ApplicationStarter.register("showDialog", ShowDialogStarter())
  // Fails with an error when no starter is registered under that command id.
  val starter = ApplicationStarter.findStarter(args[0]) ?: error("no starter ${args[0]}")
  runBlocking {
    // premain always runs first; a ModernApplicationStarter then gets its suspending start, and
    // any other starter gets main.
    starter.premain(args)
    if (starter is ModernApplicationStarter) starter.start(args) else starter.main(args)
  }
  // Read after the starter has run, since that is when it would have configured the unattended
  // mode manager.
  return "started; direct link: ${UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()}"
}

/**
 * 013_jetbrains: the unattended host's starters, started by the launcher with the user's command line, and its
 * small operations, run as the host's install and launcher flow runs them.
 */
val jobs013: Map<String, Job> = mapOf(
  "unattended-host" to { input -> launch(listOf("remoteDevHost") + input) },
  "unattended-universal" to { input -> launch(listOf("remoteDevHostUniversal") + input) },
  "show-dialog" to { input -> launch(listOf("showDialog") + input) },
  "port-forwarding-tab" to { input ->
    // the control center opens the tab for the controlling client and listens to that client's ports
    val session = ClientAppSession()
    // The manager belongs to this client session, so only this session's ports are seen.
    val manager = PerClientPortForwardingManager.getInstance(session)
    val state = PortForwardingTabState()
    // Registered before any port is added, so the tab state reflects every add and remove below;
    // the eternal lifetime keeps it subscribed.
    manager.addListener(PortForwardingTabStateUpdater(Lifetime.Eternal, state))
    for (spec in input) {
      val (kind, number) = spec.split(':', limit = 2)
      // A port that is not a number throws NumberFormatException.
      val port = number.substringBefore('=').toInt()
      // "remove" drops every port with that target number; any kind other than "reverse" or
      // "exposed" adds a direct forwarding.
      when (kind) {
        "remove" -> manager.ports.filter { it.targetPortNumber == port }.forEach { manager.removePort(it) }
        else -> manager.addPort(ForwardedPortImpl.create(port, when (kind) {
          "reverse" -> PerClientTcpReversedForwardingConfigurationImpl(PerClientTcpReversedForwardingConfigurationImpl.Attributes(port))
          "exposed" -> PortConfiguration.UrlExposure(number.substringAfter('='))
          else -> PerClientTcpForwardingConfigurationImpl(PerClientTcpForwardingConfigurationImpl.Attributes(port))
        }, PortPresentation(), emptySet()))
      }
    }
    // Lists the ports of each kind in the tab state, shown as their forwardedPortProperty values.
    listOf("reverse" to state.reverseForwardPorts, "direct" to state.directForwardPorts, "exposed" to state.exposedPorts)
      .joinToString("\n") { (name, rows) -> "$name: " + rows.joinToString { it.forwardedPortProperty.value.toString() } }
  },
  "ide-symlink" to { input ->
    val link = runBlocking { CreateIdeSymbolicLink(Path.of(input[0]), Path.of(input[1]))() }
    "created $link -> ${java.nio.file.Files.readSymbolicLink(link)}"
  },
  "user-dist-dirs" to { input ->
    val dir = runBlocking { CreateUserDistDirectories(Path.of(input[0]))() }
    "created ${dir.toAbsolutePath()}"
  },
  "exit-application" to {
    // ExitApplication is called as a suspending operation.
    runBlocking { ExitApplication()() }
    // Requires that the operation recorded an exit request; if none was recorded, !! throws.
    val (force, confirmed, restart) = ApplicationManager.getApplication().exitRequest!!
    "exit asked: force=$force exitConfirmed=$confirmed restart=$restart"
  },
)
