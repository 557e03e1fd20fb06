/*
 * Draws a pie chart into an off-screen image held by Viewport. drawPlot stores the label and value
 * data, converts the labels with Util.toString, sets enableDraw and calls draw. draw first
 * rebuilds the frame: setParams derives font size, border, legend point and origin from the
 * current width, and createPlotTemplate clears, frames and titles the image. It then paints one
 * filled arc and one legend row per angle from Util.getDegrees and repaints. Most setters store a
 * value and call draw, which does nothing until a successful drawPlot has set enableDraw;
 * resetPieChart clears it again.
 */
package vis.beans.plotter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.print.Printable;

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
/**
 * Raw label and value data from the last drawPlot call, kept so that every later redraw can
 * recompute the angles from them.
 */
protected Object x, y;
/**
 * Gate checked first in draw, so setters called before any data arrives change fields without
 * painting.
 */
protected boolean enableDraw = false;
protected String  titleString = "Plot Title";
protected Color graphColor    = Color.blue;
protected Font font = new Font("Helvetica", Font.BOLD, 9);
protected FontMetrics pFont;
protected int fontSize=9;
protected int graphWid;
protected int graphHt;
/**
 * Legend row counter shared with addLegend; draw resets it to 0 and raises it once per slice.
 */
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
boolean printOn=false;
/**
 * Slice colors are picked by slice position, and there are twelve of them, the same number as the
 * maxPies limit.
 */
Color[] color={Color.blue, Color.red, Color.white, Color.green,
			   Color.gray,Color.orange,Color.yellow,
			   Color.magenta,Color.darkGray,Color.pink,
			   Color.lightGray,Color.cyan};

/**
 * draw paints nothing beyond the frame and title when there are more angles than this.
 */
protected int maxPies = 12;
protected int[] legendULHC   = new int[2];
protected int pieDiaIncr     = 0;
protected int pieCenterXIncr = 0;
protected int pieCenterYIncr = 0;

public PieChart(){
	graphColor=null;
}

/**
 * Each row sits graphNum gaps below legPt; with the default gap of 12 and no increment, the third
 * slice (graphNum 2) lands 24 pixels down. The text starts two box widths right of the swatch.
 */
public void addLegend(Color color, String legend) {
	if ( offScrGc == null || legend == null )
		return;
	offScrGc.setColor(color);
	int legGap = legendGap + legendGapIncr;
	offScrGc.drawRect(legPt.x, legPt.y+graphNum*legGap, legBoxSize, legBoxSize);
	offScrGc.fillRect(legPt.x, legPt.y+graphNum*legGap, legBoxSize, legBoxSize);
	offScrGc.drawString(legend, legPt.x+2*legBoxSize, legPt.y+legBoxSize+graphNum*legGap);

	// The title is drawn again with every legend row, using pFont from createPlotTemplate.
	if(titleString==null)
		titleString = "Title";
	int spc = pFont.stringWidth( titleString );
	offScrGc.drawString(titleString, headerPt.x-(spc/2), headerPt.y);

}

public void addNotify(){
	super.addNotify();
	setWidHt(300, 200);
	setCustomizerClass(PieChartCustomizer.class);
	// In a builder tool, sample data is plotted so the bean shows a chart before it is wired to
	// real data.
	if (java.beans.Beans.isDesignTime()){
		 y = new int[]{250,400,700,401,480,300};
		 x = new String[]{"Jan","Feb","Mar","Apr","May","Jun"};
		drawPlot(x, y);
	}
}

public void createPlotTemplate(){
	// setParams must run first, because the frame rectangle and the title position depend on the
	// border, headerHt and headerPt it computes.
	setParams();
	if(offScrGc==null){
		createOffScrImage();
		setOffScrGc();
	}
    offScrGc.setColor(getBackground());
	offScrGc.fillRect(0,0, width, height);
	offScrGc.setColor(getForeground());
	// The font is rebuilt bold at the size from setParams, keeping the family of any font given to
	// setFont.
	if(font==null)
		font = new Font("Helvetica", Font.BOLD, fontSize);
	else
		font = new Font(font.getName(), Font.BOLD, fontSize);
	offScrGc.setFont(font);
	offScrGc.drawRect(border.x,               border.y+headerHt,
					  (width-(2*border.x)),	 (height-(2*border.y)-headerHt));
    // pFont measures this plain font one point larger, and draw and addLegend use it later to
    // center the title.
    offScrGc.setFont(new Font("Helvetica", Font.PLAIN, fontSize+1));
    pFont = offScrGc.getFontMetrics();

	if(titleString==null)
		titleString = "Title";
	int spc = pFont.stringWidth( titleString );
	offScrGc.drawString(titleString, headerPt.x-(spc/2), headerPt.y);
}

public void draw(){
	if(!enableDraw)
		return;
	graphNum=0;
	createPlotTemplate();
	int[] yAng = Util.getDegrees(y);
	if(yAng.length>maxPies)
		return;
	int startAng = 0;
	// The square holding the pie starts at orig. The X increment moves it right and the Y
	// increment moves it up.
	int x = orig.x+pieCenterXIncr;
	int y = orig.y-pieCenterYIncr;
	// At 300x200 with the default border (10,15) and header 25, graphHt is 145, so the diameter is
	// 125 and orig is (20,50).
	int diameter = graphHt-20+pieDiaIncr;
	int width = diameter;
	int height= diameter;
	int arcAngle;
	if(titleString==null)
		titleString = "Title";
	int spc = pFont.stringWidth( titleString );
	offScrGc.drawString(titleString, headerPt.x-(spc/2), headerPt.y);
	for(int i=0; i<yAng.length;i++){
		arcAngle=yAng[i];
		offScrGc.drawArc(x,y,width,height,startAng,arcAngle);
		offScrGc.setColor(color[i]);
		offScrGc.fillArc(x,y,width,height,startAng,arcAngle);

        // Percentages are truncated, so a 90 degree slice gives 25%, and the rounded shares may
        // add up to less than 100.
        String strPercent = Integer.toString((int)(arcAngle*100 / 360.0));
		String legend = xTextValues[i] + " " + strPercent + "%";
		addLegend(color[i],legend);
		graphNum++;
		// Slices follow one another from 3 o'clock, counterclockwise, as AWT arc angles run.
		startAng = startAng+arcAngle;
	}
	repaint();
}

public void drawPieChart(Object xData, Object yData) {
	if(xData==null) return;
	drawPlot( xData, yData );
}

public void drawPlot( Object xObj, Object yObj){

    // The fields are replaced before the null check, so a null argument still discards the
    // previous data.
    x=xObj;
	y = yObj;

    if(x==null||y==null){
		System.out.println(" x or y null values");
		return;
	}

	xTextValues = Util.toString(x);
	// Drawing stays disabled unless the labels convert to a non-empty array.
	if(xTextValues==null){
		return;
	}
	if(xTextValues.length==0){
		System.out.println("xTextValues not set");
		return;
	}
	enableDraw=true;
	draw();
    return;
}

public int[] getBorderULHC() { return borderULHC; }

public int getBorderULHC(int i) { return borderULHC[i]; }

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

public void plotPieChart(PlotEvent event){
y=event.getYValues();
x=event.getXTextValues();

// reset rebinds the graphics context and restarts the legend count before the new data is drawn.
reset();
drawPlot(x,y);
String propY = event.getYLabel();
String propX= event.getXLabel();
// setTitleString calls draw again, which is how the new title appears.
if ((propX!=null) && (propY!=null))		// no title if properties not available
	this.setTitleString(propY + ":" + propX);
}

protected void reset(){
	setOffScrGc();
	graphNum=0;
}

public void resetPieChart(){
	graphNum=0;
	enableDraw = false;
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
 * This overload takes the value before the index and stores it without redrawing.
 */
public void setLegendULHC( int value, int index ) {
	legendULHC[ index ] = value;
}

public void setLegendULHC( int[] value ) {
	legendULHC = value;
	legPt = new Point( legendULHC[0], legendULHC[1] );
	draw();
}

protected void setParams(){
	// Font size bands by width: under 200 gives 6, 200 to 256 gives 8, 257 to 511 gives 10, and
	// 512 or more gives 12. A width of 300 gives 10.
	if ( width < 200)
		fontSize = 6;

	else if ( width <= 256 && width >= 200)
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
	// The legend position is derived only while both coordinates are zero and is kept after that.
	// At width 300 and font size 10 it becomes (210,65).
	if ( legendPos[0] == 0 && legendPos[1] == 0 ) {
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
	// If createImage gives null, the superclass addNotify is run before the graphics context is
	// rebound.
	offScrImage = (java.awt.image.BufferedImage) createImage(this.width, this.height );
	if(offScrImage==null)
		super.addNotify();
	setOffScrGc();
}

}
