package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mm.purchasesdk.Purchase;

import org.junit.Test;

/** J12: leona, ryo, iori and gis are locked behind checkFeeB. */
public class FighterUnlockTest extends GameCase {
	@Test
	public void lockedFighterIsOfferedThenUnlockedWhenPaid() {
		toTitle();
		select(1, 1);
		state(23);
		d.tap(212, 178); // leona
		answered();
		assertEquals(1, MMIAP.smsID);
		assertFalse(u().IsDrawPersonSel);
		assertFalse(Util.isLeona);
		Purchase.paid = true;
		d.tap(212, 178);
		answered();
		assertTrue(Util.isLeona && Util.isRyo && Util.isIori && Util.isGis);
		pick(4);
		state(24);
		assertEquals("leona", u().PLAYERNAME);
	}
}
