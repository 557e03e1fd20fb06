package vis.beans.plotter;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

import vis.beans.events.PlotEvent;
import vis.util.Util;

/**
 * Implementation class for MultiXYPlot chart
 * Takes multiple [x, y] pairs as the input and does
 * a multiple plot xy charts in same viewport 
 * 
 */

public class MultiXYPlot extends PlotViewport
{	
	
	protected  Vector allXY = new Vector();
	protected  Vector allY = new Vector();
	
	public boolean enablePaintGraph =false;
	
	public MultiXYPlot() 
	{
		numXTicks = 6;
		numYTicks = 4;
		numSmallXTicks = 3;
		numSmallYTicks = 3;
		
		setCustomizerClass(MultiXYPlotCustomizer.class);
    }
	  
	
	/*
	 * Does multiple xy plots in a viewport
	 * 
	 */
	public void addGraph(Object abcissa, Object ordinate)
	{
		
	    if (abcissa == null || ordinate == null) return;
	  	  	   
	  // Graphs are counted by graphNum, which resetPlotViewport sets back to zero.
	  if(graphNum >= maxGraphs)
	  {
	  	System.out.println("Exceeds max number of graphs");
	  	return;
	  }
	  		   				  
	  //Now allXY is vector of Object arrays containing Objects
	  Object pair[] = new Object[2];
	  
	  pair[0] = abcissa;
	  pair[1] = ordinate;
	  
	  allXY.addElement(pair);
	  	  	  
	  // The ranges are rebuilt over every stored pair, not just the new one, so the shared axes
	  // cover all graphs added so far.
	  int size = allXY.size();
	  Enumeration e = allXY.elements();
	  
	  Object[] xMinMaxArr = new Object[size];
	  Object[] yMinMaxArr = new Object[size];
	  
	  int recX=0;
	  int recY=0;
	   
	  while(e.hasMoreElements())
	  {	  
	  	Object[] xyPair = (Object[]) e.nextElement();	  
	  	Object xOneSet = xyPair[0];
		Object yOneSet = xyPair[1];	
		
		if( (xOneSet == null) || (yOneSet == null) ) continue;
		
	   	Object xMinMax =  Util.getMinMax(xOneSet); 
		Object yMinMax =  Util.getMinMax(yOneSet); 
		 
	  	xMinMaxArr[recX++] = xMinMax;
		yMinMaxArr[recY++] = yMinMax;
		
	}//end while
		
	// Taking the min/max of the per-graph min/max results gives one range for all x data, and
	// likewise for y below.
	xMinmaxObj = Util.getMinMax(xMinMaxArr);
		
	yMinmaxObj = Util.getMinMax(yMinMaxArr);
		
	// paintGraphs draws nothing until this flag is set.
	enablePaintGraph = true;
		
	enableDraw=true;

	graphNum++;

	return;			
			  			 					
	}//end addGraph()

	
	/*
	 * Plots multiple xy lines in the viewport
	 */
	public void paintGraphs()
	{
         
		if (!enablePaintGraph) return;
		  	
		Enumeration e = allXY.elements();	  
		int recX=0;	  
		while(e.hasMoreElements())
		{	  
			Object[] xyPair = (Object[]) e.nextElement();	  
	  		Object xVal = xyPair[0];
			Object yVal = xyPair[1];	
				
			if( (xVal == null) || (yVal == null) ) continue;
		  					  	
		  	int length = Util.getLength(xVal); 
		  				
		  	int xc = orig.x + Util.getDiff(xVal, xMinmaxObj, 0, xScale);						
					
			// Screen y grows downward, so the scaled value is subtracted from the origin.
			int yc = orig.y - Util.getDiff(yVal, yMinmaxObj, 0, yScale);
	
			// At ix 0 the segment starts and ends at the same point, so the first point gets only
			// its marker.
			for (int ix = 0; ix < length; ix++)
			{
	
				int xNext = orig.x + Util.getDiff(xVal, xMinmaxObj, ix, xScale);						
							
				int yNext = orig.y - Util.getDiff(yVal, yMinmaxObj, ix, yScale);
						
				// Line color follows the graph's position in allXY; markers are always green.
				offScrGc.setColor(getGraphColors(recX));
				offScrGc.drawLine(xNext,yNext,xc,yc);
				offScrGc.setColor(Color.green);
				offScrGc.drawOval(xNext - 2, yNext - 2, 4, 4);
					
				xc =xNext;
				yc = yNext;
							
			}//end for ix
					
			recX++;
				  					
		}//end while e
			  			 	
	
	 //Draw the legends associated with each data set
	 
		if(legendOn) drawLegends();
			
		repaint();	
	
	}//end paintGraphs()      
    
    
    /*
	 * Method exposed for event set 'plotXYGraph'
	 * Plots data recieved in event queue
	 */
    public void plotXYGraph(PlotEvent evt)
	{ 
			
		y = evt.getYValues();
		
		Object tempObj = evt.getXTextValues() != null ? evt.getXTextValues() : evt.getXValues();
		
		// String x values are replaced by their positions, so three labels plot at x = 0, 1, 2.
		if(tempObj instanceof String[])
		{
			int len = ((String[]) tempObj).length;
			
		    int indx[] = new int[len];
		    for(int i = 0; i < len; i++)
		    	indx[i] = i;
		    	
		    x = indx;
		    	
		 }else
		 {
		 	
		 	x = tempObj;
		 }
		
		drawPlot(x,y);
				
	}//end plotXYGraph()

	/*
	 * Resetting the state of plotViewport for a new plotting
	 */
	public void resetPlotViewport()
	{
		 super.resetPlotViewport();
		 graphNum = 0;
		 allXY = new Vector();
		 allY = new Vector();
	}	
	
		
}//end MultiXYPlot
