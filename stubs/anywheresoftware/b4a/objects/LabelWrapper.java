/* Stand-in for the B4A runtime (outside code): a label. */
package anywheresoftware.b4a.objects;

import android.content.Context;

public class LabelWrapper extends TextViewWrapper<android.widget.TextView> {
	@Override
	protected android.widget.TextView newView(Context context) {
		return new android.widget.TextView(context);
	}
}
