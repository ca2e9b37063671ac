package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J8: story mode, seven opponents with dialogue, then the next fighter unlocked. */
public class StoryTest extends GameCase {
	@Test
	public void lockedStoryIsOfferedAndRefused() throws Exception {
		saved(new String[] { "sf_start" }, new byte[] { 2 });
		toTitle();
		mode(0);
		answered();
		assertEquals(5, MMIAP.smsID);
		d.run(1000);
		assertEquals(22, Util.gameState);
	}

	@Test
	public void dialogueThenWinningBringsTheNextOpponent() throws Exception {
		storyFight(0, true); // death rule: one round a fight
		assertEquals("kim", u().ENEMYNAME);
		talk();
		until("round start", () -> u().startCount, 15000);
		knockOut();
		talk();
		until("next opponent", () -> u().storyPersonPointer >= 1, 30000);
		assertEquals(1, u().storyPersonPointer);
		until("ryo named", () -> "ryo".equals(u().ENEMYNAME), 1000);
		until("ryo in the ring", () -> Util.gameState == 3 && u().player.nexus.id == 6, 15000);
	}

	@Test
	public void beatingTheLastOpponentUnlocksTheNextFighter() throws Exception {
		storyFight(3, true); // kim: his story opens leona
		talk();
		u().storyPersonPointer = 6; // the last opponent, as a saved story would be
		until("round start", () -> u().startCount, 15000);
		knockOut();
		talk();
		state(2);
		assertTrue(Util.isLeona);
	}

	@Test
	public void aStoryThatOpensNoFighterStartsOverNextTime() throws Exception {
		saved(new String[0], new byte[0], "isGis");
		storyFight(7, true); // gis: his story opens no one
		talk();
		u().storyPersonPointer = 6;
		until("round start", () -> u().startCount, 15000);
		knockOut();
		talk();
		state(2);
		assertEquals(0, u().storyPersonPointer);
	}
}
