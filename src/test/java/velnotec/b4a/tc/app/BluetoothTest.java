/*
 * Drives main under Robolectric through the AppTest helpers. A paired gauge comes from the shadow
 * Bluetooth adapter, the device list is answered, the connect label is tapped, and readings are
 * pushed as text lines into the shadow socket. Each test checks main's statics, the log label, the
 * table data, menu texts and toasts.
 */
package velnotec.b4a.tc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.content.DialogInterface;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class BluetoothTest extends AppTest {
	@Test
	public void connectFromTheListAndReadLive() throws Exception {
		connected(null);
		assertEquals("Connection success !", ShadowToast.getTextOfLatestToast());
		assertEquals("Disconnect Bluetooth", app._mnuconnect.getText());
		// The gauge sends ym, which is shown as µm with a trailing space. The value lands in
		// column 1 of row 0 of _table3, and the count 1 lands in _table2.
		reading("25.4 ym\r\n");
		assertEquals("25.4 µm ", app._txtlog.getText());
		assertEquals(1, app._sd.currentPanel);
		assertEquals("25.4", ((String[]) app._table3._data.Get(0))[1]);
		assertEquals("1", ((String[]) app._table2._data.Get(0))[1]);
	}

	@Test
	public void cancelInTheListConnectsNothing() throws Exception {
		pairGauge("Gauge");
		start();
		// Cancels the device list, so no connect is attempted; settle is used because there is no
		// state change to await.
		answer(null, BACK);
		tap(app._mnuconnect.getObject());
		settle();
		assertFalse(main._connected);
		assertFalse(socket.isConnected());
	}

	@Test
	public void failedConnectRetriesOnceInsecurely() throws Exception {
		pairGauge("Gauge");
		// The socket's connect is set to throw, and the adapter is off at start, which brings up
		// the enable toast.
		shadowOf(socket).setConnectException(new IOException("refused"));
		socket.close();
		shadowOf(adapter).setEnabled(false);
		start();
		assertEquals("Please enable Bluetooth.", ShadowToast.getTextOfLatestToast());
		answer(null, 0);
		tap(app._mnuconnect.getObject());
		// the insecure retry fails too while Bluetooth is off
		await(() -> "Connection failed !".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, main._connect_count);
		assertEquals("Connect Bluetooth", app._mnuconnect.getText());
		shadowOf(adapter).setEnabled(true);
		answer(null, 0);
		tap(app._mnuconnect.getObject());
		await(() -> main._connected);
		assertEquals(1, main._connect_count);
	}

	@Test
	public void listensForTheGauge() throws Exception {
		BluetoothDevice gauge = pairGauge("Gauge");
		start();
		// Reflection reaches the Serial's listening server socket, whose shadow lets the gauge
		// connect in; the accepted socket then replaces the one pairGauge made.
		Field server = anywheresoftware.b4a.objects.Serial.class.getDeclaredField("server");
		server.setAccessible(true);
		await(() -> main._serial1 != null);
		socket = shadowOf((BluetoothServerSocket) server.get(main._serial1)).deviceConnected(gauge);
		await(() -> main._connected);
		assertEquals("Disconnect Bluetooth", app._mnuconnect.getText());
		reading("0.125 mm\r\n");
		assertEquals("125.0 µm ", app._txtlog.getText());
	}

	/** Each unit, millimetres as micrometres, the "k" scaling; short chunks change nothing. */
	@Test
	public void parsesEachUnit() throws Exception {
		connected(null);
		reading("12.30 mils\r\n");
		assertEquals("12.30 mils ", app._txtlog.getText());
		assertEquals("12.30", main._tab_value[1]);
		reading("0.125 mm\r\n");
		assertEquals("125.0 µm ", app._txtlog.getText());
		reading("1.2 kA/cm\r\n");
		assertEquals("12.0 A/cm ", app._txtlog.getText());
		reading("0.48 mT\r\n");
		assertEquals("mT", main._unit);
		// A chunk with no unit is not stored: the count stays at 5, and the log still starts with
		// the last reading.
		send("12\r\n");
		settle();
		assertEquals(5, main._val_number);
		assertEquals("0.48 mT", app._txtlog.getText().substring(0, 7));
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void germanNumberFormat() throws Exception {
		connected(null);
		// Under a German locale, the value uses a decimal comma and the menu label is translated.
		reading("1234.5 ym\r\n");
		assertEquals("1234,5 µm ", app._txtlog.getText());
		assertEquals("Bluetooth trennen", app._mnuconnect.getText());
	}

	@Test
	public void disconnectFromTheMenuAndTheLabel() throws Exception {
		connected(null);
		menu("Disconnect", 0);
		assertFalse(main._connected);
		assertEquals("Connect Bluetooth", app._mnuconnect.getText());
		assertEquals("TOP-CHECK disconnected!", ShadowToast.getTextOfLatestToast());
		pairGauge("Gauge");
		answer(null, 0);
		tap(app._mnuconnect.getObject());
		await(() -> main._connected);
		tap(app._mnuconnect.getObject());
		assertFalse(main._connected);
		assertTrue(ShadowToast.shownToastCount() > 3);
	}
}
