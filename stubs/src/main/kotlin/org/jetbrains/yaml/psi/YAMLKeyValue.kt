// Stand-in for the host platform (the IDE) and its YAML plug-in: the YAML PSI, parsed for real with SnakeYAML.
package org.jetbrains.yaml.psi

/** A "key: value" entry of a mapping; an empty value is no value. */
class YAMLKeyValue(start: Int, end: Int, val keyText: String) : YAMLPsiElement(start, end) {
  val name: String get() = keyText
  val value: YAMLValue? get() = children.firstOrNull() as? YAMLValue
}
