package app.view.node;

import java.util.ArrayList;

/**
 * Finishes a batch of top-level nodes once the owner has no pending work left.
 */
final class GroupTask implements IncrementalTask {
   private final TaskRunner owner;
   private final ArrayList nodes;

   GroupTask(TaskRunner owner, ArrayList nodes) {
      this.owner = owner;
      this.nodes = nodes;
   }

   public boolean advance() {
      if (!this.owner.pending.isEmpty()) {
         return false;
      }

      this.owner.log.add("group " + this.nodes);
      return true;
   }
}
