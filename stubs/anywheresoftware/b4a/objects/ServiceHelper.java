/* Stand-in for the B4A runtime (outside code): starting the starter service. */
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/**
		 * True when the activity may go on at once. This project has no starter service, so
		 * there is nothing to wait for.
		 */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable onStarted, boolean wait) {
			return true;
		}
	}
}
