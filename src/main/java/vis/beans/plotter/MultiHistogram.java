package vis.beans.plotter;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import vis.beans.events.PlotEvent;
import vis.util.HistoData;
import vis.util.Util;

/** MultiHistogram is a bean implementation of a multiple histogram plot. It divides
 * each set of data points into a number of intervals, sorts the points into the
 * bins and plots the bin frequencies of all sets in a bar diagram.
 *
 * <BR>
 * This class extends PlotViewport.
 *
 * The following  is a list of the different properties of this class:
 *<UL>
 *   <LI> barColor:color= change the bar color.
 *   <LI> numBars int = change the number of bars.
 *   </UL>
 *<BR>
 **
@NOALL

 */

public class MultiHistogram extends PlotViewport {
	protected int freqRange;
	protected double binRange;
	protected int[] freqMinmax = new int[2];
	protected Object binMinmaxObj;
	protected int barWid, barHt;
	protected int[] barHgt;
	protected int[][] frequency;
	protected Object binMinmax;
	// Number of bars in the histogram.
	protected int numBars = 5;
	// Color of the bars.
	protected Color barColor = Color.yellow;
	protected int numPlots = 0;
	protected Vector yVector = new Vector();
	/**
	 * Indexed by plot number when bars are drawn, so only five plots can be drawn.
	 */
	protected Color histColor[] = {
		Color.red,
		Color.green,
		Color.blue,
		Color.darkGray,
		Color.yellow };

	public MultiHistogram() {
		numYTicks = 4;
		numSmallXTicks = 0;
		numSmallYTicks = 0;
		graphNum = 0;
		graphColor = null;
		setCustomizerClass(MultiHistoCustomizer.class);

	}

	/**
	 * Adds a graph to the list of graphs to be plotted.
	 */
	public void addGraph(Object x, Object y) {
		// x is ignored, and a null y is neither stored nor counted. Every add recomputes the
		// histograms of all stored graphs.
		if (y == null)
			return;
		yVector.addElement(y);
		computeHistogram();
		graphNum++;
		numPlots++;
	}

	/**
	 * Frequency bounds are the overall minimum and maximum across all graphs. binMinmax is
	 * replaced on each pass, so afterwards it holds the last graph's bin range.
	 */
	public void computeHistogram() {
		int graphs = yVector.size();
		Object[] dataObj = new Object[graphs];
		frequency = new int[graphs][];
		yVector.copyInto(dataObj);
		barHgt = new int[numBars];
		HistoData[] hData = new HistoData[graphs];
		binMinmax = new int[2];
		int[] freqMinmax1 = new int[2];
		((int[]) binMinmax)[1] = Integer.MIN_VALUE;
		((int[]) binMinmax)[0] = Integer.MAX_VALUE;
		freqMinmax = new int[2];
		freqMinmax[1] = Integer.MIN_VALUE;
		freqMinmax[0] = Integer.MAX_VALUE;

		for (int i = 0; i < graphs; i++) {
			hData[i] = Util.computeHistogram(dataObj[i], numBars);
			frequency[i] = hData[i].getFrequency();
			binMinmax = hData[i].getBinMinmax();
			freqMinmax1 = hData[i].getFreqMinmax();

			if (freqMinmax1[0] < freqMinmax[0]) {
				freqMinmax[0] = freqMinmax1[0];

			}

			if (freqMinmax1[1] > freqMinmax[1]) {
				freqMinmax[1] = freqMinmax1[1];

			}
		}

		// leave some room below the smallest frequency
		if (freqMinmax[0] > 0) {
			// For instance, min 10 and max 40 give 10 - (int)(30 * .3) = 1. Min 4 and max 24 give
			// 4 - 6 = -2, which is clamped to 0.
			freqMinmax[0] -= (int) ((freqMinmax[1] - freqMinmax[0]) * .3);
			if (freqMinmax[0] < 0)
				freqMinmax[0] = 0;
		}

		freqRange = freqMinmax[1] - freqMinmax[0];
		xRange = Util.getRange(binMinmax);
		// For example, an xRange of 50 over 5 bars gives a bin width of 10.0.
		binRange = xRange / (double) numBars;

	}

	public void draw() {
		// A true enableDraw suppresses drawing; drawPlot clears it before calling here.
		if (enableDraw)
			return;
		setOffScrGc();
		createPlotTemplate();
		String maxString = Util.maxString(binMinmax);
		if (maxString == null)
			maxString = "       ";
		String maxString1 = Util.maxString(freqMinmax);
		if (maxString1 == null)
			maxString1 = "       ";
		drawAxis(maxString1, maxString);
		// For example, a graphWid of 300 and 5 bars give each bin a width of 60 pixels.
		barWid = (int) ((double) graphWid / (double) numBars);
		barHt = orig.y - (border.y + fontSize + 5) - headerHt;
		drawXLabel();
		drawYLabel(maxString);
		drawXTicks(binMinmax);
		// Forced to 1 on every draw, overriding any value set through the customizer.
		numSmallYTicks = 1;
		drawYTicks(freqMinmax);
		if (legendOn) {
			drawLegends();
		}
		repaint();
	}//end of draw() method.

	/**
	 * The data becomes the first graph when there is none yet, or else replaces the first graph's
	 * data. Every other graph is still drawn.
	 */
	public void drawPlot(Object dataObj) {
		if (dataObj == null)
			return;
		y = dataObj;
		if (numPlots == 0)
			addGraph(null, dataObj);
		yVector.setElementAt(dataObj, 0);
		barHgt = new int[numBars];
		HistoData hData = Util.computeHistogram(y, numBars);
		frequency[0] = hData.getFrequency();
		binMinmax = hData.getBinMinmax();
		freqMinmax = hData.getFreqMinmax();
		// The frequency bounds span every graph drawn, as in computeHistogram.
		for (int i = 1; i < numPlots; i++) {
			int[] freqMinmax1 = Util.getMinMax(frequency[i]);
			freqMinmax[0] = Math.min(freqMinmax[0], freqMinmax1[0]);
			freqMinmax[1] = Math.max(freqMinmax[1], freqMinmax1[1]);
		}
		if (freqMinmax[0] > 0) {
			freqMinmax[0] -= (int) ((freqMinmax[1] - freqMinmax[0]) * .3);
			if (freqMinmax[0] < 0)
				freqMinmax[0] = 0;
		}

		freqRange = freqMinmax[1] - freqMinmax[0];
		xRange = Util.getRange(binMinmax);
		binRange = xRange / (double) numBars;
		enableDraw = false;
		draw();
	}//end of drawPlot() method.

	/**
	 * The X data is not used; only Y is binned.
	 */
	public void drawPlot(Object xDataObj, Object yDataObj) {
		drawPlot(yDataObj);
	}//end of drawPlot() method.

	/**
	 * Each bin gets one bar per plot, barWid / numPlots + 1 pixels wide. For example, 60 and 2
	 * plots give 31, drawn 2 pixels narrower. xLabelsPerTick must be nonzero, or the modulo below
	 * throws.
	 */
	public void drawXTicks(Object xDataObj) {
		String str = null;
		int xLoc1 = orig.x;
		int xLoc2 = orig.x;
		for (int i = 0; i < numBars; i++) {
			//draw small ticks along X axis.
			offScrGc.setColor(Color.red);
			offScrGc.drawLine(xLoc2, orig.y, xLoc2, orig.y + tickLen);
			offScrGc.setColor(Color.green);

			if (i % xLabelsPerTick == 0) {
				// Labels come from i * binRange + 1; with binRange 10, bins 0, 1 and 2 use 1, 11
				// and 21.
				str = Util.getInBetString(xDataObj, i * binRange + 1);
				if (str != null) {
					offScrGc.drawString(str, xLoc2, orig.y + tickLen + fontSize + 1);
				}
			}

			for (int loop = 0; loop < numPlots; loop++) {
				// Height is scaled from the raised floor freqMinmax[0]. With graphHt 200,
				// frequency 15, floor 5 and range 20: 200 * 10 / 20 = 100.
				int height = (int) (graphHt * ((double) (frequency[loop][i] - freqMinmax[0])/freqRange));
				int barWidth = barWid / numPlots + 1;
				//Measure the frequency label of the bar.
				if (frequency[loop][i] != 0) {
					offScrGc.setFont(new Font("Helvetica", Font.BOLD, fontSize - 2));
					int freqLabelLen = offScrGc.getFontMetrics().stringWidth(Integer.toString(frequency[loop][i]));
					offScrGc.setFont(font);
				}
				//draw a bar
				offScrGc.setColor(Color.white);
				offScrGc.drawRect(
					xLoc1 + (barWidth * loop) + 1,
					orig.y - height,
					barWidth - 2,
					height - 2);
				offScrGc.setColor(getGraphColors(loop));
				offScrGc.fillRect(
					xLoc1 + (barWidth * loop) + 1,
					orig.y - height,
					barWidth - 2,
					height - 2);
			}

			//Adjust x and y position for next large ticks.
			xLoc2 = xLoc2 + barWid;
			xLoc1 = xLoc1 + barWid;
		}

	}

	/**
	 * Draws numYTicks + 1 ticks from the minimum to the maximum inclusive. For freqMinmax {0, 40}
	 * and 4 ticks: 0, 10, 20, 30, 40. yLabelsPerTick must be nonzero.
	 */
	protected void drawYTicks(int[] dataObj) {
		String str = null;
		int strWid = 0, labelLen = 0;
		int yLoc = orig.y;
		offScrGc.setColor(Color.red);
		double step = (double) freqRange / (double) numYTicks, val = dataObj[0];
		double yheightStep = (double) graphHt / (double) numYTicks;
		for (int i = 0; i <= numYTicks; i++) {
			val = dataObj[0] + i * step;
			yLoc = orig.y - (int) (yheightStep * i);

			//draw small ticks along Y axis.
			offScrGc.setColor(Color.cyan);
			offScrGc.drawLine(orig.x, yLoc, orig.x - tickLen, yLoc);
			offScrGc.setColor(Color.green);
			if (i % yLabelsPerTick == 0) {
				// The cast truncates toward zero, so labels are whole numbers.
				str = Integer.toString((int) Util.trunc(val));
				strWid = pFont.stringWidth(str);
				labelLen = (tickLen / 2);
				offScrGc.drawString(str, orig.x - (labelLen + strWid + 1), yLoc - 2);
			}
		} //end of for i
	} //end of drawYTicks(..) method.

	/**
	 * Returns the color of the bars.
	 */
	public Color getBarColor() {
		return barColor;

	}//end of getBarColor() method.

	/**
	 * The first graph's bars take the bar color, the others their histColor entry.
	 */
	public Color getGraphColors(int i) {
		return (i == 0) ? barColor : histColor[i];
	}

	/**
	 * Returns the number of bars in the histogram.
	 */
	public int getNumBars() {
		return numBars;

	}//end of getNumBars() methos.

	public void paintGraphs() {

	} //end of paintGraphs() method.

	public void plotHistogram(PlotEvent e) {
		y = e.getYValues();
		drawPlot(y);
	}

	/**
	 * Resets the viewport and removes all graphs.
	 */
	public void resetPlotViewport() {
		// Graph count and stored data are cleared. The frequency arrays are kept until the next
		// computeHistogram.
		super.resetPlotViewport();
		graphNum = 0;
		numPlots = 0;
		yVector = new Vector();
	}

	/**
	 * Sets the color for bars.
	 * @param color specifies the bar color.
	 */
	public void setBarColor(Color color) {
		barColor = color;
		draw();
	}//end of setBarColor() method.

	/**
	 * Sets the number of bars.
	 */
	public void setNumBars(int numBarsI) {
		// Recomputes only when the count changes, since a recompute rebins every stored graph. The
		// repaint happens either way.
		if (numBars != numBarsI) {
			numBars = numBarsI;
			computeHistogram();
			draw();
		}
		repaint();
	}//end of setNumBars() method.

}//end of MultiHistogram class.
