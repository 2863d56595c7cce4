// Stand-in for the outside graph-drawing library (that code can't be had): the view a graph is shown in.
package app.view.node;

public class GraphView {
}
