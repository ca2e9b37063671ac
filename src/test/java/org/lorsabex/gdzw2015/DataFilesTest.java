/*
 * Loads each kind of game data once the title is up and checks its shape: every script opens with
 * a section of its own name and free has its win, lose, next and reset sections; each fighter's
 * animation has at least 34 actions, well-formed counter boxes, a real attack box in every attack
 * action, and a 42-line skill text; the /qy config for model n73 has usable prices and send
 * strings.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The pack and each reader of the game's data: scripts, animations, texts, palettes, the /qy config. */
public class DataFilesTest extends GameCase {
	static final String[] ROLES = { "kyo", "terry", "athean", "kim", "leona", "ryo", "iori", "gis" };

	@Test
	public void scriptsOpenWithTheirOwnSection() throws Exception {
		toTitle();
		// An unknown pack entry reads as null rather than throwing.
		assertNull(Util.getResource_ex("no such entry"));
		for (String s : new String[] { "free", "free_fordead", "challenge0", "challenge1", "story", "story_fordead", "teach" }) {
			assertEquals(s, u().script_loadCommand(s));
		}
		u().script_loadCommand("free");
		for (String s : new String[] { "free", "win", "lose", "next", "reset" }) {
			assertNotNull(s, u().script_getCommandOnHash(s));
		}
		u().sct_release();
	}

	@Test
	public void animationsTextsAndPalettes() {
		toTitle();
		int[] attacks = { 11, 12, 14, 15, 16, 18, 19, 20, 30 };
		for (String r : ROLES) {
			Animation a = u().createAnimation1(r + ".bin2");
			assertTrue(r, a.act.length >= 34);
			for (short[] c : a.cBoxR) {
				assertTrue(r + " counter box", c[2] > c[0] && c[3] > c[1]);
			}
			for (int act : attacks) {
				boolean hits = false;
				// act holds (frame, duration) pairs, so every second value is a frame; & 0xFF
				// keeps the low eight bits as the frame index.
				for (int p = 0; p < a.act[act].length; p += 2) {
					short[] box = a.aBoxR[a.act[act][p] & 0xFF];
					// A box counts only if right exceeds left and bottom exceeds top; one such
					// page is enough for the action.
					hits |= box[2] > box[0] && box[3] > box[1];
				}
				assertTrue(r + " action " + act, hits);
			}
			assertEquals(r, 42, u().readTxtUin("s_" + r + ".txt", 2).length);
		}
		assertEquals(4, u().createAnimation("huihe.ani").act.length);
		assertEquals(3, u().createAnimation("end.ani").act.length);
		assertEquals(3, u().createAnimation("light.ani").act.length);
		assertTrue(u().readTxtUin("lang.txt", 2).length >= 5);
		assertTrue(u().readTxtUin("roleselforstory.txt", 2).length >= 3);
		assertTrue(u().res_get(82) instanceof Image); // kyo.pnc: the mirror match's recoloured sheet
	}

	@Test
	public void channelConfigPassesNoCheck() {
		toTitle();
		FromQY qy = new FromQY("/qy", "n73");
		// 2 / perPrice >= 1 holds in integer division only for perPrice 1 or 2.
		assertTrue(qy.getPerPrice() >= 1 && qy.getTotalPrice() >= qy.getPerPrice() && 2 / qy.getPerPrice() >= 1);
		assertTrue(!qy.getIsTryPlay() && !qy.getIsBBX());
		for (int i : new int[] { 0, 1, 2, 3, 4, 6 }) {
			assertNotNull(qy.getSendString(i));
		}
		assertEquals(2, u().sms_start.needSendNum);
		assertEquals(1, u().sms_storymode.needSendNum);
		assertTrue(u().strAbout.length() > 0);
	}
}
