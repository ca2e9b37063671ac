package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J16: back on the title asks to confirm; yes closes the app. */
public class ExitTest extends GameCase {
	@Test
	public void backOnTheTitleConfirmsAndCloses() {
		toTitle();
		d.key("BACK");
		until("exit dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing(), 3000);
		d.dialog("yes");
		assertTrue(MeteoroidActivity.instance.isFinishing());
	}
}
