/*
 * Clicks the welcome screen's HTTP client feature for a new project and prints the selected file's
 * path and text. When input is given, it first registers a scratch helper for the "HTTP Request"
 * language whose text is the input words joined by spaces.
 */
package example

import com.intellij.ide.scratch.ScratchFileCreationHelper
import com.intellij.lang.Language
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.selradex.ide.welcomeScreen.rightTab.features.GoWelcomeScreenHttpClientFeatureBackend

/** 015_features: the welcome screen's button. The input, if given, is the template that an HTTP client plug-in supplies. */
val jobs015: Map<String, Job> = mapOf(
  "welcome-http-scratch" to { input ->
    if (input.isNotEmpty()) {
      // Must be registered before onClick so that the helper is used when the scratch file is
      // created.
      ScratchFileCreationHelper.EXTENSION.addExplicitExtension(Language("HTTP Request"), object : ScratchFileCreationHelper() {
        override fun prepareText(project: Project, context: Context, dataContext: DataContext): Boolean {
          context.text = input.joinToString(" ")
          return true
        }
      })
    }
    val project = Project("welcome")
    val feature = GoWelcomeScreenHttpClientFeatureBackend()
    feature.onClick(project)
    // When no file is selected, the output reads "opened null".
    val file = FileEditorManager.getInstance(project).selectedFile
    "${feature.featureKey}: opened ${file?.path}\n${file?.text}"
  },
)
