/* Stand-in for the CustomToast library used by B4A (outside code), on Android's Toast. */
package com.rootsoft.customtoast;

import android.content.Context;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class CustomToast {
	private Context context;

	public void Initialize(BA ba) {
		context = ba.context;
	}

	/** A toast at the gravity and offset; up to 2 s is a short one. */
	public void Show(CharSequence text, int durationMs, int gravity, int xOffset, int yOffset) {
		Toast toast = Toast.makeText(context, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}
}
