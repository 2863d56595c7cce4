// Stand-in for the outside graph-drawing library (that code can't be had): a node realizer: the node's box and colours.
package app.view.node;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

public class RealizerBase {
   public static boolean flowFlag;
   private final double x;
   private final double y;
   private final double width;
   private final double height;
   private Color fillColor = new Color(255, 204, 0);
   private Color fillColor2;
   private Color lineColor = Color.BLACK;
   private boolean decorationDisabled;

   public RealizerBase(double x, double y, double width, double height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public double getX() { return x; }

   public double getY() { return y; }

   public double getWidth() { return width; }

   public double getHeight() { return height; }

   public Rectangle2D.Double getBoundingBox() {
      return new Rectangle2D.Double(x, y, width, height);
   }

   public Color getFillColor() { return fillColor; }

   public void setFillColor(Color color) { fillColor = color; }

   /** The second fill colour; null when none is set. */
   public Color getFillColor2() { return fillColor2; }

   public void setFillColor2(Color color) { fillColor2 = color; }

   public Color getLineColor() { return lineColor; }

   public void setLineColor(Color color) { lineColor = color; }

   public boolean isDecorationDisabled() { return decorationDisabled; }

   public void setDecorationDisabled(boolean disabled) { decorationDisabled = disabled; }
}
