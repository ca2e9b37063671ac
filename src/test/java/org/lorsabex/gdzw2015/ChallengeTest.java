/*
 * Checks challenge mode's purchase gate and its stage flow. Without the isChallengeMode flag,
 * choosing the mode requests item 6 and, when refused, stays on the mode menu (state 22). With the
 * flag saved, the first stage is won over two rounds to state 33 with c_stage 1, and the next
 * stage, lost by dropping the player to 1 hit point, ends on state 32 and returns to the title.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J10: challenge mode, five stages with passed and failed screens, behind checkFeeG. */
public class ChallengeTest extends GameCase {
	@Test
	public void lockedChallengeIsOfferedAndRefused() throws Exception {
		saved(new String[] { "sf_start" }, new byte[] { 2 });
		toTitle();
		mode(2);
		answered();
		assertEquals(6, MMIAP.smsID);
		d.run(1000);
		assertEquals(22, Util.gameState);
	}

	@Test
	public void stagePassedThenNextStageFailed() throws Exception {
		saved(new String[] { "sf_start" }, new byte[] { 2 }, "isChallengeMode", "SMS_START");
		toTitle();
		select(2, 1);
		state(30);
		d.tap(10, 310);
		state(3);
		assertEquals(2, Util.gameMode);
		until("round start", () -> u().startCount, 15000);
		knockOut();
		until("round 1 won", () -> u().playerWin == 1, 30000);
		until("round 2", () -> u().ROUND == 2 && u().startCount, 30000);
		knockOut();
		state(33);
		assertEquals(1, u().c_stage);
		d.tap(10, 310);
		state(30);
		d.tap(10, 310);
		state(3);
		until("round start", () -> u().startCount, 15000);
		u().player.hp = 1;
		state(32);
		d.tap(10, 310);
		state(2);
	}
}
