package com.intellij.platform.split.connection.registry

/** Simple counts only the total traffic; PerEntity also counts per entity and its ancestors. */
enum class RegistryMode {
  Simple,
  PerEntity,
}
