/*
 * Lets chart tests lay out and draw a chart without a window. sized sets the size and makes the
 * off-screen image that drawing paints into. The other helpers read pixels back from that image or
 * collect components of a given type.
 */
package vis.beans.plotter;

import java.awt.Color;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: sizing a chart headless and reading its off-screen image. */
final class Charts {

	static <T extends Viewport> T sized(T chart, int w, int h) {
		chart.setSize(w, h);
		chart.createOffScrImage();
		return chart;
	}

	static int[] pixels(Viewport chart) {
		BufferedImage img = chart.offScrImage;
		return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
	}

	static int count(Viewport chart, Color c) {
		int n = 0;
		for (int p : pixels(chart))
			if ((p & 0xffffff) == (c.getRGB() & 0xffffff))
				n++;
		return n;
	}

	static Color at(Viewport chart, int x, int y) {
		return new Color(chart.offScrImage.getRGB(x, y));
	}

	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (java.awt.Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			// Recurses into every container, so nested panels are searched too and results come in
			// depth-first order.
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}
}
