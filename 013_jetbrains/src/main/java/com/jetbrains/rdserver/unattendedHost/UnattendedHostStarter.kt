/*
 * Starts the IDE as an unattended remote-development host: it prepares the host before the base
 * starter runs, parses command-line options, sets up unattended mode on a chosen address and port,
 * prints and logs connection links, then opens the requested project or postpones the welcome
 * frame. openProjectIfNeeded runs the same processing as processExternalCommandLine at startup,
 * and a nonzero exit code from it schedules application exit. Log, console and dialog texts come
 * from a companion table of packed strings; decodeString turns an entry into plain text on first
 * use and caches it by index. Subclasses can replace the default port, supply a legacy command
 * name and react once the direct link exists.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.openapi.util.UserDataHolder
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.links.JoinLinks
import com.jetbrains.rdserver.ports.DefaultHostPort
import com.jetbrains.rdserver.ports.FixedHostPort
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.unattendedHost.connection.DirectConnectionDetails
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.InetAddress
import java.nio.file.Paths
import java.util.concurrent.CancellationException

/**
 * Open so that variants can override defaultPort, getLegacyCommandName and
 * onConnectionInitialized; the rest of the flow is shared.
 */
open class UnattendedHostStarter : IdeStarter() {

  companion object {

    // Per-string key offsets, indexed by the first character of a packed entry
    private val stringKeyTable = intArrayOf(
      163, 217, 80, 113, 38, 167, 106, 184, 138, 111, 98, 252, 227, 76, 37, 49,
      216, 40, 13, 176, 72, 54, 155, 190, 173, 162, 242, 75, 51, 141, 136, 120,
      204, 149, 18, 215, 248, 219, 107, 208, 92, 41, 58, 112, 240, 199, 117, 147,
      196, 52, 69, 205, 70, 132, 235, 139, 43, 180, 206, 4, 234, 84, 161, 226,
      175, 73, 64, 30, 82, 61, 36, 125, 114, 152, 62, 159, 166, 42, 186, 104,
      195, 177, 148, 59, 94, 243, 122, 108, 156, 8, 79, 254, 244, 10, 126, 78,
      16, 239, 63, 237, 236, 174, 220, 137, 17, 130, 241, 224, 188, 214, 24, 172,
      110, 15, 93, 178, 55, 0, 48, 133, 153, 143, 198, 32, 96, 109, 164, 21,
      45, 157, 231, 14, 135, 182, 170, 91, 9, 229, 83, 115, 27, 251, 179, 193,
      99, 211, 249, 187, 203, 210, 86, 12, 131, 97, 165, 100, 253, 90, 238, 101,
      207, 247, 20, 46, 144, 134, 128, 81, 7, 140, 197, 74, 233, 19, 232, 209,
      53, 246, 181, 67, 150, 3, 26, 11, 191, 105, 185, 124, 189, 212, 22, 151,
      39, 255, 89, 50, 158, 213, 200, 192, 1, 129, 25, 154, 5, 222, 33, 34,
      66, 250, 245, 102, 56, 57, 201, 218, 142, 31, 35, 28, 6, 23, 123, 230,
      121, 65, 47, 44, 85, 228, 169, 223, 146, 95, 160, 221, 29, 202, 2, 127,
      77, 118, 225, 119, 168, 88, 183, 87, 103, 194, 116, 60, 145, 171, 68, 71)

    /**
     * Companion initializers run top to bottom, so this table and the cache below must stay
     * declared before cliPrefix and canonicalCommandName, whose initializers already call
     * decodeString.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache with one slot per packed entry; an index from decodeString at or above 62 would throw
     * ArrayIndexOutOfBoundsException.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(62)

    @JvmStatic
    protected val logger: Logger = logger<UnattendedHostStarter>()

    /**
     * Built once and shared: start hands it to UnattendedStarterUtil.start, and
     * processExternalCommandLine parses against it and prints it as help.
     */
    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    @JvmField
    val cliPrefix: String = decodeString(-1675722464, -1675691464, 57726979704961L.toInt())

    @JvmField
    val canonicalCommandName: String = decodeString(-1675722463, 1675694387, 57726979704961L.toInt())

    /**
     * Null passes through, so missing optional positional arguments stay null; a relative path is
     * resolved against the process working directory, so "proj" becomes "<cwd>/proj".
     */
    private fun String?.ensureAbsolutePath(): String? {
      if (this == null) return null
      val path = Paths.get(this)
      return path.toAbsolutePath().toString()
    }

    /**
     * The second pass starts at the count returned by the first, so its entries land in the slots
     * right after the first pass's entries.
     */
    private fun unpackStrings(): Array<String?> {
      val table = arrayOfNulls<String>(62)
      val count = unpackChunks("", 4, 6, table, 0)
      unpackChunks("", 43, 85, table, count)
      return table
    }

    // Every chunk after the first one is prefixed with its length
    private fun unpackChunks(blob: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
      // The seven masks cycle by character position and each is combined with the pass key, so the
      // character at position 8 uses mask 24.
      val masks = intArrayOf(34, 24, 6, 42, 17, 6, 42)
      var count = start
      var offset = 0
      var length = firstLength
      // Each round decodes one chunk, stores it in the next slot, then reads the following chunk's
      // length from the single character after it.
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor masks[i % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        offset += length
        // Stops once the offset reaches the end of the blob, returning the next free slot for a
        // later pass.
        if (offset >= blob.length) return count
        // A length is one UTF-16 character, so a chunk after the first is at most 65535 characters
        // long.
        length = blob[offset].code
        offset++
      }
    }

    // Decodes one entry of the packed string table and caches the result
    private fun decodeString(slot: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept; when slot xor key equals 0x99f, the xor with 0x99d leaves
      // index 2.
      val index = (slot xor key xor 0x99d) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The shift is chosen by the low byte of the still-encoded first character, read before
        // the loop changes that character.
        val shift = stringKeyTable[chars[0].code and 0xff]
        val mixed = seed xor key
        // Both starting keys are wrapped into 0..255: with a low byte of 16 and a shift of 40, 16
        // - 40 = -24 becomes 232.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // Even and odd positions use separate rolling keys; after each character its key is
        // rotated right by 3 within 8 bits and mixed with the decoded character, so every output
        // depends on the earlier characters of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls for the same index skip decoding and return the same
        // instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * A non-null value makes start log a warning built around it; start calls this twice, so an
   * override should return the same value each time.
   */
  protected open fun getLegacyCommandName(): String? = null

  override val isHeadless: Boolean get() = false

  override fun premain(args: List<String>) {
    // Host preparation from UnattendedStarterUtil runs before the base premain.
    UnattendedStarterUtil.premain()
    super.premain(args)
  }

  override suspend fun start(args: List<String>) {
    val key = 33377057215464L.toInt()
    if (getLegacyCommandName() != null) {
      logger.warn(decodeString(866372700 - 12776, 866372700 - 6233, key) + getLegacyCommandName() +
                  decodeString(866372700 - 12773, 866372700 - 18194, key))
    }
    // Receives the overridable default port and the shared option set before the base start runs.
    UnattendedStarterUtil.start(defaultPort, args, cliOptions)
    super.start(args)
  }

  override suspend fun openProjectIfNeeded(
    args: List<String>,
    app: Application,
    coroutineScope: CoroutineScope,
    publisher: AppLifecycleListener,
  ) {
    // Wraps the frame-created notification in a telemetry span.
    span(decodeString(-1956350820 - 9915, 1956350820 + 27953, 44940581422200L.toInt())) {
      publisher.appFrameCreated(args)
    }
    // Launched separately so reporting IDE start does not hold up command-line processing.
    coroutineScope.launch { LifecycleUsageTriggerCollector.onIdeStart() }

    // Startup arguments go through the same path as an external command line, with no current
    // directory.
    val result = processExternalCommandLine(args, null)
    if (result.exitCode == 0)
      // Runs only on success; the !! throws if unattended mode has no direct link at this point.
      onConnectionInitialized((application as UserDataHolder).lifetime, UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!)
    val msg: String? = result.message
    if (msg != null) {
      logger.info(msg)
      println(msg)
    }

    // A failed start exits the application, deferred with invokeLater so it runs on the UI thread
    // after the current work.
    if (result.exitCode != 0) {
      application.invokeLater {
        application.exit(true, true, false)
      }
    }
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  /**
   * Used when no -p option is given, and passed to UnattendedStarterUtil.start.
   */
  open val defaultPort: HostPort
    get() = DefaultHostPort

  /**
   * methodKey serves both as the decode key (its low 32 bits) and as an identifier for the
   * reflective lookup further down.
   */
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val methodKey = 128651657113488L
    val key = methodKey.toInt()

    // Prints the report between two banner lines on stderr, logs the throwable, and returns exit
    // code 3 with the report as the message.
    fun reportStartupException(e: Throwable): CliResult {
      val errorKey = 95664762972175L.toInt()
      val message = e.message
      val stackTrace = e.stackTraceToString()
      val report = decodeString(-1338617910 + 37340, -1338617910 + 25509, errorKey) + message +
                   decodeString(-1338617910 + 37341, 1338617910 - 20614, errorKey) + stackTrace
      System.err.println(decodeString(-1338617910 + 37338, -1338617910 + 38868, errorKey))
      System.err.println(report)
      System.err.println(decodeString(-1338617910 + 37339, 1338617910 - 21414, errorKey))
      logStartupException(e)
      return CliResult(3, report)
    }

    val parser = DefaultParser()
    // A parse failure returns the help result instead of throwing.
    val cli = try {
      parser.parse(cliOptions, args.toTypedArray())
    }
    catch (e: ParseException) {
      return printHelpAndExitWithError(decodeString(206697390 + 29277, 206697390 + 21838, key), cliOptions)
    }

    if (cli.hasOption(decodeString(206697390 + 29276, 206697390 + 12454, key))) {
      return printHelpAndExitWithError(decodeString(206697390 + 29271, 206697390 + 6091, key), cliOptions)
    }

    logger.info(decodeString(206697390 + 29270, -206697390 - 5497, key))

    val unattendedModeManager = UnattendedModeManagerImpl.getInstance()

    // "-p 5990" gives FixedHostPort(5990); a non-numeric value throws NumberFormatException, which
    // this method does not catch.
    val port: HostPort = cli.getOptionValue('p')?.let { FixedHostPort(it.toInt()) } ?: defaultPort

    // getByName may do a DNS lookup; without -l the address stays null.
    val address: InetAddress? = cli.getOptionValue('l')?.let { InetAddress.getByName(it) }

    // Collects hints about SSH link parameters that could not be resolved
    val prettyPrintSshLinks = ArrayList<String>()

    val sshHostResult = getSshLinkHost(cli)
    if (sshHostResult.error != null) {
      prettyPrintSshLinks.add(sshHostResult.error)
    }
    val sshUserResult = getSshLinkUser(cli)
    if (sshUserResult.error != null) {
      prettyPrintSshLinks.add(sshUserResult.error)
    }

    // A missing SSH port falls back to 22 and adds a hint; the else branch reads the option again
    // under its own decoded name, and its !! throws if that read returns null.
    val sshPort = if (cli.getOptionValue(decodeString(206697390 + 29273, 206697390 + 4295, key))?.toInt() == null) {
      val message = decodeString(206697390 + 29272, -206697390 - 27785, key)
      logger.trace(message)
      prettyPrintSshLinks.add(message)
      22
    }
    else {
      cli.getOptionValue(decodeString(206697390 + 29267, 206697390 + 32350, key))?.toInt()!!
    }

    // With args ["cmd"] the positional count is 1, so SSH-link mode is on and no project path is
    // taken; index 1 holds the project path and index 2 the project link.
    val generateSshLinks = cli.hasOption(decodeString(206697390 + 29266, 206697390 + 13406, key)) || cli.args.size <= 1

    // More than three positional arguments throw IllegalStateException; this happens before any
    // try, so it reaches the caller.
    check(cli.args.size <= 3) { decodeString(206697390 + 29269, -206697390 - 33003, key) }

    val projectPath = cli.args.getOrNull(1).ensureAbsolutePath()
    val projectLink = cli.args.getOrNull(2).ensureAbsolutePath()

    // The span covers setup and link printing; cancellation is rethrown without an error status,
    // other throwables mark the span ERROR, and finally ends it on every path, including the early
    // return below.
    val span: Span = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decodeString(206697390 + 29294, 206697390 + 12997, key)).startSpan()
    try {
      span.makeCurrent().use {
        // A setup failure returns exit code 3 from the whole method; the finally block still ends
        // the span.
        val connectionContext: DirectConnectionDetails = try {
          unattendedModeManager.initUnattendedMode(address, port)
        }
        catch (e: Throwable) {
          return reportStartupException(e)
        }
        val currentPid = ProcessHandle.current().pid()
        println(decodeString(206697390 + 29291, 206697390 + 19010, key) + currentPid)

        logger.info(decodeString(206697390 + 29290, 206697390 + 11661, key) + currentPid)
        logger.info(decodeString(206697390 + 29293, 206697390 + 28444, key) + connectionContext.address.second)
        // The value is masked in the log.
        logger.info(decodeString(206697390 + 29292, 206697390 + 26404, key) + "<hidden>")

        // Read before any link is printed; a missing link throws here and marks the span ERROR.
        val remoteDevLink = unattendedModeManager.remoteDevDirectLink()!!
        logger.info(decodeString(206697390 + 29287, 206697390 + 32856, key) + remoteDevLink)

        val projectPathPrinted = PathManager.getHomePath()
        logger.info(decodeString(206697390 + 29289, -206697390 - 29792, key) + projectPathPrinted)

        // Without a project path only the direct link is printed.
        if (projectPath == null) {
          logger.info(decodeString(206697390 + 29285, 206697390 + 24470, key))
          prettyPrintLinks(remoteDevLink, null, null, prettyPrintSshLinks)
        }
        else {
          logger.info(decodeString(206697390 + 29288, 206697390 + 18850, key) + projectPath)

          // Host and user may be fallback values when auto-detection failed.
          val sshLinkConnectionDetails = SshLinkConnectionDetails(projectPathPrinted, projectPath, sshHostResult.value,
                                                                  sshPort, sshUserResult.value)

          val gatewayLink = RemoteDevProtocolUtil.createHttpUrl(sshLinkConnectionDetails.toParams())
          logger.info(decodeString(206697390 + 29283, 206697390 + 7539, key) + gatewayLink)

          val jetBrainsClientLink = RemoteDevProtocolUtil.createGatewayUrl(sshLinkConnectionDetails.toParams())
          logger.info(decodeString(206697390 + 29282, 206697390 + 30498, key) + jetBrainsClientLink)

          // Both links are saved before they are printed.
          JoinLinks.storage().save(gatewayLink, jetBrainsClientLink)

          prettyPrintLinks(remoteDevLink, gatewayLink, jetBrainsClientLink, prettyPrintSshLinks)
        }
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }

    // Every throwable in this phase, cancellation included, becomes an exit-code-3 result.
    try {
      val arguments = ArgPacker.pack(decodeString(206697390 + 29284, -206697390 - 32624, key))
      // Resolved reflectively from two numeric identifiers and invoked as a static method; the
      // InvocationTargetException is unwrapped so the underlying cause reaches the outer catch.
      val method: Method = ArgPacker.resolveMethod(7886986385284891086L, methodKey)
      val settingValue = try {
        method.invoke(null, *arguments) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
      // Only an explicit true shows the dialog; null or false skip it.
      val showDialog = UnattendedModeManagerImpl.toBooleanWithNumerics(settingValue) == true

      if (showDialog) {
        // Blocks this coroutine until the dialog call returns on the UI thread.
        application.invokeAndWait {
          val dialogKey = 120491740383431L.toInt()
          MessagesService.getInstance().showMessageDialog(
            project = null,
            message = decodeString(727831710 + 27845, -727831710 - 24630, dialogKey),
            title = decodeString(727831710 + 27842, 727831710 + 14963, dialogKey),
            options = arrayOf(decodeString(727831710 + 27844, -727831710 - 28762, dialogKey)),
            icon = null,
            doNotAskOption = null)
        }
      }

      // No project is opened in SSH-link mode or without a path; the welcome frame is postponed on
      // the UI thread instead.
      if (generateSshLinks || projectPath == null) {
        application.invokeLater {
          LuxHostService.getInstance().postponeWelcomeFrameShowing()
        }
      }
      else {
        // Status renewal starts before the project opens.
        UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()
        val project: Project = unattendedModeManager.openProject(projectPath)
        // Stores the project link, which may be null, on the opened project.
        project.putUserData(UnattendedModeManagerImpl.UNATTENDED_HOST_PROJECT_LINK_KEY, projectLink)
        logger.info(decodeString(206697390 + 29311, 206697390 + 15104, key) + projectPath +
                    decodeString(206697390 + 29310, -206697390 - 8343, key) + project.basePath)
      }
    }
    catch (e: Throwable) {
      return reportStartupException(e)
    }
    return CliResult.OK
  }

  /**
   * Called only when start processing returns exit code 0, with the application lifetime and the
   * direct link; does nothing by default.
   */
  protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {}

  /**
   * An explicit option wins with no hint; otherwise the detected address yields a hint, while
   * failed detection logs, falls back to a decoded default and returns no hint.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    val key = 67442504040938L.toInt()
    var optionValue: String? = cliResult.getOptionValue(decodeString(-1367453310 + 46800, 1367453310 - 47842, key))
    var error: String? = null
    if (optionValue != null) return OptionWithError(optionValue)
    try {
      optionValue = getSshHostAddress()
      error = decodeString(-1367453310 + 46799, 1367322240 + 62917, key) + optionValue +
              decodeString(-1367453310 + 46798, 1367453310 - 52077, key)
      logger.trace(error)
    }
    catch (e: IllegalStateException) {
      logger.warn(decodeString(-1367453310 + 46813, 1367322240 + 62612, key) + e.message)
    }
    catch (t: Throwable) {
      logger.error(decodeString(-1367453310 + 46812, -1367322240 - 63915, key), t)
    }
    return OptionWithError(optionValue ?: decodeString(-1367453310 + 46811, -1367322240 - 57356, key), error)
  }

  /**
   * Follows the same rules as getSshLinkHost, detecting the user with getUserName.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    val key = 28857729812968L.toInt()
    var optionValue: String? = cliResult.getOptionValue(decodeString(-155449020 - 2278, 155449020 - 20361, key))
    var error: String? = null
    if (optionValue != null) return OptionWithError(optionValue)
    try {
      optionValue = getUserName()
      error = decodeString(-155449020 - 2283, -155449020 - -12003, key) + optionValue +
              decodeString(-155449020 - 2284, 155449020 - 24586, key)
      logger.trace(error)
    }
    catch (e: IllegalStateException) {
      logger.warn(decodeString(-155449020 - 2281, 155449020 - 11915, key) + e.message)
    }
    catch (t: Throwable) {
      logger.error(decodeString(-155449020 - 2282, 155449020 - 25192, key), t)
    }
    return OptionWithError(optionValue ?: decodeString(-155449020 - 2303, 155449020 + 628, key), error)
  }

  /**
   * Cancellation and control-flow exceptions are logged as a message only, all others with their
   * stack trace; `when` takes the first matching branch, so the order of the checks matters.
   */
  private fun logStartupException(t: Throwable) {
    val key = 92244158380961L.toInt()
    when (t) {
      is ProcessCanceledException -> logger.error(decodeString(1145813940 - 51623, -1145813940 + 51370, key))
      is ControlFlowException -> logger.error(decodeString(1145813940 - 51622, 1145813940 - 50489, key))
      else -> logger.error(decodeString(1145813940 - 51621, 1145682870 + 52040, key), t)
    }
  }

}
