/*
 * Stand-in for the J2ME Display (javax.microedition.lcdui): one display, the device's view, which
 * shows the current Canvas and hands it the device's keys, touches and visibility changes.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public class Display {
	private static final Display display = new Display();
	private Canvas current;

	public static Display getDisplay(MIDlet m) {
		return display;
	}

	public void setCurrent(Canvas c) {
		current = c;
		c.showNotify();
		c.repaint();
	}

	public Canvas getCurrent() {
		return current;
	}

	/** A touch: 0 pressed, 1 dragged, 2 released, in screen coordinates. */
	public void pointerEvent(int action, int x, int y) {
		Canvas c = current;
		if (c == null) {
			return;
		}
		synchronized (c) {
			if (action == 0) {
				c.pointerPressed(x, y);
			} else if (action == 1) {
				c.pointerDragged(x, y);
			} else {
				c.pointerReleased(x, y);
			}
		}
	}

	public void keyEvent(boolean pressed, int code) {
		Canvas c = current;
		if (c == null) {
			return;
		}
		synchronized (c) {
			if (pressed) {
				c.keyPressed(code);
			} else {
				c.keyReleased(code);
			}
		}
	}

	/** The device's screen has been hidden; setCurrent shows it again. */
	public void hideEvent() {
		Canvas c = current;
		if (c == null) {
			return;
		}
		synchronized (c) {
			c.hideNotify();
		}
	}
}
