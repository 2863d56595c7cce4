// Stand-in for the outside graph-drawing library (that code can't be had): runs incremental tasks over a graph: pending work first, then the queued tasks in order.
package app.view.node;

import f.graph.Graph;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Deque;
import java.util.List;

public class TaskRunner {
   public final Graph graph;
   public final Object root;
   /** Work waiting to run before any task advances. */
   public final Deque<Runnable> pending = new ArrayDeque<>();
   /** Indices of the nodes reached so far. */
   public final BitSet visited = new BitSet();
   public final List<IncrementalTask> tasks = new ArrayList<>();
   /** What the tasks did, in order. */
   public final List<String> log = new ArrayList<>();

   public TaskRunner(Graph graph, Object root) {
      this.graph = graph;
      this.root = root;
   }

   /** Runs until the main task is finished and nothing is pending or queued. */
   public void run(IncrementalTask main) {
      boolean done = false;
      while (true) {
         if (!pending.isEmpty()) {
            pending.poll().run();
         } else if (!tasks.isEmpty()) {
            if (tasks.get(0).advance()) {
               tasks.remove(0);
            }
         } else if (!done) {
            done = main.advance();
         } else {
            return;
         }
      }
   }
}
