/*
 * Each host operation is an object that is invoked with () inside runBlocking. Directory and link
 * steps run in a JUnit temporary folder, and the exit step is checked through the flags the
 * application records.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class UnattendedHostOperationsTest {
  @TempDir
  lateinit var tmp: Path

  @Test
  fun `user dist directories are created with their parents`() {
    // Neither a nor b exists yet, so the parents must be created too.
    val dist = tmp.resolve("a/b/dist")
    runBlocking { CreateUserDistDirectories(dist)() }
    assertTrue(Files.isDirectory(dist))
  }

  @Test
  fun `the ide symbolic link points at the ide home`() {
    val home = Files.createDirectory(tmp.resolve("home"))
    // The operation returns the link it made, which must resolve to home.
    val link = runBlocking { CreateIdeSymbolicLink(tmp.resolve("ide"), home)() }
    assertEquals(home, Files.readSymbolicLink(link))
  }

  @Test
  fun `exit asks the host for a confirmed exit without force or restart`() {
    runBlocking { ExitApplication()() }
    // The recorded flags must be exactly false, true, false; in the test's terms, a confirmed exit
    // with neither force nor restart.
    assertEquals(listOf(false, true, false), ApplicationManager.getApplication().exitRequest)
  }
}
