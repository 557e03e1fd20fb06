/*
 * Tests PieChart by drawing into a 300 by 200 chart on black and reading pixel colours back
 * through the helpers imported from Charts. The anonymous subclass made by pie() records every
 * legend string in the shared legends list before passing it on, so legend rows can be checked
 * without reading text. slice() turns an angle into a pixel 40 pixels from the pie centre to test
 * which slice colour covers that direction.
 */
package vis.beans.plotter;

import static org.junit.jupiter.api.Assertions.*;
import static vis.beans.plotter.Charts.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import vis.beans.events.PlotEvent;

class PieChartTest {

	/**
	 * JUnit makes a fresh instance for each test method, so this list starts empty in every test.
	 */
	List<String> legends = new ArrayList<>();

	PieChart pie() {
		PieChart pie = sized(new PieChart() {
			public void addLegend(Color color, String legend) {
				legends.add(legend);
				super.addLegend(color, legend);
			}
		}, 300, 200);
		pie.setBackground(Color.black);
		return pie;
	}

	Color slice(PieChart pie, double degrees) {
		// Diameter assumed for the pie, so the centre is orig plus half of it on each axis.
		int d = pie.graphHt - 20 + pie.pieDiaIncr;
		double cx = pie.orig.x + d / 2.0, cy = pie.orig.y + d / 2.0, a = Math.toRadians(degrees);
		// The sine is subtracted because screen y grows downward, so angles turn counterclockwise
		// from the positive x axis.
		return at(pie, (int) (cx + 40 * Math.cos(a)), (int) (cy - 40 * Math.sin(a)));
	}

	@Test
	void drawPlotDrawsSlicesInTurnThatCloseTheCircleWithALegendRowEach() {
		PieChart pie = pie();
		String[] labels = {"a", "b", "c", "d", "e", "f", "g"};
		pie.drawPlot(labels, new int[] {1, 1, 1, 1, 1, 1, 1});
		// 52, 52, 52, 51, 51, 51, 51 degrees from angle 0
		double[] middles = {26, 78, 130, 181.5, 232.5, 283.5, 334.5};
		// Each middle is the previous slice ends plus half the slice, e.g. 156 + 51/2 = 181.5 for
		// the fourth.
		for (int i = 0; i < middles.length; i++)
			assertEquals(pie.color[i], slice(pie, middles[i]), "slice " + i);
		// The seven slices sum to 360, so 1.5 degrees must still show the first colour.
		assertEquals(pie.color[0], slice(pie, 1.5), "the last slice must not overlap the first");
		// One of seven is 14.3 percent, which shows as 14%.
		assertEquals(Arrays.asList("a 14%", "b 14%", "c 14%", "d 14%", "e 14%", "f 14%", "g 14%"), legends);
	}

	@Test
	void nullOrEmptyDataDrawsNothing() {
		PieChart pie = pie();
		pie.drawPieChart(null, new int[] {1});
		pie.drawPlot(new String[0], new int[0]);
		pie.drawPlot(new String[] {"a"}, null);
		// Null labels, empty arrays and null values must leave drawing disabled and add no legend.
		assertFalse(pie.enableDraw);
		assertTrue(legends.isEmpty());
	}

	@Test
	void plotPieChartTakesTextXAsLabelsAndBothAxisLabelsAsTitle() {
		PieChart pie = pie();
		PlotEvent event = new PlotEvent(this, new String[] {"Jan", "Feb"}, new int[] {1, 3});
		pie.plotPieChart(event);
		// With no axis labels the title stays at its default.
		assertEquals("Plot Title", pie.getTitleString(), "no title without both labels");
		event.setXLabel("Month");
		event.setYLabel("Sales");
		legends.clear();
		pie.plotPieChart(event);
		// Values 1 and 3 of a total 4 give 25% and 75%.
		assertEquals(Arrays.asList("Jan 25%", "Feb 75%"), legends.subList(0, 2));
		// The title is the Y label, a colon, then the X label.
		assertEquals("Sales:Month", pie.getTitleString());
	}

	@Test
	void everySetterRedrawsUntilResetPieChart() {
		PieChart pie = pie();
		pie.drawPlot(new String[] {"a", "b"}, new int[] {1, 2});
		Runnable[] setters = {
			() -> pie.setTitleString("Other"),
			() -> pie.setBackground(Color.darkGray),
			() -> pie.setForeground(Color.pink),
			() -> pie.setPieDiaIncr(-20),
			() -> pie.setPieCenterXIncr(10),
			() -> pie.setPieCenterYIncr(10),
			() -> pie.setLegendPosXIncr(-30),
			() -> pie.setLegendPosYIncr(20),
			() -> pie.setLegendGapIncr(8),
			() -> pie.setLegendPos(new int[] {100, 60}),
			() -> pie.setBorderULHC(new int[] {20, 25}),
		};
		for (int i = 0; i < setters.length; i++) {
			int[] before = pixels(pie);
			setters[i].run();
			// A setter counts as redrawing when any pixel differs from the snapshot taken just
			// before it.
			assertFalse(Arrays.equals(before, pixels(pie)), "setter " + i + " must redraw");
		}
		pie.resetPieChart();
		int[] before = pixels(pie);
		pie.setTitleString("Unseen");
		pie.setPieDiaIncr(0);
		// After resetPieChart, even a new title and diameter change no pixel.
		assertArrayEquals(before, pixels(pie));
	}
}
