// Stand-in for the outside graph-drawing library (that code can't be had): a component type of a node realizer configuration.
package app.view.node;

public interface Mv {
}
