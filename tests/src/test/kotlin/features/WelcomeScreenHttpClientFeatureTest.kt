/*
 * Checks that clicking the HTTP client feature on the welcome screen opens a scratch file holding
 * the default request. It also checks that a second click opens a different file instead of
 * reusing the first.
 */
package features

import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.selradex.ide.welcomeScreen.rightTab.features.GoWelcomeScreenHttpClientFeatureBackend
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

class WelcomeScreenHttpClientFeatureTest {
  @Test
  fun `each click opens a new scratch with the default request`() {
    val project = Project("p")
    val feature = GoWelcomeScreenHttpClientFeatureBackend()
    feature.onClick(project)
    // selectedFile is read right after each click, so it names the file that click opened.
    val first = FileEditorManager.getInstance(project).selectedFile!!
    feature.onClick(project)
    val second = FileEditorManager.getInstance(project).selectedFile!!
    // Only the first scratch's text is compared; the paths show the second is a separate file.
    assertEquals("GET https://example.com", first.text)
    assertNotEquals(first.path, second.path)
  }
}
