// Stand-in for the host platform (the IDE) and its YAML plug-in: the YAML PSI, parsed for real with SnakeYAML.
package org.jetbrains.yaml.psi

class YAMLMapping(start: Int, end: Int) : YAMLValue(start, end) {
  val keyValues: List<YAMLKeyValue> get() = children.filterIsInstance<YAMLKeyValue>()
  fun getKeyValueByKey(keyText: String): YAMLKeyValue? = keyValues.firstOrNull { it.keyText == keyText }
}
