package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mm.purchasesdk.Purchase;

import org.junit.Test;

/** J22: unlocks, purchases, the activation splash flag and the tutorial flag survive a restart. */
public class SavedDataTest extends GameCase {
	@Test
	public void purchasesUnlocksAndTutorialFlagSurviveARestart() {
		firstTitle();
		Purchase.paid = true;
		tap(GIFT_TAKE);
		answered();
		Purchase.paid = false;
		freeFight(false); // answers the tutorial prompt
		assertEquals(1, Util.isTeachOnce);
		// a new process: the game's static state is gone
		d.kill();
		Util.isLeona = Util.isRyo = Util.isIori = Util.isGis = false;
		Util.BuyAnger = 0;
		Util.angerMax = false;
		Util.isTeachOnce = 0;
		firstTitle();
		assertTrue(u().is_YJLQ && u().Openskills && u().isOpenHard && u().attackHurtUp && u().skillHurtUp);
		assertTrue(Util.isLeona && Util.isRyo && Util.isIori && Util.isGis);
		assertEquals(99, Util.BuyAnger);
		assertTrue(Util.angerMax);
		tap(GIFT_CLOSE);
		select(1, 1);
		state(23);
		pick(7); // gis, unlocked
		state(24);
		pick(0);
		state(44);
		d.tap(160, 80);
		state(101);
		d.tap(460, 20);
		state(3); // no tutorial prompt: it was answered before the restart
	}
}
