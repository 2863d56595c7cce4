// Stand-in for the outside graph-drawing library (that code can't be had): a graph whose group nodes hold child nodes.
package f.graph;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Graph {
   private final Map<Object, ItemList> children = new HashMap<>();
   private final Set<GraphNode> groups = new HashSet<>();
   private int count;

   /** A new node under parent (null: the top level); a group node may hold children. */
   public GraphNode createNode(GraphNode parent, String name, boolean group) {
      GraphNode node = new GraphNode(count++, name);
      children.computeIfAbsent(parent, key -> new ItemList()).add(node);
      if (group) {
         groups.add(node);
      }
      return node;
   }

   public ItemList getChildren(Object parent) {
      return children.getOrDefault(parent, new ItemList());
   }

   public Iterator<Object> nodes(ItemList list) {
      return list.iterator();
   }

   public boolean isGroupNode(GraphNode node) {
      return groups.contains(node);
   }
}
