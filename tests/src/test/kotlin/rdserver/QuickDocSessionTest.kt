package rdserver

import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rdserver.quickDoc.BackendEditorMouseHoverPopupHost
import com.jetbrains.rdserver.quickDoc.QuickDocSessionWithContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class QuickDocSessionTest {
  /**
   * Fake target whose documentation is "doc of" plus its name, so the assertion shows which target
   * the link reached.
   */
  private class Target(val name: String) : DocumentationTarget {
    override fun createPointer(): Pointer<out DocumentationTarget> = Pointer.hardPointer(this)
    override fun computePresentation() = TargetPresentation(name)
    override fun computeDocumentation() = DocumentationResult.documentation("doc of $name")
  }

  @Test
  fun `a link is followed to the documentation of the target it names, an unknown link gives nothing`() = runBlocking {
    val targets = listOf(Target("a"), Target("b"))
    DocumentationLinkHandler.EP_NAME.add(DocumentationLinkHandler { _, url -> targets.find { it.name == url.removePrefix("test://") } })
    val protocol = object : IProtocol {
      override val name = "client"
      // Any protocol call throws, so these links must resolve without calling the client.
      override fun call(method: String, vararg args: String) = throw UnsupportedOperationException(method)
    }
    val host = BackendEditorMouseHoverPopupHost(ClientProjectSession(RemoteAppSessionImpl(protocol), Project("docs")))
    // The session starts on target a, but the link names b, so b's documentation is expected.
    assertEquals("doc of b", QuickDocSessionWithContext(targets[0].createPointer(), "test://b", host).run()?.html)
    // No target is named c, so the handler returns null and run gives null.
    assertNull(QuickDocSessionWithContext(targets[0].createPointer(), "test://c", host).run())
  }
}
