package com.intellij.kubernetes

import org.jetbrains.yaml.psi.YAMLDocument
import org.jetbrains.yaml.psi.YAMLKeyValue
import org.jetbrains.yaml.psi.YAMLMapping

/** The entry of the mapping whose key is the given one once blanks are left out of both. */
fun getKeyValueByKeyIgnoreSpaces(mapping: YAMLMapping, key: String): YAMLKeyValue? {
  val wanted = key.filterNot(Char::isWhitespace)
  return mapping.keyValues.firstOrNull { it.keyText.filterNot(Char::isWhitespace) == wanted }
}

/** The document's top-level value when it is a mapping. */
fun getTopLevelMapping(document: YAMLDocument): YAMLMapping? = document.topLevelValue as? YAMLMapping
