package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

	@Test
	public void deathRuleIsOneLongRoundWhereDamageHeals() {
		toTitle();
		freeFight(true);
		assertTrue(u().isDeadMode);
		assertTrue(u().gameTime > 190);
		u().player.hp = 1000;
		int before = u().player.nexus.hp;
		long end = System.currentTimeMillis() + 20000;
		while (u().player.nexus.hp == before && System.currentTimeMillis() < end) {
			approach();
			tap(ATTACK);
		}
		assertTrue("the hit heals the attacker", u().player.hp > 1000);
	}
}
