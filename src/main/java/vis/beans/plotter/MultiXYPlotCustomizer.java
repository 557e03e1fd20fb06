/*
 * Builds the design-time editing panel for a MultiXYPlot bean. createGUI casts the bean, creates
 * the shared PropertyChangeSupport, then asks five helpers for titled sub-panels that bind combo
 * boxes, text fields and increment controls to named settings of the target. Every helper reads
 * target and pcs, so they must run only after createGUI has set both. The sub-panels are then
 * arranged with GridBagLayout in three rows inside one bordered panel.
 */
package vis.beans.plotter;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vis.beans.customizers.CustomizerImpl;
import vis.beans.customizers.CustomizerUtil;

 /**
 * Bean Customizer for MultiXYPlot chart   
 * Note: The labels are linked to the Properties only, that is, the 
 * operations on JLabel don't update the corresponding property 
 *  
 * 
 */
public class MultiXYPlotCustomizer extends CustomizerImpl 
{
  /**
   * Set by createGUI from the bean being customized, and null before that.
   */
  public MultiXYPlot target;
    
    public MultiXYPlotCustomizer()
    {      
    	setTitle("Multi XY Plot Customizer");
    }

   /*
   * A GUI helper which binds all JComboBox involved in 'Colors' property panel
   * with the target property
   */
   public JPanel createColorsPanel() 
   {
   	 //Colors
     JLabel bcolor = new JLabel("Background Color");
     // The string names the target setting each combo box is bound to, and the same pcs goes to
     // every helper so all controls share one change-support object.
     JComboBox backgndColors =CustomizerUtil.createColorComboBox(target, pcs, "Background");
     
     JLabel fcolor = new JLabel("Foreground Color");
     JComboBox foregndColors = CustomizerUtil.createColorComboBox(target, pcs, "Foreground");
     
     JLabel gcolor = new JLabel("Graph Color");
     JComboBox graphColors = CustomizerUtil.createColorComboBox(target, pcs, "GraphColor");
	 
     // Labels and controls alternate, so each label is laid out just before the control it
     // describes.
     Component[] comArray = {bcolor, backgndColors, fcolor, 
		 foregndColors, gcolor, graphColors};
		 
	 JPanel colorsPanel = CustomizerUtil.doGridbagLayout(comArray,2);
     colorsPanel.setBorder(BorderFactory.createTitledBorder("Colors"));
	 
	 return colorsPanel;
   }
  
	/**
      * A method to create the GUI
      */
  protected void createGUI() 
  {
     // Without a bean there is nothing to bind, so no GUI is built and target stays unset.
     if (bean == null) return;
      
      target = (MultiXYPlot) bean;
      
      // Must come before the helper calls below, since each of them passes pcs on; the target is
      // its source.
      pcs=new PropertyChangeSupport(target);
	  
	  JPanel panel = new JPanel();
      
      JPanel colorsPanel = createColorsPanel();
      
      //labels
      JPanel labelsPanel = createLabelsPanel();
      
      //ticks
      JPanel ticksP = createTicksPanel();
      
      //Draw legend
      JPanel legendP = createLegendPanel();
      
      //draw orign
      JPanel origP = createOriginPanel();
      
	  GridBagLayout gridbaglayout = new GridBagLayout();	
	  GridBagConstraints gbc = new GridBagConstraints();

	  panel.setLayout(gridbaglayout);

	  // These color the customizer itself, not the inner panel that holds the sub-panels.
	  setBackground(Color.lightGray);
	  setForeground(Color.black);
	  
	  // BOTH stretches each sub-panel over its whole cell, the zero weights give no extra room to
	  // any cell when the window grows, and the insets leave 10 pixels above and left of each
	  // panel.
	  gbc.fill = GridBagConstraints.BOTH;
	  
	  gbc.insets = new Insets(10, 10, 0, 0);
	  gbc.weighty = 0;
	  gbc.weightx = 0;
	  gbc.gridwidth = 1;
	  
	  // setConstraints keeps its own copy, so gbc can be changed and reused for the next panel.
	  gridbaglayout.setConstraints(colorsPanel, gbc);
	  panel.add(colorsPanel,gbc);

	  // REMAINDER closes a row: colors and labels share the first row, ticks fill the second
	  // alone, and legend with origin make up the third.
	  gbc.gridwidth = GridBagConstraints.REMAINDER;
	  gridbaglayout.setConstraints(labelsPanel, gbc);
	  panel.add(labelsPanel);
		 
	  gbc.gridwidth = GridBagConstraints.REMAINDER;
	  gridbaglayout.setConstraints(ticksP, gbc);
	  panel.add(ticksP);
	  
      gbc.gridwidth = 1;
	  gridbaglayout.setConstraints(legendP, gbc);
	  panel.add(legendP);
	  
	  gbc.gridwidth = GridBagConstraints.REMAINDER;
	  gridbaglayout.setConstraints(origP, gbc);
	  panel.add(origP);
 	
      
	 panel.setBorder(BorderFactory.createTitledBorder("XY Plot Chart Customizer"));
      
            
	 //The main Customizer panel
	 add(panel);  
      
     setSize( 400, 300 );
			   
	}
  
   /**
    * A GUI Helper function to create the Labels panel. It is invoked by createGUI()
	*/
	public JPanel createLabelsPanel()
  	{
  		 
  		//Labels
    
      JLabel plotLabel = new JLabel("Plot Title");
      // The class argument gives the type of the bound setting, String here and int for the tick
      // fields.
      JTextField plotTitle = CustomizerUtil.createJTextField(target, pcs, "TitleString",
	  String.class);
      
      JLabel xAxisLabel = new JLabel("X Label");
      JTextField plotXLabel = CustomizerUtil.createJTextField(target, pcs, "XLabelString",
	String.class);
      
      JLabel yAxisLabel = new JLabel("Y Label");
      JTextField plotYLabel = CustomizerUtil.createJTextField(target, pcs, "YLabelString",
	  String.class);
	  
      Component[] compArray = {
		  plotLabel, plotTitle,
		  xAxisLabel, plotXLabel, 
		  yAxisLabel, plotYLabel, 
		 };
		 
      JPanel labelsP = CustomizerUtil.doGridbagLayout(compArray, 2);
      labelsP.setBorder(BorderFactory.createTitledBorder("Labels"));
	      
      return labelsP;
  		
  	}//end createLabelsPanel()
	
	 /**
    * A GUI Helper function to create the Legend panel. It is invoked by createGUI()
	*/
	protected JPanel createLegendPanel()
    {
      //Draw legend
      
      JPanel legendP = new JPanel();
      
      // Two settings, one for x and one for y, are handed to a single helper that builds both
      // controls under one caption.
      JPanel incrXY = CustomizerUtil.createXYIncrPanel(target, pcs, "LegendPosXIncr", 
	     "LegendPosYIncr", "Position");

      JPanel gapIncr = CustomizerUtil.createIncrPanel(target,pcs, "LegendGapIncr", "Gap");
            
      // A plain JPanel uses FlowLayout, so the gap control sits left of the position controls in
      // adding order.
      legendP.add(gapIncr);
      legendP.add(incrXY);     
      
      legendP.setBorder(BorderFactory.createTitledBorder("Legend"));
          
      return legendP;
      
    }//end createLegendPanel()
	
    /**
    * A GUI Helper function to create the Plot Origin panel. invoked by createGUI()
	*/
	protected JPanel createOriginPanel()
    {
    	 
      JPanel origP = new JPanel();
      
      // The same kind of x and y control as the legend's, here bound to the origin offsets.
      JPanel xyIncr = CustomizerUtil.createXYIncrPanel(target, pcs, "OriginXIncr", 
	     "OriginYIncr", "Position");
      
      origP.add(xyIncr);     
        
      origP.setBorder(BorderFactory.createTitledBorder("Plot Origin"));
          
      return origP;
      
    }//end createOriginPanel()
    
   /**
    * A GUI Helper function to create the Ticks panel. It is invoked by createGUI()
	*/
	public JPanel createTicksPanel()
	{
      //ticks
	
      JLabel xLabel = new JLabel("Num of X ticks");
      JLabel yLabel = new JLabel("Num of Y ticks");
      JLabel smXLabel = new JLabel("Num of minor X ticks");
      JLabel smYLabel = new JLabel("Num of minor Y ticks");
      // These two labels belong to the XLabelsPerTick and YLabelsPerTick fields below.
      JLabel axLabel = new JLabel("Num of major X ticks/label");
      JLabel ayLabel = new JLabel("Num of major Y ticks/label");
	  
      JTextField xEdit = CustomizerUtil.createJTextField(target, pcs, "NumXTicks", int.class);
      JTextField yEdit = CustomizerUtil.createJTextField(target, pcs, "NumYTicks", int.class);

       
      JTextField smXEdit = CustomizerUtil.createJTextField(target, pcs,"NumSmallXTicks", int.class);
      JTextField smYEdit = CustomizerUtil.createJTextField(target, pcs, "NumSmallYTicks", int.class);

      JTextField axEdit = CustomizerUtil.createJTextField(target, pcs, "XLabelsPerTick", int.class);
      JTextField ayEdit = CustomizerUtil.createJTextField(target, pcs,  "YLabelsPerTick", int.class);
	        
      Component[] compArray = {
		  xLabel, xEdit,
		  yLabel, yEdit, 
		  smXLabel, smXEdit,
		  smYLabel, smYEdit,
		  axLabel, axEdit,
		  ayLabel, ayEdit,
		 }; 
	
      // Passed 4 here but 2 for the colors and labels panels; this array holds twelve components,
      // six label and field pairs.
      JPanel ticksP = CustomizerUtil.doGridbagLayout(compArray, 4);
      ticksP.setBorder(BorderFactory.createTitledBorder("Ticks"));
      
      return ticksP;
      
      
	}//end createTicksPanel()
	
	  	
	
}//end MultiXYPlotCustomizer
