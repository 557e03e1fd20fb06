/*
 * Draws MultiHistograms into a 400 by 300 off-screen image, white with black lines. It checks both
 * the binned frequencies and the painted pixels. Each data set is binned into numBars equal bins
 * over its own min to max and kept in frequency. Changing numBars rebins every set.
 */
package vis.beans.plotter;

import static org.junit.jupiter.api.Assertions.*;
import static vis.beans.plotter.Charts.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import vis.beans.events.PlotEvent;

class MultiHistogramTest {

	/**
	 * The values 0 to 3 occur 1, 2, 3 and 4 times, so with four bars each value falls in its own
	 * bin.
	 */
	static final int[] STEPS = {0, 1, 1, 2, 2, 2, 3, 3, 3, 3};

	MultiHistogram histogram() {
		MultiHistogram h = sized(new MultiHistogram(), 400, 300);
		h.setBackground(Color.white);
		h.setForeground(Color.black);
		return h;
	}

	Color legendBox(MultiHistogram h, int i) {
		// Samples inside the i-th legend box, two pixels in from its corner. Rows are legendGap
		// plus legendGapIncr apart.
		return at(h, h.legPt.x + 2, h.legPt.y + 2 + i * (h.legendGap + h.legendGapIncr));
	}

	@Test
	void addGraphBinsEverySetAndDrawsItsBarsInItsOwnColour() {
		MultiHistogram h = histogram();
		h.setNumBars(4);
		h.addGraph(null, STEPS);
		// {0, 3, 3} spans 0..3 in four bins 0.75 wide, so 0 counts in bin 0 and both 3s in the
		// last bin, giving 1, 0, 0, 2. {4, 4, 7} likewise gives 2, 0, 0, 1 over 4..7.
		h.addGraph(null, new double[] {0, 3, 3});
		h.addGraph(null, new short[] {4, 4, 7});
		h.addGraph(null, new long[] {10, 13, 13, 13});
		h.setLegendOn(true);
		assertArrayEquals(new int[] {1, 2, 3, 4}, h.frequency[0]);
		assertArrayEquals(new int[] {1, 0, 0, 2}, h.frequency[1]);
		assertArrayEquals(new int[] {2, 0, 0, 1}, h.frequency[2]);
		assertArrayEquals(new int[] {1, 0, 0, 3}, h.frequency[3]);
		// The first set takes the bar colour and the later sets take green, blue and dark grey in
		// order. Each set must fill over 100 pixels and colour its legend box.
		Color[] colours = {h.getBarColor(), Color.green, Color.blue, Color.darkGray};
		for (int i = 0; i < colours.length; i++) {
			assertTrue(count(h, colours[i]) > 100, "bars of set " + i);
			assertEquals(colours[i], legendBox(h, i), "legend box of set " + i);
		}

		// Changing the bar colour repaints set 0's bars and legend box in magenta.
		h.setBarColor(Color.magenta);
		assertEquals(0, count(h, Color.yellow));
		assertTrue(count(h, Color.magenta) > 100);
		assertEquals(Color.magenta, legendBox(h, 0));

		// Two bins over 0..3 are 1.5 wide. 0 and 1 fall in the first bin (1 + 2 = 3), and 2 and 3
		// in the second (3 + 4 = 7).
		h.setNumBars(2);
		assertArrayEquals(new int[] {3, 7}, h.frequency[0]);

		// Reset drops every set, so the redraw shows no bars in any set colour.
		h.resetPlotViewport();
		h.draw();
		assertEquals(0, count(h, Color.magenta));
		assertEquals(0, count(h, Color.blue));
	}

	@Test
	void drawPlotMakesTheFirstDataSetOfANewHistogramAndLaterReplacesIt() {
		MultiHistogram h = histogram();
		h.drawPlot(STEPS);
		assertEquals(1, h.numPlots);
		assertTrue(count(h, h.getBarColor()) > 100);

		h.addGraph(null, STEPS);
		// The event's data replaces the first set rather than adding a third, so two sets remain.
		// freqMinmax[1] must fit the tallest bar of both sets.
		h.plotHistogram(new PlotEvent(this, new int[] {5, 5, 5, 9}));
		assertEquals(2, h.numPlots);
		assertEquals(4, h.freqMinmax[1], "the bars of every set fit");
		h.setNumBars(2);
		// {5, 5, 5, 9} in two bins 2 wide over 5..9 puts the three 5s in the first bin and 9 in
		// the second.
		assertArrayEquals(new int[] {3, 1}, h.frequency[0], "the first set is the event's data");
		assertArrayEquals(new int[] {3, 7}, h.frequency[1]);
	}
}
