/*
 * Tests reading the gauge's stored values into the table. The tests trigger the transfer, check
 * the command written to the gauge, then feed it a count header and numbered value lines in
 * chunks. The transfer ends once no data arrives for a while; transferEnds drives that by sleeping
 * in real time and advancing the main looper. column joins one table3 column with spaces, so a
 * whole transfer can be checked in one string.
 */
package velnotec.b4a.tc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MemoryTest extends AppTest {
	/** Lets Timer2 tick until no data came for 500 ms and the transfer has ended. */
	private static void transferEnds() throws InterruptedException {
		// Gives up after 40 rounds, each of 100 ms real time and 500 ms of looper time. If the
		// transfer is still running then, the assert below fails.
		for (int i = 0; i < 40 && main._tc_read; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		assertFalse(main._tc_read);
	}

	private String column(int col) {
		StringBuilder values = new StringBuilder();
		for (int row = 0; row < app._table3._data.getSize(); row++)
			values.append(((String[]) app._table3._data.Get(row))[col]).append(' ');
		return values.toString().trim();
	}

	@Test
	public void transfersTheMemory() throws Exception {
		connected(null);
		reading("11.0 ym\r\n");
		// The positive answer leads to the command ending in 10. The negative answer in lineRules
		// leads to the one ending in 11.
		answer(null, DialogInterface.BUTTON_POSITIVE);
		tap(app._datas.getObject());
		assertEquals("$lima10$\n\n", written());
		assertTrue(main._tc_read);
		assertTrue(app._progressbar1.getObject().isShown());
		// Starting a transfer empties the table, including the reading taken just before.
		assertEquals(0, app._table3._data.getSize());
		send("TC FE\r\nNo.: 3\r\n1: 25.4 ym\r\n");
		await(() -> main._maxanzahl == 3);
		send("2: 30.0 ym\r\n3: 27.5 ym\r\n");
		transferEnds();
		assertEquals("25.4 30.0 27.5", column(1));
		// The type "FE" from the "TC FE" header fills column 3. lineRules sends no header and gets
		// "NFE".
		assertEquals("FE FE FE", column(3));
		assertEquals("3", ((String[]) app._table2._data.Get(0))[1]);
		assertEquals("Data Transfer finished !", ShadowToast.getTextOfLatestToast());
		assertFalse(app._progressbar1.getObject().isShown());
		reading("20.0 ym\r\n");
		assertEquals("20.0 µm ", app._txtlog.getText());
	}

	/** Short lines are dropped, numbers out of range skipped, a line without colon adds nothing. */
	@Test
	public void lineRules() throws Exception {
		connected(null);
		answer(null, DialogInterface.BUTTON_NEGATIVE);
		tap(app._datas.getObject());
		assertEquals("$lima11$\n\n", written());
		send("No.: 5\r\n1: 25.4 ym\r\n2 26.0 ym\r\n3: 27.0 ym\r\n4:5ym\r\n600: 28.0 ym\r\n-1: 29.0 ym\r\n");
		transferEnds();
		assertEquals("25.4 27.0", column(1));
		assertEquals("NFE NFE", column(3));
	}

	@Test
	public void cancelAndNotConnected() throws Exception {
		pairGauge("Gauge");
		start();
		tap(app._datas.getObject());
		// The gauge is paired but not connected, so the transfer is refused and no read starts.
		assertEquals("Please enable Bluetooth.", ShadowToast.getTextOfLatestToast());
		assertFalse(main._tc_read);
		answer(null, 0);
		tap(app._mnuconnect.getObject());
		await(() -> main._connected);
		reading("11.0 ym\r\n");
		// The neutral answer cancels the question: nothing is written, and the earlier reading
		// stays in the table.
		answer(null, DialogInterface.BUTTON_NEUTRAL);
		tap(app._datas.getObject());
		assertFalse(main._tc_read);
		assertEquals("", written());
		assertEquals(1, app._table3._data.getSize());
	}

	@Test
	public void mp8SendsWithoutAsking() throws Exception {
		// For this label no question is asked, and the command ending in 10 is written straight
		// away.
		connected("MP Gauge");
		tap(app._datas.getObject());
		assertEquals("$lima10$\n\n", written());
		assertTrue(main._tc_read);
	}

	/** The line feed of the count header may come in the next chunk. */
	@Test
	public void countHeaderSplitAcrossChunks() throws Exception {
		connected("MP Gauge");
		tap(app._datas.getObject());
		send("TC FE\r\nNo.: 2\r");
		// Waiting until "No." has been read makes sure the second chunk, which starts with the
		// header's line feed, arrives separately.
		await(() -> main._read_text.contains("No."));
		send("\n1: 25.4 ym\r\n2: 30.0 ym\r\n");
		await(() -> main._maxanzahl == 2);
		transferEnds();
		assertEquals("25.4 30.0", column(1));
	}
}
