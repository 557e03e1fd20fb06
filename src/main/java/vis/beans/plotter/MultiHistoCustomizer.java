/*
 * Builds the editing panel for a MultiHistogram bean. createGUI casts the inherited bean and makes
 * a PropertyChangeSupport with it as source. It then builds five titled sub-panels, whose text
 * fields, color boxes and increment panels CustomizerUtil creates from the bean, that change
 * support and a property name. The order matters because each panel builder reads target and pcs,
 * which stay unset until createGUI assigns them. A GridBagLayout places the sub-panels in three
 * rows: colors and labels, then ticks, then legend and origin.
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

/** This is the Multi Histogram Customizer class, extending CustomizerImpl.
 *   <br><b>
 *----------------------------
 *@NOALL
 * */
//MultiHistoCustomizer.java

public class MultiHistoCustomizer extends CustomizerImpl {
	/**
	 * Null until createGUI runs. Every panel builder passes it to CustomizerUtil, so calling a
	 * builder earlier hands over null.
	 */
	public MultiHistogram target;

	/**
	 * Only sets the title; the panels are built later by createGUI, once the bean is known.
	 */
	public MultiHistoCustomizer() {
		setTitle("Histogram Customizer");
	}//end of MultiHistoCustomizer() constructor.

	/**
	 * Pairs each label with a color box bound to the Background, Foreground or BarColor property,
	 * listing the label first and then its control.
	 */
	public JPanel createColorsPanel() {
		JLabel label_background = new JLabel("Background color");
		JComboBox bg =
			CustomizerUtil.createColorComboBox(target, pcs, "Background");

		JLabel label_foreground = new JLabel("Foreground color");
		JComboBox fg =
			CustomizerUtil.createColorComboBox(target, pcs, "Foreground");
		JLabel label_barColor = new JLabel("Bar color");
		JComboBox bar_bg =
			CustomizerUtil.createColorComboBox(target, pcs, "BarColor");

		JPanel panel =
			CustomizerUtil.doGridbagLayout(
				new Component[] {
					label_background,
					bg,
					label_foreground,
					fg,
					label_barColor,
					bar_bg },
				2);
		panel.setBorder(BorderFactory.createTitledBorder("Colors"));
		return panel;

	}

	protected void createGUI() {
		if (bean == null)
			return;
		target = (MultiHistogram) bean;
		// A fresh instance on each call, with target as event source, so it starts with no
		// listeners.
		pcs = new PropertyChangeSupport(target);
		JPanel panel = new JPanel();
		JPanel colorsPanel = createColorsPanel();
		JPanel labelsPanel = createLabelsPanel();
		JPanel ticksPanel = createTicksPanel();
		JPanel legendPanel = createLegendPanel();
		JPanel originPanel = createOriginPanel();

		// One constraints object is reused for all five panels. This works because
		// GridBagLayout.setConstraints and add(comp, c) store a copy, so later changes to c do not
		// reach panels already placed.
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		panel.setLayout(gridbag);
		setBackground(Color.lightGray);
		setForeground(Color.black);

		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10, 10, 0, 0);
		c.weighty = 0;
		c.weightx = 0;
		c.gridwidth = 1;

		gridbag.setConstraints(colorsPanel, c);
		panel.add(colorsPanel, c);
		// REMAINDER makes the labels panel the last in the first row, after the colors panel.
		c.gridwidth = GridBagConstraints.REMAINDER;

		gridbag.setConstraints(labelsPanel, c);
		panel.add(labelsPanel);
		c.gridwidth = GridBagConstraints.REMAINDER;

		gridbag.setConstraints(ticksPanel, c);
		panel.add(ticksPanel);
		// Width 1 starts the third row with the legend panel, and the origin panel then ends that
		// row.
		c.gridwidth = 1;

		gridbag.setConstraints(legendPanel, c);
		panel.add(legendPanel);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(originPanel, c);
		panel.add(originPanel);
		panel.setBorder(BorderFactory.createTitledBorder("Histogram Customizer"));
		add(panel);
		setSize(400, 300);

	}//end of createGUI() method.

	/**
	 * Binds three text fields to String properties for the title and the two axis labels.
	 */
	public JPanel createLabelsPanel() {
		JLabel label_titleString = new JLabel("Plot title");
		JTextField tf_titleString =
			CustomizerUtil.createJTextField(
				target,
				pcs,
				"TitleString",
				String.class);
		JLabel label_xLabelString = new JLabel("X label");
		JTextField tf_xLabelString =
			CustomizerUtil.createJTextField(
				target,
				pcs,
				"XLabelString",
				String.class);
		JLabel label_yLabelString = new JLabel("Y label");
		JTextField tf_yLabelString =
			CustomizerUtil.createJTextField(
				target,
				pcs,
				"YLabelString",
				String.class);

		JPanel panel =
			CustomizerUtil.doGridbagLayout(
				new Component[] {
					label_titleString,
					tf_titleString,
					label_xLabelString,
					tf_xLabelString,
					label_yLabelString,
					tf_yLabelString },
				2);
		panel.setBorder(BorderFactory.createTitledBorder("Labels"));
		return panel;
	}//end of createLabelsPanel() method.

	/**
	 * Creates a panel to adjust the position of the legends of the graph.
	 */
	protected JPanel createLegendPanel() {
		JPanel panel = new JPanel();
		JPanel legendPosPanel =
			CustomizerUtil.createXYIncrPanel(
				target,
				pcs,
				"LegendPosXIncr",
				"LegendPosYIncr",
				"Position");
		// The gap control is added before the position controls, so it comes first in the panel's
		// default flow layout.
		JPanel legendGapPanel =
			CustomizerUtil.createIncrPanel(
				target,
				pcs,
				"LegendGapIncr",
				"Gap");
		panel.add(legendGapPanel);
		panel.add(legendPosPanel);
		panel.setBorder(BorderFactory.createTitledBorder("Legend"));
		return panel;
	}

	/**
	 * Creates a panel to adjust the orign of the graph.
	 */
	protected JPanel createOriginPanel() {
		JPanel panel = new JPanel();

		// Binds X and Y increment controls to the OriginXIncr and OriginYIncr properties.
		JPanel originPanel =
			CustomizerUtil.createXYIncrPanel(
				target,
				pcs,
				"OriginXIncr",
				"OriginYIncr",
				"Position");

		panel.add(originPanel);
		panel.setBorder(BorderFactory.createTitledBorder("Plot Origin"));
		return panel;
	}

	public JPanel createTicksPanel() {

		JLabel label_numBars = new JLabel("Num of bars");
		JLabel label_numYTicks = new JLabel("Num of major Y ticks");
		JLabel label_numSmallXTicks = new JLabel("Num of minor X ticks");
		JLabel label_numSmallYTicks = new JLabel("Num of minor Y ticks");
		JLabel label_xLabelsPerTick = new JLabel("Num of bars/label");
		JLabel label_yLabelsPerTick = new JLabel("Num of major Y ticks/label");

		// All six tick fields are bound as int properties. The component array keeps the
		// label-then-field order used by the other panels.
		JTextField tf_numBars =
			CustomizerUtil.createJTextField(target, pcs, "NumBars", int.class);
		JTextField tf_numYTicks =
			CustomizerUtil.createJTextField(target, pcs, "NumYTicks", int.class);
		JTextField tf_numSmallXTicks = CustomizerUtil.createJTextField(target, pcs, "NumSmallXTicks", int.class);
		JTextField tf_numSmallYTicks = CustomizerUtil.createJTextField(target, pcs, "NumSmallYTicks", int.class);
		JTextField tf_xLabelsPerTick = CustomizerUtil.createJTextField(target, pcs, "XLabelsPerTick", int.class);
		JTextField tf_yLabelsPerTick = CustomizerUtil.createJTextField(target, pcs, "YLabelsPerTick", int.class);

		JPanel panel =
			CustomizerUtil.doGridbagLayout(
				new Component[] {
					label_numBars,
					tf_numBars,
					label_numYTicks,
					tf_numYTicks,
					label_numSmallXTicks,
					tf_numSmallXTicks,
					label_numSmallYTicks,
					tf_numSmallYTicks,
					label_xLabelsPerTick,
					tf_xLabelsPerTick,
					label_yLabelsPerTick,
					tf_yLabelsPerTick

				},
				4);
		panel.setBorder(BorderFactory.createTitledBorder("Labels"));
		return panel;

	}
}//end of MultiHistoCustomizer class.
