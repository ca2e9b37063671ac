/*
 * Stand-in for the J2ME Player (javax.microedition.media): the phone's sound device is not
 * rebuilt, so a player plays nothing.
 */
package javax.microedition.media;

public class Player {
	public void realize() throws MediaException {
	}

	public void start() throws MediaException {
	}

	public void setLoopCount(int count) {
	}

	public void close() {
	}
}
