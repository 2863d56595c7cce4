package app.view.node;

import f.graph.GraphNode;

/**
 * Finishes a node once the owner has no pending work left.
 */
final class NodeTask implements IncrementalTask {
   private final TaskRunner owner;
   private final GraphNode node;

   NodeTask(TaskRunner owner, GraphNode node) {
      this.owner = owner;
      this.node = node;
   }

   public boolean advance() {
      if (!this.owner.pending.isEmpty()) {
         return false;
      }

      this.owner.log.add("node " + this.node);
      return true;
   }
}
