// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints

import com.intellij.lang.Language
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile

/** A provider of inlay hints, registered at the host's inlay-provider extension point for a language. */
interface InlayHintsProvider<T : Any> {
  val key: SettingsKey<T>
  val name: String
  val previewText: String?
  val isVisibleInSettings: Boolean get() = true
  fun createSettings(): T
  fun isLanguageSupported(language: Language): Boolean = true
  fun getCollectorFor(file: PsiFile, editor: Editor, settings: T, sink: InlayHintsSink): InlayHintsCollector?
  fun createConfigurable(settings: T): ImmediateConfigurable
}
