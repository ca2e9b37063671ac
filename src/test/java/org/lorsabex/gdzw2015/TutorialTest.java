package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J4: the tutorial, kyo against iori, its steps by the pad's buttons, back to the title. */
public class TutorialTest extends GameCase {
	private void step(int teachStep, int x, int y) {
		until("both standing", () -> u().player.state == 0 && u().player.nexus.state == 0, 10000);
		d.tap(x, y);
		until("tutorial step " + teachStep, () -> u().teachStep == teachStep, 5000);
	}

	@Test
	public void stepsThroughToTheTitle() {
		toTitle();
		tap(TEACH);
		state(27);
		assertEquals("kyo", u().PLAYERNAME);
		assertEquals("iori", u().ENEMYNAME);
		step(1, STICK[0], STICK[1] - 30); // jump
		step(2, ATTACK[0], ATTACK[1]); // attack
		step(3, 298, 267); // anger
		step(4, 365, 297); // special 1
		step(5, 382, 257); // special 2
		step(6, STICK[0] - 25, STICK[1] - 25); // jump to the left
		step(7, 459, 257); // special 3
		until("both standing", () -> u().player.state == 0 && u().player.nexus.state == 0, 10000);
		tap(ATTACK);
		state(2);
	}
}
