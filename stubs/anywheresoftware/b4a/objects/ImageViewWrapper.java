/* Stand-in for the B4A runtime (outside code): an image view; layouts create it. */
package anywheresoftware.b4a.objects;

public class ImageViewWrapper extends ViewWrapper<android.widget.ImageView> {
}
