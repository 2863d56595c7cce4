package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.HostPort
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Path

/** The unattended (headless) mode of the backend: the socket clients connect to directly, and the projects it opens. */
class UnattendedModeManagerImpl {
  @Volatile var isUnattendedMode: Boolean = false
    private set
  @Volatile private var serverSocket: ServerSocket? = null

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  /** Binds the listening socket (once; later calls return where it listens) and tells where it listens. */
  @Synchronized
  fun initUnattendedMode(address: InetAddress?, port: HostPort): DirectConnectionDetails {
    val socket = serverSocket ?: ServerSocket().also {
      try {
        it.bind(InetSocketAddress(address ?: InetAddress.getLoopbackAddress(), port.number))
      } catch (e: Throwable) {
        it.close()
        throw e
      }
      serverSocket = it
      logger.info("unattended host listens on ${it.localSocketAddress}")
    }
    return DirectConnectionDetails(socket.inetAddress to socket.localPort)
  }

  /** The link a client joins with directly, once the socket listens. */
  fun remoteDevDirectLink(): String? = serverSocket?.let { "tcp://${it.inetAddress.hostAddress}:${it.localPort}" }

  fun openProject(path: String): Project {
    val dir = Path.of(path)
    require(Files.isDirectory(dir)) { "no project directory: $path" }
    return Project(dir.fileName.toString(), dir.toString()).also { ProjectManager.getInstance().openProjects.add(it) }
  }

  companion object {
    private val logger = logger<UnattendedModeManagerImpl>()
    private val instance = UnattendedModeManagerImpl()

    @JvmStatic fun getInstance(): UnattendedModeManagerImpl = instance

    /** The link the project was opened for, kept on the project. */
    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String?> = Key("unattended.host.project.link")

    /** Whether every opened project is trusted without asking (-Dremotedev.trust.projects). */
    val shouldTrustAllProjects: Boolean
      get() = toBooleanWithNumerics(System.getProperty("remotedev.trust.projects")) == true

    /** "true"/"false" in any case, or a number (0 is false); null for anything else. */
    fun toBooleanWithNumerics(value: String?): Boolean? {
      val text = value?.trim() ?: return null
      return text.lowercase().toBooleanStrictOrNull() ?: text.toIntOrNull()?.let { it != 0 }
    }
  }
}
