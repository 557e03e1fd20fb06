/*
 * Tells JavaBeans introspection how to see PlotViewport. It exposes two methods, drawPlot(Object,
 * Object) and setTitleString(String), and nineteen properties with readable display names. Two of
 * those properties are indexed, and both use ArrayEditor. Every descriptor is resolved by
 * reflection against plotVpClass, which the constructor sets. If a lookup fails, the getter prints
 * the stack trace and returns null, and under the BeanInfo contract null means the builder falls
 * back to automatic introspection.
 */
package vis.beans.plotter;

import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

import vis.beans.editors.ArrayEditor;

/**
 * Class to define the properties and methods for the PlotViewport
 * Bean.
 *
 */
public class PlotViewportBeanInfo extends SimpleBeanInfo {

    /**
     * Set in the constructor. Every descriptor below introspects this class.
     */
    protected Class plotVpClass = null;
	
    /**
     * Must run before either getter, since both reflect on this field.
     */
    public PlotViewportBeanInfo()  {
	plotVpClass = PlotViewport.class;
    }
	
    public MethodDescriptor[] getMethodDescriptors() {
		
	try {
	    // drawPlot Method
	    Class[] drawPlotParameters = new Class[2];
	    // Both parameters are declared as Object, so getMethod matches only a public
	    // drawPlot(Object, Object), inherited or declared. Any other signature throws
	    // NoSuchMethodException, which the catch below handles.
	    drawPlotParameters[0] = Object.class;
	    drawPlotParameters[1] = Object.class;
			
	    Method drawPlotMethod = plotVpClass.getMethod("drawPlot", drawPlotParameters);
	    MethodDescriptor drawPlotDescriptor = new MethodDescriptor(drawPlotMethod);
			
	    // setTitleString Method
	    Class[] setTitleStringParameters = new Class[1];
	    setTitleStringParameters[0] = String.class;
			
	    Method setTitleStringMethod = plotVpClass.getMethod("setTitleString", setTitleStringParameters);
	    MethodDescriptor setTitleStringDescriptor = new MethodDescriptor(setTitleStringMethod);
			
	    // Only these two methods are advertised; any other public method of PlotViewport is hidden
	    // from tools that use this BeanInfo.
	    return new MethodDescriptor[] {
		drawPlotDescriptor, setTitleStringDescriptor };
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
	// Reached only after an exception. Null tells the introspector to derive method descriptors
	// itself.
	return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {

	PropertyDescriptor background;		
	PropertyDescriptor foreground;
	PropertyDescriptor graphColor;

	PropertyDescriptor titleString;
	PropertyDescriptor xLabelString;
	PropertyDescriptor yLabelString;
	PropertyDescriptor numYTicks;
	PropertyDescriptor numXTicks;
	PropertyDescriptor xLabelsPerTick;
	PropertyDescriptor yLabelsPerTick;
	PropertyDescriptor font;
	PropertyDescriptor maxGraphs;
	PropertyDescriptor graphTitle;
	PropertyDescriptor legendPosXIncr;
	PropertyDescriptor legendPosYIncr;
	PropertyDescriptor legendGapIncr;
	PropertyDescriptor legendOn;

	IndexedPropertyDescriptor borderULHC;
	IndexedPropertyDescriptor legendPos;

	// Each PropertyDescriptor(name, class) call looks for the conventional get/is and set
	// accessors on plotVpClass. If either is missing it throws IntrospectionException, which
	// abandons the whole array rather than skipping one property.
	try {
			
	    // Properties of the PlotViewport
	    background = new PropertyDescriptor("background",
						plotVpClass);
	    background.setDisplayName("Background color");
			
	    foreground = new PropertyDescriptor("foreground",
						plotVpClass);
	    foreground.setDisplayName("Foreground color");


	    graphColor = new PropertyDescriptor("graphColor",
						    plotVpClass);
	    graphColor.setDisplayName("Graph color");
			
	    titleString = new PropertyDescriptor("titleString",
						 plotVpClass);
	    titleString.setDisplayName("Plot title");
			
	    xLabelString = new PropertyDescriptor("xLabelString",
						  plotVpClass);
	    xLabelString.setDisplayName("X label");
			
	    yLabelString = new PropertyDescriptor("yLabelString",
						  plotVpClass);
	    yLabelString.setDisplayName("Y label");
			
	    numYTicks = new PropertyDescriptor("numYTicks",
					       plotVpClass);
	    numYTicks.setDisplayName("Number of Y ticks");
			
	    numXTicks = new PropertyDescriptor("numXTicks",
					       plotVpClass);
	    numXTicks.setDisplayName("Number of X ticks");

	    yLabelsPerTick = new PropertyDescriptor("yLabelsPerTick",
						    plotVpClass);
	    yLabelsPerTick.setDisplayName("Number of Y ticks between labels");

	    // The display name and the short description word the same ratio differently; tools may
	    // show either one.
	    yLabelsPerTick.setShortDescription("Number of Y ticks per Y label");

	    xLabelsPerTick = new PropertyDescriptor("xLabelsPerTick",
						    plotVpClass);

	    xLabelsPerTick.setDisplayName("Number of X ticks between labels");

	    xLabelsPerTick.setShortDescription("Number of X ticks per X label");

	    maxGraphs = new PropertyDescriptor("maxGraphs",
					       plotVpClass);
	    maxGraphs.setDisplayName("Maximum number of graphs");
			
	    // An indexed descriptor also needs indexed accessors taking an int, besides the array
	    // getter and setter. If any is missing, this throws like the simple ones.
	    borderULHC = new IndexedPropertyDescriptor("borderULHC",
						       plotVpClass);
	    // One ArrayEditor class serves both indexed properties.
	    borderULHC.setPropertyEditorClass(ArrayEditor.class);
	    borderULHC.setDisplayName("Border ULHC");
			
	    legendPos = new IndexedPropertyDescriptor("legendPos",
					       plotVpClass);
	    legendPos.setDisplayName("Legend position");
	    legendPos.setPropertyEditorClass(ArrayEditor.class);

	    legendPosXIncr = new PropertyDescriptor("legendPosXIncr",
						 plotVpClass);
	    legendPosXIncr.setDisplayName("Legend position X increment");

	    legendPosYIncr = new PropertyDescriptor("legendPosYIncr",
						 plotVpClass);
	    legendPosYIncr.setDisplayName("Legend position Y increment");

	    legendGapIncr = new PropertyDescriptor("legendGapIncr",
						 plotVpClass);
	    legendGapIncr.setDisplayName("Legend gap increment");

	    legendOn = new PropertyDescriptor("legendOn",
						 plotVpClass);
	    legendOn.setDisplayName("Legend on");

	    // No display name is set, so tools show the programmatic name "font".
	    font = new PropertyDescriptor("font",
					  plotVpClass);
			
	    graphTitle = new PropertyDescriptor("graphTitle",
						  plotVpClass);
	    graphTitle.setDisplayName("Graph title");

	    // The array order differs from the creation order above, and each of the nineteen
	    // descriptors appears exactly once.
	    PropertyDescriptor pd[] = {
		background, foreground,
		titleString, xLabelString, yLabelString,
		numYTicks, numXTicks,
		xLabelsPerTick, yLabelsPerTick,
		borderULHC, graphColor, maxGraphs,
		font, legendPos, legendPosXIncr,
		legendPosYIncr, legendGapIncr, legendOn,
		graphTitle
	    }
	    ;
	    return pd;
	}
	catch (IntrospectionException e) {
	    e.printStackTrace();
	}
	// Null here likewise hands property discovery back to automatic introspection.
	return null;
    }
}
