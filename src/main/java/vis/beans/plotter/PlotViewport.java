package vis.beans.plotter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import vis.util.Enum;
import vis.util.Util;

/**
 * Base of the charts that plot graphs against an X and a Y axis. A subclass adds its graphs with
 * addGraph and paints them in paintGraphs; this class draws the template, the axes, the ticks,
 * the labels and the legends around them.
 */
public abstract class PlotViewport extends Viewport {

static final Point BORDER = new Point(10,15);
static final int HEADER_HT = 25;
static final int LEGEND_BOX_SIZE = 5;
static final int LEGEND_STR_WID  = 8;
static final int MAX_GRAPHS = 4;
protected Point  border = new Point(BORDER.x,BORDER.y);
protected Point  orig;
protected Point  headerPt = new Point(20,30);
protected int  headerHt;
protected double xScale = 1.0;
protected double yScale = 1.0;
protected double xRange = 1.0;
protected double yRange = 1.0;
protected int legBoxSize;
protected Point legPt;
protected Object x, y;
protected Object xMinmaxObj, yMinmaxObj;
protected boolean enableDraw = false;
protected String  titleString = "Plot Title";
protected String  xLabelString = "X Label";
protected String  yLabelString = "Y Label";
protected Color graphColor    = Color.blue;
protected Font font = new Font("Helvetica", Font.BOLD, 9);
protected FontMetrics pFont;
protected int fontSize=9;
protected int graphWid;
protected int graphHt;
protected int graphNum = 0;
protected String graphTitle = "Graph";
protected int numXTicks = 5;
protected int numYTicks = 5;
protected int numSmallXTicks = 1;
protected int numSmallYTicks = 1;
protected int xLabelsPerTick = 1;
protected int yLabelsPerTick = 1;
protected int tickLen = 5;
protected int maxGraphs = MAX_GRAPHS;
protected boolean legendOn = false;
protected int[] borderULHC = {border.x,border.y};
protected int[] legendPos    = new int[2];
protected int legendPosXIncr = 0;
protected int legendPosYIncr = 0;
protected int legendGap      = 12;
protected int legendGapIncr  = 0;
protected int originXIncr = 0;
protected int originYIncr = 0;
// New data is added as a graph, or replaces the graphs shown.
protected Enum dataMode = new Enum(new String[]{"add","replace"});
Color[] color={Color.blue, Color.red, Color.green, Color.magenta,
			   Color.orange, Color.cyan, Color.pink, Color.darkGray,
			   Color.yellow, Color.gray};

public abstract void addGraph(Object x, Object y);

/**
 * Recomputes the layout and clears the buffer to a template with border and title. A bean that
 * has not been sized yet draws into a buffer of the default size.
 */
public void createPlotTemplate(){
	if(offScrGc==null){
		createOffScrImage();
		if(offScrImage==null){
			setWidHt(300, 200);
			offScrImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		}
		setOffScrGc();
	}
	setParams();
	offScrGc.setColor(getBackground());
	offScrGc.fillRect(0,0, width, height);
	offScrGc.setColor(getForeground());
	if(font==null)
		font = new Font("Helvetica", Font.BOLD, fontSize);
	else
		font = new Font(font.getName(), Font.BOLD, fontSize);
	offScrGc.setFont(font);
	offScrGc.drawRect(border.x,               border.y+headerHt,
					  (width-(2*border.x)),	 (height-(2*border.y)-headerHt));
	offScrGc.setFont(new Font("Helvetica", Font.PLAIN, fontSize+1));
	pFont = offScrGc.getFontMetrics();

	if(titleString==null)
		titleString = "Title";
	int spc = pFont.stringWidth( titleString );
	offScrGc.drawString(titleString, headerPt.x-(spc/2), headerPt.y);
}

/**
 * Nothing is drawn before a graph is added.
 */
public void draw(){
	if(!enableDraw)
		return;
	createPlotTemplate();
	String yMax = Util.maxString(yMinmaxObj);
	drawAxis(yMax, Util.maxString(xMinmaxObj));
	xRange = Util.getRange(xMinmaxObj);
	yRange = Util.getRange(yMinmaxObj);
	xScale = graphWid / xRange;
	yScale = graphHt / yRange;
	drawXLabel();
	drawYLabel(yMax);
	drawXTicks(xMinmaxObj);
	drawYTicks(yMinmaxObj);
	paintGraphs();
}

/**
 * Narrows the plot area to leave room for the widest Y tick label on the left and half of the
 * last X tick label on the right, then draws both axes from the origin.
 */
public void drawAxis(String yMax, String xMax){
	int yWid = pFont.stringWidth(yMax);
	orig.x += yWid;
	graphWid -= yWid + pFont.stringWidth(xMax)/2;
	offScrGc.setColor(getForeground());
	offScrGc.drawLine(orig.x, orig.y, orig.x+graphWid, orig.y);
	offScrGc.drawLine(orig.x, orig.y, orig.x, orig.y-graphHt);
}

/**
 * One legend row per graph added: a box in the graph's colour and the graph title with its number.
 */
public void drawLegends(){
	int legGap = legendGap + legendGapIncr;
	for(int i=0; i<graphNum; i++){
		offScrGc.setColor(getGraphColors(i));
		offScrGc.fillRect(legPt.x, legPt.y+i*legGap, legBoxSize, legBoxSize);
		offScrGc.drawString(graphTitle+" "+(i+1), legPt.x+2*legBoxSize, legPt.y+legBoxSize+i*legGap);
	}
}

public void drawPlot(Object x, Object y){
	if(dataMode.equals("replace"))
		resetPlotViewport();
	addGraph(x, y);
	draw();
}

/**
 * Centred below the X tick labels.
 */
public void drawXLabel(){
	offScrGc.setColor(getForeground());
	int spc = pFont.stringWidth(xLabelString);
	offScrGc.drawString(xLabelString, orig.x+(graphWid-spc)/2, orig.y+tickLen+2*fontSize+4);
}

/**
 * numXTicks major ticks, labelled on every xLabelsPerTick-th, with numSmallXTicks minor ticks
 * between two major ones.
 */
public void drawXTicks(Object minmax){
	double step = (double)graphWid/numXTicks;
	for(int i=0; i<=numXTicks; i++){
		int xLoc = orig.x+(int)(i*step);
		offScrGc.setColor(getForeground());
		offScrGc.drawLine(xLoc, orig.y, xLoc, orig.y+tickLen);
		for(int j=1; i<numXTicks && j<=numSmallXTicks; j++){
			int xSmall = xLoc+(int)(j*step/(numSmallXTicks+1));
			offScrGc.drawLine(xSmall, orig.y, xSmall, orig.y+tickLen/2);
		}
		String str = Util.getInBetString(minmax, i*xRange/numXTicks);
		if(i%xLabelsPerTick==0 && str!=null)
			offScrGc.drawString(str, xLoc-pFont.stringWidth(str)/2, orig.y+tickLen+fontSize+1);
	}
}

/**
 * Rotated to read upwards, left of the widest Y tick label.
 */
public void drawYLabel(String widestYLabel){
	int spc = pFont.stringWidth(yLabelString);
	int xLoc = orig.x-tickLen-(widestYLabel==null ? 0 : pFont.stringWidth(widestYLabel))-4;
	int yLoc = orig.y-(graphHt-spc)/2;
	offScrGc.setColor(getForeground());
	offScrGc.rotate(-Math.PI/2, xLoc, yLoc);
	offScrGc.drawString(yLabelString, xLoc, yLoc);
	offScrGc.rotate(Math.PI/2, xLoc, yLoc);
}

/**
 * numYTicks major ticks, labelled on every yLabelsPerTick-th, with numSmallYTicks minor ticks
 * between two major ones.
 */
public void drawYTicks(Object minmax){
	double step = (double)graphHt/numYTicks;
	for(int i=0; i<=numYTicks; i++){
		int yLoc = orig.y-(int)(i*step);
		offScrGc.setColor(getForeground());
		offScrGc.drawLine(orig.x, yLoc, orig.x-tickLen, yLoc);
		for(int j=1; i<numYTicks && j<=numSmallYTicks; j++){
			int ySmall = yLoc-(int)(j*step/(numSmallYTicks+1));
			offScrGc.drawLine(orig.x, ySmall, orig.x-tickLen/2, ySmall);
		}
		String str = Util.getInBetString(minmax, i*yRange/numYTicks);
		if(i%yLabelsPerTick==0 && str!=null)
			offScrGc.drawString(str, orig.x-tickLen-pFont.stringWidth(str)-1, yLoc+fontSize/2);
	}
}

public int[] getBorderULHC() { return borderULHC; }

public int getBorderULHC(int i) { return borderULHC[i]; }

public Enum getDataMode() { return dataMode; }

public Color getGraphColor() { return graphColor; }

/**
 * A distinct colour per graph; graphColor, when set, is the first graph's.
 */
public Color getGraphColors(int i){
	if(i==0 && graphColor!=null)
		return graphColor;
	return color[i%color.length];
}

public String getGraphTitle(){ return graphTitle; }

public int getLegendGapIncr() { return legendGapIncr; }

public boolean getLegendOn() { return legendOn; }

public int[] getLegendPos() { return legendPos; }

public int getLegendPos(int i) { return legendPos[i]; }

public int getLegendPosXIncr() { return legendPosXIncr; }

public int getLegendPosYIncr() { return legendPosYIncr; }

public int getMaxGraphs() { return maxGraphs; }

public int getNumSmallXTicks() { return numSmallXTicks; }

public int getNumSmallYTicks() { return numSmallYTicks; }

public int getNumXTicks() { return numXTicks; }

public int getNumYTicks() { return numYTicks; }

public int getOriginXIncr() { return originXIncr; }

public int getOriginYIncr() { return originYIncr; }

public String getTitleString(){ return titleString; }

public String getXLabelString(){ return xLabelString; }

public int getXLabelsPerTick() { return xLabelsPerTick; }

public Object getXMinmax() { return xMinmaxObj; }

public String getYLabelString(){ return yLabelString; }

public int getYLabelsPerTick() { return yLabelsPerTick; }

public Object getYMinmax() { return yMinmaxObj; }

public abstract void paintGraphs();

/**
 * Clears the picture to the template; subclasses drop their graphs.
 */
public void resetPlotViewport(){
	graphNum=0;
	enableDraw=false;
	createPlotTemplate();
	repaint();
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

public void setDataMode(Enum mode) {
	dataMode = mode;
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

public void setMaxGraphs( int value ){
	maxGraphs = value;
	draw();
}

public void setNumSmallXTicks( int value ){
	numSmallXTicks = value;
	draw();
}

public void setNumSmallYTicks( int value ){
	numSmallYTicks = value;
	draw();
}

public void setNumXTicks( int value ){
	numXTicks = value;
	draw();
}

public void setNumYTicks( int value ){
	numYTicks = value;
	draw();
}

public void setOriginXIncr( int value ){
	originXIncr = value;
	draw();
}

public void setOriginYIncr( int value ){
	originYIncr = value;
	draw();
}

/**
 * Recomputes the layout from the current width and height. orig is the bottom left corner of the
 * plot area, with room left of it for the Y label and ticks, below it for the X tick labels and
 * X label, and right of it for the legend when that is on.
 */
protected void setParams(){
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
	// A (0,0) legendPos means unset; the default is computed once and kept.
	if ( legendPos[0] == 0 && legendPos[1] == 0 ) {
		legendPos[0] = width - border.x - LEGEND_STR_WID*fontSize;
		legendPos[1] = border.y+headerHt+10;
	}
	legPt = new Point( legendPos[0]+legendPosXIncr, legendPos[1]+legendPosYIncr );
	legBoxSize = LEGEND_BOX_SIZE;
	orig = new Point(border.x+fontSize+tickLen+6+originXIncr,
					 height-border.y-2*fontSize-tickLen-8-originYIncr);
	graphWid = (legendOn ? legendPos[0] : width-border.x) - 10 - orig.x;
	graphHt = orig.y - (border.y+headerHt+10);
}

public void setTitleString(String titleValue){
	titleString = titleValue;
	draw();
}

public void setXLabelString(String label){
	xLabelString = label;
	draw();
}

public void setXLabelsPerTick( int value ){
	xLabelsPerTick = value;
	draw();
}

public void setXMinmax(Object minmax){
	xMinmaxObj = minmax;
	draw();
}

public void setYLabelString(String label){
	yLabelString = label;
	draw();
}

public void setYLabelsPerTick( int value ){
	yLabelsPerTick = value;
	draw();
}

public void setYMinmax(Object minmax){
	yMinmaxObj = minmax;
	draw();
}

}
