/*
 * Stand-in for the J2ME Graphics (javax.microedition.lcdui), drawing with MIDP's meaning on an
 * android.graphics.Canvas: translation and clip in screen pixels, anchors, region transforms.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private final android.graphics.Canvas canvas;
	private final int width, height;
	private final Paint paint = new Paint();
	private int color;
	private Font font = Font.DEFAULT;
	private int tx, ty;

	Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		width = canvas.getWidth();
		height = canvas.getHeight();
		canvas.save();
		reset();
	}

	/** Back to the state a paint starts in: no translation, the whole surface, black, default font. */
	void reset() {
		tx = ty = 0;
		setColor(0);
		font = Font.DEFAULT;
		setClip(0, 0, width, height);
	}

	public void setColor(int rgb) {
		color = rgb & 0xFFFFFF;
		paint.setColor(0xFF000000 | color);
	}

	public void setColor(int r, int g, int b) {
		setColor((r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF));
	}

	public int getColor() {
		return color;
	}

	public void setFont(Font f) {
		font = f == null ? Font.DEFAULT : f;
	}

	public void translate(int x, int y) {
		tx += x;
		ty += y;
	}

	public int getTranslateX() {
		return tx;
	}

	public int getTranslateY() {
		return ty;
	}

	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(1);
		canvas.save();
		canvas.clipRect(x + tx, y + ty, x + tx + w, y + ty + h);
	}

	private static int left(int x, int w, int anchor) {
		return (anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x;
	}

	private static int top(int y, int h, int anchor) {
		return (anchor & VCENTER) != 0 ? y - h / 2 : (anchor & BOTTOM) != 0 ? y - h : y;
	}

	/**
	 * Any anchor is accepted here, and BASELINE is placed as TOP. MIDP throws
	 * IllegalArgumentException for BASELINE on an image, and also when both HCENTER and RIGHT are
	 * given; here HCENTER wins.
	 */
	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, left(x, img.getWidth(), anchor) + tx,
				top(y, img.getHeight(), anchor) + ty, null);
	}

	/** Draws a region of img turned by one of javax.microedition.lcdui.game.Sprite's eight transforms. */
	public void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		boolean turned = (transform & 4) != 0; // ROT90, ROT270, MIRROR_ROT90, MIRROR_ROT270
		int dw = turned ? h : w, dh = turned ? w : h;
		Matrix m = new Matrix();
		m.setTranslate(-sx - w / 2f, -sy - h / 2f);
		// A transform outside 0 to 7 is drawn untransformed here, and the source region is not
		// checked to lie inside img. MIDP throws IllegalArgumentException for both cases.
		switch (transform) {
		case 1: m.postScale(1, -1); break;              // MIRROR_ROT180
		case 2: m.postScale(-1, 1); break;              // MIRROR
		case 3: m.postRotate(180); break;               // ROT180
		case 4: m.postScale(-1, 1); m.postRotate(270); break; // MIRROR_ROT270
		case 5: m.postRotate(90); break;                // ROT90
		case 6: m.postRotate(270); break;               // ROT270
		case 7: m.postScale(-1, 1); m.postRotate(90); break;  // MIRROR_ROT90
		default: break;
		}
		m.postTranslate(left(x, dw, anchor) + tx + dw / 2f, top(y, dh, anchor) + ty + dh / 2f);
		canvas.save();
		canvas.clipRect(left(x, dw, anchor) + tx, top(y, dh, anchor) + ty,
				left(x, dw, anchor) + tx + dw, top(y, dh, anchor) + ty + dh);
		canvas.drawBitmap(img.bitmap, m, null);
		canvas.restore();
	}

	public void drawRGB(int[] rgb, int offset, int scanlength, int x, int y, int w, int h, boolean processAlpha) {
		int[] px = new int[w * h];
		for (int r = 0; r < h; r++) {
			for (int c = 0; c < w; c++) {
				int p = rgb[offset + r * scanlength + c];
				px[r * w + c] = processAlpha ? p : 0xFF000000 | p;
			}
		}
		canvas.drawBitmap(Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888), x + tx, y + ty, null);
	}

	public void drawString(String s, int x, int y, int anchor) {
		Paint p = font.paint;
		p.setColor(0xFF000000 | color);
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		int w = font.stringWidth(s);
		int lx = left(x, w, anchor);
		int base;
		if ((anchor & BASELINE) != 0) {
			base = y;
		} else if ((anchor & BOTTOM) != 0) {
			base = y - fm.descent;
		} else if ((anchor & VCENTER) != 0) {
			// VCENTER is honoured for text here, centring on the span from ascent to descent. MIDP
			// rejects VCENTER for strings with IllegalArgumentException.
			base = y - (fm.ascent + fm.descent) / 2;
		} else {
			base = y - fm.ascent;
		}
		canvas.drawText(s, lx + tx, base + ty, p);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1 + tx + .5f, y1 + ty + .5f, x2 + tx + .5f, y2 + ty + .5f, paint);
		canvas.drawPoint(x2 + tx + .5f, y2 + ty + .5f, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x + tx + .5f, y + ty + .5f, x + tx + w + .5f, y + ty + h + .5f, paint);
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x + tx, y + ty, x + tx + w, y + ty + h, paint);
	}

	public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(new RectF(x + tx + .5f, y + ty + .5f, x + tx + w + .5f, y + ty + h + .5f),
				aw / 2f, ah / 2f, paint);
	}

	public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(new RectF(x + tx, y + ty, x + tx + w, y + ty + h), aw / 2f, ah / 2f, paint);
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1 + tx, y1 + ty);
		path.lineTo(x2 + tx, y2 + ty);
		path.lineTo(x3 + tx, y3 + ty);
		path.close();
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);
	}
}
