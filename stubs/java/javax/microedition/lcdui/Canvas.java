/*
 * Stand-in for the J2ME Canvas (javax.microedition.lcdui): a 480x320 screen drawn into an
 * off-screen Bitmap. serviceRepaints runs a pending paint on the calling thread, then has the
 * device view show the frame.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;

import org.meteoroid.core.DeviceManager;

public abstract class Canvas {
	public static final int UP = 1;
	public static final int DOWN = 6;
	public static final int LEFT = 2;
	public static final int RIGHT = 5;
	public static final int FIRE = 8;
	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;
	public static final int KEY_STAR = 42;
	public static final int KEY_POUND = 35;

	public static final int WIDTH = 480;
	public static final int HEIGHT = 320;

	/** The frame the device shows; guarded by this canvas. */
	public final Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private final Graphics graphics = new Graphics(new android.graphics.Canvas(screen));
	private boolean repaintPending;

	protected abstract void paint(Graphics g);

	public int getWidth() {
		return WIDTH;
	}

	public int getHeight() {
		return HEIGHT;
	}

	public void setFullScreenMode(boolean mode) {
	}

	public final void repaint() {
		repaintPending = true;
	}

	public final void serviceRepaints() {
		synchronized (this) {
			if (!repaintPending) {
				return;
			}
			repaintPending = false;
			graphics.reset();
			paint(graphics);
		}
		if (DeviceManager.device != null) {
			DeviceManager.device.postInvalidate();
		}
	}

	/** The game action of a key code: the device's D-pad codes and the phone keys 2, 4, 5, 6, 8. */
	public int getGameAction(int keyCode) {
		switch (keyCode) {
		case -1: case KEY_NUM2: return UP;
		case -2: case KEY_NUM8: return DOWN;
		case -3: case KEY_NUM4: return LEFT;
		case -4: case KEY_NUM6: return RIGHT;
		case -5: case KEY_NUM5: return FIRE;
		default: return 0;
		}
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}
}
