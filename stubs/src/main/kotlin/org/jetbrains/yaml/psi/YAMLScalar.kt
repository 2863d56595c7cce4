// Stand-in for the host platform (the IDE) and its YAML plug-in: the YAML PSI, parsed for real with SnakeYAML.
package org.jetbrains.yaml.psi

class YAMLScalar(start: Int, end: Int, val textValue: String) : YAMLValue(start, end)
