/*
 * Stand-in for the B4A runtime (outside code): the view group of the activity and of every
 * panel. Children sit at absolute left, top, width and height.
 */
package anywheresoftware.b4a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;

public class BALayout extends AbsoluteLayout {
	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		Common.Density = scale;
	}

	public void addView(View view, int left, int top, int width, int height) {
		addView(view, new LayoutParams(width, height, left, top));
	}

	/**
	 * Adds the views of the layout resource named after the B4A layout (lower case, "_" before a
	 * leading digit) and binds each one to the module field "_" + its lower-cased name.
	 */
	public void loadLayout(String name, BA ba) {
		String resource = name.toLowerCase(BA.cul);
		if (Character.isDigit(resource.charAt(0)))
			resource = "_" + resource;
		int id = getResources().getIdentifier(resource, "layout", getContext().getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		int first = getChildCount();
		LayoutInflater.from(getContext()).inflate(id, this, true);
		for (int i = first; i < getChildCount(); i++)
			ViewWrapper.bind(ba, getChildAt(i));
	}
}
