// Stand-in for the outside graph-drawing library (that code can't be had): where an edge label may be placed.
package f.layout;

import f.geom.Bounds;
import f.geom.Extent;
import f.graph.ItemList;

public interface EdgeLabelModel {
   Object createData(Bounds bounds, EdgeLayout edge, NodeLayout source, NodeLayout target);

   Object createDefaultData();

   Bounds extractBounds(Extent extent, EdgeLayout edge, NodeLayout source, NodeLayout target, Object data);

   ItemList createLayout(EdgeLabelLayout label, EdgeLayout edge, NodeLayout source, NodeLayout target);
}
