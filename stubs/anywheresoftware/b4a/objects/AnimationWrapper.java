/* Stand-in for the B4A runtime's Animation (outside code): raises "name_animationend". */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationWrapper extends AbsObjectWrapper<Animation> {
	/** Moves a view by the given pixels, from (fromDX, fromDY) to (toDX, toDY). */
	public void InitializeTranslate(final BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
		setObject(new TranslateAnimation(fromDX, toDX, fromDY, toDY));
		final String event = eventName.toLowerCase(BA.cul) + "_animationend";
		getObject().setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ba.raiseEventFromUI(AnimationWrapper.this, event);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	public void setDuration(long duration) {
		getObject().setDuration(duration);
	}

	public void Start(View view) {
		view.startAnimation(getObject());
	}
}
