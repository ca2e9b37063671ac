package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J8: story mode, seven opponents with dialogue, then the next fighter unlocked. */
public class StoryTest extends GameCase {
	/** Story from the title with the purchases of earlier runs saved: kyo's first opponent is kim. */
	private void storyFight(int fighter) throws Exception {
		saved(new String[] { "sf_start", "sf_jqmode" }, new byte[] { 2, 1 }, "isStroyMode", "SMS_START");
		toTitle();
		select(0, 1);
		state(25);
		pick(fighter);
		state(44);
		d.tap(160, 80);
		state(17);
		d.tap(10, 310);
		state(101);
		d.tap(460, 20);
		state(28);
		d.tap(470, 310);
		state(3);
	}

	@Test
	public void dialogueThenWinningBringsTheNextOpponent() throws Exception {
		storyFight(0);
		assertEquals("kim", u().ENEMYNAME);
		talk();
		until("round start", () -> u().startCount, 15000);
		knockOut();
		until("round 1 won", () -> u().playerWin == 1, 30000);
		until("round 2", () -> u().ROUND == 2 && u().startCount, 30000);
		knockOut();
		talk();
		until("next opponent", () -> "ryo".equals(u().ENEMYNAME) && Util.gameState == 3, 30000);
		assertEquals(1, u().storyPersonPointer);
		until("ryo in the ring", () -> u().player.nexus.id == 6, 15000);
	}

	@Test
	public void beatingTheLastOpponentUnlocksTheNextFighter() throws Exception {
		storyFight(3); // kim: his story opens leona
		talk();
		u().storyPersonPointer = 6; // the last opponent, as a saved story would be
		until("round start", () -> u().startCount, 15000);
		knockOut();
		until("round 1 won", () -> u().playerWin == 1, 30000);
		until("round 2", () -> u().ROUND == 2 && u().startCount, 30000);
		knockOut();
		talk();
		state(2);
		assertTrue(Util.isLeona);
	}
}
