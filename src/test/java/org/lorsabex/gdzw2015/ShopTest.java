/*
 * Buys each of the shop's five slots by taps and checks the item id sent to MMIAP.smsID and the
 * flags granted. Slot 1 sells anger only in a fight, where it maps to id 3; from the title it
 * sends nothing.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mm.purchasesdk.Purchase;

import org.junit.Test;

/** J14: the shop's five items, each bought through checkFee. */
public class ShopTest extends GameCase {
	/**
	 * Left edges of the slots; buy taps 38 pixels to the right of one, then the buy button.
	 */
	static final int[] SLOT_X = { 46, 126, 207, 287, 369 };

	private void buy(int slot) {
		d.tap(SLOT_X[slot] + 38, 118);
		d.tap(245, 192); // 购买
	}

	@Test
	public void everyItemIsRefusedAndStaysLocked() {
		toTitle();
		tap(SHOP);
		state(46);
		int[] ids = { 2, -1, 4, 1, 8 };
		for (int slot = 0; slot < 5; slot++) {
			MMIAP.smsID = -1;
			buy(slot);
			if (ids[slot] >= 0) {
				answered();
			} else {
				d.run(300); // anger is not sold from the title
			}
			assertEquals("item " + slot, ids[slot], MMIAP.smsID);
		}
		assertFalse(u().Openskills || u().skillHurtUp || u().attackHurtUp || Util.isLeona);
		// Closing the shop returns to where it was opened: the title here, the fight further down.
		d.tap(450, 300);
		state(2);
		freeFight(false);
		d.tap(449, 19); // the fight's shop button
		state(46);
		buy(1);
		answered();
		assertEquals(3, MMIAP.smsID);
		assertFalse(Util.angerMax);
		d.tap(450, 300);
		state(3);
	}

	@Test
	public void paidItemsAreGrantedAndKept() {
		toTitle();
		tap(SHOP);
		state(46);
		Purchase.paid = true;
		buy(0);
		answered();
		buy(4);
		answered();
		assertTrue(u().Openskills && u().attackHurtUp);
		assertTrue(MeteoroidActivity.instance.getSharedPreferences("gdzw2015", 0).getBoolean("attackHurtUp", false));
	}
}
