// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Loads SVG images; there is no SVG renderer here: the document is read and a blank 16x16 image (scaled) stands for it. */
public final class SVGLoader {
  public static Image load(InputStream stream, float scale) throws IOException {
    stream.readAllBytes();
    int size = Math.max(1, Math.round(16 * scale));
    return new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
  }

  public static Image load(URL url, float scale) throws IOException {
    try (InputStream stream = url.openStream()) {
      return load(stream, scale);
    }
  }
}
