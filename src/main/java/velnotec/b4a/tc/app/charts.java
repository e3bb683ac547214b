/*
 * Draws line and bar charts onto a panel's canvas. A caller fills a _graph with the title, axis
 * texts and Y range, fills a _linedata or _bardata through the add methods, and then calls
 * _drawlinechart or _drawbarschart. Both draw methods first run _drawgrid, which binds the canvas
 * to the Target panel, paints the background and writes the plot rectangle into the _graph's Left,
 * Top, Right and Bottom. _calcx and _calcy map slot indexes and values into that rectangle, so the
 * horizontal-line methods only place their line correctly after a chart has been drawn with the
 * same _graph.
 */
package velnotec.b4a.tc.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Code module that draws line and bar charts on the Target panel: axes with their titles, Y labels
 * from YStart to YEnd every YInterval, X labels where a point asks for a tick, and horizontal lines
 * with a text.
 */
public class charts {
private static charts mostCurrent = new charts();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public slidingpanels _slidingpanels = null;
public language _language = null;
public static class _graph{
public boolean IsInitialized;
public String Title;
public String XAxis;
public String YAxis;
/**
 * YStart maps to the bottom edge and YEnd to the top; values outside this range are placed outside
 * the plot rectangle, since _calcy does not clamp.
 */
public float YStart;
public float YEnd;
public float YInterval;
public int AxisColor;
/**
 * The plot area in pixels, set when the chart is drawn and used by the horizontal lines.
 */
public float Left;
public float Top;
public float Right;
public float Bottom;
public void Initialize() {
IsInitialized = true;
Title = "";
XAxis = "";
YAxis = "";
YStart = 0f;
YEnd = 0f;
YInterval = 0f;
AxisColor = 0;
Left = 0f;
Top = 0f;
Right = 0f;
Bottom = 0f;
}
}
/**
 * One X position: a line point has one value, a bar point one value per bar.
 */
public static class _point{
public boolean IsInitialized;
public String X;
/**
 * Line charts read only index 0. Bar charts draw one bar per entry and colour entry j with Colors
 * entry j modulo the number of colours.
 */
public float[] YValues;
public boolean ShowTick;
public void Initialize() {
IsInitialized = true;
X = "";
YValues = new float[0];
ShowTick = false;
}
}
public static class _linedata{
public boolean IsInitialized;
/**
 * Must already be laid out, since _drawgrid reads its width and height to size the plot rectangle.
 */
public anywheresoftware.b4a.objects.PanelWrapper Target;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper Canvas;
public anywheresoftware.b4a.objects.collections.List Points;
public int LineColor;
public void Initialize() {
IsInitialized = true;
Target = new anywheresoftware.b4a.objects.PanelWrapper();
Canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
Points = new anywheresoftware.b4a.objects.collections.List();
Points.Initialize();
LineColor = 0;
}
}
public static class _bardata{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper Target;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper Canvas;
public anywheresoftware.b4a.objects.collections.List Points;
/**
 * Cycled by bar index: with two colours, a point with three values uses colours 0, 1, 0.
 */
public anywheresoftware.b4a.objects.collections.List Colors;
public int BarsWidth;
public boolean Stacked;
public void Initialize() {
IsInitialized = true;
Target = new anywheresoftware.b4a.objects.PanelWrapper();
Canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
Points = new anywheresoftware.b4a.objects.collections.List();
Points.Initialize();
Colors = new anywheresoftware.b4a.objects.collections.List();
Colors.Initialize();
BarsWidth = 0;
Stacked = false;
}
}
public static String  _addbarcolor(BA _ba,velnotec.b4a.tc.app.charts._bardata _bd,int _color) throws Exception{
_bd.Colors.Add((Object)(_color));
return "";
}
public static String  _addbarpoint(BA _ba,velnotec.b4a.tc.app.charts._bardata _bd,String _x,float[] _yvalues,boolean _showtick) throws Exception{
_bd.Points.Add((Object)(_newpoint(_x,_yvalues,_showtick)));
return "";
}
public static String  _addlinecolor(BA _ba,velnotec.b4a.tc.app.charts._linedata _ld,int _color) throws Exception{
_ld.LineColor = _color;
return "";
}
public static String  _addlinepoint(BA _ba,velnotec.b4a.tc.app.charts._linedata _ld,String _x,float _y,boolean _showtick) throws Exception{
_ld.Points.Add((Object)(_newpoint(_x,new float[]{_y},_showtick)));
return "";
}
/**
 * The X position of point i of count: the plot width is split into count equal slots.
 */
public static float  _calcx(velnotec.b4a.tc.app.charts._graph _g,int _i,int _count) throws Exception{
// Each point sits at the centre of its slot. With Left 50, Right 350 and 3 points, i=0 gives
// 50+300*0.5/3 = 100 and i=2 gives 50+300*2.5/3 = 300.
if (true) return (float) (_g.Left+(_g.Right-_g.Left)*(_i+0.5)/(double)_count);
return 0f;
}
/**
 * The Y position of a value: YStart at the bottom, YEnd at the top.
 */
public static float  _calcy(velnotec.b4a.tc.app.charts._graph _g,double _value) throws Exception{
double _range = 0;
// A linear map with y growing downwards. With Bottom 400, Top 30, YStart 0 and YEnd 100, the value
// 25 gives 400 - 0.25*370 = 307.5.
_range = _g.YEnd-_g.YStart;
// A zero span would divide by zero. With a range of 1, each value lands (value - YStart) plot
// heights above the bottom.
if (_range==0) { 
_range = 1;};
if (true) return (float) (_g.Bottom-(_value-_g.YStart)/_range*(_g.Bottom-_g.Top));
return 0f;
}
public static String  _drawbarschart(BA _ba,velnotec.b4a.tc.app.charts._graph _g,velnotec.b4a.tc.app.charts._bardata _bd,int _backcolor) throws Exception{
velnotec.b4a.tc.app.charts._point _p = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _i = 0;
int _j = 0;
float _x = 0f;
float _left = 0f;
float _from = 0f;
float _sum = 0f;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Runs first because it clears the canvas and sets the plot rectangle that _calcx and _calcy use
// below.
_drawgrid(_ba,_g,_bd.Canvas,_bd.Target,_bd.Points,_backcolor);
{
final int step3 = 1;
final int limit3 = (int) (_bd.Points.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_p = (velnotec.b4a.tc.app.charts._point)(_bd.Points.Get(_i));
_x = _calcx(_g,_i,_bd.Points.getSize());
// Base of the next stacked bar. The running sum starts at 0, so the first bar spans from YStart to
// its own value.
_from = _g.YStart;
_sum = (float) (0);
{
final int step9 = 1;
final int limit9 = (int) (_p.YValues.length-1);
_j = (int) (0) ;
for (;_j <= limit9 ;_j = _j + step9 ) {
// stacked bars stand on each other; others stand side by side, each from YStart
if (_bd.Stacked) { 
// Each stacked bar spans from the previous total to the new one: values 10 and 20 give bars from
// YStart to 10 and from 10 to 30.
_sum = _sum+_p.YValues[_j];
_left = (float) (_x-_bd.BarsWidth/(double)2);
_r.Initialize((int) (_left),(int) (_calcy(_g,_sum)),(int) (_left+_bd.BarsWidth),(int) (_calcy(_g,_from)));
_from = _sum;
 }else {
// The group of n bars, n times BarsWidth wide, is centred on x: BarsWidth 10, three values and x
// 100 give lefts of 85, 95 and 105.
_left = (float) (_x-_bd.BarsWidth*_p.YValues.length/(double)2+_j*_bd.BarsWidth);
_r.Initialize((int) (_left),(int) (_calcy(_g,_p.YValues[_j])),(int) (_left+_bd.BarsWidth),(int) (_calcy(_g,_g.YStart)));
 };
_bd.Canvas.DrawRect((android.graphics.Rect)(_r.getObject()),(int)(BA.ObjectToNumber(_bd.Colors.Get((int) (_j%_bd.Colors.getSize())))),true,(float) (0));
 }
};
 }
};
return "";
}
/**
 * Background, title, axes with their titles, the Y labels and the X labels. A YInterval of 0 (a
 * small span rounded down) labels only YStart and YEnd.
 */
public static String  _drawgrid(BA _ba,velnotec.b4a.tc.app.charts._graph _g,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,anywheresoftware.b4a.objects.PanelWrapper _target,anywheresoftware.b4a.objects.collections.List _points,int _backcolor) throws Exception{
float _interval = 0f;
float _v = 0f;
float _y = 0f;
float _x = 0f;
int _i = 0;
velnotec.b4a.tc.app.charts._point _p = null;
// The canvas is bound to the panel on each call, and DrawColor then paints over whatever an
// earlier chart left.
_cvs.Initialize((android.view.View)(_target.getObject()));
_cvs.DrawColor(_backcolor);
// Margins in dip: 50 on the left for the Y labels, 30 on top for the title, 10 on the right, and
// 30 at the bottom for the X labels and the axis title.
_g.Left = (float) (Common.DipToCurrent((int) (50)));
_g.Top = (float) (Common.DipToCurrent((int) (30)));
_g.Right = (float) (_target.getWidth()-Common.DipToCurrent((int) (10)));
_g.Bottom = (float) (_target.getHeight()-Common.DipToCurrent((int) (30)));
_cvs.DrawText(_ba,_g.Title,(float) ((_g.Left+_g.Right)/(double)2),(float) (Common.DipToCurrent((int) (18))),Common.Typeface.DEFAULT_BOLD,(float) (14),_g.AxisColor,android.graphics.Paint.Align.CENTER);
_cvs.DrawText(_ba,_g.YAxis,(float) (Common.DipToCurrent((int) (4))),(float) (Common.DipToCurrent((int) (18))),Common.Typeface.DEFAULT,(float) (11),_g.AxisColor,android.graphics.Paint.Align.LEFT);
_cvs.DrawText(_ba,_g.XAxis,(float) ((_g.Left+_g.Right)/(double)2),(float) (_target.getHeight()-Common.DipToCurrent((int) (4))),Common.Typeface.DEFAULT,(float) (11),_g.AxisColor,android.graphics.Paint.Align.CENTER);
_cvs.DrawLine(_g.Left,_g.Top,_g.Left,_g.Bottom,_g.AxisColor,(float) (Common.DipToCurrent((int) (2))));
_cvs.DrawLine(_g.Left,_g.Bottom,_g.Right,_g.Bottom,_g.AxisColor,(float) (Common.DipToCurrent((int) (2))));
_interval = _g.YInterval;
if (_interval<=0) { 
_interval = (float) (_g.YEnd-_g.YStart);};
if (_interval<=0) { 
_interval = (float) (1);};
_v = _g.YStart;
// Labels run upwards from YStart: YStart 0, YEnd 10 and YInterval 2.5 give 0, 2.5, 5, 7.5 and 10.
// With YEnd below YStart, no label is drawn.
while (_v<=_g.YEnd) {
_y = _calcy(_g,_v);
_cvs.DrawLine((float) (_g.Left-Common.DipToCurrent((int) (4))),_y,_g.Left,_y,_g.AxisColor,(float) (1));
// The value is rounded to two decimals, right-aligned 6 dip left of the axis and lowered 4 dip
// relative to its tick.
_cvs.DrawText(_ba,BA.NumberToString(Common.Round2(_v,(int) (2))),(float) (_g.Left-Common.DipToCurrent((int) (6))),(float) (_y+Common.DipToCurrent((int) (4))),Common.Typeface.DEFAULT,(float) (10),_g.AxisColor,android.graphics.Paint.Align.RIGHT);
_v = (float) (_v+_interval);
}
;
{
final int step24 = 1;
final int limit24 = (int) (_points.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit24 ;_i = _i + step24 ) {
_p = (velnotec.b4a.tc.app.charts._point)(_points.Get(_i));
if (_p.ShowTick) { 
// Uses the full point count, so each label lines up with its bar or line point even when other
// points have no tick.
_x = _calcx(_g,_i,_points.getSize());
_cvs.DrawLine(_x,_g.Bottom,_x,(float) (_g.Bottom+Common.DipToCurrent((int) (4))),_g.AxisColor,(float) (1));
_cvs.DrawText(_ba,_p.X,_x,(float) (_g.Bottom+Common.DipToCurrent((int) (16))),Common.Typeface.DEFAULT,(float) (10),_g.AxisColor,android.graphics.Paint.Align.CENTER);
 };
 }
};
return "";
}
/**
 * Uses the plot rectangle set by the last draw call on this _graph. The text sits 3 dip above the
 * line. The align string also goes to Paint.Align.valueOf, so it must be LEFT, RIGHT or CENTER;
 * any other string makes valueOf throw IllegalArgumentException.
 */
public static String  _drawhorizontalline(BA _ba,velnotec.b4a.tc.app.charts._graph _g,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,double _value,int _color,int _width,String _text,String _align) throws Exception{
float _y = 0f;
float _x = 0f;
_y = _calcy(_g,_value);
_cvs.DrawLine(_g.Left,_y,_g.Right,_y,_color,(float) (_width));
switch (BA.switchObjectToInt(_align,"LEFT","RIGHT")) {
case 0: {
_x = (float) (_g.Left+Common.DipToCurrent((int) (4)));
 break; }
case 1: {
_x = (float) (_g.Right-Common.DipToCurrent((int) (4)));
 break; }
default: {
_x = (float) ((_g.Left+_g.Right)/(double)2);
 break; }
}
;
_cvs.DrawText(_ba,_text,_x,(float) (_y-Common.DipToCurrent((int) (3))),Common.Typeface.DEFAULT,(float) (11),_color,android.graphics.Paint.Align.valueOf(_align));
return "";
}
public static String  _drawhorizontallinetextbar(BA _ba,velnotec.b4a.tc.app.charts._graph _g,velnotec.b4a.tc.app.charts._bardata _bd,double _value,int _color,int _width,String _text,String _align) throws Exception{
_drawhorizontalline(_ba,_g,_bd.Canvas,_value,_color,_width,_text,_align);
return "";
}
public static String  _drawhorizontallinetextline(BA _ba,velnotec.b4a.tc.app.charts._graph _g,velnotec.b4a.tc.app.charts._linedata _ld,double _value,int _color,int _width,String _text,String _align) throws Exception{
_drawhorizontalline(_ba,_g,_ld.Canvas,_value,_color,_width,_text,_align);
return "";
}
/**
 * The points joined by lines, each marked with a small square.
 */
public static String  _drawlinechart(BA _ba,velnotec.b4a.tc.app.charts._graph _g,velnotec.b4a.tc.app.charts._linedata _ld,int _backcolor) throws Exception{
velnotec.b4a.tc.app.charts._point _p = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _i = 0;
float _x = 0f;
float _y = 0f;
float _lastx = 0f;
float _lasty = 0f;
int _half = 0;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_drawgrid(_ba,_g,_ld.Canvas,_ld.Target,_ld.Points,_backcolor);
// 2 dip, used both as the line width and as half the side of each point's square.
_half = Common.DipToCurrent((int) (2));
{
final int step4 = 1;
final int limit4 = (int) (_ld.Points.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_p = (velnotec.b4a.tc.app.charts._point)(_ld.Points.Get(_i));
_x = _calcx(_g,_i,_ld.Points.getSize());
_y = _calcy(_g,_p.YValues[(int) (0)]);
if (_i>0) { 
_ld.Canvas.DrawLine(_lastx,_lasty,_x,_y,_ld.LineColor,(float) (_half));};
_r.Initialize((int) (_x-_half),(int) (_y-_half),(int) (_x+_half),(int) (_y+_half));
_ld.Canvas.DrawRect((android.graphics.Rect)(_r.getObject()),_ld.LineColor,true,(float) (0));
_lastx = _x;
_lasty = _y;
 }
};
return "";
}
public static velnotec.b4a.tc.app.charts._point  _newpoint(String _x,float[] _yvalues,boolean _showtick) throws Exception{
velnotec.b4a.tc.app.charts._point _p = null;
_p = new velnotec.b4a.tc.app.charts._point();
_p.Initialize();
_p.X = _x;
_p.YValues = _yvalues;
_p.ShowTick = _showtick;
if (true) return _p;
return null;
}
public static String  _process_globals() throws Exception{
return "";
}
}
