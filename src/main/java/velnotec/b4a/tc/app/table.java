/*
 * Builds a scrolling table of label cells. _initialize resets the fields through _class_globals
 * and stores the callback, event name and column count. _addtoactivity must follow before any
 * header or row is added, since it sets the column width and creates the header panel and the
 * scroll view that _newcell places labels into. Rows live in two lists kept index for index: _data
 * with the texts and _labels with the views. Add, remove and clear update both lists and keep the
 * scroll panel _rowheight times the row count high. Each cell's click listener ends in
 * _cell_click, which reads the column from the view's tag and finds the row by searching _labels.
 */
package velnotec.b4a.tc.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Class of a table with a fixed header and scrolling rows of label cells. Rows count from 0. A tap
 * on a header cell raises EventName_HeaderClick(Col) in the callback module, on a body cell
 * EventName_CellClick(Col, Row).
 */
public class table {
private BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _callback = null;
public String _eventname = "";
/**
 * Fixed at initialisation; every row array in _data and _labels has this length.
 */
public int _numberofcolumns = 0;
public int _headercolor = 0;
public int _headerfontcolor = 0;
public int _fontsize = 0;
public int _rowheight = 0;
/**
 * Set by _addtoactivity as the table width divided by the column count, truncated: 100 px over 7
 * columns gives 14, leaving 2 px unused on the right.
 */
public int _colwidth = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnltable = null;
public anywheresoftware.b4a.objects.PanelWrapper _header = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
/**
 * The array last passed to _setheader, as is; _savetabletocsv writes it as the header line.
 */
public String[] _headers = null;
/**
 * One String[] per row, with one cell per column.
 */
public anywheresoftware.b4a.objects.collections.List _data = null;
/**
 * One LabelWrapper[] per row, in the order of _data.
 */
public anywheresoftware.b4a.objects.collections.List _labels = null;
public main _main = null;
public slidingpanels _slidingpanels = null;
public language _language = null;
public charts _charts = null;
/**
 * Forwards a tap on a cell to _cell_click.
 */
private class CellClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(android.view.View v) {
		try {
			_cell_click(v);
		} catch (Exception e) {
			// onClick cannot throw checked exceptions, so they are rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
}
public String  _addrow(String[] _values) throws Exception{
String[] _row = null;
anywheresoftware.b4a.objects.LabelWrapper[] _cells = null;
int _j = 0;
int _r = 0;
// The current count is the new row's index, so its cells go at top r * _rowheight.
_r = _data.getSize();
_row = new String[_numberofcolumns];
_cells = new anywheresoftware.b4a.objects.LabelWrapper[_numberofcolumns];
{
final int step5 = 1;
final int limit5 = (int) (_numberofcolumns-1);
_j = (int) (0) ;
for (;_j <= limit5 ;_j = _j + step5 ) {
// Missing values become empty strings, and values beyond the column count are dropped.
if (_j<_values.length) { 
_row[_j] = _values[_j];
 }else {
_row[_j] = "";
 };
_cells[_j] = _newcell(_sv.getPanel(),_row[_j],_j,_r*_rowheight,Common.Colors.White,Common.Colors.Black);
 }
};
_data.Add((Object)(_row));
_labels.Add((Object)(_cells));
_sv.getPanel().setHeight((int) ((_r+1)*_rowheight));
return "";
}
public String  _addtoactivity(anywheresoftware.b4a.objects.ActivityWrapper _act,int _left,int _top,int _width,int _height) throws Exception{
_pnltable.Initialize(ba,"");
// This background shows through the one-pixel gaps between cells as grid lines.
_pnltable.setColor(Common.Colors.LightGray);
_act.AddView((android.view.View)(_pnltable.getObject()),_left,_top,_width,_height);
_colwidth = (int) (_width/(double)_numberofcolumns);
_header.Initialize(ba,"");
_pnltable.AddView((android.view.View)(_header.getObject()),(int) (0),(int) (0),_width,_rowheight);
_sv.Initialize(ba,(int) (0));
_pnltable.AddView((android.view.View)(_sv.getObject()),(int) (0),_rowheight,_width,(int) (_height-_rowheight));
return "";
}
/**
 * A header cell raises HeaderClick; a body cell finds its row, which moves up when a row above is
 * removed.
 */
public String  _cell_click(android.view.View _v) throws Exception{
int _col = 0;
int _r = 0;
// The tag holds the column index, set by _newcell.
_col = (int)(BA.ObjectToNumber(_v.getTag()));
if (_v.getParent()==_header.getObject()) { 
Common.CallSubNew2(ba,_callback,_eventname+"_HeaderClick",(Object)(_col));
if (true) return "";
 };
{
final int step6 = 1;
final int limit6 = (int) (_labels.getSize()-1);
_r = (int) (0) ;
for (;_r <= limit6 ;_r = _r + step6 ) {
// Views are compared by identity. Searching at tap time gives the current row index, which a
// stored row number would lose after _removerow.
if (((anywheresoftware.b4a.objects.LabelWrapper[])(_labels.Get(_r)))[_col].getObject()==_v) { 
Common.CallSubNew3(ba,_callback,_eventname+"_CellClick",(Object)(_col),(Object)(_r));
if (true) return "";
 };
 }
};
return "";
}
public String  _class_globals() throws Exception{
_callback = null;
_eventname = "";
_numberofcolumns = 0;
_headercolor = Common.Colors.ARGB((int) (255),(int) (31),(int) (78),(int) (121));
_headerfontcolor = Common.Colors.White;
_fontsize = (int) (14);
_rowheight = Common.DipToCurrent((int) (28));
_colwidth = 0;
_pnltable = new anywheresoftware.b4a.objects.PanelWrapper();
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_headers = new String[0];
_data = new anywheresoftware.b4a.objects.collections.List();
_labels = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Removes all rows; the header stays.
 */
public String  _clearall() throws Exception{
int _r = 0;
{
final int step1 = 1;
final int limit1 = (int) (_labels.getSize()-1);
_r = (int) (0) ;
for (;_r <= limit1 ;_r = _r + step1 ) {
// Takes each row's labels out of the scroll panel before the lists are emptied; clearing only the
// lists would leave the labels on screen.
_removecells((anywheresoftware.b4a.objects.LabelWrapper[])(_labels.Get(_r)));
 }
};
_labels.Clear();
_data.Clear();
_sv.getPanel().setHeight((int) (0));
_sv.setScrollPosition((int) (0));
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname,int _numberofcolumns) throws Exception{
ba = _ba;
// Must come first, because it replaces every field, including the lists, which are initialised
// afterwards.
_class_globals();
this._callback = _callback;
this._eventname = _eventname;
this._numberofcolumns = _numberofcolumns;
_data.Initialize();
_labels.Initialize();
return "";
}
/**
 * Scrolls so that the given row is at the top, or as far as the rows go.
 */
public String  _jumptorow(int _row) throws Exception{
_sv.setScrollPosition((int) (_row*_rowheight));
return "";
}
/**
 * Replaces the rows, and the header when headersExist, with those of the file.
 */
public String  _loadtablefromcsv(String _dir,String _filename,boolean _headersexist,String _separator) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.collections.List _headerlist = null;
anywheresoftware.b4a.objects.collections.List _rows = null;
String[] _h = null;
int _i = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_headerlist = new anywheresoftware.b4a.objects.collections.List();
_clearall();
if (_headersexist) { 
_headerlist.Initialize();
// Only the first character of the separator is used. LoadCSV2 fills _headerlist from the first
// line and returns the other lines as String arrays.
_rows = _su.LoadCSV2(_dir,_filename,_separator.charAt(0),_headerlist);
_h = new String[_headerlist.getSize()];
{
final int step9 = 1;
final int limit9 = (int) (_h.length-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_h[_i] = BA.ObjectToString(_headerlist.Get(_i));
 }
};
_setheader(_h);
 }else {
// Without a header list, every line of the file becomes a row.
_rows = _su.LoadCSV2(_dir,_filename,_separator.charAt(0),(anywheresoftware.b4a.objects.collections.List)(Common.Null));
 };
{
final int step15 = 1;
final int limit15 = (int) (_rows.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
// Rows with more or fewer fields than columns are cut or padded by _addrow.
_addrow((String[])(_rows.Get(_i)));
 }
};
return "";
}
public anywheresoftware.b4a.objects.LabelWrapper  _newcell(anywheresoftware.b4a.objects.PanelWrapper _parent,String _text,int _col,int _top,int _color,int _textcolor) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setText(BA.ObjectToCharSequence(_text));
_l.setTextSize((float) (_fontsize));
_l.setTextColor(_textcolor);
_l.setColor(_color);
_l.setGravity(Common.Gravity.CENTER);
// The tag carries the column to _cell_click. The row is not stored because it changes when rows
// are removed.
_l.getObject().setTag((Object)(_col));
_l.getObject().setOnClickListener(new CellClickListener());
// one pixel less than the cell, so that the panel's colour shows as the grid
_parent.AddView((android.view.View)(_l.getObject()),(int) (_col*_colwidth),_top,(int) (_colwidth-1),(int) (_rowheight-1));
if (true) return _l;
return null;
}
public String  _removecells(anywheresoftware.b4a.objects.LabelWrapper[] _cells) throws Exception{
int _j = 0;
{
final int step1 = 1;
final int limit1 = (int) (_cells.length-1);
_j = (int) (0) ;
for (;_j <= limit1 ;_j = _j + step1 ) {
_cells[_j].RemoveView();
 }
};
return "";
}
/**
 * Removes the row; the rows below move up by one.
 */
public String  _removerow(int _row) throws Exception{
int _r = 0;
int _j = 0;
_removecells((anywheresoftware.b4a.objects.LabelWrapper[])(_labels.Get(_row)));
_labels.RemoveAt(_row);
_data.RemoveAt(_row);
{
final int step4 = 1;
final int limit4 = (int) (_labels.getSize()-1);
// Rows from the removed index on now have an index one lower and are moved up to match: removing
// row 1 of 4 moves the old rows 2 and 3 to tops 1 and 2 times _rowheight.
_r = _row ;
for (;_r <= limit4 ;_r = _r + step4 ) {
{
final int step5 = 1;
final int limit5 = (int) (_numberofcolumns-1);
_j = (int) (0) ;
for (;_j <= limit5 ;_j = _j + step5 ) {
((anywheresoftware.b4a.objects.LabelWrapper[])(_labels.Get(_r)))[_j].setTop((int) (_r*_rowheight));
 }
};
 }
};
_sv.getPanel().setHeight((int) (_labels.getSize()*_rowheight));
return "";
}
/**
 * Writes the header and the rows to the file, each cell quoted when it needs it.
 */
public String  _savetabletocsv(String _dir,String _filename,String _separator) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.collections.List _headerlist = null;
int _i = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_headerlist = new anywheresoftware.b4a.objects.collections.List();
_headerlist.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_headers.length-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_headerlist.Add((Object)(_headers[_i]));
 }
};
// The rows are written straight from _data, one String array each.
_su.SaveCSV2(_dir,_filename,_separator.charAt(0),_data,_headerlist);
return "";
}
public String  _setheader(String[] _values) throws Exception{
int _j = 0;
// The header has one cell per value, which need not match the column count.
_headers = _values;
// Old header labels are removed first, so a second call replaces the header rather than laying
// cells on top.
_header.RemoveAllViews();
{
final int step3 = 1;
final int limit3 = (int) (_values.length-1);
_j = (int) (0) ;
for (;_j <= limit3 ;_j = _j + step3 ) {
_newcell(_header,_values[_j],_j,(int) (0),_headercolor,_headerfontcolor);
 }
};
return "";
}
/**
 * Changes the stored text and the shown label together; the row and column must exist.
 */
public String  _setvalue(int _col,int _row,String _value) throws Exception{
((String[])(_data.Get(_row)))[_col] = _value;
((anywheresoftware.b4a.objects.LabelWrapper[])(_labels.Get(_row)))[_col].setText(BA.ObjectToCharSequence(_value));
return "";
}
}
