/*
 * Checks which data the backend project view provider adds for a selection. A project with one
 * module at /pv/m, a client session with or without controller rights, and the selected project
 * view nodes go into collected data. The provider's snapshot then fills in copy, delete and paste
 * entries that the test reads back.
 */
package rdserver

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.actionSystem.impl.CollectedData
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.projectView.providers.BackendProjectViewDataProvider
import com.jetbrains.rdserver.projectView.providers.BackendProjectViewDeleteElementProvider
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class BackendProjectViewDataProviderTest {
  /**
   * One module whose content root /pv/m is the directory the delete and paste checks refer to.
   */
  private val project = Project("pv", "/pv").also { ModuleManager.getInstance(it).modules.add(Module("m", "/pv/m/m.iml", "/pv/m")) }
  /**
   * Any call through the protocol throws, so the provider must answer without asking the client.
   */
  private val protocol = object : IProtocol {
    override val name = "client"
    override fun call(method: String, vararg args: String) = throw UnsupportedOperationException(method)
  }

  /**
   * controller sets whether the session has controller rights. Each item is wrapped in a project
   * view node. The data goes to dataSnapshot as both source and sink, so the results are read back
   * from it.
   */
  private fun data(controller: Boolean, vararg items: Any): CollectedData {
    val session = ClientProjectSession(RemoteAppSessionImpl(protocol, controller), project)
    val nodes = items.map { ProjectViewNode(project, it) }
    val data = CollectedData(mapOf(BackendDataKeys.PROJECT_SESSION to session, BackendDataKeys.PROJECT_VIEW_SELECTION to BackendProjectViewSelection(nodes)))
    BackendProjectViewDataProvider().dataSnapshot(data, data)
    return data
  }

  @Test
  fun `edit providers only with write access, and the delete provider follows the selection`() {
    val file = PsiFile(project, VirtualFile("/pv/m/a.txt"), "")
    val moduleRoot = PsiDirectory(project, VirtualFile("/pv/m"))
    // A session without controller rights gets no copy provider.
    assertNull(data(false, file)[PlatformDataKeys.COPY_PROVIDER])
    assertEquals(BackendProjectViewDeleteElementProvider, data(true, file)[PlatformDataKeys.DELETE_ELEMENT_PROVIDER])
    // With the module's content root selected, the delete provider is not the backend one.
    assertNotEquals(BackendProjectViewDeleteElementProvider, data(true, moduleRoot)[PlatformDataKeys.DELETE_ELEMENT_PROVIDER])
    // The paste target for a selected file is its parent directory.
    assertEquals("/pv/m", (data(true, file)[LangDataKeys.PASTE_TARGET_PSI_ELEMENT] as PsiDirectory).virtualFile.path)
  }
}
