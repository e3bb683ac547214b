/*
 * Stand-in for the B4A runtime (outside code): modal dialogs. As on a device, the dialog is
 * shown and the main looper's messages are run here until the user answers.
 */
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog visible;

	/** Closes the dialog that waits for an answer; it answers CANCEL. */
	public static void dismiss(boolean addToWaitingList) {
		if (visible != null) {
			isDismissing = true;
			visible.cancel();
		}
	}

	/** A builder with a button for each non-empty text; the "cancel" text is the neutral one. */
	public static AlertDialog.Builder builder(BA ba, CharSequence message, CharSequence title, String positive,
			String cancel, String negative, Bitmap icon, Modal answer) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, answer);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, answer);
		if (negative.length() > 0)
			b.setNegativeButton(negative, answer);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		return b;
	}

	/** Takes the answer of one dialog: a button, an item index, or CANCEL (-3) when cancelled. */
	public static class Modal implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
		private Integer answer;

		@Override
		public void onClick(DialogInterface dialog, int which) {
			answer = which;
			dialog.dismiss();
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			answer = DialogInterface.BUTTON_NEUTRAL;
		}

		public int show(AlertDialog.Builder builder) {
			AlertDialog dialog = builder.setOnCancelListener(this).create();
			AlertDialog outer = visible;
			visible = dialog;
			dialog.show();
			try {
				while (answer == null)
					runMessage(true);
			} finally {
				visible = outer;
			}
			return answer;
		}
	}

	/**
	 * Runs the next message of this thread's queue; without block, only one that is due now.
	 * Returns false when there was none.
	 */
	public static boolean runMessage(boolean block) {
		MessageQueue queue = Looper.myQueue();
		if (!block && queue.isIdle())
			return false;
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Message msg = (Message) next.invoke(queue);
			msg.getTarget().dispatchMessage(msg);
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			recycle.setAccessible(true);
			recycle.invoke(msg);
			return true;
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
