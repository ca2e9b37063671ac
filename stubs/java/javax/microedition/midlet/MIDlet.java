/*
 * Stand-in for the J2ME MIDlet class (javax.microedition.midlet), which no registry serves for
 * Android. The MIDlet runs inside the Android activity that shows the device view.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.meteoroid.core.DeviceManager;

public abstract class MIDlet {
	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** The MIDlet has ended: the activity that holds it closes. */
	public final void notifyDestroyed() {
		((Activity) DeviceManager.device.getContext()).finish();
	}

	/** The URL is handed to Android, which opens it in its browser. */
	public final boolean platformRequest(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		DeviceManager.device.getContext().startActivity(intent);
		return false;
	}
}
