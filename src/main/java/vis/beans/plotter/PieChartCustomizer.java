/*
 * Builds a Swing customizer for a PieChart bean, grouping its editors into Colors, Labels, Pie and
 * Legend panels. createGUI casts the inherited bean to PieChart and stores it in target before
 * building anything. It then builds each sub-panel and arranges them in a grid-bag main panel.
 * Every editor comes from a CustomizerUtil helper that is handed target, pcs and a name string.
 * That is why target must be set before createColorsPanel or createLabelsPanel run. If bean is
 * null, no controls are built.
 */
package vis.beans.plotter;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import vis.beans.customizers.CustomizerImpl;
import vis.beans.customizers.CustomizerUtil;

/**
 * This is the PieChart Customizer
 *
 */
public class PieChartCustomizer extends CustomizerImpl
{
    /**
     * Null until createGUI runs with a non-null bean; the public create*Panel methods read it
     * directly.
     */
    public PieChart target;
    
    public PieChartCustomizer() {
	super();
	setTitle("Pie Chart Customizer");
    }

    public JPanel createColorsPanel() {

	JLabel bgLabel = new JLabel("Background");
	JComboBox backgroundCombo = 
	    CustomizerUtil.createColorComboBox(target, pcs, "Background");
	JLabel fgLabel = new JLabel("Foreground");
	JComboBox foregroundCombo =
	    CustomizerUtil.createColorComboBox(target, pcs, "Foreground");

	JPanel colorsPanel = 
	    CustomizerUtil.doGridbagLayout(new Component[] {bgLabel, 
							    backgroundCombo, fgLabel, foregroundCombo }, 2);
	colorsPanel.setBorder(BorderFactory.createTitledBorder("Colors"));

	return colorsPanel;
    }

    protected void createGUI() {

	// Without a bean there is nothing to cast, so the customizer stays empty.
	if (bean == null) {
	    return;
	}
	target = (PieChart)bean;
		
	JPanel mainPanel = new JPanel();
	JPanel colorsPanel = createColorsPanel();
	JPanel labelsPanel = createLabelsPanel();
	JPanel piePanel = new JPanel();
	JPanel diamPanel = CustomizerUtil.createIncrPanel(target, pcs, 
					       "PieDiaIncr", 
					       "Diameter");
			
	JPanel centerPanel = 
	    CustomizerUtil.createXYIncrPanel(target, pcs, "PieCenterXIncr", 
					     "PieCenterYIncr", "Center");
	    
	piePanel.add(diamPanel);
	piePanel.add(centerPanel);
	piePanel.setBorder(BorderFactory.createTitledBorder("Pie"));

	JPanel legendPanel = new JPanel();
		
	JPanel legendPos = 
	    CustomizerUtil.createXYIncrPanel(target, pcs, "LegendPosXIncr",
					     "LegendPosYIncr", "Position");
	legendPanel.add(CustomizerUtil.createIncrPanel(target, pcs,
						       "LegendGapIncr", "Gap"));
	legendPanel.add(legendPos);
	legendPanel.setBorder(BorderFactory.createTitledBorder("Legend"));
			
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints cs = new GridBagConstraints();
		
	mainPanel.setLayout(gridbag);
	// These colors are applied to the customizer itself, not to mainPanel.
	setBackground(Color.lightGray);
	setForeground(Color.black);
		
	// Each cell gets a 10-pixel gap on its top and left only.
	cs.insets = new Insets(10, 10, 0, 0);
		
	cs.weighty = 0.0;
	cs.weightx = 1.0;
		
	cs.gridwidth = 1;
	cs.gridheight = 1;
	cs.fill = GridBagConstraints.BOTH;
	// gridwidth 1 leaves room on the same row, so colors and labels share the first row.
	gridbag.setConstraints(colorsPanel, cs);
	mainPanel.add(colorsPanel, cs);
		
	cs.gridheight = 1;
	// REMAINDER ends the row after labelsPanel; because it is never reset, pie and legend each
	// take a full row of their own.
	cs.gridwidth = GridBagConstraints.REMAINDER;
	gridbag.setConstraints(labelsPanel, cs);
	// add is called without constraints here, so placement relies on the setConstraints call just
	// above.
	mainPanel.add(labelsPanel);
		
	gridbag.setConstraints(piePanel, cs);
	mainPanel.add(piePanel);
		
	// gridwidth is already REMAINDER here, so the legend also spans a whole row.
	cs.gridwidth = GridBagConstraints.REMAINDER;
	gridbag.setConstraints(legendPanel, cs);
	mainPanel.add(legendPanel);
		
	mainPanel.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(), "Pie Chart Customizer"));
	add(mainPanel);
		
	// Fixed 400x300 size, regardless of the preferred sizes of the sub-panels.
	setSize(400, 300);
	
    }
    
    /**
     * Creates the labels panel of the customizer.
     */
    public JPanel createLabelsPanel() {

      JLabel titleLabel = new JLabel("Title");
      // The name and String.class tell the helper which property the field edits and what type to
      // hand over.
      JTextField  titleTField =
          CustomizerUtil.createJTextField(target, pcs, "TitleString", String.class);

      JPanel labelsPanel =
          CustomizerUtil.doGridbagLayout(new Component[] {titleLabel, 
							  titleTField}, 2);
      labelsPanel.setBorder(BorderFactory.createTitledBorder("Labels"));

      return labelsPanel;
    }
    
}
