// Stand-in for the host platform (the IDE) and its YAML plug-in: the YAML PSI, parsed for real with SnakeYAML.
package org.jetbrains.yaml.psi

class YAMLSequenceItem(start: Int, end: Int) : YAMLPsiElement(start, end) {
  val value: YAMLValue? get() = children.firstOrNull() as? YAMLValue
}
