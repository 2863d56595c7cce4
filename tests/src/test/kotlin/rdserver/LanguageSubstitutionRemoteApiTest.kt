/*
 * Checks that the file language update flow for a project emits an update, with URL and language
 * id, for a changed file under the project base path. A changed file outside that path must not
 * produce an update.
 */
package rdserver

import com.intellij.lang.Language
import com.intellij.lang.LanguageUtil
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.events.VFileEvent
import com.intellij.platform.backend.split.lang.LanguageSubstitutionRemoteApiImpl
import com.intellij.platform.project.projectId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class LanguageSubstitutionRemoteApiTest {
  @Test
  fun `a changed file of the project is sent with its language, files outside are not`() = runBlocking {
    // Maps the lsx extension to language Lsx, so the changed files have a language to report.
    LanguageUtil.associate("lsx", Language("Lsx"))
    val project = Project("lang", "/lang")
    // The project is added to the open projects before its id is passed to the API.
    ProjectManager.getInstance().openProjects.add(project)
    val updates = LanguageSubstitutionRemoteApiImpl().getFileLanguageUpdates(project.projectId())
    // /language/b.lsx starts with the text /lang but is not under /lang, and it is fired first.
    // The first update must still be a.lsx.
    VirtualFileManager.getInstance().fireEvents(listOf(VFileEvent(VirtualFile("/language/b.lsx")), VFileEvent(VirtualFile("/lang/a.lsx"))))
    val update = updates.first()
    assertEquals("mem:///lang/a.lsx" to "Lsx", update.fileUrl to update.languageId)
  }
}
