/*
 * Checks the reflective helpers that customizer panels use. They read and write a chart's
 * properties by name, convert typed text, build +/- panels and colour or choice combos, and lay
 * out grid-bag panels. Each test gets a fresh MultiXYPlot. Every event fired through a
 * PropertyChangeSupport whose source is that plot is collected in fired, so a test can check both
 * the new value and the change announced.
 */
package vis.beans.customizers;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import vis.beans.plotter.MultiXYPlot;

class CustomizerUtilTest {

	MultiXYPlot plot = new MultiXYPlot();
	PropertyChangeSupport pcs = new PropertyChangeSupport(plot);
	List<PropertyChangeEvent> fired = new ArrayList<>();

	@Test
	void getsAndSetsPropertiesByName() {
		// Property names are written as in the get and set method names, with a capital first
		// letter.
		assertEquals("Plot Title", CustomizerUtil.getProperty(plot, "TitleString"));
		CustomizerUtil.setProperty(plot, "NumXTicks", Integer.valueOf(9));
		CustomizerUtil.setProperty(plot, "TitleString", "T");
		assertEquals(9, plot.getNumXTicks());
		assertEquals("T", plot.getTitleString());
		// A name with no getter gives null rather than an exception. A String handed to the int
		// setter is dropped, so the earlier 9 stays.
		assertNull(CustomizerUtil.getProperty(plot, "NoSuchThing"));
		CustomizerUtil.setProperty(plot, "NumXTicks", "text");
		assertEquals(9, plot.getNumXTicks());
	}

	@Test
	void convertsTextToTheTypeOfTheSetter() {
		// Only primitive types are converted. For Integer.class the text comes back as the String
		// "5", and text that does not parse as an int throws NumberFormatException.
		assertEquals(5, CustomizerUtil.convertStringToObject(int.class, "5"));
		assertEquals(2.5, CustomizerUtil.convertStringToObject(double.class, "2.5"));
		assertEquals(7L, CustomizerUtil.convertStringToObject(long.class, "7"));
		assertEquals("5", CustomizerUtil.convertStringToObject(Integer.class, "5"));
		assertThrows(NumberFormatException.class, () -> CustomizerUtil.convertStringToObject(int.class, "x"));
		// getArgs wraps the converted value in a one-element argument array for int but returns
		// null for long. toString likewise formats an int but gives null for a double.
		assertEquals(3, CustomizerUtil.getArgs("3", int.class)[0]);
		assertNull(CustomizerUtil.getArgs("3", long.class));
		assertEquals("4", CustomizerUtil.toString(4, int.class));
		assertNull(CustomizerUtil.toString(4.0, double.class));
	}

	@Test
	void incrementPanelsStepTheirPropertyByTwo() {
		pcs.addPropertyChangeListener(fired::add);
		// Component 1 steps the property up by 2 and component 2 steps it down by 2. The clicks +,
		// +, - therefore leave 2 and fire three events, named in lower camel case.
		JPanel panel = CustomizerUtil.createIncrPanel(plot, pcs, "LegendGapIncr", "Gap");
		((JButton) panel.getComponent(1)).doClick();
		((JButton) panel.getComponent(1)).doClick();
		((JButton) panel.getComponent(2)).doClick();
		assertEquals(2, plot.getLegendGapIncr());
		assertEquals(3, fired.size());
		assertEquals("legendGapIncr", fired.get(0).getPropertyName());

		// The XY panel keeps its buttons in a sub-panel at index 1. There, button 0 raises the Y
		// property by 2 and button 2 lowers the X property by 2.
		JPanel xy = CustomizerUtil.createXYIncrPanel(plot, pcs, "OriginXIncr", "OriginYIncr", "Origin");
		JPanel buttons = (JPanel) xy.getComponent(1);
		((JButton) buttons.getComponent(0)).doClick();
		((JButton) buttons.getComponent(2)).doClick();
		assertEquals(2, plot.getOriginYIncr());
		assertEquals(-2, plot.getOriginXIncr());
	}

	@Test
	void choiceSelectsTheCurrentValueAndSetsTheChosenOne() {
		pcs.addPropertyChangeListener(fired::add);
		// The plot is still at its default of 5 ticks, which matches neither 3 nor 6, and the test
		// expects index 1 to be selected.
		JComboBox box = CustomizerUtil.createChoice(plot, pcs, "NumXTicks", new String[] {"three", "six"}, new int[] {3, 6});
		assertEquals(1, box.getSelectedIndex());
		// Choosing index 0 sets 3 on the plot and announces it through pcs under the lower camel
		// case name.
		box.setSelectedIndex(0);
		assertEquals(3, plot.getNumXTicks());
		assertEquals(3, fired.get(fired.size() - 1).getNewValue());
		assertEquals("numXTicks", fired.get(fired.size() - 1).getPropertyName());
		// A String property gets no int choice, and a property with no Color accessor gets no
		// colour combo; both calls return null.
		assertNull(CustomizerUtil.createChoice(plot, pcs, "TitleString", new String[] {"a"}, new int[] {1}));
		assertNull(CustomizerUtil.createColorComboBox(plot, pcs, "NoColor"));
	}

	@Test
	void gridbagLayoutKeepsEveryComponent() {
		Component[] parts = {new JLabel("a"), new JLabel("b"), new JLabel("c")};
		// Two columns for three labels: the panel must still hold all three labels, in the given
		// order.
		JPanel panel = CustomizerUtil.doGridbagLayout(parts, 2);
		assertArrayEquals(parts, panel.getComponents());
	}
}
