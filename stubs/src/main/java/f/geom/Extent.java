// Stand-in for the outside graph-drawing library (that code can't be had): the size of a label.
package f.geom;

public interface Extent {
}
