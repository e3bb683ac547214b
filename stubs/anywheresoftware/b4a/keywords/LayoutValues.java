/* Stand-in for the B4A runtime (outside code): the screen size in pixels. */
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
}
