// Stand-in for the outside graph-drawing library (that code can't be had): a list of graph items.
package f.graph;

import java.util.ArrayList;

public class ItemList extends ArrayList<Object> {
}
