/*
 * Stand-in for the B4A runtime's keywords (outside code that no registry serves), written from
 * the members that the project calls.
 */
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;

public class Common {
	public static final String CRLF = "\n";
	public static final Object Null = null;
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

	public static class Application {
		public static String getLabelName() {
			return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
		}

		public static String getVersionName() throws PackageManager.NameNotFoundException {
			return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionName;
		}
	}

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Green = 0xFF00FF00,
				Gray = 0xFF888888, LightGray = 0xFFCCCCCC;

		public static int ARGB(int alpha, int red, int green, int blue) {
			return (alpha << 24) | (red << 16) | (green << 8) | blue;
		}
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT,
				DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER, BOTTOM = android.view.Gravity.BOTTOM,
				CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
	}

	public static class DialogResponse {
		public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		return lv;
	}

	/**
	 * The id and the color are dropped in this stub, so text from LogColor is logged like any
	 * other line; B4A's runtime keeps the color for its log viewer.
	 */
	public static void LogImpl(String id, String message, int color) {
		BA.LogInfo(message);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static double Abs(double x) {
		return Math.abs(x);
	}

	public static double Sqrt(double x) {
		return Math.sqrt(x);
	}

	public static long Round(double x) {
		return Math.round(x);
	}

	/** Rounds half up to the given number of decimals. */
	public static double Round2(double x, int decimals) {
		return new BigDecimal(Double.toString(x)).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}

	/** Always with "." as decimal separator, so that the result parses as a number again. */
	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
		nf.setMinimumIntegerDigits(minInt);
		nf.setMaximumFractionDigits(maxFrac);
		nf.setMinimumFractionDigits(minFrac);
		nf.setGroupingUsed(grouping);
		return nf.format(number);
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) {
		return new String(data, start, length, Charset.forName(charset));
	}

	/** Runs the main looper's messages that are due now. */
	public static void DoEvents() {
		while (Msgbox.runMessage(false)) {
		}
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		Msgbox.Modal answer = new Msgbox.Modal();
		return answer.show(Msgbox.builder(ba, message, title, positive, cancel, negative, icon, answer));
	}

	/** The index of the chosen item, or DialogResponse.CANCEL. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		Msgbox.Modal answer = new Msgbox.Modal();
		return answer.show(new AlertDialog.Builder(ba.context).setTitle(title).setSingleChoiceItems(texts, checkedItem, answer));
	}

	/** The next raise of the event on this BA resumes the sub with the event's parameters. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		// The sender is ignored in this stub, so a raise of the event from any object resumes the
		// sub; in B4A, a Wait For with a sender filter resumes only on that sender's event.
		ba.waitFor(event, sub);
	}

	/** Runs the sub of the component (a module class or a class instance) with the arguments. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		return callSub(component, sub, argument);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) throws Exception {
		return callSub(component, sub, argument1, argument2);
	}

	private static Object callSub(Object component, String sub, Object... arguments) throws Exception {
		Class<?> module = component instanceof Class ? (Class<?>) component : component.getClass();
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().equalsIgnoreCase("_" + sub)) {
				try {
					return m.invoke(component instanceof Class ? null : component, arguments);
				} catch (InvocationTargetException e) {
					throw (Exception) e.getCause();
				}
			}
		}
		return "";
	}
}
