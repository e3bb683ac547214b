/* Stand-in for the B4A runtime (outside code): a button; layouts create it. */
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
}
