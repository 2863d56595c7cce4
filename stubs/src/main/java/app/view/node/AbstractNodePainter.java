// Stand-in for the outside graph-drawing library (that code can't be had): the base of node painters, with the colours and stroke they paint with.
package app.view.node;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

public abstract class AbstractNodePainter {
   public void paint(RealizerBase realizer, Graphics2D graphics) {
      paintNode(realizer, graphics, false);
   }

   protected abstract void paintNode(RealizerBase realizer, Graphics2D graphics, boolean simple);

   protected boolean hasFill(RealizerBase realizer, Graphics2D graphics) {
      return realizer.getFillColor() != null;
   }

   protected boolean hasLine(RealizerBase realizer, Graphics2D graphics) {
      return realizer.getLineColor() != null;
   }

   protected boolean isOutlineEnabled(RealizerBase realizer, Graphics2D graphics) {
      return hasLine(realizer, graphics);
   }

   protected Color fillColorFor(RealizerBase realizer, boolean outlined) {
      return realizer.getFillColor();
   }

   protected Color outlineColorFor(RealizerBase realizer, boolean outlined) {
      return outlined ? realizer.getLineColor() : null;
   }

   /** The colour of decorations: the second fill colour. */
   protected Color colorFor(RealizerBase realizer, boolean outlined) {
      return realizer.getFillColor2();
   }

   protected Stroke outlineStrokeFor(RealizerBase realizer, boolean outlined) {
      return outlined ? new BasicStroke(1.0F) : null;
   }

   /** Gradients are used unless the graphics is set to render for speed. */
   protected static boolean useGradient(Graphics2D graphics) {
      return graphics.getRenderingHint(RenderingHints.KEY_RENDERING) != RenderingHints.VALUE_RENDER_SPEED;
   }
}
