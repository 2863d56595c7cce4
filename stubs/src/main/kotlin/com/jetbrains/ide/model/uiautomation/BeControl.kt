// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** A control of the remote UI tree: kind, text, children, visibility and style settings; [render] prints the tree. */
open class BeControl(val kind: String, open val text: String? = null) {
  val children = ArrayList<BeControl>()
  val style = LinkedHashMap<String, Any>()
  @Volatile var visible: Boolean = true

  fun render(indent: String = ""): String = buildString {
    append(indent).append(kind)
    text?.let { append(" \"").append(it).append('"') }
    if (!visible) append(" (hidden)")
    append('\n')
    children.forEach { append(it.render("$indent  ")) }
  }
}
