// Stand-in for the host's remote-development frontend library, not the real thing: only the members the project calls.
package com.jetbrains.rdclient.ui

/** Turns rich text sent by the backend into HTML. */
object RichTextHtmlUtils {
  /** The HTML with its attributed parts highlighted; the stand-in has no colour scheme, so the parts stay as they are. */
  fun highlightAttributedParts(html: String): String? = html
}
