package velnotec.b4a.tc.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstScreen() {
		main m = Robolectric.buildActivity(main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		System.out.println("title: " + m.getTitle());
		System.out.println("label2: " + m._label2.getText());
		System.out.println("connect: " + m._mnuconnect.getText());
		assertEquals("Example Instruments", m.getTitle().toString());
	}
}
