// Stand-in for the outside graph-drawing library (that code can't be had): a piece of work done in steps.
package app.view.node;

public interface IncrementalTask {
   /** Does the next step; true when the task is finished. */
   boolean advance();
}
