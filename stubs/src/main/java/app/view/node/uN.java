// Stand-in for the outside graph-drawing library (that code can't be had): the painter component of a node realizer configuration.
package app.view.node;

import java.awt.Graphics2D;

public interface uN {
   void paint(RealizerBase realizer, Graphics2D graphics);

   boolean containsPoint(RealizerBase realizer, double x, double y);
}
