package app.view.node;

import f.graph.GraphNode;
import java.util.Iterator;

/**
 * Checks that every child of a group node has been reached; until then it queues their visit
 * as pending work of the owner. Other nodes pass at once.
 */
final class NodeCheckTask implements IncrementalTask {
   private final TaskRunner owner;
   private final GraphNode node;

   NodeCheckTask(TaskRunner owner, GraphNode node) {
      this.owner = owner;
      this.node = node;
   }

   public boolean advance() {
      if (this.owner.graph.isGroupNode(this.node)) {
         for (Object child : this.owner.graph.getChildren(this.node)) {
            if (!this.owner.visited.get(((GraphNode)child).index())) {
               this.owner.pending.add(() -> this.visitChildren(this.node));
               return false;
            }
         }
      }

      this.owner.log.add("checked " + this.node);
      return true;
   }

   // Nested groups queue their own children in turn.
   private void visitChildren(GraphNode group) {
      for (Iterator it = this.owner.graph.nodes(this.owner.graph.getChildren(group)); it.hasNext(); ) {
         GraphNode child = (GraphNode)it.next();
         this.owner.visited.set(child.index());
         this.owner.log.add("visited " + child + " in " + group);
         if (this.owner.graph.isGroupNode(child)) {
            this.owner.pending.add(() -> this.visitChildren(child));
         }
      }
   }
}
