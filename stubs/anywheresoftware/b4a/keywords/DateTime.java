/* Stand-in for the B4A runtime's DateTime keyword (outside code). */
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}
}
