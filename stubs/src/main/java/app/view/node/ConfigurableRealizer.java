// Stand-in for the outside graph-drawing library (that code can't be had): a node realizer whose components come from a named configuration.
package app.view.node;

import java.awt.Graphics2D;

public class ConfigurableRealizer extends RealizerBase {
   public RealizerConfiguration configuration;
   private int changes;
   private int refreshes;

   public ConfigurableRealizer(double x, double y, double width, double height) {
      super(x, y, width, height);
   }

   public void configurationChanged() { changes++; }

   /** Marks the node for repainting. */
   public void refresh() { refreshes++; }

   public int getChanges() { return changes; }

   public int getRefreshes() { return refreshes; }

   public void paint(Graphics2D graphics) {
      if (configuration != null && configuration.painter != null) {
         configuration.painter.paint(this, graphics);
      }
   }

   public boolean contains(double x, double y) {
      if (configuration != null && configuration.painter != null) {
         return configuration.painter.containsPoint(this, x, y);
      }
      return getBoundingBox().contains(x, y);
   }
}
