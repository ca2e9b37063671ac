/*
 * Calls each checkFee method on the running activity, waits for its answer and checks which item
 * id it sent to MMIAP.smsID; fee maps A to J onto ids 0 to 9. Refused purchases must leave off
 * every grant flag that anyGranted reads, while paid ones, with Purchase.paid set, switch on their
 * own flags.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mm.purchasesdk.Purchase;

import org.junit.Test;

/** Each checkFee buys its own MMIAP item; a refusal grants nothing, a payment grants its effect. */
public class PurchaseRulesTest extends GameCase {
	private void fee(int id) {
		MeteoroidActivity a = MeteoroidActivity.instance;
		switch (id) {
		case 0: a.checkFeeA(); break;
		case 1: a.checkFeeB(); break;
		case 2: a.checkFeeC(); break;
		case 3: a.checkFeeD(); break;
		case 4: a.checkFeeE(); break;
		case 5: a.checkFeeF(); break;
		case 6: a.checkFeeG(); break;
		case 7: a.checkFeeH(); break;
		case 8: a.checkFeeI(); break;
		default: a.checkFeeJ(); break;
		}
		answered();
		assertEquals(id, MMIAP.smsID);
	}

	private boolean anyGranted() {
		Util g = u();
		// A paid fee(0) sets SMS_START to 1, so that value counts as a grant here.
		return MeteoroidActivity.instance.SMS_START == 1 || Util.isLeona || g.Openskills || Util.angerMax || g.skillHurtUp
				|| g.isStroyMode || g.isChallengeMode || g.isOpenHard || g.attackHurtUp || g.is_YJLQ;
	}

	@Test
	public void refusedPurchasesGrantNothing() {
		toTitle();
		for (int id = 0; id < 10; id++) {
			fee(id);
		}
		assertFalse(anyGranted());
		// Cleared first so that the assert shows the refusal itself set it.
		Util.isShowJf = false;
		fee(7); // a refused difficulty may be offered again
		assertTrue(Util.isShowJf);
	}

	@Test
	public void paidPurchasesGrantTheirItem() {
		toTitle();
		Purchase.paid = true;
		fee(0);
		assertEquals(1, MeteoroidActivity.instance.SMS_START);
		assertTrue(u().isStroyMode && u().isChallengeMode && u().isActiveGift);
		fee(1);
		assertTrue(Util.isLeona && Util.isRyo && Util.isIori && Util.isGis);
		fee(2);
		assertTrue(u().Openskills);
		fee(4);
		assertTrue(u().skillHurtUp);
		fee(7);
		assertTrue(u().isOpenHard);
		fee(8);
		assertTrue(u().attackHurtUp);
		// The anger item is bought inside a fight, where it adds 30 charges to BuyAnger and sets
		// angerMax.
		freeFight(false);
		int charges = Util.BuyAnger;
		fee(3);
		assertEquals(charges + 30, Util.BuyAnger);
		assertTrue(Util.angerMax);
	}

	@Test
	public void aPurchaseUnderWayIgnoresRepeats() {
		toTitle();
		// With gotoSMS set, a purchase is taken as already under way, so checkFeeC sends nothing
		// and the -1 marker stays.
		MeteoroidActivity.instance.gotoSMS = true;
		MMIAP.smsID = -1;
		MeteoroidActivity.instance.checkFeeC();
		d.run(300);
		assertEquals(-1, MMIAP.smsID);
	}

	@Test
	public void refusedActivationInAFightLeavesForTheTitle() {
		toTitle();
		freeFight(false);
		fee(0);
		state(2);
	}
}
