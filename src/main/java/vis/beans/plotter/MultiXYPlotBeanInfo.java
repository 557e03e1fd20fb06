/*
 * Describes MultiXYPlot to bean builder tools. It binds MultiXYPlotCustomizer, a display name and
 * one icon, exposes plotXYGraph(PlotEvent) as the single explicit method and lists five
 * properties, two of them with an editor class loaded by name. PlotViewportBeanInfo is chained so
 * its descriptions are merged in, and asking for the bean descriptor also registers EnumEditor.
 */
package vis.beans.plotter;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditorManager;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

import vis.beans.editors.EnumEditor;
import vis.beans.events.PlotEvent;
import vis.util.Enum;

/**
 * Bean Info provides explicit design time information about a bean.
 * It presents a subset of the information supplied by the standard 
 * java.lang.reflection use of patterns.
 * 
 */
public class  MultiXYPlotBeanInfo extends SimpleBeanInfo
{
	
	protected Class xyPlotClass = null;

    public MultiXYPlotBeanInfo() {
        xyPlotClass = MultiXYPlot.class;
    }

    public BeanInfo[] getAdditionalBeanInfo() 
	{
		PlotViewportBeanInfo plotBeanInfo = new PlotViewportBeanInfo();

		BeanInfo[] ans = {plotBeanInfo};
		return ans;
	}

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor beandescriptor = new BeanDescriptor(xyPlotClass, MultiXYPlotCustomizer.class);
        beandescriptor.setDisplayName("Multi XY Plot");
        // The registration happens on every descriptor request and holds for the whole JVM, for
        // all Enum-typed properties and not just this bean's.
        registerEditor();
        return beandescriptor;
    }

    /**
     * The same image serves every icon kind i; it is null if the resource is not beside this
     * class.
     */
    public Image getIcon(int i) {
        return loadImage("xyplot.gif");
    }

    public MethodDescriptor[] getMethodDescriptors() {
        try {
            Class parameters[] = {
				PlotEvent.class
			};
            // getMethod finds only a public method, possibly inherited, with exactly one PlotEvent
            // parameter; otherwise the exception is printed and null is returned.
            Method method = xyPlotClass.getMethod("plotXYGraph", parameters);
            MethodDescriptor methoddescriptor = new MethodDescriptor(method);
            MethodDescriptor descriptors[] = {
				methoddescriptor
			};
            return descriptors;
        }
		catch (Exception exception)
		{
            exception.printStackTrace();
        }
        return null;
    }
    
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		
		try{
															
			PropertyDescriptor pd1 = new PropertyDescriptor("numSmallXTicks", xyPlotClass);
			pd1.setDisplayName("Number of small x ticks/tick");     
			
			PropertyDescriptor pd2 = new PropertyDescriptor("numSmallYTicks",xyPlotClass);            
			pd2.setDisplayName("Number of small y ticks/tick");     
			
			PropertyDescriptor pd3 = new PropertyDescriptor("dataMode", xyPlotClass);
			pd3.setDisplayName("Data mode"); 
											   
			PropertyDescriptor pd4 = new PropertyDescriptor("xMinmax", xyPlotClass);
			pd4.setDisplayName("X min and max value");
											   
			PropertyDescriptor pd5 = new PropertyDescriptor("yMinmax", xyPlotClass);
			pd5.setDisplayName("Y min and max value");
			
			// The nested try keeps a missing editor class from losing all descriptors: pd4 and pd5
			// then keep the default editor lookup and only a message is printed.
			try{
				
				String iEdit = "vis.beans.editors.IndexedIntEditor";
				Class iEditClass = Class.forName(iEdit);
				
				pd4.setPropertyEditorClass(iEditClass);
				pd5.setPropertyEditorClass(iEditClass);
				
				
			}catch(Exception ee)
			{
				
				System.out.println(" String edit class not found");
				
			}
		
			PropertyDescriptor propArray[] = {pd1,pd2,pd3,pd4,pd5};
					
			return propArray;
			
		}catch(IntrospectionException ie)
		{
			// Thrown when any of the five names lacks matching accessors on xyPlotClass; all five
			// are dropped and the null return makes the Introspector fall back to reflection.
			ie.printStackTrace();
			
			return null;
		}						
    
	}

	private void registerEditor()
	{
		PropertyEditorManager.registerEditor(Enum.class, EnumEditor.class);
	}
	
}//end MultiXYPlotBeanInfo
