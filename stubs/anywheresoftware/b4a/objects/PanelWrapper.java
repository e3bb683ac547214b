/* Stand-in for the B4A runtime (outside code): a panel that holds views at absolute positions. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	@Override
	protected BALayout newView(Context context) {
		return new BALayout(context);
	}

	public void LoadLayout(String layout, BA ba) {
		getObject().loadLayout(layout, ba);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, left, top, width, height);
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}
}
