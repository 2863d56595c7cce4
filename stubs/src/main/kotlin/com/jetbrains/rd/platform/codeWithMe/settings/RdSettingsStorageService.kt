// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.settings

/** Keeps settings values by key for a settings controller. */
abstract class RdSettingsStorageService {
  abstract fun getValue(key: String): String?
  abstract fun setValue(key: String, value: String?)
}
