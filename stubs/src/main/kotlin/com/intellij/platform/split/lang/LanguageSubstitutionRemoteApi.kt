// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.split.lang

import com.intellij.platform.project.ProjectId
import kotlinx.coroutines.flow.Flow

/** Remote API the frontend calls to follow the language changes of a project's files. */
interface LanguageSubstitutionRemoteApi {
  suspend fun getFileLanguageUpdates(projectId: ProjectId): Flow<FileLanguageUpdate>
}
