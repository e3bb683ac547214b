/*
 * Stand-in for the Dialogs library used by B4A (outside code): modal input and file dialogs.
 * Each returns the button that closed it (DialogResponse), or CANCEL when it was cancelled.
 */
package anywheresoftware.b4a.agraham.dialogs;

import android.graphics.Bitmap;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

import java.util.ArrayList;
import java.util.Collections;

public class InputDialog {
	private int inputType = InputType.TYPE_CLASS_TEXT;
	private String input = "";

	public void setInputType(int type) {
		inputType = type;
	}

	public void setInput(String text) {
		input = text;
	}

	public String getInput() {
		return input;
	}

	/** A text field with the id android.R.id.edit. */
	private static EditText field(BA ba, String text) {
		EditText edit = new EditText(ba.context);
		edit.setId(android.R.id.edit);
		edit.setText(text);
		return edit;
	}

	private static int show(BA ba, CharSequence message, CharSequence title, String positive, String cancel,
			String negative, Bitmap icon, View content) {
		Msgbox.Modal answer = new Msgbox.Modal();
		return answer.show(Msgbox.builder(ba, message, title, positive, cancel, negative, icon, answer).setView(content));
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = field(ba, input);
		edit.setInputType(inputType);
		int result = show(ba, message, title, positive, cancel, negative, icon, edit);
		input = edit.getText().toString();
		return result;
	}

	/**
	 * This stub's number dialog has no members at all, unlike the Dialogs library's NumberDialog,
	 * which can be shown to let the user pick a number.
	 */
	public static class NumberDialog {
	}

	/**
	 * Lists the files of FilePath that end with the filter (android.R.id.list); a tap puts the
	 * name into the name field (android.R.id.edit), whose text becomes ChosenName.
	 */
	public static class FileDialog {
		public int TextColor;
		private String filePath = "";
		private String filter = "";
		private String chosenName = "";
		private boolean fastScroll;

		public void setFilePath(String path) {
			filePath = path;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFileFilter(String filter) {
			this.filter = filter;
		}

		public void setFastScroll(boolean fastScroll) {
			this.fastScroll = fastScroll;
		}

		public void setChosenName(String name) {
			chosenName = name;
		}

		public String getChosenName() {
			return chosenName;
		}

		public int Show(CharSequence title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			final ArrayList<String> names = new ArrayList<String>();
			String[] files = new java.io.File(filePath).list();
			for (String name : files == null ? new String[0] : files) {
				// Only plain files directly under FilePath are listed, and FilePath never changes
				// in this stub, unlike the Dialogs library's file dialog, which also lists folders
				// and lets the user move through them.
				if (name.endsWith(filter) && new java.io.File(filePath, name).isFile())
					names.add(name);
			}
			Collections.sort(names);
			final EditText edit = field(ba, chosenName);
			ListView list = new ListView(ba.context);
			list.setId(android.R.id.list);
			list.setFastScrollEnabled(fastScroll);
			list.setAdapter(new ArrayAdapter<String>(ba.context, android.R.layout.simple_list_item_1, names) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					TextView view = (TextView) super.getView(position, convertView, parent);
					view.setTextColor(TextColor);
					return view;
				}
			});
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					edit.setText(names.get(position));
				}
			});
			LinearLayout content = new LinearLayout(ba.context);
			content.setOrientation(LinearLayout.VERTICAL);
			content.addView(edit);
			content.addView(list);
			int result = show(ba, null, title, positive, cancel, negative, icon, content);
			chosenName = edit.getText().toString();
			return result;
		}
	}
}
