// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import java.io.IOException;
import java.io.StringReader;

public final class JDOMUtil {
  /** Parses an XML text into its root element. */
  public static Element load(CharSequence text) throws JDOMException, IOException {
    return new SAXBuilder().build(new StringReader(text.toString())).getRootElement();
  }
}
