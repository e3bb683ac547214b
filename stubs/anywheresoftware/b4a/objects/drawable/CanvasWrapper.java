/*
 * Stand-in for the B4A runtime's Canvas (outside code): draws on a bitmap that becomes the
 * background of the target view.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper {
	private Canvas canvas;
	private View target;

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}

	/** A view that is not laid out yet has the size of its layout parameters. */
	public void Initialize(View view) {
		int width = view.getWidth() > 0 ? view.getWidth() : view.getLayoutParams().width;
		int height = view.getHeight() > 0 ? view.getHeight() : view.getLayoutParams().height;
		// The new bitmap starts empty, so the view's old background is lost; B4A instead copies
		// the view's current background into the new bitmap.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		target = view;
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	private Paint paint(int color, boolean filled, float strokeWidth) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		return paint;
	}

	public void DrawColor(int color) {
		canvas.drawColor(color);
		// Each draw here invalidates the target view at once, so the drawing shows without more
		// calls; in B4A the canvas drawings reach the screen only once the code calls Invalidate
		// on the target view.
		target.invalidate();
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
		target.invalidate();
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		canvas.drawRect(rect, paint(color, filled, strokeWidth));
		target.invalidate();
	}

	/** The text size is in dip. */
	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		Paint paint = paint(color, true, 0);
		paint.setAntiAlias(true);
		paint.setTypeface(typeface);
		paint.setTextSize(textSize * Common.Density);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
		target.invalidate();
	}
}
