package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J13: the fight: joystick walk and jump, attacks through the hit boxes, anger, CPU AI, timer. */
public class FightTest extends GameCase {
	@Test
	public void walkJumpHitAndTheClockRuns() {
		toTitle();
		freeFight(false);
		int time = u().gameTime;
		// the CPU comes on by itself
		int ex = u().player.nexus.x;
		until("CPU moves", () -> u().player.nexus.x != ex, 10000);
		// the stick walks the fighter
		u().player.nexus.x = 400;
		int x = u().player.x;
		d.touch(0, STICK[0] + 40, STICK[1], 0);
		d.run(200);
		d.touch(2, STICK[0] + 40, STICK[1], 0);
		d.touch(0, STICK[0] + 40, STICK[1], 0);
		until("walks right", () -> u().player.x > x + 8, 3000);
		d.touch(2, STICK[0] + 40, STICK[1], 0);
		// up on the stick jumps
		until("standing", () -> u().player.state == 0, 3000);
		d.touch(0, STICK[0], STICK[1] - 40, 0);
		until("in the air", () -> u().player.vy != 0, 3000);
		d.touch(2, STICK[0], STICK[1] - 40, 0);
		until("landed", () -> u().player.state == 0, 5000);
		// attacks that land take hit points and give anger
		int hp = u().player.nexus.hp, sp = u().player.sp;
		long end = System.currentTimeMillis() + 20000;
		while (u().player.nexus.hp == hp && System.currentTimeMillis() < end) {
			approach();
			tap(ATTACK);
		}
		assertTrue(u().player.nexus.hp < hp);
		assertTrue(u().player.sp > sp || u().player.star > 0);
		assertTrue(u().gameTime < time);
	}
}
