/*
 * Robolectric tests that write the gauge's readings to a semicolon-separated file and read such a
 * file back into the readings table. Each test queues its dialog answers and permission grants
 * before it taps the menu view that asks for them. saveTwoReadings sets up the shared state the
 * first two tests rely on: a connected gauge, two readings, the write permission and a file name.
 * Reopening runs in a new process, so the table can only be filled from the file.
 */
package velnotec.b4a.tc.app;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CsvTest extends AppTest {
	private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
	private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";

	/**
	 * Grants the permission on the Robolectric application, so the app's check for it passes
	 * without a system prompt.
	 */
	private static void grant(String permission) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
	}

	private void saveTwoReadings() throws Exception {
		connected(null);
		reading("25.4 ym\r\n");
		reading("30.0 ym\r\n");
		grant(WRITE);
		answer("run", BUTTON_POSITIVE);
		tap(app._save.getObject());
	}

	@Test
	public void savesTheValues() throws Exception {
		saveTwoReadings();
		List<String> lines = Files.readAllLines(new File(main._dircvs, "run.csv").toPath(), StandardCharsets.UTF_8);
		// The gauge sends the unit as "ym", and the file holds "µm". The last two columns are
		// empty because no limits were set.
		assertEquals("Number;Value;Unit;Base;Limit < >", lines.get(0));
		assertEquals("1;25.4;µm;;", lines.get(1));
		assertEquals("2;30.0;µm;;", lines.get(2));
		assertEquals(3, lines.size());
	}

	@Test
	public void opensASavedFile() throws Exception {
		saveTwoReadings();
		// A new process drops the readings held in memory, so the table below can only be filled
		// from the saved file.
		newProcess();
		start();
		// Speech is switched on here so that the last two asserts can show that opening a file
		// switches it off.
		tap(app._speech1.getObject());
		grant(READ);
		// The file chooser only appears inside the tap on _open. This runnable posts itself again
		// until a dialog is showing, then picks the first listed file and confirms.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				if (dialog == null || !dialog.isShowing()) {
					handler.post(this);
					return;
				}
				ListView files = dialog.findViewById(android.R.id.list);
				files.performItemClick(null, 0, 0);
				dialog.getButton(BUTTON_POSITIVE).performClick();
			}
		});
		tap(app._open.getObject());
		assertEquals("run.csv", main._openfile);
		assertEquals(2, app._table3._data.getSize());
		assertEquals("30.0", ((String[]) app._table3._data.Get(1))[1]);
		assertEquals("Limit < >", app._table3._headers[4]);
		assertFalse(main._speech_active);
		assertEquals("Activate Speech", app._speech1.getText());
	}

	/** A denied permission, nothing to save, a bad name, a missing file. */
	@Test
	public void refusals() throws Exception {
		connected(null);
		tap(app._save.getObject());
		// Request code 1 with a denial stands in for the user refusing the system prompt.
		app.onRequestPermissionsResult(1, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_DENIED});
		idle();
		assertEquals("Permission for Read/Write was denied", ShadowToast.getTextOfLatestToast());
		grant(WRITE);
		tap(app._save.getObject());
		assertEquals("No data to save!", ShadowToast.getTextOfLatestToast());
		reading("25.4 ym\r\n");
		// A name that does not end in .csv is rejected. The negative answer then ends the dialog
		// that follows.
		answer("run.csv.bak", BUTTON_POSITIVE);
		answer(null, BUTTON_NEGATIVE);
		tap(app._save.getObject());
		assertEquals(" incorrect filename ! ", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(main._dircvs, "run.csv.bak").exists());
		grant(READ);
		// Nothing has been saved yet, so asking for any file gives the "No files saved" toast.
		answer("other.csv", BUTTON_POSITIVE);
		tap(app._open.getObject());
		assertEquals("No files saved !", ShadowToast.getTextOfLatestToast());
		// The neutral button cancels the chooser, so no file becomes the open one.
		answer("run.csv", BUTTON_NEUTRAL);
		tap(app._open.getObject());
		assertEquals("", main._openfile);
	}

	/** A folder that the user browses to in the file dialog is where the file is saved and opened. */
	@Test
	public void theDialogsFolder() throws Exception {
		File other = new File(RuntimeEnvironment.getApplication().getFilesDir(), "other");
		other.mkdirs();
		connected(null);
		reading("25.4 ym\r\n");
		grant(WRITE);
		// Pointing the file dialog at another folder moves the save there, away from _dircvs.
		app._fd.setFilePath(other.getPath());
		answer("run", BUTTON_POSITIVE);
		tap(app._save.getObject());
		assertTrue(new File(other, "run.csv").exists());
		assertFalse(new File(main._dircvs, "run.csv").exists());
		newProcess();
		start();
		grant(READ);
		app._fd.setFilePath(other.getPath());
		answer("run.csv", BUTTON_POSITIVE);
		tap(app._open.getObject());
		assertEquals("25.4", ((String[]) app._table3._data.Get(0))[1]);
	}
}
