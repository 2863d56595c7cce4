// Stand-in for the outside graph-drawing library (that code can't be had): the data a label model keeps for a label.
package app.view.node;

import f.geom.Bounds;

public class BoundsData {
   public final Bounds bounds;
   public final Bounds box;

   public BoundsData(Bounds bounds, Bounds box) {
      this.bounds = bounds;
      this.box = box;
   }
}
