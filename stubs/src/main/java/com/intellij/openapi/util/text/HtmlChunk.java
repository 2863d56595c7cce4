// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util.text;

/** A piece of HTML: raw text or an element with its children. */
public abstract class HtmlChunk {
  public static Element tag(String name) { return new Element(name, ""); }
  public static Element body() { return tag("body"); }
  public static Element html() { return tag("html"); }

  public static HtmlChunk raw(String html) {
    return new HtmlChunk() {
      @Override public String toString() { return html; }
    };
  }

  public Element wrapWith(Element element) {
    return element.addRaw(toString());
  }

  public static final class Element extends HtmlChunk {
    private final String name;
    private final String children;

    private Element(String name, String children) {
      this.name = name;
      this.children = children;
    }

    public Element addRaw(String html) {
      return new Element(name, children + html);
    }

    @Override
    public String toString() {
      return "<" + name + ">" + children + "</" + name + ">";
    }
  }
}
