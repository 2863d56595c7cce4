// Stand-in for the host platform (the IDE) and its YAML plug-in: the YAML PSI, parsed for real with SnakeYAML.
package org.jetbrains.yaml.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.nodes.MappingNode
import org.yaml.snakeyaml.nodes.Node
import org.yaml.snakeyaml.nodes.ScalarNode
import org.yaml.snakeyaml.nodes.SequenceNode

/** A YAML file: its documents, built from the nodes SnakeYAML composes, with their offsets in the text. */
class YAMLFile(project: Project, virtualFile: VirtualFile?, text: String) : PsiFile(project, virtualFile, text) {
  init {
    for (root in Yaml().composeAll(text.reader())) add(YAMLDocument(root.startMark.index, root.endMark.index)).also { build(it, root) }
  }

  val documents: List<YAMLDocument> get() = children.filterIsInstance<YAMLDocument>()

  private fun build(parent: PsiElement, node: Node) {
    val start = node.startMark.index
    val end = node.endMark.index
    when (node) {
      is ScalarNode -> if (start != end || node.value.isNotEmpty()) parent.add(YAMLScalar(start, end, node.value))
      is MappingNode -> parent.add(YAMLMapping(start, end)).let { mapping ->
        for (tuple in node.value) {
          val key = tuple.keyNode
          val entry = mapping.add(YAMLKeyValue(key.startMark.index, maxOf(key.endMark.index, tuple.valueNode.endMark.index), (key as? ScalarNode)?.value ?: ""))
          build(entry, tuple.valueNode)
        }
      }
      is SequenceNode -> parent.add(YAMLSequence(start, end)).let { sequence ->
        for (item in node.value) build(sequence.add(YAMLSequenceItem(item.startMark.index, item.endMark.index)), item)
      }
      else -> {}
    }
  }
}
