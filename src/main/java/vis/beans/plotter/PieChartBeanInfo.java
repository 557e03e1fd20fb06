package vis.beans.plotter;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class PieChartBeanInfo extends SimpleBeanInfo {

	protected Class pieClass = null;
	static Class pieChartClass;
	static Class pieChartCustomizerClass;

	/**
	 * Resolves the bean class once and shares it through the static cache.
	 */
	public PieChartBeanInfo() {
		pieClass = pieChartClass != null ? pieChartClass
				: (pieChartClass = classForName("vis.beans.plotter.PieChart"));
	}

	 static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		// Naming the customizer class here lets builder tools offer it for editing.
		BeanDescriptor bd = new BeanDescriptor(pieClass, pieChartCustomizerClass != null ? pieChartCustomizerClass
				: (pieChartCustomizerClass = classForName("vis.beans.plotter.PieChartCustomizer")));
		bd.setDisplayName("Pie Chart");
		return bd;
	}

	public Image getIcon(int iconKind) {

		// The same image is returned for every icon kind, loaded relative to this class.
		return loadImage("pie.gif");
	}
}
