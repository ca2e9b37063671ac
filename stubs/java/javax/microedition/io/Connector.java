/*
 * Stand-in for J2ME's javax.microedition.io.Connector: only "sms://" addresses, which give the
 * SMS stand-in of javax.wireless.messaging.
 */
package javax.microedition.io;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;

public class Connector {
	public static Object open(String url) throws IOException {
		if (!url.startsWith("sms://")) {
			throw new IOException("no connection for " + url);
		}
		return new MessageConnection();
	}
}
