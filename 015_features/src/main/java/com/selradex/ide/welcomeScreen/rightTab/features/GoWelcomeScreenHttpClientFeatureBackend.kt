/*
 * Creates a new HTTP request scratch file when the welcome-screen feature is clicked, then opens
 * it in the editor. Its text comes from the scratch creation helper registered for the "HTTP
 * Request" language, or else from a fixed GET request.
 */
package com.selradex.ide.welcomeScreen.rightTab.features

import com.intellij.ide.scratch.ScratchFileCreationHelper
import com.intellij.ide.scratch.ScratchFileService
import com.intellij.ide.scratch.ScratchRootType
import com.intellij.lang.Language
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.ide.nonModalWelcomeScreen.backend.WelcomeScreenFeatureBackend

class GoWelcomeScreenHttpClientFeatureBackend : WelcomeScreenFeatureBackend(){
    override val featureKey: String = "http.client.scratch"

    override fun onClick(project: Project)  {
        val fileName = "scratch.http"
        val root: ScratchRootType = ScratchRootType.getInstance()
        // Falls back to a plain request when the HTTP Client plugin provides no template
        val text: String = fun() : String  {
            val scratchText = getScratchText(project = project)
            if (scratchText != null) return scratchText
            return "GET https://example.com"
        }()
        // create_new_always gives each click a fresh file instead of reusing scratch.http; if
        // creation yields null, nothing is opened.
        val file: VirtualFile = root.createScratchFile(project, fileName, null, text, ScratchFileService.Option.create_new_always) ?: return

        // Passing true focuses the new editor.
        FileEditorManager.getInstance(project).openFile(file, true)
    }

    private fun getScratchText(project: Project) : String? {
        // Returns null when no language with this ID is registered, so the caller uses its
        // fallback.
        val language = Language.findLanguageByID("HTTP Request") ?: return null
        val langExt = ScratchFileCreationHelper.EXTENSION.forLanguage(language) ?: return null
        val context = ScratchFileCreationHelper.Context()
        context.language = language

        // prepareText fills context.text; if it leaves it null, the fallback still applies.
        langExt.prepareText(project, context, DataContext.EMPTY_CONTEXT)
        return context.text
    }
}
