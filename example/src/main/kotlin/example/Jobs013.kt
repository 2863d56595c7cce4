package example

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rdserver.unattendedHost.CreateIdeSymbolicLink
import com.jetbrains.rdserver.unattendedHost.CreateUserDistDirectories
import com.jetbrains.rdserver.unattendedHost.ExitApplication
import kotlinx.coroutines.runBlocking
import java.nio.file.Path

/** 013_jetbrains: the unattended host's small operations, run as the host's install and launcher flow runs them. */
val jobs013: Map<String, Job> = mapOf(
  "ide-symlink" to { input ->
    val link = runBlocking { CreateIdeSymbolicLink(Path.of(input[0]), Path.of(input[1]))() }
    "created $link -> ${java.nio.file.Files.readSymbolicLink(link)}"
  },
  "user-dist-dirs" to { input ->
    val dir = runBlocking { CreateUserDistDirectories(Path.of(input[0]))() }
    "created ${dir.toAbsolutePath()}"
  },
  "exit-application" to {
    runBlocking { ExitApplication()() }
    val (force, confirmed, restart) = ApplicationManager.getApplication().exitRequest!!
    "exit asked: force=$force exitConfirmed=$confirmed restart=$restart"
  },
)
