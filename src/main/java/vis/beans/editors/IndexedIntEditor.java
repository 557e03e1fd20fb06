package vis.beans.editors;

/**
 * The editor MultiXYPlotBeanInfo names for the axis ranges: the int array editor.
 * @see ArrayEditor
 */
public class IndexedIntEditor extends ArrayEditor {
}
