/*
 * Swing cell editor contract that supplies an editing component for one node in a graph view.
 */
package app.view.node;

import javax.swing.CellEditor;
import javax.swing.JComponent;

public interface NodeCellEditor extends CellEditor {
   JComponent getNodeCellEditorComponent(GraphView view, RealizerBase realizer, Object value, boolean selected);
}
