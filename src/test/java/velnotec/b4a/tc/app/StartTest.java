/*
 * Tests what the first screen shows and how the gauge label changes the app's setup. firstScreen
 * prints every visible non-empty text through texts, then checks the menu titles, the seven
 * statistic row labels and that panel 0 alone is showing. labelSetsGaugeTypeAndCustomer starts
 * with two labels in separate processes.
 */
package velnotec.b4a.tc.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends AppTest {
	/** The README's start command runs this: it prints what the first screen shows. */
	@Test
	public void firstScreen() {
		start();
		StringBuilder screen = new StringBuilder("title: " + app.getTitle() + "\n");
		texts(app.layout, screen);
		System.out.print(screen);
		assertEquals("Example Instruments", app.getTitle().toString());
		assertEquals("TC Gauge 1.0", app._label2.getText());
		assertEquals("Connect Bluetooth", app._mnuconnect.getText());
		assertEquals("Read Device Memory", app._datas.getText());
		assertEquals("Open File", app._open.getText());
		assertEquals("Save File", app._save.getText());
		assertEquals("Input Limits", app._limit.getText());
		// Column 0 of table2 holds the row labels, which the other tests address as rows 0 to 6.
		String[] rows = new String[7];
		for (int i = 0; i < rows.length; i++)
			rows[i] = ((String[]) app._table2._data.Get(i))[0];
		assertArrayEquals(new String[] {"Count:", "Min:", "Max:", "Mean:", "Std.Dev:", "Min Limit:", "Max Limit:"}, rows);
		assertEquals(7, app._table2._data.getSize());
		assertEquals(0, app._sd.currentPanel);
		for (int i = 0; i < 4; i++)
			assertEquals(i == 0, app._panels[i].getObject().isShown());
	}

	/**
	 * Walks the view tree depth first. A hidden view ends its whole branch, so only what is on
	 * screen is printed. Buttons are TextViews too, so their captions appear.
	 */
	private static void texts(View view, StringBuilder out) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
	}

	@Test
	public void labelSetsGaugeTypeAndCustomer() throws Exception {
		// This label selects the MP8 type, which hides the speech control and saves files under an
		// MP-800 folder.
		start("MP Gauge");
		assertEquals("MP8", main._geraet);
		assertEquals(View.GONE, app._speech1.getObject().getVisibility());
		assertTrue(main._dircvs.endsWith("/MP-800/"));
		newProcess();
		// A new process is needed so that the second label is applied from the start. That label
		// changes the title and keeps the TC type with speech visible.
		start("HO Gauge");
		assertEquals("Northfield Coatings", app.getTitle().toString());
		assertEquals("TC", main._geraet);
		assertEquals(View.VISIBLE, app._speech1.getObject().getVisibility());
	}
}
