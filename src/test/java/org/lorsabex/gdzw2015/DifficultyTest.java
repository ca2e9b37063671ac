/*
 * Checks the level menu's gate: choosing a level without isOpenHard requests item 7 and, when
 * refused, stays on the level menu (state 34) even when another level is tapped; once paid, Easy
 * leads to a fight at AI level 0 in which the player starts with 3 stars.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mm.purchasesdk.Purchase;

import org.junit.Test;

/** J11: Easy and Hard, behind checkFeeH. */
public class DifficultyTest extends GameCase {
	@Test
	public void lockedLevelIsOfferedAndRefused() {
		toTitle();
		select(1, 0);
		answered();
		assertEquals(7, MMIAP.smsID);
		d.run(500);
		assertEquals(34, Util.gameState);
		d.tap(MODES[2][0], MODES[2][1]);
		d.run(500);
		assertEquals(34, Util.gameState);
	}

	@Test
	public void paidEasyStartsRoundsWithFullAnger() {
		toTitle();
		Purchase.paid = true;
		select(1, 0);
		answered();
		assertTrue(u().isOpenHard);
		d.tap(MODES[0][0], MODES[0][1]);
		state(23);
		Purchase.paid = false;
		pick(0);
		state(24);
		pick(1);
		rule(false);
		assertEquals(0, u().AILEVEL);
		assertEquals(3, u().player.star);
	}
}
