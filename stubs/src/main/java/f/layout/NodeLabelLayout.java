// Stand-in for the outside graph-drawing library (that code can't be had): the layout data of a graph item.
package f.layout;

public interface NodeLabelLayout {
}
