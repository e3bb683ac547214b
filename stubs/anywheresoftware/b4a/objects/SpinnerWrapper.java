/* Stand-in for the B4A runtime (outside code): a spinner; layouts create it. */
package anywheresoftware.b4a.objects;

public class SpinnerWrapper extends ViewWrapper<android.widget.Spinner> {
}
