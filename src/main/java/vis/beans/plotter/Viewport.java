/*
 * An abstract Swing chart component that draws into an off-screen BufferedImage matching its
 * bounds and copies that image to the screen. paintComponent notices a size change, rebuilds the
 * image through createOffScrImage, calls the subclass draw() and then paints the result. A right
 * click opens a menu to customize, print or save the image as JPEG. Print and save first ask the
 * BeanContext for a service and fall back to printPlot and saveAsJPEG. Named listener registration
 * goes to the bean context when one is set.
 */
package vis.beans.plotter;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServiceAvailableEvent;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServices;
import java.beans.beancontext.BeanContextServicesListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;
import com.vistech.util.SaveAsJPEGService;

/**
 * Implements beanContext services available as methods in this class,
 * including printing and image export requests.
 */


public abstract class Viewport extends JComponent implements Serializable, BeanContextChild,
							     BeanContextServicesListener, Printable {

	/**
	 * The size the off-screen image was built for; paintComponent compares it with the current
	 * bounds to decide whether to rebuild.
	 */
	protected int width;
	protected int height;
	protected double xScaleFac = 1.0;
	protected double yScaleFac = 1.0;
	protected double xMagFac = 1.0;
	protected double yMagFac = 1.0;
	
	/**
	 * Subclasses draw into this through offScrGc. Being transient, it is not serialized and is
	 * only rebuilt once the size differs from width and height.
	 */
	protected transient BufferedImage offScrImage;

	protected transient BufferedImage destImage;
	protected transient Graphics2D offScrGc, destGc;

	protected transient Image pixImage;

	private int curWid, curHt;

	/**
	 * When set, it takes over named listener registration and is cast to BeanContextServices by
	 * the print and save menu items.
	 */
	protected BeanContext plBeanContext;

	protected Class customizerClass = null;

    public Viewport () {
	// Enabling these masks routes mouse events to processMouseEvent even when no mouse listener is
	// registered.
	this.enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK | java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public Viewport (int width, int height) {
       this();
       // width and height are recorded before setSize, so they already equal the initial bounds.
       this.width = width;
       this .height = height;
       setSize (width, height);
   }

    public void addPropertyChangeListener(String name, 
					  PropertyChangeListener listener) {
	// With a context, the listener is registered on the context; otherwise the name is dropped and
	// the listener hears every property of this component.
	if (plBeanContext != null) {
	    plBeanContext.addPropertyChangeListener(name, listener);
	}
	else {
	    addPropertyChangeListener(listener);
	}
    }

    public void addVetoableChangeListener(String name, 
					  VetoableChangeListener listener) {
	if (plBeanContext != null) {
	    plBeanContext.addVetoableChangeListener(name, listener);
	}
	else {
	    addVetoableChangeListener(listener);
	}
    }

    public void createOffScrImage () {
       Rectangle rect = getBounds();
       
       // Zero-sized bounds keep the previous image and graphics context, since BufferedImage
       // rejects a zero dimension.
       if (rect.width == 0 || rect.height == 0) {
	   return;
       }

       // The size must be stored first: the images are allocated from width and height, and
       // setOffScrGc fills that area. For example, 200x150 bounds give two 200x150 RGB images.
       setWidHt (rect.width, rect.height);
       offScrImage = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);
       destImage = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);
       setOffScrGc ();
    }

    public abstract void draw ();

    public BeanContext getBeanContext() {
	return plBeanContext;
    }

public Class getCustomizerClass() { return customizerClass; }

    public void imagePaint (Image pixImage, Point topPrt, Dimension dimen) {
       // Needs offScrGc from an earlier createOffScrImage. The image is drawn scaled to dimen at
       // topPrt, and repaint schedules the copy to screen.
       offScrGc.setColor (Color.black);
       offScrGc.drawImage (pixImage, topPrt.x, topPrt.y, dimen.width, dimen.height, this);
       repaint ();
    }

    public Object invokePrinterService () {
       BeanContextServices beanContextServices = (BeanContextServices)plBeanContext;
       Object result=null;
       try {
            // This component acts as child, requestor, service selector and revocation listener.
            // Any exception is swallowed, so callers see only a null result.
            result = beanContextServices.getService(this, 
				this, 
				PrinterJob.class, 
				this, 
				this);
       }
       catch (Exception exc) {
		}
	return(result);
    }

    public Object invokeSaveImageService () {
       BeanContextServices beanContextServices = (BeanContextServices)plBeanContext;
       Object result=null;
       try {
            // offScrImage is passed as the service selector, handing the current picture to the
            // save service.
            result = beanContextServices.getService( this, this,
                SaveAsJPEGService.class,
		                  offScrImage, this);
       }
       catch (Exception exc) {
       	System.out.println("getService exe");
       }
		return(result);
   }

protected void launchCustomizer(Class customizerClass)
		   throws InstantiationException,
				  IllegalAccessException{
	final Viewport chart = this;
	// Needs a public no-argument constructor. A class that is not a Component fails this cast with
	// ClassCastException.
	java.awt.Component c = (java.awt.Component)customizerClass.newInstance();
	if( !(c instanceof java.beans.Customizer)) {
		// A component that is not a Customizer is silently dropped without being shown.
		return;
	}
	java.beans.Customizer customizer = ( java.beans.Customizer )c;
	customizer.setObject( chart );
	// Each property edited in the customizer is applied straight to this chart. The event names
	// the bean property, so its setter takes the name with a capital first letter.
	customizer.addPropertyChangeListener( new java.beans.PropertyChangeListener () {
		public void propertyChange( java.beans.PropertyChangeEvent  pce ) {
			Object value = pce.getNewValue();
			String propName = pce.getPropertyName();
			// For example, an event for "titleString" calls the setter for "TitleString" on the
			// chart.
			vis.beans.customizers.CustomizerUtil.setProperty( chart,propName.substring(0, 1).toUpperCase() + propName.substring(1),value );
		}
	});
	JButton okButton = new JButton( "OK" );
	okButton.addActionListener( new ActionListener() {
		public void actionPerformed( ActionEvent e ) {
			JButton b = ((JButton)e.getSource());
			Container cc = b.getTopLevelAncestor();
			// Only a JFrame ancestor is disposed; the OK button lives in the frame built below, so
			// clicking it closes the customizer.
			if (cc instanceof JFrame){
				((JFrame)cc).dispose();
			}
		}
	});
	c.setVisible(true);
	java.awt.Dimension cD = c.getPreferredSize();
	int ncw = 400;
	int nch = 300;		// default
	// For a preferred size of 300x200, the frame below is set to 315x235; a zero preferred width
	// leaves 400x320.
	if (cD.width>0) {
		ncw = 15 + cD.width;
		nch = 15 + cD.height;
	}
	c.repaint();
	JFrame customizerFrame = new JFrame();
	customizerFrame.getContentPane().add( "North", c );
	customizerFrame.getContentPane().add( "South", okButton );
	customizerFrame.pack();
	customizerFrame.setSize(new Dimension(ncw,20+nch));
	customizerFrame.show();
	customizerFrame.repaint();
}

public static String launchFileDialog(){
	Frame f=new Frame();
	FileDialog fd=new FileDialog(f,"",FileDialog.SAVE);
	fd.show();
	// Both values are null when the dialog is cancelled, and null is returned.
	String file =fd.getFile();
	String dir=fd.getDirectory();
	if(dir==null || file==null) return null;
	String path=dir+file;
	// A path with no dot gets ".jpg" appended, so "plot" becomes "plot.jpg". A path whose
	// extension is not .jpg or .jpeg only prints a message and is returned unchanged.
	int pos=path.lastIndexOf(".");
	if(pos<0)
		path+=".jpg";
	else{
		String type=path.substring(pos);
		if(!(type.equals(".jpg") || type.equals(".jpeg"))){
			System.out.println(path+" enter extension .jpg or .jpeg");
			return path;
		}
	}
	return path;
}

    public void paintComponent(Graphics g) {
	Graphics2D g2 = (Graphics2D) g;
	Rectangle curRect = getBounds();
	int newWid = curRect.width;
	int newHt = curRect.height;

        // Redraws only on a size change, so drawing into the image at other times is shown by the
        // next repaint without calling draw() again.
        if (width != newWid || height != newHt) {
	    createOffScrImage();
	    draw();
	}

	// Stays null while the bounds have zero size, in which case nothing is painted.
	if (offScrImage != null) {
	    g2.drawImage(offScrImage, 0, 0, newWid, newHt, this);
	}
    }

protected void popupMenu(int x, int y)
{
    JPopupMenu pMenu = new JPopupMenu("");
    pMenu.setLightWeightPopupEnabled(true);
    // The menu is built anew and added to this component on every right click.
    add(pMenu);

    JMenuItem customizeItem = new JMenuItem("Customize");
    customizeItem.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
           try{
             Class pc = getCustomizerClass();
             if (pc!=null){
               launchCustomizer(pc);
             }
           }catch(Exception ee){
           }
        }
    });

	JMenuItem printItem = new JMenuItem("Print");
	printItem.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			BeanContextServices bcs = (BeanContextServices) plBeanContext;
			// A service result of null means the context advertised the printer but would not
			// supply it.
			if (bcs.hasService(PrinterJob.class)) {
				try {
					if (invokePrinterService() == null) {
						JOptionPane.showMessageDialog(Viewport.this,
								"Printer Service is currently unavailable");
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				// Used when the context offers no PrinterJob service.
				printPlot();
			}
		}
	});
	JMenuItem saveItem = new JMenuItem("Save");
	saveItem.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			BeanContextServices bcs = (BeanContextServices) plBeanContext;
			if (bcs.hasService(SaveAsJPEGService.class)) {
				try {
					if (invokeSaveImageService() == null) {
						JOptionPane.showMessageDialog(Viewport.this,
								"SaveAsJPEG Service is currently unavailable");
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				// Saves the current off-screen image through a file dialog when the context offers
				// no save service.
				saveAsJPEG(offScrImage);
			}
		}
	});

	pMenu.add(customizeItem);
	pMenu.add(printItem);
	pMenu.add(saveItem);
    pMenu.show(this,x,y);
}

public int print(Graphics pg, PageFormat pf, int pageIndex) {

	// Only page index 0 exists, so the chart always prints as a single page.
	if(pageIndex >= 1) {
		return(Printable.NO_SUCH_PAGE);
	}

	Graphics2D g2 = (Graphics2D)pg;
	// Shifts the origin to the printable area before the chart is redrawn and painted onto the
	// printer graphics.
	g2.translate(pf.getImageableX(), pf.getImageableY());
	draw();
	paint(g2);


	return(Printable.PAGE_EXISTS); }


protected void printPlot() {

   try {
      // The print dialog is not shown; print() sends the job directly, and any failure is printed.
      PrinterJob pj = PrinterJob.getPrinterJob();
      PageFormat pageFormat = pj.defaultPage();
      pageFormat = pj.pageDialog(pageFormat);
      pj.setPrintable(this);
      pj.print();
   }
   catch(Exception e) {
      e.printStackTrace();
   }
}

protected void processMouseEvent( MouseEvent evt )
{
	int x = evt.getX();
	int y = evt.getY();
	// super is not called, so registered MouseListeners receive no events; only a right-button
	// click is acted on.
	switch ( evt.getID() ) {
		case MouseEvent.MOUSE_CLICKED:
			if ( javax.swing.SwingUtilities.isRightMouseButton( evt ) ) {
				popupMenu(x, y);
			}
			break;
	}
}

    public void removePropertyChangeListener(String property, 
					     PropertyChangeListener listener) {
	// Mirrors addPropertyChangeListener, so removal reaches the same place registration went.
	if (plBeanContext != null) {
	    plBeanContext.removePropertyChangeListener(property, listener);
	}
	else {
	    removePropertyChangeListener(listener);
	}
    }

    public void removeVetoableChangeListener(String property, 
					     VetoableChangeListener listener) {
	if (plBeanContext != null) {
	    plBeanContext.removeVetoableChangeListener(property, listener);
	}
	else {
	    removeVetoableChangeListener(listener);
	}
    }

public static String saveAsJPEG(BufferedImage image){
	try{
		String path=launchFileDialog();
		// The image is encoded fully in memory before the file is opened, so an encoding error
		// leaves no partial file.
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		JPEGImageEncoder encoder =
			JPEGCodec.createJPEGEncoder(out);
			encoder.encode(image);
			// A cancelled dialog yields a null path, which makes this throw; the catch then
			// returns null.
			FileOutputStream ff=new FileOutputStream(new File(path));
			out.writeTo(ff);
			ff.close();
			return path;
	}catch(Exception es){
		System.out.println(es);
		return null;
	}
}

    /**
     * Service availability and revocation are not tracked; each request asks the context afresh.
     */
    public void serviceAvailable(BeanContextServiceAvailableEvent service) {
    }

    public void serviceRevoked(BeanContextServiceRevokedEvent service) {
    }

    public void setBeanContext(BeanContext beanContext) throws PropertyVetoException {
       // Stored without any veto check, so this never throws PropertyVetoException.
       plBeanContext = beanContext;
    }

public void setCustomizerClass(Class customizerClass){
	this.customizerClass = customizerClass;
}

	// setOffScrGc
	// Desc: set the offscreen graphic context
    public void setOffScrGc () {
	// Does nothing until an image exists. Each call makes a fresh graphics context and, after
	// setting a bold 9-point Helvetica font, fills the whole width by height area black.
	if (offScrImage != null) {
	    Font font;

	    // get the graphic context for the image canvas
	    offScrGc = offScrImage.createGraphics();
	    offScrGc.setColor(Color.cyan);
	    font = new Font("Helvetica", Font.BOLD, 9);
	
	    offScrGc.setFont(font);
	    offScrGc.setColor(Color.black);
	
	    // set the background of the offscreen image
	    offScrGc.fillRect(0, 0, width, height);

	}

	}
    
	// setWidHt
	// Desc: set the width and height of the viewport
    public void setWidHt(int newWid, int newHt) {
	// Only records the size; the images are rebuilt by createOffScrImage, not here.
	width = newWid;
	height = newHt;
    }

}
