// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.markup;

/** How a piece of text looks. */
public class TextAttributes {
}
