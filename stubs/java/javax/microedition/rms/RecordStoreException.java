/* Stand-in for J2ME's javax.microedition.rms.RecordStoreException. */
package javax.microedition.rms;

public class RecordStoreException extends Exception {
	/**
	 * Only this constructor exists, unlike MIDP, which also has a no-argument one.
	 */
	public RecordStoreException(String message) {
		super(message);
	}
}
