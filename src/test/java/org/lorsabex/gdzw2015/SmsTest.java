/*
 * Walks the SMS screens by taps and keys: story mode (state 36) from the title's first mode, and a
 * locked fighter (37) from the selection grid. Sending goes to 42 and completes the item, and a
 * refusal goes to 41; MessageConnection.sendSucceeds decides which.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.wireless.messaging.MessageConnection;

import org.junit.Test;

/** J20: the SMS purchases of story mode (36) and of a fighter (37): sent, refused, 操作失败. */
public class SmsTest extends GameCase {
	private void storySms() throws Exception {
		saved(new String[] { "sf_start" }, new byte[] { 2 }, "isStroyMode");
		toTitle();
		mode(0);
		state(36);
		d.tap(10, 310); // send
	}

	@Test
	public void storyModeSmsIsRefused() throws Exception {
		storySms();
		state(41);
		assertFalse(u().sms_storymode.isComplete());
		d.tap(10, 310);
		state(22);
	}

	@Test
	public void storyModeSmsSentOpensStoryMode() throws Exception {
		MessageConnection.sendSucceeds = true;
		storySms();
		state(42);
		assertTrue(u().sms_storymode.isComplete());
		d.tap(10, 310);
		state(25);
	}

	@Test
	public void fighterSmsByKeysIsRefusedThenSent() throws Exception {
		saved(new String[] { "sf_start" }, new byte[] { 2 });
		toTitle();
		select(1, 1);
		state(23);
		d.key("DPAD_DOWN");
		d.key("DPAD_DOWN");
		// Two presses down from the start move the cursor to slot 5, a fighter that needs the SMS.
		assertEquals(5, u().poiValue);
		d.key("DPAD_CENTER");
		state(37);
		d.tap(10, 310);
		state(41);
		d.tap(10, 310);
		// A refusal returns to the selection grid, so the same fighter can be tried again.
		state(23);
		MessageConnection.sendSucceeds = true;
		d.key("DPAD_DOWN");
		d.key("DPAD_DOWN");
		d.key("DPAD_CENTER");
		state(37);
		d.tap(10, 310);
		state(42);
		d.tap(10, 310);
		until("ryo open", () -> Util.isRyo, 3000);
	}
}
