package vis.beans.plotter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServiceAvailableEvent;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServices;
import java.beans.beancontext.BeanContextServicesListener;
import java.io.Serializable;

import javax.swing.JComponent;

/**
 * Implements beanContext services available as methods in this class,
 * including printing and image export requests.
 */


public abstract class Viewport extends JComponent implements Serializable, BeanContextChild,
							     BeanContextServicesListener {

	/**
	 * Size of the current buffers. paintComponent compares it with the bounds to decide when to
	 * rebuild.
	 */
	protected int width;
	protected int height;
	protected double xScaleFac = 1.0;
	protected double yScaleFac = 1.0;
	protected double xMagFac = 1.0;
	protected double yMagFac = 1.0;
	
	/**
	 * Transient, so buffers are not serialized. They stay null until createOffScrImage runs again.
	 */
	protected transient BufferedImage offScrImage;

	protected transient BufferedImage destImage;
	protected transient Graphics2D offScrGc, destGc;

	protected transient Image pixImage;

	private int curWid, curHt;

	protected BeanContext plBeanContext;

    public Viewport () {
    }

    public Viewport (int width, int height) {
       this.width = width;
       this .height = height;
       setSize (width, height);
   }

    public void addPropertyChangeListener(String name, 
					  PropertyChangeListener listener) {
	// Named listeners go to the bean context when there is one. Removal takes the same path, so
	// remove while the same context is set.
	if (plBeanContext != null) {
	    plBeanContext.addPropertyChangeListener(name, listener);
	}
	else {
	    // With no context, the listener is registered for every property of this component.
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

    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    public void createOffScrImage () {
       Rectangle rect = getBounds();
       
       // Zero-sized bounds occur before layout. BufferedImage rejects zero sizes, and width and
       // height stay unchanged, so the next paint tries again.
       if (rect.width == 0 || rect.height == 0) {
	   return;
       }

       // The size must be recorded first, because both images are sized from width and height.
       setWidHt (rect.width, rect.height);
       offScrImage = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);
       destImage = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);
       setOffScrGc ();
    }

    public abstract void draw ();

    public BeanContext getBeanContext() {
	return plBeanContext;
    }

    /**
     * Scales pixImage into the rectangle at topPrt with size dimen. This needs offScrGc, which
     * exists only after a non-zero-sized createOffScrImage.
     */
    public void imagePaint (Image pixImage, Point topPrt, Dimension dimen) {
       offScrGc.setColor (Color.black);
       offScrGc.drawImage (pixImage, topPrt.x, topPrt.y, dimen.width, dimen.height, this);
       repaint ();
    }

    public Object invokePrinterService () {
       // The cast is outside the try, so a context that is not BeanContextServices throws. A null
       // context makes getService fail inside the try, and null is returned.
       BeanContextServices beanContextServices = (BeanContextServices)plBeanContext;
       Object result=null;
       try {
            result = beanContextServices.getService(this, 
				this, 
				printerJobClass != null ? printerJobClass :
				(printerJobClass = loadClass("java.awt.print.PrinterJob")), 
				this, 
				this);
       }
       catch (Exception exc) {
		}
	return(result);
    }

    static Class saveAsJpegServiceClass;
    static Class printerJobClass;

    public Object invokeSaveImageService () {
       BeanContextServices beanContextServices = (BeanContextServices)plBeanContext;
       Object result=null;
       try {
            // The selector is the offscreen image as it stands when this is called.
            result = beanContextServices.getService( this, this,
                saveAsJpegServiceClass != null ? saveAsJpegServiceClass :
			(saveAsJpegServiceClass = loadClass("com.vistech.util.SaveAsJPEGService")),
		                  offScrImage, this);
       }
       catch (Exception exc) {
       	System.out.println("getService exe");
       }
		return(result);
   }

    public void paintComponent(Graphics g) {
	Graphics2D g2 = (Graphics2D) g;
	Rectangle curRect = getBounds();
	int newWid = curRect.width;
	int newHt = curRect.height;

        // A size change rebuilds both buffers and redraws before the copy below. With zero bounds
        // width stays stale, so this repeats on every paint.
        if (width != newWid || height != newHt) {
	    createOffScrImage();
	    draw();
	}

	if (offScrImage != null) {
	    // Stretched to the current bounds, so an unchanged buffer still fills the component.
	    g2.drawImage(offScrImage, 0, 0, newWid, newHt, this);
	}
    }

    public void removePropertyChangeListener(String property, 
					     PropertyChangeListener listener) {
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

    public void serviceAvailable(BeanContextServiceAvailableEvent service) {
    }

    public void serviceRevoked(BeanContextServiceRevokedEvent service) {
    }

    /**
     * Only stores the context. It neither vetoes nor registers for service events.
     */
    public void setBeanContext(BeanContext beanContext) throws PropertyVetoException {
       plBeanContext = beanContext;
    }

	// setOffScrGc
	// Desc: set the offscreen graphic context
    public void setOffScrGc () {
	if (offScrImage != null) {
	    Font font;

	    // get the graphic context for the image canvas
	    offScrGc = offScrImage.createGraphics();
	    offScrGc.setColor(Color.cyan);
	    font = new Font("Helivetica", Font.BOLD, 9);
	
	    offScrGc.setFont(font);
	    // Clears the whole new buffer to black before draw renders into it.
	    offScrGc.setColor(Color.black);
	
	    // set the background of the offscreen image
	    offScrGc.fillRect(0, 0, width, height);

	}

	}
    
	// setWidHt
	// Desc: set the width and height of the viewport
    public void setWidHt(int newWid, int newHt) {
	width = newWid;
	height = newHt;
    }

}
