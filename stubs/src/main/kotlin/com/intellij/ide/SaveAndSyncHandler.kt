// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

abstract class SaveAndSyncHandler {
  data class SaveTask(val forceSavingAllSettings: Boolean = false)
}
