/*
 * Taps the leona slot on the free-battle fighter screen, which requests item 1; refused, no
 * confirm panel opens and leona stays locked, while a paid answer unlocks all four and leona can
 * be picked.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mm.purchasesdk.Purchase;

import org.junit.Test;

/** J12: leona, ryo, iori and gis are locked behind checkFeeB. */
public class FighterUnlockTest extends GameCase {
	private void tapLeona() {
		toTitle();
		select(1, 1);
		state(23);
		// Slot 4 by pick's layout: 174 + 38 = 212, 23 + 63 * 2 + 29 = 178.
		d.tap(212, 178);
		answered();
		assertEquals(1, MMIAP.smsID);
	}

	@Test
	public void lockedFighterIsOfferedAndRefused() {
		tapLeona();
		assertFalse(u().IsDrawPersonSel);
		assertFalse(Util.isLeona);
	}

	@Test
	public void paidUnlocksAllFour() {
		Purchase.paid = true;
		tapLeona();
		assertTrue(Util.isLeona && Util.isRyo && Util.isIori && Util.isGis);
		pick(4);
		state(24);
		assertEquals("leona", u().PLAYERNAME);
	}
}
