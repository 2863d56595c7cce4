// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.split.lang

/** Sent to the frontend: the language a file has now (null when none is known). */
data class FileLanguageUpdate(val fileUrl: String, val languageId: String?)
