/*
 * Describes MultiHistogram to bean builder tools. It names the customizer and display name,
 * supplies one icon, exposes plotHistogram(PlotEvent) as the single explicit method and lists
 * three properties with readable labels, while getAdditionalBeanInfo chains PlotViewportBeanInfo
 * so its descriptions are merged in.
 */
package vis.beans.plotter;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

import vis.beans.events.PlotEvent;

/**
 * Bean Info for multi Histogram/frequency distribution chart 
 * 
 */
public class MultiHistogramBeanInfo extends SimpleBeanInfo
{   
 	
	protected Class histoClass = null;

    public MultiHistogramBeanInfo() {
        histoClass = MultiHistogram.class;
    }

    /**
     * The Introspector merges the returned info with this one, and where both describe the same
     * feature the descriptors from this class win.
     */
    public BeanInfo[] getAdditionalBeanInfo() 
	{
		PlotViewportBeanInfo plotBeanInfo = new PlotViewportBeanInfo();
		BeanInfo[] ans = {plotBeanInfo};
		return ans;
	}
    
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor beandescriptor = new BeanDescriptor(histoClass, MultiHistoCustomizer.class);
        beandescriptor.setDisplayName("Multi Histogram");
        return beandescriptor;
    }
	

    /**
     * The icon kind i is ignored, so every size and color request gets the same image, loaded as a
     * resource beside this class, or null if it is absent.
     */
    public Image getIcon(int i) {
        return loadImage("histo.gif");
    }

    public MethodDescriptor[] getMethodDescriptors() {
        try {
			Class parameters[] = {
				PlotEvent.class
			};
			Method method = histoClass.getMethod("plotHistogram", parameters);
            MethodDescriptor methodDescriptor = new MethodDescriptor(method);
			MethodDescriptor descriptors[] = {
				methodDescriptor
			};
			return descriptors;
        } catch(Exception exception) {
            System.out.println("MethodDescriptor exception");
        }
        // Reached only when the lookup failed; null makes the Introspector find methods by
        // reflection instead.
        return null;
    }
    
    public PropertyDescriptor[] getPropertyDescriptors()
    {
    	
    	// Each name needs matching accessor methods on histoClass; one missing pair throws and
    	// drops all three descriptors.
    	try{
    		
			PropertyDescriptor pd1 = new PropertyDescriptor("numBars",histoClass);
			pd1.setDisplayName("Number of bars");
			
            PropertyDescriptor pd2 = new PropertyDescriptor("barColor",histoClass);
            pd2.setDisplayName("Bar Color");
            
            PropertyDescriptor pd3 = new PropertyDescriptor("legendOn",histoClass);
            pd3.setDisplayName("Legend on");               

            PropertyDescriptor propArray[] = {pd1,pd2,pd3};
                    
            return propArray;
    		
    	}catch(IntrospectionException ie)
    	{
    		ie.printStackTrace();
    		return null;
    		
    	}
    	
    	
    }
    
}
