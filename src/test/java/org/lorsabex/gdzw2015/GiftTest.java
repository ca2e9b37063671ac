/*
 * Drives the gift package dialog through GameCase's helpers and checks the flags on Util after
 * each answer. A refused purchase keeps the dialog open with every reward off. A paid one, with
 * Purchase.paid set first, turns them all on and closes the dialog. The shop's gift icon opens the
 * same dialog.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mm.purchasesdk.Purchase;

import org.junit.Test;

/** J2: the gift package dialog of the title's first display, bought through checkFeeJ. */
public class GiftTest extends GameCase {
	@Test
	public void refusedGiftLeavesEverythingLockedUntilClosed() {
		firstTitle();
		tap(GIFT_TAKE);
		answered();
		assertTrue(u().isDialog);
		assertFalse(u().is_YJLQ);
		assertFalse(Util.isLeona);
		tap(GIFT_CLOSE);
		until("dialog closed", () -> !u().isDialog, 3000);
	}

	@Test
	public void paidGiftUnlocksEverything() {
		firstTitle();
		Purchase.paid = true;
		tap(GIFT_TAKE);
		answered();
		assertTrue(u().is_YJLQ);
		assertEquals(99, Util.BuyAnger);
		assertTrue(u().isOpenHard && u().Openskills && u().attackHurtUp);
		assertTrue(Util.isLeona && Util.isRyo && Util.isIori && Util.isGis);
		assertFalse(u().isDialog);
	}

	@Test
	public void shopGiftIconOpensTheDialog() {
		toTitle();
		tap(SHOP);
		state(46);
		// The gift icon in the shop's top right corner.
		d.tap(450, 20);
		until("gift dialog", () -> u().isDialog, 3000);
		tap(GIFT_TAKE);
		answered();
		assertFalse(u().is_YJLQ);
	}
}
