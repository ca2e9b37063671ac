/* Stand-in for J2ME's javax.microedition.media.MediaException. */
package javax.microedition.media;

public class MediaException extends Exception {
	public MediaException(String message) {
		super(message);
	}
}
