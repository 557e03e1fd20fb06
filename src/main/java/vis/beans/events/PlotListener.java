package vis.beans.events;

import java.util.EventListener;

/**
 * This an interface to listen for PlotEvent(s).
 *  @see vis.beans.events.PlotEvent
 */

public interface PlotListener extends EventListener {
	/**
	 * The Y values may be any object, because PlotEvent does not fix their type.
	 */
	public void drawPlot(PlotEvent e);
}
