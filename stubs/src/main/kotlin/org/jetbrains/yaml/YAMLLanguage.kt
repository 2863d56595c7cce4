// Stand-in for the host platform (the IDE) and its YAML plug-in: the YAML PSI, parsed for real with SnakeYAML.
package org.jetbrains.yaml

import com.intellij.lang.Language

object YAMLLanguage : Language("yaml")
