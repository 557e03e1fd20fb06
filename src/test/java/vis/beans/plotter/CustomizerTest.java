/*
 * Each test opens a customizer on a fresh chart and drives one colour combo, one text field and
 * one +/- button. It then checks the chart's new values and the order of the distinct property
 * names fired. open gives the customizer its bean before adding the listener, so events during
 * setup are not recorded. enter commits a field by posting its action event. press picks a button
 * by label and occurrence, so indexes follow the depth-first component order.
 */
package vis.beans.plotter;

import static org.junit.jupiter.api.Assertions.*;
import static vis.beans.plotter.Charts.*;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import vis.beans.customizers.CustomizerImpl;

/** Each customizer's colour combos, text fields and +/- buttons edit its chart and fire a change. */
class CustomizerTest {

	List<String> changed = new ArrayList<>();

	CustomizerImpl open(CustomizerImpl customizer, Object chart) {
		customizer.setObject(chart);
		customizer.addPropertyChangeListener((PropertyChangeEvent e) -> changed.add(e.getPropertyName()));
		return customizer;
	}

	void enter(CustomizerImpl c, int field, String text) {
		JTextField tf = find(c, JTextField.class).get(field);
		tf.setText(text);
		tf.postActionEvent();
	}

	/** The n-th button labelled label. */
	void press(CustomizerImpl c, String label, int n) {
		find(c, JButton.class).stream().filter(b -> b.getText().equals(label)).skip(n).findFirst().get().doClick();
	}

	@Test
	void pieChartCustomizer() {
		PieChart pie = new PieChart();
		CustomizerImpl c = open(new PieChartCustomizer(), pie);
		assertEquals("Pie Chart Customizer", c.getTitle());
		// The second combo edits the foreground, and its entry 2 is red.
		find(c, JComboBox.class).get(1).setSelectedIndex(2);
		enter(c, 0, "Sales");
		// The first + button steps pieDiaIncr from 0 by 2.
		press(c, "+", 0);
		assertEquals(Color.red, pie.getForeground());
		assertEquals("Sales", pie.getTitleString());
		assertEquals(2, pie.getPieDiaIncr());
		// distinct keeps each name once, in order of first firing, so repeated events for one edit
		// do not matter.
		assertEquals(List.of("foreground", "titleString", "pieDiaIncr"), changed.stream().distinct().toList());
	}

	@Test
	void multiHistoCustomizer() {
		MultiHistogram h = new MultiHistogram();
		CustomizerImpl c = open(new MultiHistoCustomizer(), h);
		// The third combo sets the bar colour, and its entry 1 is blue. The fourth text field
		// holds the bar count, and the second - button lowers the legend's Y offset by 2.
		find(c, JComboBox.class).get(2).setSelectedIndex(1);
		enter(c, 3, "7");
		press(c, "-", 1);
		assertEquals(Color.blue, h.getBarColor());
		assertEquals(7, h.getNumBars());
		assertEquals(-2, h.getLegendPosYIncr());
		assertEquals(List.of("barColor", "numBars", "legendPosYIncr"), changed.stream().distinct().toList());
	}

	@Test
	void multiXYPlotCustomizer() {
		MultiXYPlot p = new MultiXYPlot();
		CustomizerImpl c = open(new MultiXYPlotCustomizer(), p);
		// Here the third combo is the graph colour, with green at index 3. The second field is the
		// X label, and the fifth + button is the origin's X offset. The event name keeps the
		// capital X of XLabelString.
		find(c, JComboBox.class).get(2).setSelectedIndex(3);
		enter(c, 1, "Time");
		press(c, "+", 4);
		assertEquals(Color.green, p.getGraphColor());
		assertEquals("Time", p.getXLabelString());
		assertEquals(2, p.getOriginXIncr());
		assertEquals(List.of("graphColor", "XLabelString", "originXIncr"), changed.stream().distinct().toList());
	}
}
