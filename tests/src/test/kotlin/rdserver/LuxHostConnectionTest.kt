/*
 * Tests the connection a client session makes to the Lux host service. A controlling client's
 * connection becomes the controller instance and shows the welcome frame that was postponed, and
 * it ends with its lifetime. A guest's connection never becomes the controller. A controller
 * connection shows no welcome frame unless showing was postponed first.
 */
package rdserver

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.wm.impl.welcomeScreen.WelcomeFrame
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class LuxHostConnectionTest {
  private val protocol = object : IProtocol {
    override val name = "client"
    override fun call(method: String, vararg args: String) = throw UnsupportedOperationException(method)
  }

  private fun connect(controller: Boolean, lifetime: LifetimeDefinition) =
    LuxHostConnection(RemoteAppSessionImpl(protocol, isController = controller), lifetime)

  @Test
  fun `the controlling client's connection takes the windows and shows the postponed welcome frame, until it leaves`() {
    // A fresh application for each test gives it its own services.
    ApplicationManager.setApplication(Application())
    val open = ProjectManager.getInstance().openProjects
    val projects = open.toList().also { open.clear() }
    // Must come before the connection is made, since the connection is what shows the postponed
    // frame.
    LuxHostService.getInstance().postponeWelcomeFrameShowing()
    val shown = WelcomeFrame.shownCount
    val lifetime = LifetimeDefinition()
    val connection = connect(true, lifetime)
    assertSame(connection, LuxHostConnection.controllerInstance)
    // Exactly one more welcome frame was shown than before connecting.
    assertEquals(shown + 1, WelcomeFrame.shownCount)
    // Ending the lifetime clears the controller instance.
    lifetime.terminate()
    assertNull(LuxHostConnection.controllerInstance)
    open.addAll(projects)
  }

  @Test
  fun `a guest's connection takes no windows, and a welcome frame not postponed is not shown`() {
    ApplicationManager.setApplication(Application())
    val shown = WelcomeFrame.shownCount
    val guest = LifetimeDefinition()
    connect(false, guest)
    // A guest leaves the controller slot empty.
    assertNull(LuxHostConnection.controllerInstance)
    val controller = LifetimeDefinition()
    connect(true, controller)
    // Nothing postponed the welcome frame in this application, so the controller connection showed
    // none.
    assertEquals(shown, WelcomeFrame.shownCount)
    // Both lifetimes are ended so no connection stays as controller for later tests.
    controller.terminate()
    guest.terminate()
  }
}
