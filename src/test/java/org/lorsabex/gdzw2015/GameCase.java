package org.lorsabex.gdzw2015;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import android.content.SharedPreferences;

import javax.microedition.rms.RecordStore;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.meteoroid.core.DeviceManager;
import org.meteoroid.plugin.vd.DefaultVirtualDevice;
import org.meteoroid.runner.Device;
import org.meteoroid.runner.MidpTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the game as a phone does and drives it by its touches; waits are bounded. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameCase {
	// title buttons
	static final int[] START = { 405, 234 }, TEACH = { 405, 288 }, MUSIC = { 445, 35 }, HELP = { 385, 35 }, SHOP = { 325, 35 };
	// gift dialog: 领取 and its close box
	static final int[] GIFT_TAKE = { 235, 245 }, GIFT_CLOSE = { 390, 47 };
	// mode select and AI level: left, middle, right
	static final int[][] MODES = { { 165, 83 }, { 230, 123 }, { 297, 83 } };
	// fight: attack button, joystick centre
	static final int[] ATTACK = { 424, 296 }, STICK = { 80, 280 };

	protected Device d;

	@After
	public void end() {
		Purchase.paid = false;
		javax.wireless.messaging.MessageConnection.sendSucceeds = false;
		if (d != null) {
			d.kill();
		}
	}

	static Util u() {
		return Util.MyUtil;
	}

	/** Lets the game run until c holds, failing after ms. */
	protected void until(String what, BooleanSupplier c, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!c.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				Sprite p = u() == null ? null : u().player;
				fail("waited " + ms + " ms for " + what + "; game state " + Util.gameState + (p == null || p.nexus == null ? ""
						: "; player " + p.x + "/" + p.state + "/" + p.hp + ", opponent " + p.nexus.x + "/" + p.nexus.state + "/" + p.nexus.hp));
			}
			d.run(20);
		}
	}

	protected void state(int s) {
		until("game state " + s, () -> Util.gameState == s, 20000);
	}

	protected void tap(int[] p) {
		d.tap(p[0], p[1]);
	}

	/** Saved data from before this start: record stores holding one byte each, and shop flags. */
	protected static void saved(String[] stores, byte[] values, String... flags) throws Exception {
		DeviceManager.device = new DefaultVirtualDevice(RuntimeEnvironment.getApplication());
		for (int i = 0; i < stores.length; i++) {
			RecordStore rs = RecordStore.openRecordStore(stores[i], true);
			rs.addRecord(new byte[] { values[i] }, 0, 1);
		}
		SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("gdzw2015", 0).edit();
		for (String f : flags) {
			if (f.equals("SMS_START")) {
				e.putInt(f, 1);
			} else {
				e.putBoolean(f, true);
			}
		}
		e.commit();
	}

	/** Launch and answer the prompt with 否: the title's first display, with its gift dialog. */
	protected void firstTitle() {
		d = new Device(MeteoroidActivity.class);
		state(100);
		d.tap(470, 305);
		state(2);
		until("gift dialog", () -> u().isDialog, 5000);
	}

	/** The title with the gift dialog closed. */
	protected void toTitle() {
		firstTitle();
		tap(GIFT_CLOSE);
		until("gift dialog closed", () -> !u().isDialog, 5000);
	}

	/** A purchase started by a tap has been answered. */
	protected void answered() {
		until("purchase answered", () -> !MeteoroidActivity.smsb && !MeteoroidActivity.instance.gotoSMS, 10000);
	}

	/** From the title, a tap on mode 0 story, 1 free or 2 challenge in the mode menu. */
	protected void mode(int mode) {
		tap(START);
		state(22);
		until("mode menu", () -> u().sprite_getOnIndex(0).getActionID() == 2, 5000);
		d.tap(MODES[mode][0], MODES[mode][1]);
	}

	/** From the title through mode and difficulty (0..2) selection. */
	protected void select(int mode, int level) {
		mode(mode);
		state(34);
		until("level menu", () -> u().sprite_getOnIndex(0).getActionID() == 2, 5000);
		d.tap(MODES[level][0], MODES[level][1]);
	}

	/** Picks fighter slot i (0 kyo .. 7 gis) in a person select screen and confirms it. */
	protected void pick(int i) {
		long end = System.currentTimeMillis() + 3000;
		while (!u().IsDrawPersonSel && System.currentTimeMillis() < end) {
			d.tap(174 + 81 * (i % 2) + 38, 23 + 63 * (i / 2) + 29);
		}
		until("confirm panel", () -> u().IsDrawPersonSel, 100);
		d.tap(190, 280);
	}

	/** Taps through the dialogue lines shown in the fight. */
	protected void talk() {
		until("dialogue", () -> u().dialog_isShow, 15000);
		// lines follow each other with a frame or two between them
		long end = System.currentTimeMillis() + 30000, last = System.currentTimeMillis();
		while (System.currentTimeMillis() - last < 1000 && System.currentTimeMillis() < end) {
			if (u().dialog_isShow) {
				d.tap(300, 150);
				last = System.currentTimeMillis();
			}
			d.run(50);
		}
		until("dialogue read", () -> !u().dialog_isShow, 100);
	}

	/** Free battle from the title: kyo against terry, survival or death rule, straight into the fight. */
	protected void freeFight(boolean death) {
		select(1, 1);
		state(23);
		pick(0);
		state(24);
		pick(1);
		rule(death);
		until("round start", () -> !u().disableKey && u().startCount, 15000);
	}

	/** The battle rule, the story map in story mode, the tips and, once, the tutorial prompt (declined). */
	protected void rule(boolean death) {
		state(44);
		d.tap(death ? 320 : 160, 80);
		if (Util.gameMode == 0) {
			state(17);
			d.tap(10, 310);
		}
		state(101);
		d.tap(460, 20);
		until("the tips closed", () -> Util.gameState == 28 || Util.gameState == 3, 20000);
		if (Util.gameState == 28) {
			d.tap(470, 310);
		}
		state(3);
	}

	/** Story mode from the title with its purchases of earlier runs saved, the given fighter and rule. */
	protected void storyFight(int fighter, boolean death) throws Exception {
		saved(new String[] { "sf_start", "sf_jqmode" }, new byte[] { 2, 1 }, "isStroyMode", "SMS_START");
		toTitle();
		select(0, 1);
		state(25);
		pick(fighter);
		rule(death);
	}

	/**
	 * Walks toward the opponent with the joystick until they are close or the opponent is down (a
	 * touch then would read on the lines after the match); the player keeps full hit points.
	 */
	protected void approach() {
		long end = System.currentTimeMillis() + 20000;
		while (u().player.nexus.hp > 0 && Math.abs(u().player.nexus.x - u().player.x) > 50 && System.currentTimeMillis() < end) {
			u().player.hp = u().player.maxHp;
			int dx = u().player.nexus.x > u().player.x ? 40 : -40;
			d.touch(0, STICK[0] + dx, STICK[1], 0);
			d.run(300);
			d.touch(2, STICK[0] + dx, STICK[1], 0);
			d.run(50);
		}
	}

	/** Attacks until the opponent, left with one hit point, is knocked out; the player keeps full hit points. */
	protected void knockOut() {
		long end = System.currentTimeMillis() + 30000;
		while (u().player.nexus.hp > 0 && System.currentTimeMillis() < end) {
			u().player.nexus.hp = 1;
			u().player.hp = u().player.maxHp;
			approach();
			if (u().player.nexus.hp > 0) {
				tap(ATTACK);
			}
		}
		until("knock-out", () -> u().player.nexus.hp <= 0, 1000);
	}
}
