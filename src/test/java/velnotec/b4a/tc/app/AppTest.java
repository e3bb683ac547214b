package velnotec.b4a.tc.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** Starts main as the program does; the gauge is played by Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final int BACK = Integer.MIN_VALUE;
	static final String GAUGE = "00:11:22:33:44:55";
	private static final Set<AlertDialog> answered = new HashSet<>();
	ActivityController<main> controller;
	main app;
	BluetoothAdapter adapter;
	BluetoothSocket socket;

	/** main keeps its process state in statics, which outlive a test: a new process starts here. */
	@Before
	public void newProcess() throws Exception {
		main.processBA = null;
		main.mostCurrent = null;
		main.previousOne = null;
		main.isFirst = true;
		main.afterFirstLayout = false;
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		adapter = BluetoothAdapter.getDefaultAdapter();
	}

	main start() {
		return start(null);
	}

	main start(String label) {
		if (label != null)
			RuntimeEnvironment.getApplication().getApplicationInfo().nonLocalizedLabel = label;
		controller = Robolectric.buildActivity(main.class).setup();
		app = controller.get();
		idle();
		return app;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Runs the main looper until the condition holds, giving other threads time. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Gives other threads time and runs what they posted. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void tap(View view) {
		view.performClick();
		idle();
	}

	/** Taps the options menu item as the user does (all items have the id 0). */
	void menu(String title, int nth) throws Exception {
		Menu menu = shadowOf(app).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().equals(title) && nth-- == 0)
				menu.getItem(i).getClass().getMethod("invoke").invoke(menu.getItem(i));
		}
		idle();
	}

	/**
	 * Answers the next dialog that shows: puts the text into its field (when not null), then
	 * clicks the button (DialogInterface.BUTTON_*), the item (an index) or goes back (BACK).
	 */
	static void answer(String text, int choice) {
		Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				if (dialog == null || !dialog.isShowing() || answered.contains(dialog)) {
					main.post(this);
					return;
				}
				answered.add(dialog);
				if (text != null)
					((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
				if (choice == BACK)
					dialog.cancel();
				else if (choice >= 0)
					shadowOf(dialog).clickOnItem(choice);
				else
					dialog.getButton(choice).performClick();
			}
		});
	}

	/** A paired gauge; the socket that the app will connect is the one this test holds. */
	BluetoothDevice pairGauge(String name) throws Exception {
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice gauge = ShadowBluetoothDevice.newInstance(GAUGE);
		shadowOf(gauge).setName(name);
		shadowOf(adapter).setBondedDevices(Collections.singleton(gauge));
		socket = gauge.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
		return gauge;
	}

	/** Starts the app with a paired gauge and connects it through the start panel. */
	main connected(String label) throws Exception {
		pairGauge("Gauge");
		start(label);
		answer(null, 0);
		tap(app._mnuconnect.getObject());
		await(() -> main._connected);
		return app;
	}

	void send(String text) throws Exception {
		shadowOf(socket).getInputStreamFeeder().write(text.getBytes(StandardCharsets.UTF_8));
		shadowOf(socket).getInputStreamFeeder().flush();
	}

	/** Sends one live reading and waits until it is stored. */
	void reading(String text) throws Exception {
		int count = main._val_number;
		send(text);
		await(() -> main._val_number == count + 1);
	}

	/** What the app wrote to the gauge so far. */
	String written() throws Exception {
		byte[] data = new byte[shadowOf(socket).getOutputStreamSink().available()];
		shadowOf(socket).getOutputStreamSink().read(data);
		return new String(data, StandardCharsets.UTF_8);
	}
}
