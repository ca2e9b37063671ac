/*
 * Stand-in for J2ME's SMS connection (javax.wireless.messaging). No SMS can be sent from here:
 * send fails, so the message is not paid for. Only a test may set sendSucceeds.
 */
package javax.wireless.messaging;

import java.io.IOException;

public class MessageConnection {
	/** Whether send goes through; false always, unless a test's own call sets it. */
	public static boolean sendSucceeds;

	public TextMessage newMessage(String type) {
		return new TextMessage();
	}

	/** A text message fits one segment of 70 characters. */
	public int numberOfSegments(TextMessage m) {
		String text = m.getPayloadText();
		return text == null ? 0 : (text.length() + 69) / 70;
	}

	public void send(TextMessage m) throws IOException {
		if (!sendSucceeds) {
			throw new IOException("SMS to " + m.getAddress() + " not sent: no SMS service");
		}
	}

	public void close() {
	}
}
