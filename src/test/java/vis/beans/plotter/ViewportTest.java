/*
 * Tests behaviour the chart beans share: printing, getting printer and JPEG save services from a
 * bean context, routing named listeners, and painting an image. Printing and painting are checked
 * by reading pixels of a BufferedImage or of the chart. Service and listener tests build a
 * BeanContextServicesSupport and check what reaches the chart through it.
 */
package vis.beans.plotter;

import static org.junit.jupiter.api.Assertions.*;
import static vis.beans.plotter.Charts.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.beancontext.BeanContextServiceProvider;
import java.beans.beancontext.BeanContextServices;
import java.beans.beancontext.BeanContextServicesSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.vistech.util.SaveAsJPEGService;

class ViewportTest {

	@Test
	void printRendersTheChartOnPageZeroOnly() {
		MultiXYPlot p = sized(new MultiXYPlot(), 200, 150);
		p.setBackground(Color.white);
		p.addGraph(new int[] {0, 1}, new int[] {0, 1});
		BufferedImage page = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		PageFormat pf = new PageFormat();
		// Page 1 does not exist, so nothing is drawn and the fresh image pixel stays black.
		assertEquals(Printable.NO_SUCH_PAGE, p.print(page.getGraphics(), pf, 1));
		assertEquals(Color.black, new Color(page.getRGB(100, 100)));
		assertEquals(Printable.PAGE_EXISTS, p.print(page.getGraphics(), pf, 0));
		int x = (int) pf.getImageableX(), y = (int) pf.getImageableY();
		// Page 0 is drawn from the imageable origin of the default PageFormat, so just inside it
		// shows the white background.
		assertEquals(Color.white, new Color(page.getRGB(x + 1, y + 1)));
	}

	/**
	 * Returns the same object for every request, so the test can check identity with assertSame.
	 */
	static class Provider implements BeanContextServiceProvider {
		Object service = new Object();
		public Object getService(BeanContextServices bcs, Object requestor, Class serviceClass, Object selector) {
			return service;
		}
		public void releaseService(BeanContextServices bcs, Object requestor, Object service) {
		}
		public Iterator getCurrentServiceSelectors(BeanContextServices bcs, Class serviceClass) {
			return null;
		}
	}

	@Test
	void servicesComeFromTheBeanContext() {
		PieChart pie = new PieChart();
		BeanContextServicesSupport context = new BeanContextServicesSupport();
		context.add(pie);
		assertSame(context, pie.getBeanContext());
		// Before any service is registered both calls return null.
		assertNull(pie.invokePrinterService());
		assertNull(pie.invokeSaveImageService());
		Provider printers = new Provider(), savers = new Provider();
		// Services are registered by class, PrinterJob for printing and SaveAsJPEGService for
		// saving.
		context.addService(PrinterJob.class, printers);
		context.addService(SaveAsJPEGService.class, savers);
		assertSame(printers.service, pie.invokePrinterService());
		assertSame(savers.service, pie.invokeSaveImageService());
	}

	@Test
	void namedListenersGoToTheBeanContextWhenThereIsOne() throws Exception {
		List<PropertyChangeEvent> heard = new ArrayList<>();
		MultiHistogram alone = new MultiHistogram();
		alone.addPropertyChangeListener("title", heard::add);
		alone.firePropertyChange("other", 1, 2);
		// With no context a listener added for "title" still hears the "other" property.
		assertEquals(1, heard.size(), "without a context the listener hears every property");

		MultiHistogram member = new MultiHistogram();
		BeanContextServicesSupport context = new BeanContextServicesSupport();
		member.setBeanContext(context);
		member.addPropertyChangeListener("title", heard::add);
		member.addVetoableChangeListener("title", e -> heard.add(e));
		// In a context the named listeners are held by the context, so firing on the member itself
		// reaches none of them.
		member.firePropertyChange("title", 1, 2);
		assertEquals(1, heard.size());
		context.firePropertyChange("title", "a", "b");
		context.fireVetoableChange("title", "a", "b");
		// The context reaches both the property and the vetoable listener, raising the count from
		// 1 to 3.
		assertEquals(3, heard.size());
		member.removePropertyChangeListener("title", heard::add);
	}

	@Test
	void imagePaintDrawsAnImageIntoTheChart() {
		MultiXYPlot p = sized(new MultiXYPlot(), 200, 150);
		BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = red.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 4, 4);
		p.imagePaint(red, new Point(10, 20), new Dimension(30, 30));
		// The 4 by 4 red image is scaled over x 10 to 39 and y 20 to 49, so (25, 35) is red while
		// (45, 35) keeps the black background.
		assertEquals(Color.red, at(p, 25, 35));
		assertEquals(Color.black, at(p, 45, 35));
	}
}
