/*
 * Incremental task that walks the children of the owner's root node and turns each child into
 * tasks on the owner's task list. Each node gets a NodeTask and a NodeCheckTask; nodes collected
 * since the last flush are grouped into a GroupTask when a group node is met, and any remainder
 * when the nodes run out. A task that finishes on its first advance is removed again, so only
 * unfinished work stays queued. advance returns true only when the iterator is exhausted and the
 * call left none of its tasks on the list.
 */
package app.view.node;

import f.graph.GraphNode;
import java.util.ArrayList;
import java.util.Iterator;

final class NodeGroupIterator implements IncrementalTask {
   private final Iterator nodeIterator;
   private ArrayList pendingGroup;
   private final TaskRunner owner;

   NodeGroupIterator(TaskRunner owner) {
      this.owner = owner;
      // The iterator is fixed at construction, so children added to the root afterwards are not
      // visited.
      this.nodeIterator = owner.graph.nodes(owner.graph.getChildren(owner.root));
      // Collects the nodes seen since the last GroupTask was queued.
      this.pendingGroup = new ArrayList();
   }

   // Queues tasks for the next nodes until the owner has pending work or no nodes are left.
   public boolean advance() {
      boolean flowFlag = RealizerBase.flowFlag;
      // Counts tasks this call queued that are still on the owner's list; each removal lowers it
      // again.
      int added = 0;
      boolean state;

      while (true) {
         if (this.nodeIterator.hasNext()) {
            state = this.owner.pending.isEmpty();
            if (flowFlag) {
               break;
            }

            // A new node is taken only while the owner has no pending work, so pending work ends
            // the loop with nodes left over.
            if (state) {
               GraphNode node = (GraphNode)this.nodeIterator.next();
               this.owner.visited.set(node.index());
               this.pendingGroup.add(node);
               // The group node is added before the flush, so it is the last member of the group
               // it closes.
               if (this.owner.graph.isGroupNode(node) && !this.pendingGroup.isEmpty()) {
                  GroupTask groupTask = new GroupTask(this.owner, this.pendingGroup);
                  this.owner.tasks.add(groupTask);
                  ++added;
                  this.pendingGroup = new ArrayList();
               }

               NodeTask nodeTask = new NodeTask(this.owner, node);
               // The index is taken before the add so the task can be removed by position if it
               // finishes at once.
               int nodeTaskIndex = this.owner.tasks.size();
               this.owner.tasks.add(nodeTask);
               ++added;
               NodeCheckTask checkTask = new NodeCheckTask(this.owner, node);
               int checkTaskIndex = this.owner.tasks.size();
               this.owner.tasks.add(checkTask);
               ++added;
               // The check task runs first; if it is not done, both tasks stay queued and the loop
               // moves to the next node.
               if (!checkTask.advance()) {
                  continue;
               }

               this.owner.tasks.remove(checkTaskIndex);
               --added;
               // The node task is advanced only if the check produced no pending work.
               if (!this.owner.pending.isEmpty() || !nodeTask.advance()) {
                  continue;
               }

               this.owner.tasks.remove(nodeTaskIndex);
               if (--added <= 0 || !this.owner.pending.isEmpty()) {
                  continue;
               }

               // The newest task on the list is tried once more, since a positive count means one
               // this call queued is still there.
               int lastIndex = this.owner.tasks.size() - 1;
               if (!((IncrementalTask)this.owner.tasks.get(lastIndex)).advance()) {
                  continue;
               }

               this.owner.tasks.remove(lastIndex);
               --added;
               if (!flowFlag) {
                  continue;
               }
            }
         }

         // The loop exits with state telling whether nodes remain.
         state = this.nodeIterator.hasNext();
         break;
      }

      // Once nodes run out, the leftover nodes form a final GroupTask, which is advanced once and
      // dropped if done.
      if (!state && !this.pendingGroup.isEmpty()) {
         GroupTask groupTask = new GroupTask(this.owner, this.pendingGroup);
         int groupTaskIndex = this.owner.tasks.size();
         this.owner.tasks.add(groupTask);
         ++added;
         if (groupTask.advance()) {
            this.owner.tasks.remove(groupTaskIndex);
            --added;
         }

         this.pendingGroup = new ArrayList();
      }

      // Example: three plain nodes whose tasks and final group all finish at once bring added back
      // to 0 with the iterator empty, so this returns true.
      return !this.nodeIterator.hasNext() && added == 0;
   }
}
