/*
 * Label model for both edge and node labels whose parameter data is a BoundsData holding a bounds
 * value. Creating data wraps the given bounds, extracting builds a new Bounds from the stored one,
 * and layout creation yields an empty ItemList, so every placement is taken from the data alone.
 */
package app.view.node;

import f.geom.Bounds;
import f.geom.Extent;
import f.graph.ItemList;
import f.layout.EdgeLabelLayout;
import f.layout.EdgeLabelModel;
import f.layout.EdgeLayout;
import f.layout.NodeLabelLayout;
import f.layout.NodeLabelModel;
import f.layout.NodeLayout;

final class ShadowDataFactory implements EdgeLabelModel, NodeLabelModel {
   private ShadowDataFactory() {
   }

   public Object createData(Bounds bounds, EdgeLayout edge, NodeLayout source, NodeLayout target) {
      return new BoundsData(bounds, bounds);
   }

   public Object createDefaultData() {
      // Default data is a zero-size box at the origin.
      Bounds bounds = new Bounds(0.0, 0.0, 0.0, 0.0);
      return new BoundsData(bounds, bounds);
   }

   public Bounds extractBounds(Extent extent, EdgeLayout edge, NodeLayout source, NodeLayout target, Object data) {
      // The data must be a BoundsData; any other object throws ClassCastException.
      return new Bounds(((BoundsData)data).bounds);
   }

   public ItemList createLayout(EdgeLabelLayout label, EdgeLayout edge, NodeLayout source, NodeLayout target) {
      // Ignores all arguments and offers no candidate positions.
      return new ItemList();
   }

   public Object createDataFor(Bounds bounds, NodeLayout node) {
      return new BoundsData(bounds, bounds);
   }

   public Bounds extractBoundsFor(Extent extent, NodeLayout node, Object data) {
      return new Bounds(((BoundsData)data).bounds);
   }

   public ItemList createLayoutFor(NodeLabelLayout label, NodeLayout node) {
      return new ItemList();
   }

   // Access constructor; the marker argument is unused.
   ShadowDataFactory(ShadowDataFactoryAccess access) {
      this();
   }
}
