/*
 * The phone's part for the runner and the tests: starts the game's activity as Android does,
 * keeps the main looper running while the game's own thread runs, and hands touches and keys to
 * the device's view in 480x320 screen coordinates.
 */
package org.meteoroid.runner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lorsabex.gdzw2015.Util;
import org.meteoroid.core.DeviceManager;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class Device {
	public final ActivityController<? extends Activity> controller;
	/** Toast and dialog texts in the order they were seen. */
	public final List<String> messages = new ArrayList<String>();
	private final Map<Integer, float[]> pointers = new LinkedHashMap<Integer, float[]>();
	private long downTime;
	private Toast lastToast;
	private Dialog lastDialog;
	private boolean closed;

	public Device(Class<? extends Activity> activity) {
		controller = Robolectric.buildActivity(activity).setup();
	}

	/** Lets the game run for ms milliseconds of real time, serving the main looper meanwhile. */
	public void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			ShadowLooper.idleMainLooper();
			see();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	private void see() {
		Toast t = ShadowToast.getLatestToast();
		if (t != null && t != lastToast) {
			lastToast = t;
			say("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d != lastDialog) {
			lastDialog = d;
			if (d instanceof AlertDialog) {
				say("dialog: " + org.robolectric.Shadows.shadowOf((AlertDialog) d).getMessage());
			} else {
				say("dialog: " + org.robolectric.Shadows.shadowOf(d).getTitle());
			}
		}
		if (!closed && controller.get().isFinishing()) {
			closed = true;
			say("app closed");
		}
	}

	private void say(String s) {
		messages.add(s);
		System.out.println(s);
	}

	private float sx(int x) {
		int w = DeviceManager.device.getWidth();
		return w > 0 ? x * w / 480f : x;
	}

	private float sy(int y) {
		int h = DeviceManager.device.getHeight();
		return h > 0 ? y * h / 320f : y;
	}

	/** A finger goes down (0), moves (1) or lifts (2) at a 480x320 point. */
	public void touch(int action, int x, int y, int pointer) {
		long now = SystemClock.uptimeMillis();
		if (action == 0) {
			if (pointers.isEmpty()) {
				downTime = now;
			}
			pointers.put(pointer, new float[] { sx(x), sy(y) });
		} else {
			pointers.put(pointer, new float[] { sx(x), sy(y) });
		}
		int n = pointers.size(), index = 0, i = 0;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (Map.Entry<Integer, float[]> p : pointers.entrySet()) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = p.getKey();
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = p.getValue()[0];
			coords[i].y = p.getValue()[1];
			coords[i].pressure = 1;
			coords[i].size = 1;
			if (p.getKey() == pointer) {
				index = i;
			}
			i++;
		}
		int a = action == 1 ? MotionEvent.ACTION_MOVE
				: (n == 1 ? (action == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP)
						: (action == 0 ? MotionEvent.ACTION_POINTER_DOWN : MotionEvent.ACTION_POINTER_UP)
								| index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		MotionEvent e = MotionEvent.obtain(downTime, now, a, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		DeviceManager.device.dispatchTouchEvent(e);
		e.recycle();
		if (action == 2) {
			pointers.remove(pointer);
		}
	}

	/**
	 * A tap: down, held for a few frames, up; as a quick finger, it lifts as soon as the game
	 * leaves the screen it was on, so it never lifts on a screen that has not yet drawn.
	 */
	public void tap(int x, int y) {
		int from = Util.gameState;
		long end = System.currentTimeMillis() + 150;
		touch(0, x, y, 0);
		while (Util.gameState == from && System.currentTimeMillis() < end) {
			run(5);
		}
		touch(2, x, y, 0);
		run(60);
	}

	/** An Android key, pressed and released, e.g. "BACK", "DPAD_UP", "5", "STAR". */
	public void key(String name) {
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		DeviceManager.device.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		run(150);
		DeviceManager.device.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		run(60);
	}

	/** Presses the showing dialog's positive ("yes") or negative ("no") button. */
	public void dialog(String button) {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d instanceof AlertDialog && d.isShowing()) {
			((AlertDialog) d).getButton("yes".equals(button) ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
					.performClick();
		}
		run(200);
	}

	/** The game's screen as last painted. */
	public Bitmap screen() {
		return DeviceManager.device.snapshot();
	}

	public void shot(File file) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Ends the activity and the threads the game started (its own loop, loaders, purchases), as
	 * the system does when the process ends.
	 */
	@SuppressWarnings("deprecation")
	public void kill() {
		controller.pause().stop().destroy();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("Thread-") && t.getContextClassLoader() == Device.class.getClassLoader()) {
				t.stop();
			}
		}
	}
}
