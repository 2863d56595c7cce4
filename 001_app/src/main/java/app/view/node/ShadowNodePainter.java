/*
 * Paints a node as a rounded rectangle with a drop shadow image, a fill, an outline and a
 * translucent overlay shape near the node's upper left. In simple mode only the plain bounding box
 * is filled and stroked. Shadow size, enabled flag and color live in instance fields and are read
 * through the per-realizer hooks, which subclasses can override per node. The shadow size also
 * serves as the corner arc of the shape used for fill, outline and hit testing, and it drives the
 * overlay geometry.
 */
package app.view.node;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

public class ShadowNodePainter extends AbstractNodePainter implements uN {
   public static final String shadowPaintingKey = "y.view.ShadowNodePainter.SHADOW_PAINTING";
   private double offset;
   private boolean shadowVisible;
   private Color shadowColor;

   public ShadowNodePainter() {
      // Defaults: shadow size 3.0, shadow on, color from ShadowRenderer.defaultColor.
      this.offset = 3.0;
      this.shadowVisible = true;
      this.shadowColor = ShadowRenderer.defaultColor;
   }

   protected void paintNode(RealizerBase realizer, Graphics2D graphics, boolean simple) {
      boolean flowFlag = RealizerBase.flowFlag;
      if (simple) {
         this.paintBounds(realizer, graphics);
         if (!flowFlag) {
            return;
         }
      }

      this.paintShadow(realizer, graphics);
   }

   private void paintBounds(RealizerBase realizer, Graphics2D graphics) {
      Rectangle2D.Double bounds = realizer.getBoundingBox();
      if (hasFill(realizer, graphics)) {
         // The int casts truncate toward zero, so a box at x 10.7 with width 20.9 is drawn at 10
         // with width 20.
         graphics.fillRect((int)bounds.getX(), (int)bounds.getY(), (int)bounds.getWidth(), (int)bounds.getHeight());
      }

      if (hasLine(realizer, graphics)) {
         graphics.drawRect((int)bounds.getX(), (int)bounds.getY(), (int)bounds.getWidth(), (int)bounds.getHeight());
      }

   }

   private void paintShadow(RealizerBase realizer, Graphics2D graphics) {
      // The shadow image goes first so the fill covers it, and the overlay goes last so it sits on
      // top.
      this.paintShadowImage(realizer, graphics);
      this.paintFill(realizer, graphics);
      this.paintOutline(realizer, graphics);
      this.paintRoundedShadow(realizer, graphics);
   }

   protected void paintShadowImage(RealizerBase realizer, Graphics2D graphics) {
      if (ShadowRenderer.shouldPaint(realizer, graphics, this.isShadowEnabledFor(realizer))) {
         ShadowRenderer renderer = RenderingSupport.getInstance().shadowRenderer;
         renderer.setColor(this.getShadowColorFor(realizer));
         renderer.setSize(this.getShadowSizeFor(realizer));
         // The renderer is obtained from a shared instance, so color and size are set again before
         // every paint.
         renderer.paint(graphics, realizer.getX(), realizer.getY(), realizer.getWidth(), realizer.getHeight());
      }

   }

   protected void paintFill(RealizerBase realizer, Graphics2D graphics) {
      Color oldColor = graphics.getColor();
      // A null fill color skips the fill; the previous color is restored either way.
      Color fillColor = this.fillColorFor(realizer, this.isOutlineEnabled(realizer, graphics));
      if (fillColor != null) {
         graphics.setColor(fillColor);
         graphics.fill(this.createShadowShape(realizer));
      }

      graphics.setColor(oldColor);
   }

   protected void paintOutline(RealizerBase realizer, Graphics2D graphics) {
      Stroke oldStroke = graphics.getStroke();
      Color oldColor = graphics.getColor();
      boolean outlineEnabled = this.isOutlineEnabled(realizer, graphics);
      Color outlineColor = this.outlineColorFor(realizer, outlineEnabled);
      if (outlineColor != null) {
         Stroke outlineStroke = this.outlineStrokeFor(realizer, outlineEnabled);
         // Drawing needs both a color and a stroke; stroke and color are restored afterwards in
         // every case.
         if (outlineStroke != null) {
            graphics.setColor(outlineColor);
            graphics.setStroke(outlineStroke);
            graphics.draw(this.createShadowShape(realizer));
         }
      }

      graphics.setStroke(oldStroke);
      graphics.setColor(oldColor);
   }

   protected void paintRoundedShadow(RealizerBase realizer, Graphics2D graphics) {
      // Saved here because hasShadowPaint sets the graphics paint as a side effect.
      Paint oldPaint = graphics.getPaint();
      if (this.hasShadowPaint(realizer, graphics)) {
         // Example: a 100 by 40 node with size 3 gives width 65, height 32, arc 3 and inset 2.25.
         float[] insets = this.computeShadowInsets(realizer);
         float x = (float)realizer.getX();
         float y = (float)realizer.getY();
         float width = insets[0];
         float height = insets[1];
         float arc = insets[2];
         float inset = insets[3];
         GeneralPath path = new GeneralPath();
         // The path starts on the left below the top corner, curves onto the top edge, runs right,
         // curves down to a point past the middle and back to the lower left before closing; with
         // the example it starts at x + 0.75, y + 3.
         path.moveTo(x + arc - inset, y + arc);
         path.quadTo(x + arc - inset, y + arc - inset, x + arc, y + arc - inset);
         path.lineTo(x + width - arc, y + arc - inset);
         path.quadTo(x + width - arc + inset, y + arc - inset, x + width - arc + inset, y + arc);
         path.quadTo(x + width - arc + inset, y + arc + inset, x + width * 0.5F + inset, y + height * 0.5F + inset);
         path.quadTo(x + arc + inset, y + height - arc + inset, x + arc, y + height - arc + inset);
         path.quadTo(x + arc - inset, y + height - arc + inset, x + arc - inset, y + height - arc);
         path.closePath();
         graphics.fill(path);
      }

      graphics.setPaint(oldPaint);
   }

   protected boolean hasShadowPaint(RealizerBase realizer, Graphics2D graphics) {
      // With decoration disabled this returns false and leaves the paint untouched.
      if (!realizer.isDecorationDisabled()) {
         Paint paint = this.createShadowPaint(realizer, graphics);
         if (paint != null) {
            // The fill in paintRoundedShadow uses this paint, so it must be set here.
            graphics.setPaint(paint);
            return true;
         }
      }

      return false;
   }

   protected Paint createShadowPaint(RealizerBase realizer, Graphics2D graphics) {
      boolean flowFlag = RealizerBase.flowFlag;
      float[] insets = this.computeShadowInsets(realizer);
      float inset = insets[3];
      // Shape size less two insets; the example gives 60.5 by 27.5.
      float width = insets[0] - inset - inset;
      float height = insets[1] - inset - inset;
      float lengthSquared = width * width + height * height;
      // A null color falls back to white, kept at the same alphas 220 and 32.
      Color baseColor = this.colorFor(realizer, this.isOutlineEnabled(realizer, graphics));
      Color startColor;
      Color endColor;
      colors: {
         if (baseColor != null) {
            startColor = new Color(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), 220);
            endColor = new Color(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), 32);
            if (!flowFlag) {
               break colors;
            }
         }

         startColor = new Color(255, 255, 255, 220);
         endColor = new Color(255, 255, 255, 32);
      }

      // Without a gradient the flat end color is returned.
      if (useGradient(graphics)) {
         float x = (float)realizer.getX();
         float y = (float)realizer.getY();
         // The end point offsets x and y by h²/(w²+h²) of the width and w²/(w²+h²) of the height;
         // with the example that is about 11.13 right and 26.52 down.
         Paint gradient = new GradientPaint(x, y, startColor, x + height * height / lengthSquared * insets[0], y + width * width / lengthSquared * insets[1], endColor);
         if (!flowFlag) {
            return gradient;
         }
      }

      return endColor;
   }

   // Returns width, height, corner size and inset of the painted shape.
   private float[] computeShadowInsets(RealizerBase realizer) {
      double size = this.getShadowSizeFor(realizer);
      double width = realizer.getWidth();
      double height = realizer.getHeight();
      // At least 65 percent of the node width or twice the size, capped at the full width; height
      // uses 80 percent the same way.
      float shadowWidth = (float)Math.min(width, Math.max(0.65 * width, size * 2.0));
      float shadowHeight = (float)Math.min(height, Math.max(0.8 * height, size * 2.0));
      // The arc is at most half of either side, and the inset at most three quarters of the arc
      // and 40 percent of either side.
      float arc = (float)Math.min(size, Math.min((double)shadowWidth * 0.5, (double)shadowHeight * 0.5));
      float inset = (float)Math.min((double)arc * 0.75, Math.min((double)shadowWidth * 0.4, (double)shadowHeight * 0.4));
      return new float[]{shadowWidth, shadowHeight, arc, inset};
   }

   protected boolean isShadowEnabledFor(RealizerBase realizer) {
      return this.isShadowEnabled();
   }

   public boolean isShadowEnabled() {
      return this.shadowVisible;
   }

   public void setShadowEnabled(boolean enabled) {
      this.shadowVisible = enabled;
   }

   protected double getShadowSizeFor(RealizerBase realizer) {
      return this.getShadowSize();
   }

   public double getShadowSize() {
      return this.offset;
   }

   public void setShadowSize(double size) {
      this.offset = size;
   }

   protected Color getShadowColorFor(RealizerBase realizer) {
      return this.getShadowColor();
   }

   public Color getShadowColor() {
      return this.shadowColor;
   }

   public void setShadowColor(Color color) {
      this.shadowColor = color;
   }

   public boolean containsPoint(RealizerBase realizer, double x, double y) {
      // Hit testing uses the rounded rectangle, so points in a cut-off corner miss the node.
      return this.createShadowShape(realizer).contains(x, y);
   }

   private RoundRectangle2D.Double createShadowShape(RealizerBase realizer) {
      // The shadow size serves as both arc width and arc height of the corners.
      double arc = this.getShadowSizeFor(realizer);
      return new RoundRectangle2D.Double(realizer.getX(), realizer.getY(), realizer.getWidth(), realizer.getHeight(), arc, arc);
   }
}
