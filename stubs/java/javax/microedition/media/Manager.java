/*
 * Stand-in for the J2ME Manager (javax.microedition.media): the phone's sound device is not
 * rebuilt; a Player keeps its state and plays nothing.
 */
package javax.microedition.media;

import java.io.InputStream;

public class Manager {
	public static Player createPlayer(InputStream stream, String type) throws MediaException {
		if (stream == null) {
			throw new MediaException("no media");
		}
		return new Player();
	}
}
