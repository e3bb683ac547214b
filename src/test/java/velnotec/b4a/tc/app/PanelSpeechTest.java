/*
 * Tests the four sliding panels and the spoken readings. shown checks that the current panel index
 * and the visible panel match. swipe sends a press at (200, 75) and a release moved by dx and dy,
 * then lets the main looper run. Panels are driven by the arrow buttons, the menu and swipes.
 * Speech is checked through the text-to-speech shadow's list of spoken texts.
 */
package velnotec.b4a.tc.app;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class PanelSpeechTest extends AppTest {
	private void shown(int panel) {
		assertEquals(panel, app._sd.currentPanel);
		// Exactly the given panel of the four must be showing.
		for (int i = 0; i < 4; i++)
			assertEquals(i == panel, app._panels[i].getObject().isShown());
	}

	private void swipe(float dx, float dy) {
		app.layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 75, 0));
		app.layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200 + dx, 75 + dy, 0));
		idle();
	}

	@Test
	public void buttonsAndMenuSlideThePanels() throws Exception {
		start();
		app._btnleft.getObject().performClick();
		// A single task runs the slide start. While the slide is running both arrow buttons are
		// disabled, and idle lets it finish and enables them again.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertFalse(app._btnleft.getEnabled() || app._btnright.getEnabled());
		idle();
		assertTrue(app._btnleft.getEnabled() && app._btnright.getEnabled());
		shown(1);
		tap(app._btnright.getObject());
		shown(0);
		menu("2", 0);
		shown(1);
		// right from the start panel reaches the chart panel, skipped without readings
		menu("1", 1);
		menu("2", 1);
		shown(2);
		// The shown panel survives the activity being recreated.
		controller.recreate();
		app = controller.get();
		idle();
		shown(2);
	}

	/** Over 30% of the width slides; a move over 20% of the height does not. */
	@Test
	public void swipeThresholds() throws Exception {
		start();
		// With a 100-pixel-wide layout, a horizontal move of 31 pixels slides and one of 29 does
		// not. A vertical move over 20% of the height cancels even a wide swipe.
		swipe(-0.31f * app.layout.getWidth(), 0);
		shown(1);
		swipe(0.31f * app.layout.getWidth(), 0);
		shown(0);
		swipe(-0.29f * app.layout.getWidth(), 0);
		shown(0);
		swipe(-0.5f * app.layout.getWidth(), 0.21f * app.layout.getHeight());
		shown(0);
		swipe(-0.5f * app.layout.getWidth(), 0.19f * app.layout.getHeight());
		shown(1);
	}

	/** The chart panel is skipped while a transfer runs, also with readings stored. */
	@Test
	public void chartPanelSkippedDuringTransfer() throws Exception {
		connected(null);
		reading("25.0 ym\r\n");
		tap(app._btnleft.getObject());
		// Two left taps go from panel 0 to panel 3, and three right taps go back to panel 0.
		tap(app._btnleft.getObject());
		shown(3);
		tap(app._btnright.getObject());
		tap(app._btnright.getObject());
		tap(app._btnright.getObject());
		answer(null, BUTTON_POSITIVE);
		tap(app._datas.getObject());
		// With the transfer running, the right tap goes straight to panel 2.
		tap(app._btnright.getObject());
		shown(2);
	}

	@Test
	public void speaksReadingsAndBreaches() throws Exception {
		connected(null);
		tap(app._speech1.getObject());
		assertEquals("Deactivate Speech", app._speech1.getText());
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		reading("25.4 ym\r\n");
		answer("10", BUTTON_POSITIVE);
		answer("20", BUTTON_POSITIVE);
		tap(app._limit.getObject());
		// 0.125 mm is spoken as 125.0 micron. That is above the limit of 20, so "Limit exceeded"
		// follows. The earlier 25.4 reading came before any limits, so it adds no warning.
		reading("0.125 mm\r\n");
		tap(app._speech1.getObject());
		assertEquals("Activate Speech", app._speech1.getText());
		// Speech is off by now, so the 12.0 reading adds nothing to the list.
		reading("12.0 ym\r\n");
		assertEquals(Arrays.asList("25.4 micron", "125.0 micron", "Limit exceeded"), tts.getSpokenTextList());
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void germanSpeech() throws Exception {
		connected(null);
		tap(app._speech1.getObject());
		reading("25.4 ym\r\n");
		// Under the German locale the decimal point is spoken as "Komma", and the two units come
		// out as "mü" and "millimeter".
		reading("12.30 mils\r\n");
		assertEquals(Arrays.asList("25Komma4 mü", "12Komma30 millimeter"),
				shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
	}

	@Test
	public void engineReadyAndLanguages() throws Exception {
		start();
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		app._btnleft.setEnabled(false);
		// A successful engine start enables the left button that was disabled just above.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertTrue(app._btnleft.getEnabled());
		tts.getOnInitListener().onInit(TextToSpeech.ERROR);
		assertEquals("Error initializing TTS engine.", ShadowToast.getTextOfLatestToast());
		// Entry 2 names a language the shadow does not report as available.
		app._spnrlanguages.getObject().setSelection(2);
		idle();
		assertEquals("Language data not found.", ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		ShadowTextToSpeech.addLanguageAvailability(new Locale("de"));
		app._spnrlanguages.getObject().setSelection(1);
		idle();
		assertEquals(new Locale("de"), tts.getCurrentLanguage());
		// Once German is reported available, choosing it sets the language and shows no toast.
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
}
