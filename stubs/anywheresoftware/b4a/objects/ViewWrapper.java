/*
 * Stand-in for the B4A runtime (outside code): the base of the view wrappers. A view raises
 * "name_click" (and a spinner "name_itemclick") in the module when the module has that sub.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** The last id handed to a view that the code created. */
	public static int lastId;

	@SuppressWarnings("unchecked")
	protected T newView(Context context) {
		return (T) new View(context);
	}

	public void Initialize(BA ba, String eventName) {
		T view = newView(ba.context);
		view.setId(++lastId);
		setObject(view);
		events(ba, view, eventName);
	}

	static void events(final BA ba, final View view, String eventName) {
		final String name = eventName.toLowerCase(BA.cul);
		if (name.length() == 0)
			return;
		if (ba.subExists(name + "_click")) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ba.raiseEventFromUI(v, name + "_click");
				}
			});
		}
		if (view instanceof Spinner && ba.subExists(name + "_itemclick")) {
			final Spinner spinner = (Spinner) view;
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				// the selection that the layout sets is no pick of the user
				int last = spinner.getSelectedItemPosition();

				@Override
				public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
					if (position != last) {
						last = position;
						ba.raiseEvent(spinner, name + "_itemclick", position, parent.getItemAtPosition(position));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}

	/** A view of a loaded layout fills the module's field "_" + its lower-cased name. */
	@SuppressWarnings("unchecked")
	public static void bind(BA ba, View view) {
		if (view.getId() == View.NO_ID)
			return;
		String name = view.getResources().getResourceEntryName(view.getId());
		try {
			Field field = ba.activity.getClass().getField("_" + name.toLowerCase(BA.cul));
			AbsObjectWrapper<View> wrapper = (AbsObjectWrapper<View>) field.getType().getDeclaredConstructor().newInstance();
			wrapper.setObject(view);
			field.set(Modifier.isStatic(field.getModifiers()) ? null : ba.activity, wrapper);
		} catch (NoSuchFieldException e) {
			// a view that the code does not use
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		events(ba, view, name);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public void setHeight(int height) {
		getObject().getLayoutParams().height = height;
		getObject().requestLayout();
	}

	public void setTop(int top) {
		((android.widget.AbsoluteLayout.LayoutParams) getObject().getLayoutParams()).y = top;
		getObject().requestLayout();
	}

	public void RemoveView() {
		((android.view.ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
