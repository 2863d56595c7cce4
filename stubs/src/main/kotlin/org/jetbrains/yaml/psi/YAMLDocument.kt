// Stand-in for the host platform (the IDE) and its YAML plug-in: the YAML PSI, parsed for real with SnakeYAML.
package org.jetbrains.yaml.psi

class YAMLDocument(start: Int, end: Int) : YAMLPsiElement(start, end) {
  val topLevelValue: YAMLValue? get() = children.firstOrNull() as? YAMLValue
}
