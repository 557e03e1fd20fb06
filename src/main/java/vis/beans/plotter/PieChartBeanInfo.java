/*
 * Describes PieChart to bean builder tools. It pairs the class with PieChartCustomizer under the
 * display name "Pie Chart" and returns pie.gif as the icon for every requested icon kind.
 */
package vis.beans.plotter;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class PieChartBeanInfo extends SimpleBeanInfo {

	protected Class pieClass = null;

	public PieChartBeanInfo() {
		pieClass = PieChart.class;
	}

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(pieClass, PieChartCustomizer.class);
		bd.setDisplayName("Pie Chart");
		return bd;
	}

	public Image getIcon(int iconKind) {

		return loadImage("pie.gif");
	}
}
