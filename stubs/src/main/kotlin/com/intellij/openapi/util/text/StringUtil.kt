// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util.text

object StringUtil {
  @JvmStatic fun isEmptyOrSpaces(text: String?): Boolean = text == null || text.isBlank()

  @JvmStatic fun escapeXmlEntities(text: String): String =
    text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;")
  @JvmStatic fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
