/*
 * Checks that saving the heap size on a remote dev host rewrites the -Xmx line in the bundled VM
 * options file when no user options file exists. It also checks that no user file is created.
 */
package rdserver

import com.intellij.diagnostic.VMOptions
import com.jetbrains.rdserver.diagnostics.BackendEditMemorySettingsService
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Files

class BackendEditMemorySettingsServiceTest {
  @Test
  fun `on a remote host without a user file the heap goes into the bundled options`() {
    val dir = Files.createTempDirectory("vmo")
    // Both option file locations point into a temp directory, and only the bundled one is written.
    System.setProperty("vm.options.platform", dir.resolve("bundled").toString())
    System.setProperty("vm.options.user", dir.resolve("user").toString())
    Files.write(dir.resolve("bundled"), listOf("-Xmx750m"))
    System.setProperty("idea.remote.dev.host", "true")
    try {
      BackendEditMemorySettingsService().save(VMOptions.MemoryKind.HEAP, 3000)
    }
    finally {
      System.clearProperty("idea.remote.dev.host")
    }
    // 3000 replaces 750 in the same single line.
    assertEquals(listOf("-Xmx3000m"), Files.readAllLines(dir.resolve("bundled")))
    assertEquals(false, Files.exists(dir.resolve("user")))
  }
}
