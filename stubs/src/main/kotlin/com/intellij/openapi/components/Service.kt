// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.components

import com.intellij.openapi.Disposable

@Target(AnnotationTarget.CLASS)
annotation class Service(vararg val value: Level = []) {
  enum class Level { APP, PROJECT }
}
