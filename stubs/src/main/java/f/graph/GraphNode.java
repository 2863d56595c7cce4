// Stand-in for the outside graph-drawing library (that code can't be had): a node of a graph.
package f.graph;

public class GraphNode {
   private final int index;
   private final String name;

   GraphNode(int index, String name) {
      this.index = index;
      this.name = name;
   }

   public int index() {
      return index;
   }

   public String toString() {
      return name;
   }
}
