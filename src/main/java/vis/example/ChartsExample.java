/*
 * Builds a demo window with three charts side by side and feeds each of them sample data once the
 * window is shown. All of the setup runs in a Runnable given to SwingUtilities.invokeLater. The
 * three beans go into the bean context before the frame is built.
 */
package vis.example;

import java.awt.GridLayout;
import java.beans.beancontext.BeanContextServicesSupport;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import vis.beans.plotter.MultiHistogram;
import vis.beans.plotter.MultiXYPlot;
import vis.beans.plotter.PieChart;

/**
 * Shows a pie chart, a multi histogram and a multi XY plot in one window, all three in one bean
 * context, which their right-click Print and Save use.
 */
public class ChartsExample {

	public static void main(String[] args) {
		// Swing components must be created and used on the event dispatch thread, so invokeLater
		// queues the setup there and main returns at once.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				BeanContextServicesSupport context = new BeanContextServicesSupport();
				PieChart pie = new PieChart();
				MultiHistogram histogram = new MultiHistogram();
				MultiXYPlot xyPlot = new MultiXYPlot();
				context.add(pie);
				context.add(histogram);
				context.add(xyPlot);

				JFrame frame = new JFrame("Charts");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				// GridLayout(1, 3) gives each chart an equal share of the 1000-pixel width, about
				// 333 pixels each.
				frame.getContentPane().setLayout(new GridLayout(1, 3));
				frame.getContentPane().add(pie);
				frame.getContentPane().add(histogram);
				frame.getContentPane().add(xyPlot);
				frame.setSize(1000, 240);
				frame.setVisible(true);

				pie.drawPlot(new String[] {"North", "South", "East", "West"}, new int[] {40, 25, 20, 15});
				// X is null for the histograms because only the Y values are binned. The legend is
				// switched on after both data sets are added.
				histogram.addGraph(null, new int[] {1, 2, 2, 3, 3, 3, 4, 4, 5, 9});
				histogram.addGraph(null, new int[] {1, 1, 1, 5, 5, 6, 7, 8, 9, 9});
				histogram.setLegendOn(true);
				xyPlot.addGraph(new int[] {0, 1, 2, 3, 4}, new int[] {1, 4, 9, 16, 25});
				xyPlot.addGraph(new int[] {0, 1, 2, 3, 4}, new int[] {20, 15, 10, 5, 0});
				xyPlot.setLegendOn(true);
			}
		});
	}
}
