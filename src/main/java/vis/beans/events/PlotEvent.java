package vis.beans.events;

import java.util.EventObject;

/**
 * This class represents the plot event object sent to listener beans.
 * Event specific data includes X and Y values (or X values in text form),
 * a title and axis labels.
 *
 *@see  java.util.EventObject
 */

public class PlotEvent extends EventObject {
	// X values of Plot event.
	protected Object x;
	// Y values of Plot event.
	protected Object y;
	// X values in text format.
	protected String[] xText;
	// Title of plot.
	protected String title = null;
	// X-Axis label of plot.
	protected String xLabel = null;
	// Y-Axis label of plot.
	protected String yLabel = null;

	/**
	 * Constructor of a PlotEvent objects.
	 */

	public PlotEvent(Object source, Object yData) {
		// With this form, both getXValues and getXTextValues return null.
		super(source);
		this.y = yData;
	}//end of PlotEvent(..) constructor.

	/**
	 * getXTextValues returns null for events built this way.
	 */
	public PlotEvent(Object source, Object xData, Object yData) {
		super(source);
		this.y = yData;
		this.x = xData;
	}//end of PlotEvent(..) constructor.

	/**
	 * This constructor is used when the X values are given in
	 * text format.
	 */

	public PlotEvent(Object source, String[] xData, Object yData) {
		// getXValues returns null for events built this way. A literal null passed as xData
		// selects this constructor, since String[] is more specific than Object.
		super(source);
		this.y = yData;
		this.xText = xData;
	} //end of PlotEvent(..) constructor.

	/**
	 * Gets the title of the chart.
	 */
	public String getTitle() {
		// Title and axis labels stay null until their setters are called.
		return title;
	}//end of getTitle() method.

	/**
	 * Gets the label for X-Axis of the chart.
	 */
	public String getXLabel() {
		return xLabel;
	}//end of getXLabel() method.

	/**
	 * Gets the X values in text format (supply by the source bean).
	 */
	public String[] getXTextValues() {
		return xText;
	}//end of getXTextValues() method.

	/**
	 * Gets the X values for this plot events.
	 */
	public Object getXValues() {
		return x;
	}//end of getXValues() method.

	/**
	 * Gets the label for Y-Axis of the chart.
	 */
	public String getYLabel() {
		return yLabel;
	}//end of getYLabel() method.

	/**
	 * Gets the Y values for this plot events.
	 */
	public Object getYValues() {
		// Returned as given; its type is not checked here.
		return y;
	}//end of getYValues() method.

	/**
	 * Sets the title for this chart.
	 * @param str contains a user level title which describes this plot.
	 */
	public void setTitle(String str) {
		title = str;
	}//end of setTitle() method.

	/**
	 * Sets the Label for the X Axis of Chart.
	 * @param str contains a user level Label which describes X Axis of this plot.
	 */
	public void setXLabel(String str) {
		xLabel = str;
	}//end of setXLabel() method.

	/**
	 * Sets the Label for the Y Axis of Chart.
	 * @param str contains a user level Label which describes Y Axis of this plot.
	 */
	public void setYLabel(String str) {
		yLabel = str;
	}//end of setYLabel() method.

}//end of PlotEvent class
