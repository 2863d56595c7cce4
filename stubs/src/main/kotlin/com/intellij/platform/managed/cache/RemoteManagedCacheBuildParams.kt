// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.managed.cache

data class RemoteManagedCacheBuildParams(val serDeVersion: Int)
