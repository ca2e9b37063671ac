/*
 * Drives a free fight to the end of round 1, where the activation splash appears, then answers its
 * second page. Refusing leaves SMS_START 0, sets Util.showjh and makes the start button reopen the
 * splash; paying with Purchase.paid set stores SMS_START 1, opens story and challenge modes and
 * lets the match run on to a win.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mm.purchasesdk.Purchase;

import org.junit.Test;

/** J3: the activation splash at the end of round 1; behind it, rounds 2-3 and the result. */
public class ActivationTest extends GameCase {
	private void toSplash() {
		toTitle();
		freeFight(false);
		knockOut();
		state(35);
		until("splash", () -> u().isSplash, 5000);
		d.tap(390, 295);
		until("splash page 2", () -> u().splashState == 1, 3000);
	}

	@Test
	public void refusedActivationReturnsToTheTitleAndGatesStart() {
		toSplash();
		d.tap(390, 295);
		state(2);
		assertEquals(0, MeteoroidActivity.instance.SMS_START);
		assertTrue(Util.showjh);
		// the start button now opens the splash again
		tap(START);
		until("splash from the title", () -> u().isSplash, 3000);
	}

	@Test
	public void paidActivationPlaysOnToTheResult() {
		toSplash();
		// Set before the tap so the purchase this tap starts is answered as paid.
		Purchase.paid = true;
		d.tap(390, 295);
		answered();
		assertEquals(1, MeteoroidActivity.instance.SMS_START);
		assertTrue(u().isStroyMode && u().isChallengeMode);
		until("round 1 won", () -> u().playerWin == 1, 20000);
		until("round 2", () -> u().ROUND == 2 && u().startCount, 20000);
		knockOut();
		until("match won", () -> u().playerWin == 2, 20000);
		state(2);
	}
}
