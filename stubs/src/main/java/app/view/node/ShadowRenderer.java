// Stand-in for the outside graph-drawing library (that code can't be had): paints a soft drop shadow below and right of a box.
package app.view.node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

public class ShadowRenderer {
   public static final Color defaultColor = new Color(0, 0, 0, 96);
   private Color color = defaultColor;
   private double size = 3.0;

   public static boolean shouldPaint(RealizerBase realizer, Graphics2D graphics, boolean enabled) {
      return enabled && realizer.getWidth() > 0.0 && realizer.getHeight() > 0.0;
   }

   public void setColor(Color color) {
      this.color = color;
   }

   public void setSize(double size) {
      this.size = size;
   }

   /** The shadow is the box moved by size; its edge fades out over size pixels. */
   public void paint(Graphics2D graphics, double x, double y, double width, double height) {
      Color old = graphics.getColor();
      int steps = (int)Math.max(1L, Math.round(size));
      Color layer = new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.max(1, color.getAlpha() / steps));
      graphics.setColor(layer);
      for (int i = 0; i < steps; i++) {
         double grow = steps - 1 - i;
         graphics.fill(new RoundRectangle2D.Double(x + size - grow, y + size - grow, width + 2.0 * grow, height + 2.0 * grow, 2.0 * grow, 2.0 * grow));
      }
      graphics.setColor(old);
   }
}
