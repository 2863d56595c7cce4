// Stand-in for the host platform (the IDE) and its YAML plug-in: the YAML PSI, parsed for real with SnakeYAML.
package org.jetbrains.yaml.psi

class YAMLSequence(start: Int, end: Int) : YAMLValue(start, end) {
  val items: List<YAMLSequenceItem> get() = children.filterIsInstance<YAMLSequenceItem>()
}
