package vis.beans.plotter;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.beans.beancontext.BeanContextServices;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import vis.beans.events.PlotEvent;
import vis.util.Util;

public class PieChart extends Viewport implements Printable {

static int MAX_INDEX = 32;
static final int ROW_GAP  = 15;
static final int COL_GAP  = 10;
static final Point BORDER = new Point(10,15);
static final int HEADER_HT = 25;
static final int LEGEND_BOX_SIZE = 5;
static final int LEGEND_STR_WID  = 8;
static final int MAX_GRAPHS = 4;
protected Point  border = new Point(BORDER.x,BORDER.y);
protected Point  orig;
static Point  relOrig = new Point(60,60);
protected Point  headerPt = new Point(20,30);
protected int  headerHt;
protected double xScale = 1.0;
protected double yScale = 1.0;
protected double xRange = 1.0;
protected double yRange = 1.0;
protected int legBoxSize;
protected Point legPt;
protected Object x, y;
protected boolean enableDraw = false;
protected String  titleString = "Plot Title";
protected Color graphColor    = Color.blue;
protected Font font = new Font("Helevetica", Font.BOLD, 9);
protected FontMetrics pFont;
protected int fontSize=9;
protected int graphWid;
protected int graphHt;
protected int graphNum = 0;
protected String graphTitle = "Graph Title";
protected String [] xTextValues = {"Jan","Feb","Mar","Apr","May","June"};
protected boolean legendOn = false;
protected int[] borderULHC = {border.x,border.y};
protected int[] legendPos    = new int[2];
protected int legendPosXIncr = 0;
protected int legendPosYIncr = 0;
protected int legendGap      = 12;
protected int legendGapIncr  = 0;
protected Class customizerClass = null;
boolean printOn=false;
Color[] color={Color.blue, Color.red, Color.white, Color.green,
			   Color.gray,Color.orange,Color.yellow,
			   Color.magenta,Color.darkGray,Color.pink,
			   Color.lightGray,Color.cyan};

protected int maxPies = 12;
protected int[] legendULHC   = new int[2];
protected int pieDiaIncr     = 0;
protected int pieCenterXIncr = 0;
protected int pieCenterYIncr = 0;
static Class pieChartCustomizerClass;
static Class printerJobClass;
static Class saveAsJpegServiceClass;

public PieChart(){
	graphColor=null;
	this.enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK | java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
}

public void addLegend(Color color, String legend) {
	if ( offScrGc == null || legend == null )
		return;
	offScrGc.setColor(color);
	int legGap = legendGap + legendGapIncr;
	offScrGc.drawRect(legPt.x, legPt.y+graphNum*legGap, legBoxSize, legBoxSize);
	offScrGc.fillRect(legPt.x, legPt.y+graphNum*legGap, legBoxSize, legBoxSize);
	offScrGc.drawString(legend, legPt.x+2*legBoxSize, legPt.y+legBoxSize+graphNum*legGap);

	// Every legend row redraws the title as well, so the title stays on top of anything drawn
	// earlier.
	if(titleString==null)
		titleString = new String("Title");
	int spc = pFont.stringWidth( titleString );
	offScrGc.drawString(titleString, headerPt.x-(spc/2), headerPt.y);

}

public void addNotify(){
	super.addNotify();
	setWidHt(300, 200);
	setCustomizerClass(pieChartCustomizerClass!=null?pieChartCustomizerClass:(pieChartCustomizerClass=classForName("vis.beans.plotter.PieChartCustomizer")) );
	if (java.beans.Beans.isDesignTime()){
		 y = new int[]{250,400,700,401,480,300};
		 x = new String[]{"Jan","Feb","Mar","Apr","May","Jun"};
		drawPlot(x, y);
	}
}

/**
 * Turns the checked ClassNotFoundException into an error so the lookup can be used inside the lazy
 * static caches.
 */
static Class classForName(String s) {
	try {
		return Class.forName(s);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

public void createPlotTemplate(){
	setParams();
	if(offScrGc==null){
		createOffScrImage();
		setOffScrGc();
	}
    offScrGc.setColor(getBackground());
	offScrGc.fillRect(0,0, width, height);
	offScrGc.setColor(getForeground());
	if(font==null)
		font = new Font("Helevetia", Font.BOLD, fontSize);
	else
		font = new Font(font.getName(), Font.BOLD, fontSize);
	offScrGc.setFont(font);
	offScrGc.drawRect(border.x,               border.y+headerHt,
					  (width-(2*border.x)),	 (height-(2*border.y)-headerHt));
    offScrGc.setFont(new Font("Helevetica", Font.PLAIN, fontSize+1));
    pFont = offScrGc.getFontMetrics();

	if(titleString==null)
		titleString = new String("Title");
	int spc = pFont.stringWidth( titleString );
	offScrGc.drawString(titleString, headerPt.x-(spc/2), headerPt.y);
}

public void draw(){
	if(!enableDraw)
		return;
	graphNum=0;
	createPlotTemplate();
	int[] yAng = Util.getDegrees(y);
	// Each slice takes its colour from color[i], which has 12 entries, so maxPies must not exceed
	// color.length. Too many slices leave only the blank template from createPlotTemplate.
	if(yAng.length>maxPies)
		return;
	int startAng = 0;
	int x = orig.x+pieCenterXIncr;
	// The subtraction makes a positive pieCenterYIncr move the pie up, while pieCenterXIncr moves
	// it right.
	int y = orig.y-pieCenterYIncr;
	// With the default 300x200 size and a 15 px top border, graphHt is 200-30-25 = 145, giving a
	// 125 px pie before pieDiaIncr.
	int diameter = graphHt-20+pieDiaIncr;
	int width = diameter;
	int height= diameter;
	int arcAngle;
	if(titleString==null)
		titleString = new String("Title");
	int spc = pFont.stringWidth( titleString );
	offScrGc.drawString(titleString, headerPt.x-(spc/2), headerPt.y);
	for(int i=0; i<yAng.length;i++){
		arcAngle=yAng[i];
		offScrGc.drawArc(x,y,width,height,startAng,arcAngle);
		offScrGc.setColor(color[i]);
		offScrGc.fillArc(x,y,width,height,startAng,arcAngle);

        // Truncates toward zero, so 90 degrees gives "25" and 100 degrees gives "27"; the shown
        // percentages need not add up to 100.
        String strPercent = Integer.toString((int)(((double)( (arcAngle*100) / 360.0))));
		String legend = new String(xTextValues[i] + " " + strPercent + "%");
		addLegend(color[i],legend);
		// addLegend places each row graphNum*legGap below legPt, so the counter must advance after
		// every call. With the default gap of 12, the third row sits 24 px down.
		graphNum++;
		// Slices follow one another from angle 0, each starting where the previous one ended.
		startAng = startAng+arcAngle;
	}
	repaint();
}

public void drawPieChart(Object xData, Object yData) {
	if(xData==null) return;
	drawPlot( xData, yData );
}

public void drawPlot( Object xObj, Object yObj){

    // The fields are replaced before the null checks, so a null argument still discards the
    // previous data.
    x=xObj;
	y = yObj;

    if(x==null||y==null){
		System.out.println(" x or y null values");
		return;
	}

	xTextValues = Util.toString(x);
	if(xTextValues==null){
		return;
	}
	if(xTextValues.length==0){
		System.out.println("xTextValues not set");
		return;
	}
	// Drawing is enabled only after the labels convert to a non-empty array. Until then, every
	// setter's draw() call returns at once.
	enableDraw=true;
	draw();
    return;
}

public int[] getBorderULHC() { return borderULHC; }

public int getBorderULHC(int i) { return borderULHC[i]; }

public Class getCustomizerClass() { return customizerClass; }

public Color getGraphColor() { return graphColor; }

public String getGraphTitle(){ return graphTitle; }

public int getLegendGapIncr() { return legendGapIncr; }

public boolean getLegendOn() { return legendOn; }

public int[] getLegendPos() { return legendPos; }

public int getLegendPos(int i) { return legendPos[i]; }

public int getLegendPosXIncr() { return legendPosXIncr; }

public int getLegendPosYIncr() { return legendPosYIncr; }

public int[] getLegendULHC() { return legendULHC; }

public int getLegendULHC(int i) { return legendULHC[i]; }

public Dimension getMinimumSize() { return new Dimension(300,200); }

public Graphics getOffScrGc(){ return offScrGc; }

public int getPieCenterXIncr() { return pieCenterXIncr; }

public int getPieCenterYIncr() { return pieCenterYIncr; }

public int getPieDiaIncr() { return pieDiaIncr; }

public String getTitleString(){ return titleString; }

protected void launchCustomizer(Class customizerClass)
		   throws InstantiationException,
				  IllegalAccessException{
	final PieChart chart = this;
	java.awt.Component c = (java.awt.Component)customizerClass.newInstance();
	// The class is instantiated before this check, so a non-Customizer class is still constructed
	// and then ignored.
	if( !(c instanceof java.beans.Customizer)) {
		return;
	}
	java.beans.Customizer customizer = ( java.beans.Customizer )c;
	customizer.setObject( chart );
	// Each property edited in the customizer is applied straight to this chart.
	customizer.addPropertyChangeListener( new java.beans.PropertyChangeListener () {
		public void propertyChange( java.beans.PropertyChangeEvent  pce ) {
			Object value = pce.getNewValue();
			String propName = pce.getPropertyName();
			vis.beans.customizers.CustomizerUtil.setProperty( chart,propName,value );
		}
	});
	JButton okButton = new JButton( "OK" );
	okButton.addActionListener( new ActionListener() {
		public void actionPerformed( ActionEvent e ) {
			JButton b = ((JButton)e.getSource());
			Container cc = b.getParent();
			if (cc instanceof JFrame){
				((JFrame)cc).dispose();
			}
		}
	});
	java.awt.Component cmpt = (java.awt.Component) customizer;
	cmpt.setVisible(true);
	java.awt.Dimension cD = cmpt.getPreferredSize();
	int ncw = 400;
	int nch = 300;		// default
	// The frame is the customizer's preferred size plus 15 px, or 400x300 when that size is empty.
	// Another 20 px of height is added for the OK button.
	if (cD.width>0) {
		ncw = 15 + cD.width;
		nch = 15 + cD.height;
	}
	cmpt.repaint();
	JFrame customizerFrame = new JFrame();
	customizerFrame.getContentPane().add( "North", c );
	customizerFrame.getContentPane().add( "South", okButton );
	customizerFrame.pack();
	java.awt.Dimension csD = cmpt.getSize();
	customizerFrame.setSize(new Dimension(ncw,20+nch));
	customizerFrame.show();
	customizerFrame.repaint();
}

public static String launchFileDialog(){
	Frame f=new Frame();
	FileDialog fd=new FileDialog(f,"",FileDialog.SAVE);
	fd.show();
	String file =fd.getFile();
	String dir=fd.getDirectory();
	if(dir==null || file==null) return null;
	String path=dir+file;
	// A name with no extension gets ".jpg". Any other extension is returned unchanged after the
	// console message. A cancelled dialog returns null.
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

public void plotPieChart(PlotEvent event){
y=event.getYValues();
x=event.getXTextValues();

// Resets the graphics context and legend counter before the new data is drawn.
reset();
drawPlot(x,y);
String propY = event.getYLabel();
String propX= event.getXLabel();
// The title is set after drawing, and setTitleString redraws to show it.
if ((propX!=null) && (propY!=null))		// no title if properties not available
	this.setTitleString(propY + ":" + propX);
}

protected void popupMenu(int x, int y)
{
    final int menuX = x;
    final int menuY = y;

    JPopupMenu pMenu = new JPopupMenu("");
    pMenu.setLightWeightPopupEnabled(true);
    add(pMenu);

    JMenuItem mi = new JMenuItem("Customize");
    mi.addActionListener(new ActionListener(){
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

	JMenuItem mi2 = new JMenuItem("Print");
	mi2.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Printing goes through the bean context when it provides a PrinterJob service.
			// Otherwise the chart prints itself.
			BeanContextServices bcs = (BeanContextServices) plBeanContext;
			if (bcs.hasService(
					printerJobClass != null ? printerJobClass
							: (printerJobClass = classForName("java.awt.print.PrinterJob")))) {
				try {
					if (invokePrinterService() == null) {
						JOptionPane.showMessageDialog(PieChart.this,
								"Printer Service is currently unavailable");
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				printPlot();
			}
		}
	});
	JMenuItem mi1 = new JMenuItem("Save");
	mi1.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Saving goes through the context's JPEG service when one is available. Otherwise the
			// current off-screen image is encoded directly.
			BeanContextServices bcs = (BeanContextServices) plBeanContext;
			if (bcs.hasService(saveAsJpegServiceClass != null ? saveAsJpegServiceClass
					: (saveAsJpegServiceClass = classForName("com.vistech.util.SaveAsJPEGService")))) {
				try {
					if (invokeSaveImageService() == null) {
						JOptionPane.showMessageDialog(PieChart.this,
								"SaveAsJPEG Service is currently unavailable");
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				saveAsJPEG(offScrImage);
			}
		}
	});

	pMenu.add(mi);
	pMenu.add(mi2);
	pMenu.add(mi1);
    pMenu.show(this,menuX,menuY);
}

public int print(Graphics pg, PageFormat pf, int pageIndex) {

	// The chart fits on a single page, so only index 0 exists.
	if(pageIndex >= 1) {
		return(Printable.NO_SUCH_PAGE);
	}

	Graphics2D g2 = (Graphics2D)pg;
	// Shifts the origin into the printable area, then re-renders the off-screen image before
	// painting it.
	g2.translate(pf.getImageableX(), pf.getImageableY());
	draw();
	paint(g2);


	return(Printable.PAGE_EXISTS); }


protected void printPlot() {

   try {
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
	switch ( evt.getID() ) {
		case MouseEvent.MOUSE_CLICKED:
			if ( javax.swing.SwingUtilities.isRightMouseButton( evt ) ) {
				popupMenu(x, y);
			}
			break;
	}
}

protected void reset(){
	setOffScrGc();
	graphNum=0;
}

public void resetPieChart(){
	// Setters stop redrawing until drawPlot is called again.
	graphNum=0;
	enableDraw = false;
}

public static String saveAsJPEG(BufferedImage image){
	try{
		String path=launchFileDialog();
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		JPEGImageEncoder encoder =
			JPEGCodec.createJPEGEncoder(out);
			encoder.encode(image);
			FileOutputStream ff=new FileOutputStream(new File(path));
			out.writeTo(ff);
			ff.close();
			return path;
	}catch(Exception es){
		System.out.println(es);
		return null;
	}
}

public void setBackground(Color color) {
	super.setBackground( color );
	draw();
}

public void setBorderULHC( int index, int value ) {
	borderULHC[ index ] = value;
	draw();
}

public void setBorderULHC( int[] value ) {
	borderULHC = value;
	draw();
}

public void setCustomizerClass(Class customizerClass){
	this.customizerClass = customizerClass;
}

public void setFont(Font font) {
	super.setFont( font );
	this.font = font;
	draw();
}

public void setForeground(Color color) {
	super.setForeground( color );
	draw();
}

// Accessor methods
public void setGraphColor(Color color){
	this.graphColor = color;
	draw();
}

public void setGraphTitle(String title) {
	this.graphTitle = title;
	draw();
}


public void setLegendGapIncr( int value ) {
	legendGapIncr = value;
	draw();
}

public void setLegendOn( boolean legendOn ) {
	this.legendOn = legendOn;
	draw();
}

public void setLegendPos( int index, int value ) {
	legendPos[ index ] = value;
	draw();
}

public void setLegendPos( int[] value ) {
	legendPos = value;
	draw();
}

public void setLegendPosXIncr( int value ) {
	legendPosXIncr = value;
	draw();
}

public void setLegendPosYIncr( int value ){
	legendPosYIncr = value;
	draw();
}

/**
 * The value comes first and the index second, the reverse of setLegendPos. This form neither
 * rebuilds legPt nor redraws.
 */
public void setLegendULHC( int value, int index ) {
	legendULHC[ index ] = value;
}

public void setLegendULHC( int[] value ) {
	legendULHC = value;
	legPt = new Point( legendULHC[0], legendULHC[1] );
	draw();
}

/**
 * Recomputes the layout from the current width and height and must run before any drawing. draw()
 * reaches it through createPlotTemplate.
 */
protected void setParams(){
	if ( width < 200)
		fontSize = 6;

	else if ( width <= 256 && width > 200)
		fontSize = 8;
    else if ( width > 256  && width < 512)
		fontSize = 10;
    else
		fontSize = 12;
	border.x = borderULHC[0];
	border.y = borderULHC[1];
	headerHt = HEADER_HT;
	headerPt.x = width/2;
	headerPt.y = border.y+fontSize;
	// A (0,0) legendPos means unset. The default is computed once and kept, so later width or font
	// changes do not move it.
	if ( legendPos[0] == 0 && legendPos[1] == 0 ) {
		// With width 300, fontSize 10 and a border of 10, this gives x = 300-10-80 = 210. With a
		// top border of 15, y = 15+25+25 = 65.
		legendPos[0] = width - border.x - LEGEND_STR_WID*fontSize;
		legendPos[1] = border.y+headerHt+25;
	}
	legPt = new Point( legendPos[0]+legendPosXIncr, legendPos[1]+legendPosYIncr );
	legBoxSize = LEGEND_BOX_SIZE;
	graphWid = width-2*border.x - 10;
	graphHt = height-2*border.y - headerHt;
	orig = new Point(border.x+10, border.y+headerHt+10);
}

public void setPieCenterXIncr( int value ){
	pieCenterXIncr = value;
	draw();
}

public void setPieCenterYIncr( int value ){
	pieCenterYIncr = value;
	draw();
}

public void setPieDiaIncr( int value ){
	pieDiaIncr = value;
	draw();
}

public void setTitleString(String titleValue){
	titleString = titleValue;
	draw();
}

public void setWidHt(int width, int height){
	this.width = width;
	this.height = height;
	// createImage returns null while the component is not displayable. In that case the peer is
	// created through super.addNotify before the graphics context is set up.
	offScrImage = (java.awt.image.BufferedImage) createImage(this.width, this.height );
	if(offScrImage==null)
		super.addNotify();
	setOffScrGc();
}

}
