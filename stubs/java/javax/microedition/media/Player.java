/*
 * Stand-in for the J2ME Player (javax.microedition.media): keeps the player's state
 * (UNREALIZED, REALIZED, STARTED, CLOSED) and its loop count; plays nothing.
 */
package javax.microedition.media;

import javax.microedition.media.control.VolumeControl;

public class Player {
	public static final int UNREALIZED = 100;
	public static final int REALIZED = 200;
	public static final int STARTED = 400;
	public static final int CLOSED = 0;

	private int state = UNREALIZED;
	private int loopCount = 1;
	private final VolumeControl volume = new VolumeControl();

	public void realize() throws MediaException {
		check();
		if (state == UNREALIZED) {
			state = REALIZED;
		}
	}

	public void start() throws MediaException {
		check();
		state = STARTED;
	}

	public void stop() throws MediaException {
		check();
		if (state == STARTED) {
			state = REALIZED;
		}
	}

	public void close() {
		state = CLOSED;
	}

	public void setLoopCount(int count) {
		loopCount = count;
	}

	public int getState() {
		return state;
	}

	public Object getControl(String type) {
		return type.endsWith("VolumeControl") ? volume : null;
	}

	private void check() {
		if (state == CLOSED) {
			throw new IllegalStateException("closed");
		}
	}
}
