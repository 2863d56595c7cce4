// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId

data class CacheId(val name: String, val projectId: ProjectId?)
