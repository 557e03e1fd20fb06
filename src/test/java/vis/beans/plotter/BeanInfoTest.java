/*
 * Checks, through the JavaBeans Introspector, each chart's BeanInfo: its display name, customizer
 * class, a 16x16 colour icon and its property descriptors. It also checks that chosen properties
 * and methods are exposed by name. info makes the common checks and returns the BeanInfo for
 * further ones. names turns method or property descriptors into a set of names.
 */
package vis.beans.plotter;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditorManager;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import vis.beans.editors.EnumEditor;
import vis.beans.editors.IndexedIntEditor;

class BeanInfoTest {

	BeanInfo info(Class<?> bean, String name, Class<?> customizer) throws Exception {
		BeanInfo bi = Introspector.getBeanInfo(bean);
		assertEquals(name, bi.getBeanDescriptor().getDisplayName());
		assertEquals(customizer, bi.getBeanDescriptor().getCustomizerClass());
		assertNotNull(bi.getIcon(BeanInfo.ICON_COLOR_16x16));
		assertNotNull(bi.getPropertyDescriptors());
		return bi;
	}

	Set<String> names(Object[] descriptors) {
		return Arrays.stream(descriptors).map(d -> d instanceof MethodDescriptor
				? ((MethodDescriptor) d).getName() : ((PropertyDescriptor) d).getName()).collect(Collectors.toSet());
	}

	@Test
	void eachChartDescribesItself() throws Exception {
		info(PieChart.class, "Pie Chart", PieChartCustomizer.class);

		BeanInfo histo = info(MultiHistogram.class, "Multi Histogram", MultiHistoCustomizer.class);
		// Only subsets are checked, so a BeanInfo may expose more than these names.
		assertTrue(names(histo.getPropertyDescriptors()).containsAll(Set.of("numBars", "barColor", "titleString", "borderULHC")));
		assertTrue(names(histo.getMethodDescriptors()).containsAll(Set.of("plotHistogram", "drawPlot", "setTitleString")));

		BeanInfo xy = info(MultiXYPlot.class, "Multi XY Plot", MultiXYPlotCustomizer.class);
		assertTrue(names(xy.getPropertyDescriptors()).containsAll(Set.of("dataMode", "xMinmax", "legendPos", "yLabelString")));
		assertTrue(names(xy.getMethodDescriptors()).containsAll(Set.of("plotXYGraph", "drawPlot")));
		// The editor registry gives EnumEditor for Enum. Every MultiXYPlot property whose name
		// ends in Minmax must name IndexedIntEditor.
		assertEquals(EnumEditor.class, PropertyEditorManager.findEditor(vis.util.Enum.class).getClass());
		for (PropertyDescriptor pd : xy.getPropertyDescriptors())
			if (pd.getName().endsWith("Minmax"))
				assertEquals(IndexedIntEditor.class, pd.getPropertyEditorClass());
	}
}
