/*
 * Draws MultiXYPlots into a 400 by 300 off-screen image and checks the pixels. plot() adds two
 * series, blue first and red second, which share one X range and one Y range taken over both.
 * bounds finds the box of pixels in a colour, so a series can be placed against orig, graphWid,
 * graphHt and the scales set by draw. Other tests cover the graph limit, text X values, the add
 * and replace modes, and that every property can be set on a fresh bean and redraws the chart.
 */
package vis.beans.plotter;

import static org.junit.jupiter.api.Assertions.*;
import static vis.beans.plotter.Charts.*;

import java.awt.Color;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import vis.beans.events.PlotEvent;

class MultiXYPlotTest {

	MultiXYPlot plot() {
		MultiXYPlot p = sized(new MultiXYPlot(), 400, 300);
		p.setBackground(Color.white);
		p.setForeground(Color.black);
		p.addGraph(new int[] {0, 1, 2, 3, 4}, new int[] {1, 4, 9, 16, 25});
		p.addGraph(new int[] {0, 2, 4, 6}, new int[] {20, 15, 10, 5});
		return p;
	}

	/** {minX, minY, maxX, maxY} of the pixels in colour c. */
	int[] bounds(MultiXYPlot p, Color c) {
		// The box starts inverted so the first matching pixel sets all four values. With no match
		// it stays inverted.
		int[] b = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
		for (int x = 0; x < p.width; x++)
			for (int y = 0; y < p.height; y++)
				if (at(p, x, y).equals(c)) {
					b[0] = Math.min(b[0], x);
					b[1] = Math.min(b[1], y);
					b[2] = Math.max(b[2], x);
					b[3] = Math.max(b[3], y);
				}
		return b;
	}

	@Test
	void addGraphDrawsEverySeriesOnSharedAxesInsideThePlotArea() {
		MultiXYPlot p = plot();
		// The ranges cover both series: X from 0 (first series) to 6 (second), and Y from 1 to 25
		// (first series).
		p.draw();
		assertArrayEquals(new int[] {0, 6}, (int[]) p.xMinmaxObj);
		assertArrayEquals(new int[] {1, 25}, (int[]) p.yMinmaxObj);
		// orig is the bottom left of the plot area. Y grows downwards, so the top edge is orig.y
		// minus graphHt.
		int left = p.orig.x, bottom = p.orig.y, right = left + p.graphWid, top = bottom - p.graphHt;
		int[] blue = bounds(p, Color.blue), red = bounds(p, Color.red);
		// the first series spans x 0..4 of 0..6 and the whole Y range
		assertEquals(left, blue[0], 1);
		// X = 4 lies 4 * xScale pixels right of the origin, where xScale is graphWid over the X
		// range. The tolerances allow for rounding and line width.
		assertEquals(left + 4 * p.xScale, blue[2], 2);
		assertEquals(top, blue[1], 1);
		assertEquals(bottom, blue[3], 1);
		// The red series, 5 to 20 on a 1..25 axis, stays inside the area and starts below its top.
		assertTrue(red[0] >= left && red[2] <= right && red[1] > top && red[3] <= bottom);
		int labels = 0;
		// The scanned band is where drawXTicks writes its labels, from just below the tick marks
		// down about one font height.
		for (int x = left - 5; x < right; x++)
			for (int y = bottom + p.tickLen + 1; y < bottom + p.tickLen + p.fontSize + 2; y++)
				if (at(p, x, y).equals(Color.black))
					labels++;
		assertTrue(labels > 20, "X tick labels");

		// With the legend on, the plot area ends 10 pixels short of legendPos[0], the legend's
		// left edge. Rows are legendGap apart because legendGapIncr is 0.
		p.setLegendOn(true);
		assertEquals(Color.blue, at(p, p.legPt.x + 2, p.legPt.y + 2));
		assertEquals(Color.red, at(p, p.legPt.x + 2, p.legPt.y + 2 + p.legendGap));
		assertTrue(p.orig.x + p.graphWid < p.legPt.x, "the plot area leaves room for the legend");

		// Reset leaves the empty template. draw then returns early until a graph is added, so a
		// later property change brings back none of the old series.
		p.resetPlotViewport();
		assertEquals(0, count(p, Color.blue));
		p.setTitleString("empty");
		assertEquals(0, count(p, Color.red));
	}

	@Test
	void aGraphPastMaxGraphsIsRefused() {
		MultiXYPlot p = plot();
		// With two series in place and a limit of 2, a third is refused. After reset the count
		// starts from zero again.
		p.setMaxGraphs(2);
		p.addGraph(new int[] {0, 1}, new int[] {0, 1});
		assertEquals(2, p.allXY.size());
		p.resetPlotViewport();
		p.addGraph(new int[] {0, 1}, new int[] {0, 1});
		assertEquals(1, p.allXY.size());
	}

	@Test
	void textXPlotsAtItsPositionsAndTheDataModeAddsOrReplaces() {
		MultiXYPlot p = sized(new MultiXYPlot(), 400, 300);
		// Text X values are plotted at their indexes 0, 1, 2. The numeric series that follows
		// widens the shared X range to 0..9.
		p.plotXYGraph(new PlotEvent(this, new String[] {"a", "b", "c"}, new int[] {5, 6, 7}));
		assertArrayEquals(new int[] {0, 1, 2}, (int[]) ((Object[]) p.allXY.get(0))[0]);
		p.plotXYGraph(new PlotEvent(this, new int[] {7, 9}, new int[] {1, 2}));
		assertEquals(2, p.allXY.size());
		assertArrayEquals(new int[] {0, 9}, (int[]) p.xMinmaxObj);

		// In replace mode drawPlot resets first, so only the new series remains and the ranges
		// come from it alone.
		p.getDataMode().setCurrentMember("replace");
		p.drawPlot(new int[] {3, 4}, new int[] {1, 2});
		assertEquals(1, p.allXY.size());
		assertArrayEquals(new int[] {3, 4}, (int[]) p.xMinmaxObj);
	}

	@Test
	void propertiesSetOnANewBeanDoNotThrow() throws Exception {
		for (Viewport bean : new Viewport[] {new MultiXYPlot(), new MultiHistogram()}) {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				Method read = pd.getReadMethod(), write = pd.getWriteMethod();
				assertNotNull(read, pd.getName());
				assertNotNull(write, pd.getName());
				// Writing each property's own value back must not throw on a bean that was never
				// sized. The drawPlot that follows must also work on such a bean.
				write.invoke(bean, read.invoke(bean));
			}
			((PlotViewport) bean).drawPlot(new int[] {1, 2}, new int[] {3, 4});
		}
	}

	@Test
	void everyPlotPropertyRedraws() throws Exception {
		MultiXYPlot p = plot();
		// The legend goes on first so that the legend settings change pixels. Each value differs
		// from the current one. The map keeps insertion order, so each step is compared with the
		// picture just before it, and legendOn comes last.
		p.setLegendOn(true);
		Map<String, Object> values = new LinkedHashMap<>();
		values.put("titleString", "New");
		values.put("xLabelString", "Time");
		values.put("yLabelString", "Volts");
		values.put("numXTicks", 3);
		values.put("numYTicks", 2);
		values.put("numSmallXTicks", 0);
		values.put("numSmallYTicks", 0);
		values.put("xLabelsPerTick", 2);
		values.put("yLabelsPerTick", 2);
		values.put("borderULHC", new int[] {20, 30});
		values.put("legendPos", new int[] {200, 100});
		values.put("legendPosXIncr", -20);
		values.put("legendPosYIncr", 10);
		values.put("legendGapIncr", 6);
		values.put("graphTitle", "Run");
		values.put("graphColor", Color.orange);
		values.put("originXIncr", 10);
		values.put("originYIncr", 10);
		values.put("background", Color.lightGray);
		values.put("foreground", Color.darkGray);
		values.put("xMinmax", new int[] {-5, 10});
		values.put("yMinmax", new int[] {-10, 40});
		values.put("legendOn", false);
		for (Map.Entry<String, Object> e : values.entrySet()) {
			int[] before = pixels(p);
			// PropertyDescriptor finds the setter from the name, so xMinmax maps to setXMinmax.
			new PropertyDescriptor(e.getKey(), MultiXYPlot.class).getWriteMethod().invoke(p, e.getValue());
			assertFalse(Arrays.equals(before, pixels(p)), e.getKey() + " must redraw");
		}
	}
}
