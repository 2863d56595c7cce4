// Stand-in for the outside graph-drawing library (that code can't be had): where a node label may be placed.
package f.layout;

import f.geom.Bounds;
import f.geom.Extent;
import f.graph.ItemList;

public interface NodeLabelModel {
   Object createDataFor(Bounds bounds, NodeLayout node);

   Object createDefaultData();

   Bounds extractBoundsFor(Extent extent, NodeLayout node, Object data);

   ItemList createLayoutFor(NodeLabelLayout label, NodeLayout node);
}
