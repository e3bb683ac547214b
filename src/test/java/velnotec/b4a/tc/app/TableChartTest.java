/*
 * Tests the statistics table, removing rows from the readings table, and the line and bar charts
 * drawn into panel backgrounds. readings connects the gauge and feeds each value in µm. chart taps
 * a label and returns the bitmap of whichever chart panel _bar_activ selects. Chart pixels are
 * looked up through the app's charts._calcx and _calcy, so each check follows the app's own scale.
 */
package velnotec.b4a.tc.app;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.objects.LabelWrapper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class TableChartTest extends AppTest {
	/**
	 * The line colour and the white background, in ARGB.
	 */
	private static final int LINE = 0xFF2490E3, WHITE = 0xFFFFFFFF;

	private String column(table t, int col) {
		StringBuilder values = new StringBuilder();
		for (int row = 0; row < t._data.getSize(); row++)
			values.append(((String[]) t._data.Get(row))[col]).append(' ');
		return values.toString().trim();
	}

	private String value(table t, int col, int row) {
		return ((String[]) t._data.Get(row))[col];
	}

	/** Native drawing may round a colour channel by one. */
	private static void assertColor(int expected, int actual) {
		// Compares blue, green, red and alpha one byte at a time, allowing a difference of 1 in
		// each.
		for (int shift = 0; shift < 32; shift += 8)
			assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 1);
	}

	private View cell(table t, int col, int row) {
		return ((LabelWrapper[]) t._labels.Get(row))[col].getObject();
	}

	private void readings(String... values) throws Exception {
		connected(null);
		for (String value : values)
			reading(value + " ym\r\n");
	}

	@Test
	public void statistics() throws Exception {
		readings("10.0", "12.0", "14.0");
		assertEquals("Count: Min: Max: Mean: Std.Dev: Min Limit: Max Limit:", column(app._table2, 0));
		// For 10, 12 and 14 the mean is 12. The deviation is sqrt((4+0+4)/2) = 2.00, so the
		// divisor is n−1. The limit rows are empty and fall away in the trim.
		assertEquals("3 10.00 14.00 12.00 2.00", column(app._table2, 1));
		assertEquals("µm", value(app._table2, 2, 3));
		reading("5.00 mils\r\n");
		// A reading in mils after µm ones puts the warning text across columns 1 to 3 of the Min
		// Limit row.
		assertEquals(" Warning! different units", value(app._table2, 1, 5) + value(app._table2, 2, 5) + value(app._table2, 3, 5));
	}

	/** Yes removes the tapped row and the rows below move up; No keeps it. */
	@Test
	public void cellTapRemovesARow() throws Exception {
		readings("10.0", "12.0", "14.0");
		answer(null, BUTTON_POSITIVE);
		tap(cell(app._table3, 1, 1));
		assertEquals("10.0 14.0", column(app._table3, 1));
		// After 12.0 is removed, 14.0 moves up into row 1 and its label sits one row height from
		// the top.
		assertEquals(app._table3._rowheight, ((AbsoluteLayout.LayoutParams) cell(app._table3, 1, 1).getLayoutParams()).y);
		answer(null, BUTTON_NEGATIVE);
		tap(cell(app._table3, 0, 0));
		// The No answer keeps the row. The numbers are not renumbered after the removal, so they
		// read 1 and 3.
		assertEquals("1 3", column(app._table3, 0));
	}

	@Test
	public void headerTapAndClearAllClearTheTables() throws Exception {
		readings("10.0", "12.0");
		answer(null, BUTTON_POSITIVE);
		tap(app._table2._header.getObject().getChildAt(1));
		assertEquals(0, app._table3._data.getSize());
		assertEquals("0", column(app._table2, 1));
		// Clearing resets the counter, so the next reading is numbered 1 again.
		assertEquals(1, main._val_number);
		reading("20.0 ym\r\n");
		// ClearAll is looked up by its resource name inside panel 2.
		tap(app._panels[2].getObject().findViewById(app.getResources().getIdentifier("ClearAll", "id", app.getPackageName())));
		assertEquals(0, app._table3._data.getSize());
		assertEquals("0", column(app._table2, 1));
		assertEquals(1, main._val_number);
	}

	private Bitmap chart(View label) {
		tap(label);
		return ((BitmapDrawable) (main._bar_activ ? app._pnlbars : app._pnlline).getObject().getBackground()).getBitmap();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void lineAndBarCharts() throws Exception {
		readings("25.0", "35.0", "45.0");
		Bitmap line = chart(app._label14.getObject());
		// For readings from 25 to 45 the scale runs from 15 to 55, 10 below the lowest and 10
		// above the highest.
		assertEquals(15, main._graph_scalemin, 0);
		assertEquals(55, main._graph_scalemax, 0);
		charts._graph g = app._g;
		for (int i = 0; i < 3; i++) {
			int x = (int) charts._calcx(g, i, 3);
			assertColor(LINE, line.getPixel(x, (int) charts._calcy(g, 25 + 10 * i)));
			// Each point has the line colour at its value, and it is white 8 pixels higher, above
			// the line.
			assertColor(WHITE, line.getPixel(x, (int) charts._calcy(g, 25 + 10 * i) - 8));
		}
		Bitmap bars = chart(app._label15.getObject());
		for (int i = 0; i < 3; i++) {
			int x = (int) charts._calcx(g, i, 3), top = (int) charts._calcy(g, 25 + 10 * i);
			// Two pixels below a bar's top is inside the bar, and two pixels above it is white.
			assertNotEquals(WHITE, bars.getPixel(x, top + 2));
			assertColor(WHITE, bars.getPixel(x, top - 2));
		}
	}

	/** Limits widen the range and draw their lines; a span that rounds YInterval to 0 still draws. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scaleAndLimitLines() throws Exception {
		readings("3.0", "3.5");
		Bitmap line = chart(app._label14.getObject());
		// The readings 3.0 and 3.5 leave YInterval at 0, yet the second point is still drawn.
		assertEquals(0, app._g.YInterval, 0);
		assertColor(LINE, line.getPixel((int) charts._calcx(app._g, 1, 2), (int) charts._calcy(app._g, 3.5)));
		answer("1", BUTTON_POSITIVE);
		answer("60", BUTTON_POSITIVE);
		tap(app._limit.getObject());
		line = chart(app._label14.getObject());
		assertEquals(0, main._graph_scalemin, 0);
		// Limits of 1 and 60 widen the scale to 0 to 70. The minimum line is drawn in red and the
		// maximum line in green, near the right edge.
		assertEquals(70, main._graph_scalemax, 0);
		assertColor(0xFFFF0000, line.getPixel((int) app._g.Right - 5, (int) charts._calcy(app._g, 1)));
		assertColor(0xFF00FF00, line.getPixel((int) app._g.Right - 5, (int) charts._calcy(app._g, 60)));
	}

	/** MP8 shows btnPlusMinus, which switches the line chart to signed values and back. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void plusMinusSwitchesSignedValues() throws Exception {
		connected("MP Gauge");
		reading("20.0 ym\r\n");
		reading("-10.0 ym\r\n");
		Bitmap line = chart(app._label14.getObject());
		assertEquals(View.VISIBLE, app._btnplusminus.getObject().getVisibility());
		// Before the switch, the -10 reading is drawn at 10.
		assertColor(LINE, line.getPixel((int) charts._calcx(app._g, 1, 2), (int) charts._calcy(app._g, 10)));
		tap(app._btnplusminus.getObject());
		assertEquals("abs", app._btnplusminus.getText());
		line = ((BitmapDrawable) app._pnlline.getObject().getBackground()).getBitmap();
		// After the switch the scale reaches down to -10, the point is drawn there, and a black
		// line marks 0.
		assertEquals(-10, main._graph_scalemin, 0);
		assertColor(LINE, line.getPixel((int) charts._calcx(app._g, 1, 2), (int) charts._calcy(app._g, -10)));
		assertColor(0xFF000000, line.getPixel((int) app._g.Right - 5, (int) charts._calcy(app._g, 0)));
	}

	@Test
	public void noChartWithoutReadings() throws Exception {
		start();
		tap(app._label14.getObject());
		// Without readings no chart panel is attached, and the bar chart is not selected.
		assertNull(app._pnlline.getObject().getParent());
		assertFalse(main._bar_activ);
	}
}
