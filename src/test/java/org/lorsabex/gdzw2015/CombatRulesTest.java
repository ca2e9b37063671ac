package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules a fight rests on: damage, guard, anger, death mode, hit boxes, the map, time-out, AI levels. */
public class CombatRulesTest extends GameCase {
	private Sprite p, e;

	private void fight() {
		toTitle();
		freeFight(false);
		p = u().player;
		e = p.nexus;
		MeteoroidActivity.instance.SMS_START = 1;
	}

	/** Damage of the player's current action on the opponent, from full hit points. */
	private int damage(int action) {
		u().sprite_setAction(p, action, p.getDir(), true);
		e.hp = e.maxHp;
		u().ai_decHp(e, p);
		return e.maxHp - e.hp;
	}

	@Test
	public void damageGuardAngerAndDeathMode() {
		fight();
		d.tap(20, 15); // pause, so the sprites hold still
		state(10);
		assertEquals(60, damage(15)); // kyo's fist
		assertEquals(200, damage(18)); // a big attack
		u().attackHurtUp = true;
		assertEquals(120, damage(15));
		u().attackHurtUp = false;
		p.angerTime = 100;
		assertEquals(90, damage(15));
		p.angerTime = 0;
		e.state = 3584; // guarding: a big attack goes through at a twentieth
		assertEquals(10, damage(18));
		e.state = 0;
		u().isDeadMode = true;
		p.hp = 1000;
		damage(15);
		assertEquals(1060, p.hp);
		u().isDeadMode = false;
		// the last hit point: knocked out, the round is over
		u().sprite_setAction(p, 15, p.getDir(), true);
		e.hp = 10;
		assertTrue(u().ai_decHp(e, p));
		assertTrue(u().isRoundOver && u().disableKey);
		assertEquals(770, e.state);
	}

	@Test
	public void hitBoxesMeetOnlyFacingAndOnOneLine() {
		fight();
		d.tap(20, 15);
		state(10);
		p.x = 200;
		e.x = 230;
		e.z = p.z;
		p.setDir(2);
		u().sprite_setAction(p, 15, 2, true);
		u().sprite_nextFrame(p); // the fist page
		u().sprite_setAction(e, 0, 1, true);
		assertTrue(u().sprite_impactBox(p, e));
		p.setDir(1); // facing away: the mirrored box points the other way
		assertFalse(u().sprite_impactBox(p, e));
		p.setDir(2);
		e.z = p.z + 20; // off the fighting line
		assertFalse(u().sprite_impactBox(p, e));
		// the field the fight stands on
		assertTrue(u().map_physicsData.length >= 19);
		assertEquals(Util.mapW, u().map_physicsData[0].length * 16);
	}

	@Test
	public void timeOutSendsTheLowerHitPointsDown() {
		fight();
		e.hp = 100;
		u().gameTime = 0;
		until("round won on time", () -> u().playerWin == 1, 15000);
		until("round 2", () -> u().ROUND == 2 && u().startCount, 20000);
		p.hp = e.hp; // a tie counts against the player
		u().gameTime = 0;
		until("round lost on time", () -> u().enemyWin == 1, 15000);
	}

	@Test
	public void higherLevelsActMoreOften() {
		toTitle();
		int[] hits = new int[3];
		for (byte level = 0; level < 3; level++) {
			for (int i = 0; i < 2000; i++) {
				hits[level] += u().isRandomRight(level) ? 1 : 0;
			}
		}
		assertTrue(hits[0] < 600 && hits[1] > 600 && hits[1] < 1000 && hits[2] > 1400);
	}
}
