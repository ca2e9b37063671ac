/*
 * Checks free battle end to end: the survival rule sets up kyo against terry (id 2) at AI level 1
 * with a clock counting down from 99, the caption under the mode menu redraws when the selection
 * moves, and the death rule with activation saved gives one round of over 190 seconds whose
 * knock-out wins the match.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** J7: free battle: mode, difficulty, own fighter, CPU fighter, survival or death rule, tips, fight. */
public class FreeBattleTest extends GameCase {
	@Test
	public void survivalRuleFightsTheChosenPair() {
		toTitle();
		freeFight(false);
		assertEquals("kyo", u().PLAYERNAME);
		assertEquals("terry", u().ENEMYNAME);
		assertEquals(2, u().player.nexus.id);
		assertFalse(u().isDeadMode);
		assertTrue(u().gameTime <= 99 && u().gameTime > 90);
		assertEquals(1, u().AILEVEL);
	}

	private int[] caption() {
		int[] px = new int[380 * 24];
		// Copies a 380 by 24 strip at (50, 266), with a row stride of 380, so captions can be
		// compared before and after the selection moves.
		d.screen().getPixels(px, 0, 380, 50, 266, 380, 24);
		return px;
	}

	@Test
	public void theModeCaptionFollowsTheSelection() {
		toTitle();
		tap(START);
		state(22);
		until("mode menu", () -> u().sprite_getOnIndex(0).getActionID() == 2, 5000);
		int[] free = caption();
		d.key("DPAD_RIGHT");
		until("challenge selected", () -> u().poiValue == 2, 2000);
		d.run(200);
		assertFalse(Arrays.equals(free, caption()));
	}

	@Test
	public void deathRuleIsOneLongRound() throws Exception {
		saved(new String[0], new byte[0], "SMS_START");
		toTitle();
		freeFight(true);
		assertTrue(u().isDeadMode);
		assertTrue(u().gameTime > 190);
		knockOut();
		until("match won", () -> u().playerWin == 1, 30000);
		state(2);
	}
}
