/*
 * Stand-in for the Meteoroid runtime's virtual device (org.meteoroid.plugin.vd): the Android View
 * that shows the current Canvas scaled to the view, turns touches into pointer events in 480x320
 * coordinates and Android keys into J2ME key codes, and reads the game's files from the class path.
 */
package org.meteoroid.plugin.vd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

import javax.microedition.lcdui.Display;

public class DefaultVirtualDevice extends View {
	/** The Android pointer id of the touch being handed on. */
	public static int pointerID;

	public DefaultVirtualDevice(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/** A file of the game, from the class path root. */
	public InputStream getResourceAsStream(String name) {
		return DefaultVirtualDevice.class.getResourceAsStream(name.startsWith("/") ? name : "/" + name);
	}

	protected void onDraw(Canvas canvas) {
		javax.microedition.lcdui.Canvas c = Display.getDisplay(null).getCurrent();
		if (c != null) {
			synchronized (c) {
				canvas.drawBitmap(c.screen, null, new Rect(0, 0, getWidth(), getHeight()), null);
			}
		}
	}

	/** A copy of the frame last painted. */
	public Bitmap snapshot() {
		javax.microedition.lcdui.Canvas c = Display.getDisplay(null).getCurrent();
		synchronized (c) {
			return c.screen.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	public boolean onTouchEvent(MotionEvent e) {
		int action = e.getActionMasked();
		int index = e.getActionIndex();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			pointer(0, e, index);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < e.getPointerCount(); i++) {
				pointer(1, e, i);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			pointer(2, e, index);
			break;
		default:
			break;
		}
		return true;
	}

	private void pointer(int action, MotionEvent e, int index) {
		float sx = getWidth() > 0 ? 480f / getWidth() : 1, sy = getHeight() > 0 ? 320f / getHeight() : 1;
		pointerID = e.getPointerId(index);
		Display.getDisplay(null).pointerEvent(action, (int) (e.getX(index) * sx), (int) (e.getY(index) * sy));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int code = j2meKey(keyCode);
		if (code == 0) {
			return super.onKeyDown(keyCode, event);
		}
		Display.getDisplay(null).keyEvent(true, code);
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int code = j2meKey(keyCode);
		if (code == 0) {
			return super.onKeyUp(keyCode, event);
		}
		Display.getDisplay(null).keyEvent(false, code);
		return true;
	}

	/** Android key to J2ME key code: back -7, D-pad -1..-5, digits '0'..'9', '*', '#'; 0 for others. */
	static int j2meKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: return -7;
		case KeyEvent.KEYCODE_MENU: return -6;
		case KeyEvent.KEYCODE_DPAD_UP: return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN: return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT: return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT: return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER: return -5;
		case KeyEvent.KEYCODE_STAR: return '*';
		case KeyEvent.KEYCODE_POUND: return '#';
		default:
			if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
				return '0' + keyCode - KeyEvent.KEYCODE_0;
			}
			return 0;
		}
	}
}
