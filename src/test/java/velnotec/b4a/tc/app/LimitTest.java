/*
 * Tests entering minimum and maximum limits: how they are stored in internal files, the rules for
 * accepting an entry, and how readings outside the limits are marked. limits answers the minimum
 * dialog, then the maximum dialog, then taps the limit entry. cell reads one column of one row
 * from a table's data. Rows 5 and 6 of table2 hold the two limits, and column 4 of table3 holds a
 * reading's limit mark.
 */
package velnotec.b4a.tc.app;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.keywords.Common;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LimitTest extends AppTest {
	private void limits(String min, String max) {
		answer(min, BUTTON_POSITIVE);
		answer(max, BUTTON_POSITIVE);
		tap(app._limit.getObject());
	}

	private String cell(table t, int col, int row) {
		return ((String[]) t._data.Get(row))[col];
	}

	@Test
	public void limitsAreStoredAndReadBack() throws Exception {
		start();
		limits("10", "20.5");
		// Each limit is kept as plain text in its own internal file, which is why the values
		// survive the new process below.
		assertEquals("10", Common.File.ReadString(Common.File.getDirInternal(), "MinLimit.txt"));
		assertEquals("20.5", Common.File.ReadString(Common.File.getDirInternal(), "MaxLimit.txt"));
		assertEquals("10", cell(app._table2, 1, 5));
		assertEquals("20.5", cell(app._table2, 1, 6));
		newProcess();
		start();
		assertEquals(20.5, main._dbl_max_limit, 0);
		assertEquals("10", cell(app._table2, 1, 5));
		assertEquals("20.5", cell(app._table2, 1, 6));
	}

	/** Bad and too large entries keep the old limit, a maximum below the minimum clears both. */
	@Test
	public void entryRules() throws Exception {
		start();
		limits("10", "20");
		// "abc" is not a number and 40000 is too large, so both limits keep their values of 10 and
		// 20.
		limits("abc", "40000");
		assertEquals(10, main._dbl_min_limit, 0);
		assertEquals(20, main._dbl_max_limit, 0);
		// Cancelling the first dialog leaves the stored maximum as it was.
		answer(null, BUTTON_NEGATIVE);
		tap(app._limit.getObject());
		assertEquals(20, main._dbl_max_limit, 0);
		// Here the maximum is below the minimum (-5 < 30), so both limits are reset to 0 and their
		// table cells are emptied.
		limits("30", "-5");
		assertEquals("MinValue higher than MaxValue, set to 0!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, main._dbl_min_limit, 0);
		assertEquals(0, main._dbl_max_limit, 0);
		assertEquals("", cell(app._table2, 1, 5));
		assertEquals("", cell(app._table2, 1, 6));
	}

	@Test
	public void readingsOutsideTheLimitsAreMarked() throws Exception {
		connected(null);
		limits("10", "20");
		reading("5.0 ym\r\n");
		assertEquals("Limit undercut !", ShadowToast.getTextOfLatestToast());
		reading("15.0 ym\r\n");
		assertEquals(Common.Colors.Green, app._txtlog.getObject().getCurrentTextColor());
		reading("25.0 ym\r\n");
		assertEquals("Limit exceeded !", ShadowToast.getTextOfLatestToast());
		assertEquals(Common.Colors.Red, app._txtlog.getObject().getCurrentTextColor());
		assertEquals("Online Value\nLimit >", app._label3.getText());
		// With limits 10 to 20, the readings 5, 15 and 25 are marked "<", empty and ">".
		assertEquals("<,,>", cell(app._table3, 4, 0) + "," + cell(app._table3, 4, 1) + "," + cell(app._table3, 4, 2));
		// new limits mark the stored readings again, each on its own row
		limits("16", "30");
		// With limits 16 to 30, 5 and 15 are now below and 25 is inside, giving "<", "<" and
		// nothing.
		assertEquals("<,<,", cell(app._table3, 4, 0) + "," + cell(app._table3, 4, 1) + "," + cell(app._table3, 4, 2));
	}

	/** Past the 999 stored readings a reading is still shown, and new limits still mark the rows. */
	@Test
	public void readingsPastTheLastSlot() throws Exception {
		connected(null);
		// These readings are handed straight to the data handler on the test thread. Only the last
		// one goes through send and has to be awaited.
		for (int i = 1; i < 1000; i++)
			main._astreams_newdata("15.0 ym\r\n".getBytes(StandardCharsets.UTF_8));
		send("25.0 ym\r\n");
		await(() -> "25.0 µm ".equals(app._txtlog.getText()));
		assertEquals(1000, main._val_number);
		// The reading counter reaches 1000 while the table keeps 999 rows, so row 998 holds a 15.0
		// reading, which is below the new minimum of 16.
		assertEquals(999, app._table3._data.getSize());
		limits("16", "30");
		assertEquals("<", cell(app._table3, 4, 998));
	}
}
