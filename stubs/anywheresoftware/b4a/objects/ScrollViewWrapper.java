/* Stand-in for the B4A runtime's ScrollView (outside code): a scrolling panel. */
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	/** The inner panel starts with the given height. */
	public void Initialize(BA ba, int height) {
		ScrollView scrollView = new ScrollView(ba.context);
		scrollView.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
		setObject(scrollView);
	}

	public PanelWrapper getPanel() {
		PanelWrapper panel = new PanelWrapper();
		panel.setObject((BALayout) getObject().getChildAt(0));
		return panel;
	}

	public void setScrollPosition(int y) {
		getObject().scrollTo(0, y);
	}
}
