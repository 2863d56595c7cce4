package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress

/** An option's value, and why it was not the user's own when it had to be guessed. */
data class OptionWithError(val value: String, val error: String? = null)

/** The command line of the unattended host: where to listen, and what the SSH join links name. */
fun buildNoLobbyStarterCliOptions(): Options = Options()
  .addOption(Option.builder("p").longOpt("port").hasArg().argName("port").desc("the port to listen on for clients").build())
  .addOption(Option.builder("l").longOpt("listenOn").hasArg().argName("address").desc("the address to listen on").build())
  .addOption(Option.builder("h").longOpt("help").desc("print this help").build())
  .addOption(Option.builder().longOpt("sshHost").hasArg().argName("host").desc("the host name in SSH join links").build())
  .addOption(Option.builder().longOpt("sshUser").hasArg().argName("user").desc("the user in SSH join links").build())
  .addOption(Option.builder().longOpt("sshPort").hasArg().argName("port").desc("the SSH port in SSH join links").build())
  .addOption(Option.builder().longOpt("generateLinks").desc("print join links without opening a project").build())

/** The error and the usage, as the result of a command line that cannot run. */
fun printHelpAndExitWithError(message: String, options: Options): CliResult {
  val usage = StringWriter()
  PrintWriter(usage).use {
    HelpFormatter().printHelp(it, HelpFormatter.DEFAULT_WIDTH, "remoteDevHost [options] [projectPath [projectLink]]", null, options,
                              HelpFormatter.DEFAULT_LEFT_PAD, HelpFormatter.DEFAULT_DESC_PAD, null)
  }
  System.err.println(message)
  System.err.print(usage)
  return CliResult(1, message + System.lineSeparator() + usage)
}

/** Prints the links a client joins with, and the hints on the values that had to be guessed. */
fun prettyPrintLinks(tcpLink: String, httpLink: String?, clientLink: String?, hints: List<String>) {
  val lines = buildList {
    add("Join link: $tcpLink")
    httpLink?.let { add("HTTP link: $it") }
    clientLink?.let { add("Client link: $it") }
    hints.forEach { add("Note: $it") }
  }
  val width = lines.maxOf { it.length }
  println("*".repeat(width + 4))
  lines.forEach { println("* " + it.padEnd(width) + " *") }
  println("*".repeat(width + 4))
}

/** The name this machine is reached by over SSH. */
fun getSshHostAddress(): String {
  val address = InetAddress.getLocalHost()
  check(!address.isLoopbackAddress) { "this machine's name resolves to a loopback address only" }
  return address.canonicalHostName
}

/** The user the SSH join links log in as: the one the host runs as. */
fun getUserName(): String = checkNotNull(System.getProperty("user.name")?.takeIf { it.isNotBlank() }) { "the user name is unknown" }
